/*
 * Abstract NamedField subclass whose constructor just forwards the field name upward.
 */
package unnamed;

public abstract class AbstractTypedField
    extends NamedField
{

    protected AbstractTypedField(String fieldName) {
        super(fieldName);
    }
}
