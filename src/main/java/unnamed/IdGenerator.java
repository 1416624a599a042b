/*
 * Hands out increasing int ids starting at 1; the method is synchronized, so concurrent callers
 * each get a distinct value until the int wraps.
 */
package unnamed;

public final class IdGenerator
{
    private static int counter;
    
    public static synchronized int nextId() {
        return IdGenerator.counter++;
    }
    
    static {
        IdGenerator.counter = 1;
    }
}
