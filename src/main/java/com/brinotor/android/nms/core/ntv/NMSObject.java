package com.brinotor.android.nms.core.ntv;

/**
 * Base of objects the native engine creates and hands to the application, such as geo objects.
 */
public abstract class NMSObject {

    /**
     * Native handle of the object, 0 once destroyed.
     */
    protected long handle;

    /**
     * Releases the native side; the object must not be used afterwards.
     */
    public void destroy() {
        // Clearing the handle marks the object destroyed; a second call changes nothing more.
        handle = 0;
    }
}
