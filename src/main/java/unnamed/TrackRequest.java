/*
 * A Volley string request sent as a POST with a JSON object as its body. Volley calls
 * getBodyContentType and getBody when sending; getBody serializes the object to UTF-8 bytes. The
 * response still reaches the given listener as a string.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;
import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

final class TrackRequest extends StringRequest
{
    private JSONObject body;
    
    TrackRequest(final int n, final String s, final Listener responseListener, final ErrorListener errorListener, final JSONObject body) {
        super(Request.Method.POST, s, responseListener, errorListener);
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
            // Every Java platform must support UTF-8, so this branch is not expected to run.
            return null;
        }
    }
}
