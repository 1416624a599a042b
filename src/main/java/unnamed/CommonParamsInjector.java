/*
 * Stores the install referrer string delivered by a broadcast and later turns it into a one-time
 * install report. onReceive saves the raw referrer in a private preferences file. sendInstallTrack
 * reads it, splits it into query-style key/value pairs, builds a JSON body with campaign fields,
 * the package name and a list of device ids, and queues a POST on the application's request queue.
 * The static referralSent flag stops further calls from queuing a second request while one is
 * pending; both listeners clear it, and the success listener also stores the done flag.
 * attachReferrer reuses the same stored string to extend a URL builder.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import com.lannetia.pokerist.GameApplication;

import java.net.URLDecoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CommonParamsInjector extends BroadcastReceiver
{
    /**
     * Set before the body is built and cleared only by ReferralSuccessListener and
     * ReferralErrorListener.
     */
    static boolean referralSent;
    
    @Override
    public final void onReceive(final Context context, final Intent intent) {
        // commit writes synchronously, so the referrer is stored before onReceive returns; a later
        // broadcast overwrites it.
        context.getSharedPreferences("ReferralTrackingStorePreferences", Context.MODE_PRIVATE).edit().putString("ReferralTrackingStoreReferrer", intent.getStringExtra("referrer")).commit();
    }
    
    public static void sendInstallTrack(final Context context) {
        final SharedPreferences sharedPreferences = context.getSharedPreferences("ReferralTrackingStorePreferences", Context.MODE_PRIVATE);
        // Once the success listener has stored this flag, every later call returns here without
        // sending.
        if (sharedPreferences.getBoolean("ReferralTrackingStoreDone", false)) {
            return;
        }
        final String string = sharedPreferences.getString("ReferralTrackingStoreReferrer", (String)null);
        try {
            if (!CommonParamsInjector.referralSent) {
                CommonParamsInjector.referralSent = true;
                Map<String, String> emptyMap = null;
                // With no stored referrer every lookup below yields null, and JSONObject.put with
                // a null value leaves campaign, source and banner out of the body.
                if (string == null) {
                    emptyMap = Collections.emptyMap();
                }
                else {
                    emptyMap = new HashMap<String, String>();
                    // Each pair is split on its first '=' only, so "a=b=c" gives key "a" and value
                    // "b=c". A pair with no '=' maps its key to null, and a repeated key keeps its
                    // last value.
                    final Pattern compile = Pattern.compile("=");
                    for (final String s : string.split("&")) {
                        final String[] split2 = compile.split(s, 2);
                        // A malformed percent escape throws here; the catch below logs it and no
                        // request is queued.
                        emptyMap.put(URLDecoder.decode(split2[0], "UTF-8"), (split2.length == 2) ? URLDecoder.decode(split2[1], "UTF-8") : null);
                    }
                }
                final JSONObject jsonObject = new JSONObject();
                jsonObject.put("ppid", (Object)"001002");
                // The utm_medium value goes out under the key banner.
                jsonObject.put("campaign", emptyMap.get("utm_campaign"));
                jsonObject.put("source", emptyMap.get("utm_source"));
                jsonObject.put("banner", emptyMap.get("utm_medium"));
                jsonObject.put("package", context.getPackageName());
                final JSONArray array = new JSONArray();
                // Every id name is listed even when its value is null; addDeviceId then emits an
                // object with only the name.
                addDeviceId(array, "PokeristId", DeviceIds.getPokeristId());
                addDeviceId(array, "AndroidId", DeviceIds.getAndroidId());
                addDeviceId(array, "TelephonyId", DeviceIds.getTelephonyId());
                addDeviceId(array, "Serial", DeviceIds.getSerialId());
                addDeviceId(array, "UUID", DeviceIds.getUuid());
                addDeviceId(array, "OpenUDID", org.OpenUDID.OpenUDID_manager.getOpenUDID());
                jsonObject.put("device_ids", array);
                final StringRequest trackRequest = new TrackRequest(Request.Method.POST, "https://tracking.example/log/track_mobile_dev/", new ReferralSuccessListener(context), new ReferralErrorListener(), jsonObject);
                // Volley retry policy with a 20-second initial timeout and at most one retry.
                trackRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
                trackRequest.setShouldCache(false);
                ((GameApplication)context.getApplicationContext()).getRequestQueue().add(trackRequest);
            }
        }
        catch (Exception ex) {
            ErrorLogger.error(ex);
        }
    }
    
    /**
     * Appends one {name, id} object to the array; a null id is dropped by put, leaving just the
     * name.
     */
    private static void addDeviceId(final JSONArray jsonArray, final String s, final String s2) throws JSONException {
        final JSONObject jsonObject = new JSONObject();
        jsonObject.put("name", s);
        jsonObject.put("id", s2);
        jsonArray.put(jsonObject);
    }
    
    /**
     * Returns the given builder unchanged when no referrer is stored or when UrlBuilder.parse
     * throws; otherwise returns what parse builds from the builder and the stored string.
     */
    public static UrlBuilder attachReferrer(final Context context, final UrlBuilder urlBuilder) {
        UrlBuilder parse = urlBuilder;
        final String string = context.getSharedPreferences("ReferralTrackingStorePreferences", Context.MODE_PRIVATE).getString("ReferralTrackingStoreReferrer", (String)null);
        UrlBuilder urlBuilder2 = parse;
        if (string != null) {
            try {
                urlBuilder2 = UrlBuilder.parse(parse, string);
            }
            catch (Exception ex) {
                ErrorLogger.error(ex);
                urlBuilder2 = parse;
            }
        }
        return urlBuilder2;
    }
}
