/*
 * Declares seven parameterless callbacks with no return value.
 */
package unnamed;

public interface HostListener
{
    void onFirst();

    void onSecond();

    void onThird();

    void onFourth();

    void onFifth();

    void onSixth();

    void onSeventh();
}
