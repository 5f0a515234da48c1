package com.brinotor.android.nms.core.ntv;

import com.brinotor.android.nms.NMSCircle;

/**
 * Delegate of an NMSCircle. The engine has no calls for this type, so no native object is bound.
 */
public class NMSCircleNative {

    /**
     * The item is not kept; this delegate holds no state.
     */
    public NMSCircleNative(NMSCircle item) {
    }
}
