/*
 * Mapper that returns null for any PlatformCompat input.
 */
package unnamed;

class NullResolver implements Mapper {
    @Override
    public Object apply(PlatformCompat platformCompat) {
        return null;
    }
}
