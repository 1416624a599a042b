package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.lannetia.pokerist.mainmenu.TitleClickedEvent;

import de.greenrobot.event.EventBus;

/**
 * Shows the page of a {@link ContentItem}. A link followed on the page opens in the
 * browser and dismisses the content.
 */
public class ContentFragment extends Fragment {
    /**
     * Must be set before the view is created. Without an item or its url, the fragment dismisses
     * itself at once.
     */
    private ContentItem item;
    // the page's view: the one onViewCreated gets is the support library's frame around it
    private WebView page;

    public final void setItem(ContentItem item) {
        this.item = item;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        page = new WebView(inflater.getContext());
        // Links the page follows go to openLink instead of loading in the page.
        page.setWebViewClient(new ContentLinkClient(this));
        return page;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (item != null && item.getUrl() != null) {
            page.loadUrl(item.getUrl());
        } else {
            // With nothing to show, the content is dismissed immediately.
            onDismissed();
        }
    }

    final void openLink(String url) {
        try {
            // Fails when no app handles the link. The error is logged and the content is dismissed
            // anyway.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            ErrorLogger.error(e, url);
        }
        onDismissed();
    }

    /**
     * Posts a TitleClickedEvent. Subclasses may dismiss differently.
     */
    protected void onDismissed() {
        EventBus.getDefault().post(new TitleClickedEvent());
    }
}
