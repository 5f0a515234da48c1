package com.brinotor.android.nms;

/**
 * Map item type that NMSMap.impl binds to its native delegate; the application draws none.
 */
public final class NMSCircle {
}
