/*
 * Interface that adds no members to the d interface it extends.
 */
package unnamed;

public interface PlaceDataBuffer
    extends com.google.android.gms.common.data.d
{
}
