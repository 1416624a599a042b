/*
 * Implements ThreadDataSource by delegating to a PlatformCompat. Requests pass straight through,
 * while list and single-item results are unwrapped: each ListEntry is replaced by its getWrapped
 * value, and a missing item gives null.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

final class RouterCallbackAdapter implements ThreadDataSource
{
    private PlatformCompat router;

    RouterCallbackAdapter(TaskFactory factory, PlatformCompat routerCompat)
    {
        router = routerCompat;
    }

    @Override
    public final boolean handleRequest(int requestType, int params, Bundle extras)
    {
        return router.handleRequest(requestType, params, extras);
    }

    @Override
    public final List queryList(String s, int i)
    {
        List list = new ArrayList();
        final List result = router.queryList(s, i);
        final int size = result.size();
        for (int j = 0; j < size; j++)
        {
            // Every element from queryList must be a ListEntry, or the cast throws
            // ClassCastException.
            list.add(((ListEntry) result.get(j)).getWrapped());
        }

        return list;
    }

    @Override
    public final Object getValue(int i)
    {
        ListEntry entry = router.getItemAt(i);
        return entry == null ? null : entry.getWrapped();
    }
}
