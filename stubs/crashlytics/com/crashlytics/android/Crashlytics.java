// Plain stand-in for Crashlytics (Fabric, not served by any registry): the kit the app hands to Fabric.with;
// it reports nothing.
package com.crashlytics.android;

public class Crashlytics {
}
