package com.brinotor.android.nms;

import android.graphics.Bitmap;

import com.brinotor.android.nms.core.listen.NMSGeoObjectWatcher;
import com.brinotor.android.nms.core.listen.NMSWatcher;
import com.brinotor.android.nms.core.ntv.NMSObject;
import com.brinotor.android.nms.model.NMSLocationCoordinate2D;

import java.util.Map;

/**
 * Base for map objects whose details arrive asynchronously and are announced once through
 * OnCompleteListener.
 */
public abstract class NMSGeoObject extends NMSObject {

	/**
	 * Signals that object details were loaded
	 *
	 */
	public interface OnCompleteListener extends NMSWatcher.NMSAbstractListener {
		/**
		 * Signals that object details were loaded
		 */
		void onComplete();
	}

	//Attributes
	private NMSLocationCoordinate2D position;
	private Bitmap icon;
	private Map<String,Object> details;
	private OnCompleteListener listener;
	private boolean detailsLoaded;

	/**
	 * Returns coordinates of the object.
	 */
	public NMSLocationCoordinate2D getPosition() {
		return position;
	}


	/**
	 * Returns picture associated with object or null.
	 */
	public Bitmap getIcon() {
		return icon;
	}

	/**
	 * Dictionary with additional information about object. Should be retrieved asynchronously using loadDetails method.
	 */
	public Map<String, Object> getDetails() {
		// Null until setDetails has run.
		synchronized (this) {
			return details;	
		}
		
	}

	/**
	 * Checks if details were retrieved or not
	 */
	public boolean isDetailsLoaded() {
		// Shares the object's lock with setDetails so the loaded flag and the map are read
		// consistently.
		synchronized (this) {
			return detailsLoaded;	
		}
		
	}

	/**
	 * Asynchronously loads geographical object details. Details can be accessed using details dictionary. Result will be posted to 
	 * listener registered using setOnComplete( listener ).
	 */
	public abstract void loadDetails();


	/* non-public */
	protected void setDetails(Object details) {
		// Locks the object itself, since details is null until the first call.
		synchronized (this) {
			// Unchecked cast: a value that is not a Map fails later, when it is read, not here.
			this.details = (Map<String,Object>) details;
			this.detailsLoaded = true;
		}

		if (listener!=null) {
			// Notification happens outside the lock so listener code cannot block readers of
			// details.
			NMSGeoObjectWatcher.onCompleteEvent(listener);
			NMSGeoObjectWatcher.removeListener(listener);
			// Clearing the field makes a later setDetails call notify nobody.
			listener=null; //Listener is notified only once
		}
	}

	/**
	 * Set actual listener for onComplete event
	 * Just one listener is supported.
	 */
	public void setOnComplete( OnCompleteListener delegate){
		// The previous listener is unregistered first so at most one listener per object stays
		// registered.
		if (this.listener!=null)
			NMSGeoObjectWatcher.removeListener(this.listener);

		this.listener = delegate;

		if (this.listener!=null) 
			NMSGeoObjectWatcher.addListener(this.listener);

	}

	protected void finalize() throws Throwable {
		// A listener still set at collection time is unregistered so the watcher does not keep it.
		if (this.listener!=null) {
			NMSGeoObjectWatcher.removeListener(this.listener);
		}
		// Releases the native side after the listener is gone.
		this.destroy();
	}
}
