package unnamed;

/**
 * One piece of loaded content: the place it is meant for (e.g. "MainMenu.A"), the
 * address of the page that shows it, and the title and message of an offer (e.g. for "Store").
 */
public final class ContentItem {
    private final String key;
    private final String url;
    private final String title;
    private final String message;

    /**
     * url, title and message may be null. An item without a url is dismissed by ContentFragment as
     * soon as its view is created.
     */
    public ContentItem(String key, String url, String title, String message) {
        this.key = key;
        this.url = url;
        this.title = title;
        this.message = message;
    }

    public final String getKey() {
        return key;
    }

    public final String getUrl() {
        return url;
    }

    public final String getTitle() {
        return title;
    }

    public final String getMessage() {
        return message;
    }
}
