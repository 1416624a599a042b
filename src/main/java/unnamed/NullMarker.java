/*
 * Empty serializable type; OpenAddressSet keeps its NULL_MARKER instance in table slots that hold
 * a null element.
 */
package unnamed;

import java.io.Serializable;

final class NullMarker implements Serializable
{
}
