package com.brinotor.android.nms.core.ntv;

import com.brinotor.android.nms.NMSGroundOverlay;

/**
 * Delegate of an NMSGroundOverlay. The engine has no calls for this type, so no native object is bound.
 */
public class NMSGroundOverlayNative {

    /**
     * The item is not kept; this delegate holds no state.
     */
    public NMSGroundOverlayNative(NMSGroundOverlay item) {
    }
}
