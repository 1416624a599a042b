/*
 * Declares a single call that maps a PlatformCompat value to an arbitrary result object.
 */
package unnamed;

interface Mapper {
    Object apply(PlatformCompat router);
}
