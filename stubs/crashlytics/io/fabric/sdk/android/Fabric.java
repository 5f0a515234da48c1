// Plain stand-in for Fabric (not served by any registry): the one call the app makes; no kit is started.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    public static void with(Context context, Object... kits) {
    }
}
