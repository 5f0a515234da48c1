package com.brinotor.android.nms.core.listen;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Registry of listeners for one kind of event. Each listener is held once; notifyChanged hands
 * every listener registered at that moment to the executor.
 */
public class NMSWatcher<L extends NMSWatcher.NMSAbstractListener, E extends Executor> {

	/**
	 * Base of every SDK listener.
	 */
	public interface NMSAbstractListener {
	}

	/**
	 * Copy-on-write gives notifyChanged a snapshot to iterate, so a listener can add or remove
	 * listeners from its callback without a ConcurrentModificationException.
	 */
	private final CopyOnWriteArrayList<L> listeners = new CopyOnWriteArrayList<>();

	public void addListener(L listener) {
		// A listener already held, by equals, is not added again, so it gets each event once.
		listeners.addIfAbsent(listener);
	}

	public void removeListener(L listener) {
		listeners.remove(listener);
	}

	/**
	 * Listeners added or removed while this runs take effect from the next event.
	 */
	public void notifyChanged(E executor, Object event) {
		for (L listener : listeners) {
			executor.processEvent(listener, event);
		}
	}
}
