package unnamed;

final class TaskFactory extends RouterFunction {
	@Override
	public final Object apply(CallbackRouter value) {
		RouterCallbackAdapter _adapter;
		_adapter = new RouterCallbackAdapter(
			this
			,value
		);
		return new ResultWrapper(_adapter);
	}
}
