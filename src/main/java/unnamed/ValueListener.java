/*
 * Callback that receives a Response value through accept.
 */
package unnamed;

public interface ValueListener {
	public void accept(Response value);
}
