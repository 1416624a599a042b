/*
 * Desk speed modes: normal and fast.
 */
package unnamed;

public enum DeskSpeed {
    NORMAL_SPEED_DESK,
    FAST_SPEED_DESK;
}
