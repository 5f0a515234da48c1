package com.brinotor.android.nms.core;

/**
 * Out-parameter a failing SDK call may describe its error in.
 */
public class NSError {
}
