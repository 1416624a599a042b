package unnamed;

import android.os.Parcel;

/**
 * An interface for the creation of instances or arrays thereof from a {@link android.os.Parcel}.
 */
public interface ParcelCreator {

    /**
     * classLoader may be null, which CreatorAdapter passes for the one-argument call.
     */
    public abstract Object readFromParcel(Parcel parcel, ClassLoader classLoader);

    public abstract Object[] newArrayOf(int length);
}
