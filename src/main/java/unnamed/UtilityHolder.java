/*
 * Final class with no members whose constructor is package-private, so no code outside this
 * package can create it.
 */
package unnamed;

public final class UtilityHolder {
    
    UtilityHolder() {
    }
}
