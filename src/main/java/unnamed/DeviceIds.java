/*
 * Collects several device identifiers once in init and serves them through static getters, which
 * return null until init has run. init reads the Android id, the telephony device id and the
 * system serial number, and loads or creates a random UUID kept in the package-named preferences.
 * It then derives a combined id by taking the first usable value among serial, Android id and
 * telephony id and passing it through Md5Hex.md5. When none of the three is usable, the UUID is
 * used instead.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.UUID;

public final class DeviceIds
{
    private static String pokeristId;
    private static String androidId;
    private static String telephonyId;
    private static String serialId;
    private static String uuid;
    
    public static void init(final Context context) {
        DeviceIds.androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
        DeviceIds.telephonyId = readTelephonyId(context);
        DeviceIds.serialId = readSerialNumber();
        final SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), 0);
        String s;
        // The UUID is created once and stored, so it stays the same across restarts until app data
        // is cleared.
        if ((s = sharedPreferences.getString("UUID", (String)null)) == null) {
            s = UUID.randomUUID().toString();
            final SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putString("UUID", s);
            edit.commit();
        }
        DeviceIds.uuid = s;
        // Prefer the serial, then the Android id, then the telephony id; fall back to the stored UUID.
        String androidId;
        // A serial is skipped when it is empty or "unknown", or when its upper-case form is a
        // prefix of the literal, such as "0123".
        if (TextUtils.isEmpty((CharSequence)DeviceIds.serialId) || "0123456789ABCDEFG".startsWith(DeviceIds.serialId.toUpperCase()) || "unknown".equals(DeviceIds.serialId)) {
            androidId = DeviceIds.androidId;
        }
        else {
            androidId = DeviceIds.serialId;
        }
        String telephonyId;
        // An Android id is skipped when it is empty or equals the literal, and the telephony id is
        // tried next.
        if (TextUtils.isEmpty((CharSequence)androidId) || "9774d56d682e549c".equals(androidId)) {
            telephonyId = DeviceIds.telephonyId;
        }
        else {
            telephonyId = androidId;
        }
        // Only a chosen hardware id goes through Md5Hex.md5; the UUID fallback is stored as is.
        String md5 = s;
        if (!TextUtils.isEmpty((CharSequence)telephonyId)) {
            md5 = Md5Hex.md5(telephonyId);
        }
        DeviceIds.pokeristId = md5;
        final Object[] ids = { "AndroidId:", DeviceIds.androidId, "DeviceId:", DeviceIds.pokeristId, "TelephonyId:", DeviceIds.telephonyId, "SerialId:", DeviceIds.serialId, "UUID:", DeviceIds.uuid };
    }
    
    private static String readTelephonyId(final Context context) {
        String s;
        if ((s = null) == null) {
            // getSystemService can return null on devices without telephony, and getDeviceId
            // throws SecurityException without the phone-state permission; both cases yield null.
            final TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                try {
                    s = telephonyManager.getDeviceId();
                }
                catch (SecurityException ex) {
                    s = null;
                }
            }
        }
        return s;
    }
    
    private static String readSerialNumber() {
        String s = null;
        try {
            // SystemProperties is a hidden platform class reached by reflection; any failure to
            // find or call it leaves the result null.
            final Class<?> forName = Class.forName("android.os.SystemProperties");
            s = (String)forName.getMethod("get", (Class<?>)String.class).invoke(forName, new Object[] { "ro.serialno" });
        }
        catch (Exception ex) {}
        return s;
    }
    
    public static String getPokeristId() {
        return DeviceIds.pokeristId;
    }
    
    public static String getAndroidId() {
        return DeviceIds.androidId;
    }
    
    public static String getTelephonyId() {
        return DeviceIds.telephonyId;
    }
    
    public static String getSerialId() {
        return DeviceIds.serialId;
    }
    
    public static String getUuid() {
        return DeviceIds.uuid;
    }
    
    public static String describe() {
        // Builds one comma-separated label:value line; an id that is null prints as "null".
        return "AndroidId:" + DeviceIds.androidId + "," + "TelephonyId:" + DeviceIds.telephonyId + "," + "SerialId:" + DeviceIds.serialId + "," + "UUID:" + DeviceIds.uuid + "," + "OpenUDID:" + org.OpenUDID.OpenUDID_manager.getOpenUDID();
    }
}
