/*
 * Forwards marker property reads and writes to native methods, passing the wrapped NMSMarker (ref)
 * each time. Most setters return the argument they were given rather than a value read back from
 * the native side. setTitle and setZIndex return nothing. create and destroy ignore their argument
 * and act on ref.
 */
package com.brinotor.android.nms.core.ntv;

import android.graphics.Bitmap;

import com.brinotor.android.nms.NMSMarker;
import com.brinotor.android.nms.core.protocol.NMSMarkerInterface;
import com.brinotor.android.nms.model.CGPoint;
import com.brinotor.android.nms.model.NMSLocationCoordinate2D;

public class NMSMarkerNative extends NMSDelegateObject<NMSMarker> implements NMSMarkerInterface {

    public NMSMarkerNative(NMSMarker marker) {
        super(marker);
    }

    @Override
    public NMSLocationCoordinate2D setPosition(NMSLocationCoordinate2D position) {
        // The returned coordinate is the same object that was passed in, not one fetched from
        // native code.
        setPosition(ref, position);
        return position;
    }

    @Override
    public String getSnippet() {
        return getSnippet(ref);
    }

    @Override
    public String setSnippet(String snippet) {
        setSnippet(ref, snippet);
        return snippet;
    }

    @Override
    public Bitmap getImage() {
        return getImage(ref);
    }

    @Override
    public Bitmap setImage(Bitmap image) {
        setImage(ref, image);
        return image;
    }

    @Override
    public float getOpacity() {
        return getOpacity(ref);
    }

    @Override
    public float setOpacity(float opacity) {
        // Returns the argument unchanged; for example setOpacity(1.5f) returns 1.5f whatever the
        // native side stores.
        setOpacity(ref, opacity);
        return opacity;
    }

    @Override
    public CGPoint getAnchor() {
        return getAnchor(ref);
    }

    @Override
    public CGPoint setAnchor(CGPoint anchor) {
        // The returned anchor is the caller's own object, so later changes to it are not sent to
        // the native marker unless setAnchor is called again.
        setAnchor(ref, anchor);
        return anchor;
    }

    @Override
    public String getTitle() {
        return getTitle(ref);
    }

    @Override
    public void setTitle(String title) {
        // Unlike the setters above, this one and setZIndex return nothing.
        setTitle(ref, title);
    }

    @Override
    public int getZIndex() {
        return getZIndex(ref);
    }

    @Override
    public void setZIndex(int zIndex) {
        setZIndex(ref, zIndex);
    }

    @Override
    <T> long create(T instance) {
        // The instance argument is ignored; the native marker is created from ref, and the long
        // from native create is returned.
        return create(ref);
    }

    @Override
    <T> void destroy(T instance) {
        destroy(ref);
    }

    /**
     * Private native entry points; each takes the wrapped marker as thiz, and the setters return
     * nothing, which is why the wrappers return their arguments.
     */
    private native long create(NMSMarker thiz);

    private native void destroy(NMSMarker thiz);

    private native void setPosition(NMSMarker thiz, NMSLocationCoordinate2D position);

    private native String getSnippet(NMSMarker thiz);

    private native void setSnippet(NMSMarker thiz, String snippet);

    private native Bitmap getImage(NMSMarker thiz);

    private native void setImage(NMSMarker thiz, Bitmap image);

    private native float getOpacity(NMSMarker thiz);

    private native void setOpacity(NMSMarker thiz, float opacity);

    private native CGPoint getAnchor(NMSMarker thiz);

    private native void setAnchor(NMSMarker thiz, CGPoint anchor);

    private native String getTitle(NMSMarker thiz);

    private native void setTitle(NMSMarker thiz, String title);

    private native int getZIndex(NMSMarker thiz);

    private native void setZIndex(NMSMarker thiz, int zIndex);

}
