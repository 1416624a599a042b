/*
 * Final class with no members; it holds nothing and cannot be subclassed.
 */
package unnamed;

public final class SettingsConstants {
}
