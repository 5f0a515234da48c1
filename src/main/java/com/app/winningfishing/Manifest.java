/*
 * Exposes the app's custom C2D_MESSAGE permission name as a constant.
 */
package com.app.winningfishing;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.app.winning_fishing.permission.C2D_MESSAGE";
    }
}
