package com.brinotor.android.nms.core.ntv;

import com.brinotor.android.nms.NMSProjection;

/**
 * Delegate of an NMSProjection. The engine has no calls for this type, so no native object is bound.
 */
public class NMSProjectionNative {

    /**
     * The item is not kept; this delegate holds no state.
     */
    public NMSProjectionNative(NMSProjection item) {
    }
}
