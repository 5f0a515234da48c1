package com.brinotor.android.nms.core.listen;

/**
 * Delivers one event to one listener, calling the listener method for that kind of event.
 */
public abstract class Executor {

	/**
	 * object carries the event; a subclass may ignore listeners it does not match.
	 */
	public abstract void processEvent(NMSWatcher.NMSAbstractListener listener, Object object);
}
