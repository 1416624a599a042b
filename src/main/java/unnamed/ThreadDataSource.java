/*
 * Declares a request handler, a list query and a keyed value lookup.
 */
package unnamed;

import android.os.Bundle;

import java.util.List;

interface ThreadDataSource {
	boolean handleRequest(int what, int arg1, Bundle data);

	List queryList(String query, int flags);

	Object getValue(int key);
}
