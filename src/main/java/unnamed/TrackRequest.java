package unnamed;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

final class TrackRequest extends NetworkRequest
{
    private JSONObject body;
    
    TrackRequest(final int n, final String s, final ResponseListener responseListener, final ErrorListener errorListener, final JSONObject body) {
        super(1, s, responseListener, errorListener);
        this.body = body;
    }
    
    @Override
    public final String getBodyContentType() {
        return "application/json";
    }
    
    @Override
    public final byte[] getBody() {
        try {
            return this.body.toString().getBytes("utf-8");
        }
        catch (UnsupportedEncodingException ex) {
            return null;
        }
    }
}
