package com.brinotor.android.nms.core.listen;

import com.brinotor.android.nms.NMSGeoObject;

/**
 * Listeners waiting for the details of a geo object.
 */
public class NMSGeoObjectWatcher {

	private static NMSWatcher<NMSGeoObject.OnCompleteListener, CompleteExecutor> watcher = new NMSWatcher<>();
	/**
	 * One stateless executor serves every event.
	 */
	private static CompleteExecutor executor = new CompleteExecutor();

	/**
	 * Tells the given listener, if it is registered, that its object's details are loaded.
	 */
	public static void onCompleteEvent(NMSGeoObject.OnCompleteListener listener) {
		watcher.notifyChanged(executor, listener);
	}

	public static void addListener(NMSGeoObject.OnCompleteListener listener) {
		watcher.addListener(listener);
	}

	/**
	 * Remove after completion, or the static list keeps the listener and all it references.
	 */
	public static void removeListener(NMSGeoObject.OnCompleteListener listener) {
		watcher.removeListener(listener);
	}

	static class CompleteExecutor extends Executor {
		@Override
		public void processEvent(NMSWatcher.NMSAbstractListener listener, Object object) {
			// Identity, not equals: only the listener the event names gets onComplete, and any
			// other passed here is ignored.
			if (listener == object) {
				((NMSGeoObject.OnCompleteListener) listener).onComplete();
			}
		}
	}
}
