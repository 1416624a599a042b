/*
 * Wraps each PlatformCompat value in a RouterCallbackAdapter tied to this mapper, inside a
 * ResultWrapper.
 */
package unnamed;

final class TaskFactory implements Mapper {
	@Override
	public final Object apply(PlatformCompat value) {
		RouterCallbackAdapter _adapter;
		_adapter = new RouterCallbackAdapter(
			this
			,value
		);
		return new ResultWrapper(_adapter);
	}
}
