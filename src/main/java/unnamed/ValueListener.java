package unnamed;

public interface ValueListener {
	public void accept(Value value);
}
