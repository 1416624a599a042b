/*
 * Holds one shared UtilityHolder, created when this class is initialized.
 */
package unnamed;

final class MarkerHolder {
	static final UtilityHolder marker = new UtilityHolder();
}
