package com.brinotor.android.nms.core.ntv;

import com.brinotor.android.nms.core.JNIHelper;

/**
 * Base of the delegates bound to native objects. The native object is made for ref when the
 * delegate is built and released when the delegate is collected.
 */
public abstract class NMSDelegateObject<T> {

    static {
        // Loading JNIHelper loads the native library before any delegate calls into it.
        JNIHelper.check();
    }

    /**
     * The SDK object this delegate works for; every native call is keyed by it.
     */
    protected final T ref;

    /**
     * Native handle returned by create.
     */
    protected final long handle;

    NMSDelegateObject(T ref) {
        this.ref = ref;
        // create runs inside the base constructor, before any subclass fields are set, so it must
        // not read them.
        this.handle = create(ref);
    }

    abstract <T> long create(T instance);

    abstract <T> void destroy(T instance);

    @Override
    protected void finalize() throws Throwable {
        // Runs on the finalizer thread; destroy is keyed by ref, not by handle.
        destroy(ref);
    }
}
