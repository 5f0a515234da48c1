/*
 * Acts as the entry point of the map library. start() runs JNIHelper.init() once per process,
 * guarded by a synchronized flag, which loads native code and prepares files and services.
 * showLogin() opens, on the current foreground activity, either the subscriptions dialog for a
 * logged-in user or the login dialog. getImplementor() and impl() wrap the library's public
 * objects in their native-backed counterparts.
 */
package com.brinotor.android.nms.core;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;

import com.brinotor.android.nms.NMSCircle;
import com.brinotor.android.nms.NMSGroundOverlay;
import com.brinotor.android.nms.NMSMapView;
import com.brinotor.android.nms.NMSMarker;
import com.brinotor.android.nms.NMSPolygon;
import com.brinotor.android.nms.NMSPolyline;
import com.brinotor.android.nms.NMSProjection;
import com.brinotor.android.nms.BrinotorMobileServices;
import com.brinotor.android.nms.R;
import com.brinotor.android.nms.core.ntv.NMSCircleNative;
import com.brinotor.android.nms.core.ntv.NMSGroundOverlayNative;
import com.brinotor.android.nms.core.ntv.NMSMapViewNative;
import com.brinotor.android.nms.core.ntv.NMSMarkerNative;
import com.brinotor.android.nms.core.ntv.NMSPolygonNative;
import com.brinotor.android.nms.core.ntv.NMSPolylineNative;
import com.brinotor.android.nms.core.ntv.NMSProjectionNative;
import com.brinotor.android.nms.core.ntv.BrinotorMobileServicesNative;
import com.brinotor.android.nms.core.protocol.NMSMapViewInterface;
import com.brinotor.android.nms.ui.Dialog.LoginDialogFragment;
import com.brinotor.android.nms.ui.Dialog.SubscriptionsDialogFragment;

public class NMSMap {
    /**
     * Set once init returns; JNIHelper.init catches its own exceptions, so a failed startup still
     * counts as started and is not retried.
     */
    private static boolean mStarted = false;

    /**
     * Synchronized so concurrent first calls run the initialisation only once.
     */
    public synchronized static void start(Context context) {
        if (!mStarted) {
            init();
            mStarted = true;
        }
    }

    private static void init() {
        JNIHelper.init();
    }

    /**
     * If no foreground activity is found or the lookup fails, the exception is printed and no
     * dialog is shown; both dialogs use DialogFragmentTheme and an empty tag.
     */
    public static void showLogin() {

        try {
            FragmentManager fm = JNIHelper.getActivity().getFragmentManager();
            DialogFragment fragment;

            if (BrinotorMobileServices.isBrinotorUserLoggedIn()) {
                fragment = new SubscriptionsDialogFragment();
                fragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogFragmentTheme);
                fragment.show(fm, "");

            } else {
                fragment = new LoginDialogFragment();
                fragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogFragmentTheme);
                fragment.show(fm, "");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static NMSMapViewInterface getImplementor(NMSMapView view) {
        // Each call creates a new native-backed wrapper for the given view.
        return new NMSMapViewNative(view);
    }

    /**
     * Type checks run in order and the first match decides the wrapper; the unchecked cast means a
     * caller expecting a different type fails with ClassCastException at its own assignment, and
     * unknown types or null give null.
     */
    public static <I, E> I impl(E p) {
        if (p instanceof BrinotorMobileServices) {
            return (I) new BrinotorMobileServicesNative((BrinotorMobileServices) p);
        }
        if (p instanceof NMSCircle) {
            return (I) new NMSCircleNative((NMSCircle) p);
        }
        if (p instanceof NMSCircle) {
            return (I) new NMSCircleNative((NMSCircle) p);
        }
        if (p instanceof NMSPolygon) {
            return (I) new NMSPolygonNative((NMSPolygon) p);
        }
        if (p instanceof NMSPolyline) {
            return (I) new NMSPolylineNative((NMSPolyline) p);
        }
        if (p instanceof NMSMarker) {
            return (I) new NMSMarkerNative((NMSMarker) p);
        }
        if (p instanceof NMSGroundOverlay) {
            return (I) new NMSGroundOverlayNative((NMSGroundOverlay) p);
        }
        if (p instanceof NMSProjection) {
            return (I) new NMSProjectionNative((NMSProjection) p);
        }
        return null;
    }


}
