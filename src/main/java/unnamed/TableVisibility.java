/*
 * Table visibility levels: public, private or protected.
 */
package unnamed;

public enum TableVisibility {
    TABLE_VIS_PUBLIC,
    TABLE_VIS_PRIVATE,
    TABLE_VIS_PROTECTED;
}
