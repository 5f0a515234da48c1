package com.brinotor.android.nms.core.protocol;

/**
 * Marks the interfaces a public SDK type delegates its work through.
 */
public interface DelegateInterface {
}
