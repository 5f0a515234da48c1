package com.brinotor.android.nms.core.ntv;

import com.brinotor.android.nms.NMSPolyline;

/**
 * Delegate of an NMSPolyline. The engine has no calls for this type, so no native object is bound.
 */
public class NMSPolylineNative {

    /**
     * The item is not kept; this delegate holds no state.
     */
    public NMSPolylineNative(NMSPolyline item) {
    }
}
