package unnamed;

public interface ResponseListener2 {
    boolean handle(final Object[] args);
}
