/*
 * Deprecated, non-instantiable class whose static initialiser reads Constants.appKey into a local.
 */
package unnamed;

@Deprecated
public final class DeprecatedConstants {

    static {
        String appKey = Constants.appKey;
    }

    private DeprecatedConstants() {}
}
