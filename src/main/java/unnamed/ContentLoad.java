package unnamed;

import com.android.volley.Request;

// A content load of the stats tracker, in flight.
final class ContentLoad implements ContentRequest {
    private final Request request;

    ContentLoad(final Request request) {
        this.request = request;
    }

    @Override
    public final void cancel() {
        // Once the Volley request is cancelled, neither of its listeners is called.
        this.request.cancel();
    }
}
