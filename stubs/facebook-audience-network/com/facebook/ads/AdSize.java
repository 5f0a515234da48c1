// Plain stand-in for Facebook Audience Network (not served by any registry): the members the app calls;
// the banner is an empty view that loads and shows no ad.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
