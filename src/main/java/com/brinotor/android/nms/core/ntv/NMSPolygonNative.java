package com.brinotor.android.nms.core.ntv;

import com.brinotor.android.nms.NMSPolygon;

/**
 * Delegate of an NMSPolygon. The engine has no calls for this type, so no native object is bound.
 */
public class NMSPolygonNative {

    /**
     * The item is not kept; this delegate holds no state.
     */
    public NMSPolygonNative(NMSPolygon item) {
    }
}
