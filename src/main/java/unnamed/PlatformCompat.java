/*
 * Holds one wrapped object chosen by a mapper picked at class load by API level: TaskFactory on
 * Jelly Bean or later, NullResolver below it. The static lookup methods return null or false
 * whatever their arguments.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;

import java.util.List;

public final class PlatformCompat {
    private final Object wrapped;

    public PlatformCompat() {
        // The no-argument constructor asks the selected mapper for the object to wrap, passing
        // this instance.
        wrapped = IMPL.apply(this);
    }

    public PlatformCompat(Object wrapped) {
        this.wrapped = wrapped;
    }

    public final Object getWrapped() {
        return wrapped;
    }

    private static Mapper IMPL;
    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            IMPL = new TaskFactory();
        else
            IMPL = new NullResolver();
    }

    public static ListEntry getItemAt(int pos) {
        return null;
    }

    public static List queryList(String columnName, int start) {
        return null;
    }

    public static boolean handleRequest(int id, int error, Bundle data) {
        return false;
    }
}
