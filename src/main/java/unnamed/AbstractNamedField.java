/*
 * Abstract NamedField subclass that only forwards the field name to NamedField.
 */
package unnamed;

public abstract class AbstractNamedField
    extends NamedField
{

    protected AbstractNamedField(String fieldName) {
        super(fieldName);
    }
}
