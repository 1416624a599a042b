package unnamed;

import java.util.HashMap;
import java.util.Map;

final class ChipsRequest extends BaseRequest {
    private ChipListLoader loader;

    ChipsRequest(ChipListLoader loader, String url, ResponseListener responseListener,
            ErrorListener errorListener) {
        super(url, responseListener, errorListener);
        this.loader = loader;
    }

    @Override
    public final Map getHeaders() {
        HashMap<String, String> map = new HashMap<>(1);
        map.put("Accept-Language", loader.getLanguageTag());
        return map;
    }
}
