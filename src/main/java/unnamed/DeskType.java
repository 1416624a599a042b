/*
 * Desk kinds; TransactionElement maps DESKTYPE numbers to these by ordinal, so order matters.
 */
package unnamed;

public enum DeskType {
    NORMAL,
    PRIVATE,
    SNG,
    SHOOTOUT_1,
    SHOOTOUT_2, 
    SHOOTOUT_3;
}
