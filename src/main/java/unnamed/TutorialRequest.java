package unnamed;

/**
 * Posted by the tutorial button of the main menu: asks to open the table tutorial.
 */
public final class TutorialRequest {
}
