/*
 * Adapts a ParcelCreator to Android's Parcelable.ClassLoaderCreator, forwarding reads and array
 * creation to it.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

final class CreatorAdapter
    implements Parcelable.ClassLoaderCreator
{

    private final ParcelCreator creator;

    public CreatorAdapter(ParcelCreator parcelCreator) {
        creator = parcelCreator;
    }

    /**
     * Without a supplied loader, null is passed as the ClassLoader, so the creator must cope with
     * a null loader.
     */
    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        return creator.readFromParcel(parcel, null);
    }

    @Override
    public final Object createFromParcel(Parcel parcel, ClassLoader classloader)
    {
        return creator.readFromParcel(parcel, classloader);
    }

    @Override
    public final Object[] newArray(int i)
    {
        return creator.newArrayOf(i);
    }
}
