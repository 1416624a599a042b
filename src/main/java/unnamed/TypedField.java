package unnamed;

/**
 * A field known by name.
 */
public final class TypedField
    extends NamedField
{

    /**
     * Only forwards the name to NamedField's single-name constructor.
     */
    public TypedField(String fieldName) {
        super(fieldName);
    }
}
