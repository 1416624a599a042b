/*
 * Declares no members, so it holds no constants and offers nothing to call.
 */
package unnamed;

final class StoreConstants {
}
