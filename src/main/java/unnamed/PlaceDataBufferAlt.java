/*
 * Interface that adds no members to the d interface it extends.
 */
package unnamed;

public interface PlaceDataBufferAlt
    extends com.google.android.gms.common.data.d
{
}
