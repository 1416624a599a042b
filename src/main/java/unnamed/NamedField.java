/*
 * Base for fields identified by a single name, which getName and toString both return.
 */
package unnamed;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;

/**
 * A field known by name.
 */
public abstract class NamedField {

    private final String name;

    /**
     * Both constructors store the value returned by t.a(fieldName, "fieldName") as the name, not
     * fieldName itself.
     */
    protected NamedField(String fieldName) {
        name = (String) com.google.android.gms.internal.t.a(fieldName, "fieldName");
        Collections.singleton(fieldName);
    }

    protected NamedField(String fieldName, Collection additionalFieldNames) {
        name = (String) com.google.android.gms.internal.t.a(fieldName, "fieldName");
        Collections.unmodifiableSet(new HashSet(additionalFieldNames));
    }

    public final String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
