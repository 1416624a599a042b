/*
 * Exposes appKey, set from a static field of another class.
 */
package unnamed;

public final class Constants {

    public static final String appKey = com.google.android.gms.internal.a.a;
}
