/*
 * Lets the user pick a rectangular map area with four corner pins drawn over the map, darkening
 * everything outside the selection and reporting its corners in pixel or Mercator coordinates.
 * Touches go from onTouch to getTouched, which picks the nearest pin, and then to movePin. movePin
 * either resizes the rectangle, keeping it axis-aligned, or slides it whole while its Mercator
 * area is over the limit. Layout changes and initialize reset the selection to a centred square,
 * shrunk by reduceRatio until isSelectedAreaDownloadable passes. A tutorial mode moves pin 3 back
 * and forth through PinAnimationController: onDraw takes each step, and movePin's postInvalidate
 * schedules the next frame.
 */
package com.brinotor.android.nms.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinotor.android.nms.R;
import com.brinotor.android.nms.core.JNIHelper;
import com.brinotor.android.nms.core.NavManager;
import com.brinotor.android.nms.model.CGRect;
import com.brinotor.android.nms.model.MercatorPoint;
import com.brinotor.android.nms.model.NavGeoPoint;

public class DownloadMapView extends View implements View.OnTouchListener {
	public final static String IS_DOWNLOAD_MAPS_TUTORIAL_DONE = "downloadMapsTutorial";
	public final static String IS_DOWNLOAD_MAPS_TUTORIAL_LATER = "downloadMapsTutorialLater";
	public static final int LATER_COUNT_IN_TUTORIAL = 3;
	private final String TAG = DownloadMapView.class.getSimpleName();
	/**
	 * Overlay bands reach this many pixels past the view on each side, so they still cover the
	 * screen when the canvas is rotated.
	 */
	private static final int BLUE_PADD = 10000;

	/**
	 * Side of the initial square in dp; the constructor converts it to pixels and stores the
	 * result in minSize.
	 */
	private final int RECT_SIZE    = 170;
	private final int TEXT_PADDING = 25;

	/**
	 * mThreshold is the hit radius in pixels for grabbing a pin and is replaced from a dimension
	 * resource in onLayout. mOnDownX and mOnDownY hold the previous point of a whole-square drag.
	 */
	private int mThreshold = 50, mOnDownX, mOnDownY;
	/**
	 * Index of the pin picked on the last ACTION_DOWN, or -1 when that touch hit no pin.
	 */
	private int mTouched = -1;
	private Button mDownloadBtn;
	/**
	 * checkForCenter is set through setDragging and cleared on ACTION_UP; while it is set, movePin
	 * translates the whole square. first lets onLayout run its one-time initialize.
	 */
	boolean checkForCenter, first = true;
	private boolean checkEnabled;
	private Point mPointSrc = new Point(), mPointDst = new Point();
	private int mWidth;
	private int mHeight;

	//rotate
	private float angle;
	private Path mPath;
	/**
	 * When true, movePin always takes the resize path, even when the area is over the limit.
	 */
	public  boolean isAreaSizeDecreasing = false;
	Pin[] mPin;

	/**
	 * Animates pin 3, which is the bottom-right pin in the layout that initialize sets.
	 */
	private final PinAnimationController downloadSquareAnimationController;

	private Paint mPaint;
	private Paint mPaintExternal;
	private Path mPathExternal;
	private Paint overlayPaint;
	private FrameLayout mAreaHint;
	private FrameLayout downloadMapTutorialHintContainer;
	private TextView downloadMapTutorialHintTextView;
	private Bitmap mHandle; //handle
	private Bitmap handleHand;

	private boolean uninstallMode;
	int centerX, centerY;
	private long lastArea = 0;
	/**
	 * Factor applied to the square's side on each shrink step in initialize and onZoomChanged.
	 */
	private final float reduceRatio = 0.8f;

	private LinearLayout downloadMapTutorialTapHereContainer;

	private View mainView = null;

	/**
	 * Computed during construction, when getWidth and getHeight still return 0; these values are
	 * the pivot for canvas rotation and for rotatePinAbout.
	 */
	private float aroundX = getWidth() / 2;
	private float aroundY = getHeight() / 2;

	/**
	 * Starting side of the square in pixels, derived from RECT_SIZE dp; at a density of 2.0 it is
	 * 340.
	 */
	int minSize;
	/**
	 * False only while the tutorial animation runs, and onDraw draws the hand icon while it is
	 * false. ACTION_MOVE and hideDownloadTutorial set it back to true.
	 */
	private boolean isDragged = true;

	private Point tmpPoint = new Point();

	public DownloadMapView(Activity context, FrameLayout downloadMapTutorialHintContainer, TextView downloadMapTutorialHintTextView, FrameLayout mAreaHint, LinearLayout downloadMapTutorialTapHereContainer) {
		super(context);
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// rect size
		minSize = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, RECT_SIZE, context.getResources().
						getDisplayMetrics());

		// Handle bitmap drawn centred on each pin in onDraw.
		mHandle = getBitmapFromDrawable(R.drawable.green_circle_shape);

		handleHand = BitmapFactory.decodeResource(
				JNIHelper.getContext().getResources(), R.drawable.icon_zoom_hand_only);
		// Halved in both dimensions with filtering; the full-size decode is replaced.
		handleHand = Bitmap.createScaledBitmap(handleHand, handleHand.getWidth() / 2, handleHand.getHeight() / 2, true);

		mPath = new Path();
		mPathExternal = new Path();

		// Pins start at (0,0) and are placed by initialize as 0 top-left, 1 top-right, 2
		// bottom-left and 3 bottom-right. The last two numbers pair each pin with the pin sharing
		// its x and the pin sharing its y in that layout, e.g. pin 0 with 2 and 1.
		mPin = new Pin[4];
		mPin[0] = new Pin(0, 0, "pin0", 2, 1);
		mPin[1] = new Pin(0, 0, "pin1", 3, 0);
		mPin[2] = new Pin(0, 0, "pin2", 0, 3);
		mPin[3] = new Pin(0, 0, "pin3", 1, 2);

		downloadSquareAnimationController = new PinAnimationController(3 /*pinIndex*/);

		mPaintExternal = new Paint();
		mPaint = new Paint();
		mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		mPaint.setARGB(255, 0, 76, 140);

		overlayPaint = new Paint(); //overlapped area paint
		// Translucent black for the area outside the selection; checkSelectedAreaSize raises its
		// alpha to 188 when the area is too large.
		overlayPaint.setARGB(128, 0, 0, 0);
		setOnTouchListener(this);
		this.downloadMapTutorialHintContainer = downloadMapTutorialHintContainer;
		this.downloadMapTutorialHintTextView = downloadMapTutorialHintTextView;
		this.mAreaHint = mAreaHint;
		this.downloadMapTutorialTapHereContainer = downloadMapTutorialTapHereContainer;
		mDownloadBtn = new Button(context);

		uninstallMode = false;
	}

	/**
	 * Renders a drawable at its intrinsic size into an ARGB_8888 bitmap. Bitmap.createBitmap
	 * throws if the intrinsic width or height is not positive.
	 */
	private Bitmap getBitmapFromDrawable(int id) {
		Drawable drawable = ContextCompat.getDrawable(getContext(), id);
		Canvas canvas = new Canvas ();
		Bitmap bitmap = Bitmap.createBitmap
				(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);

		canvas.setBitmap (bitmap);

		drawable.setBounds (0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		drawable.draw (canvas);
		return  bitmap;
	}

	@Override
	public void onLayout(boolean changed, int left, int top, int right,
	                     int bottom) {

		// Returning when nothing changed keeps the selection from being reset on every layout
		// pass.
		if (!changed) {
			return;
		}

		mThreshold = getResources().getDimensionPixelSize(R.dimen.downloadMapOverlay_pinTouchDistanceThreshold);
		mWidth = right - left;
		mHeight = bottom - top;

		if (first) {
			first = false;
			initialize();
		}

		// Ends any tutorial animation and moves pin 3 back to where its cycle started.
		// onZoomChanged then shrinks the square if it is still too big.
		stopHandAnimation(true /*pCheckEnabled_b*/);

		// Where Utils.isHDonTablet is false, a landscape layout hides the tutorial.
		if (!Utils.isHDonTablet()) {
			if (mWidth > mHeight) {
				hideDownloadTutorial();
			}
		}

		// Every layout change resets the selection to a centred square, discarding the user's
		// pins.
		initialize();
		checkSelectedAreaSize();
	}

	public void resetLayout() {
		checkSelectedAreaSize();
	}

	static Bitmap makeBitmap(int width, int height) {
		return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
	}

	/**
	 * Places the pins as a square of side minSize centred in the view and shrinks it by
	 * reduceRatio until its Mercator area passes isSelectedAreaDownloadable. For example, a side
	 * of 340 px that fails is retried at 272, then at 217 after int truncation, and so on. Relies
	 * on mWidth and mHeight having been set by onLayout.
	 */
	public void initialize() {

		int i = minSize;

		while (true) {
			mPin[0].setXY(mWidth / 2 - i / 2, mHeight / 2 - i / 2);
			mPin[1].setXY(mWidth / 2 + i / 2, mHeight / 2 - i / 2);
			mPin[2].setXY(mWidth / 2 - i / 2, mHeight / 2 + i / 2);
			mPin[3].setXY(mWidth / 2 + i / 2, mHeight / 2 + i / 2);


			// Checked after the pins are placed, so the accepted size is the last one tried.
			if (isSelectedAreaDownloadable() == false) {
				i = (int) ((i) * reduceRatio);

			} else {
				break;
			}
		}

		checkSelectedAreaSize();
	}

	/**
	 * Switches the button to the delete label and the outline to translucent red. uninstallMode
	 * then makes checkSelectedAreaSize leave the colours alone and report the area as acceptable.
	 */
	public void setUninstallMode() {
		mDownloadBtn.setTextColor(Color.WHITE);
		mDownloadBtn.setTextScaleX(1);
		mDownloadBtn.setText(R.string.del_store_map_button);
		mDownloadBtn.setEnabled(true);
		uninstallMode = true;
		mPaintExternal.setARGB(150,255,0,0);
	}

	/**
	 * Restores the download label and the green outline, and lets checkSelectedAreaSize judge the
	 * area again.
	 */
	public void setInstallMode() {
		mDownloadBtn.setTextColor(Color.WHITE);
		mDownloadBtn.setTextScaleX(1);
		mDownloadBtn.setText(R.string.download);
		mDownloadBtn.setEnabled(true);
		uninstallMode = false;
		mPaintExternal.setColor(ContextCompat.getColor(getContext(), R.color.download_square_green));
	}

	@Override
	public void onDraw(Canvas canvas) {

		// With checkEnabled set, a disabled view draws nothing.
		if (checkEnabled && !isEnabled()) {
			return;
		}
		canvas.save();
		// Everything drawn before restore uses the rotated frame, so pins stored in unrotated
		// coordinates appear rotated on screen.
		canvas.rotate(this.angle, aroundX, aroundY);
		mPaintExternal.setStrokeWidth(4);
		mPaintExternal.setStyle(Paint.Style.FILL_AND_STROKE);
		mPaint.setAntiAlias(true);

		mPath.reset();
		mPath.setFillType(Path.FillType.EVEN_ODD);
		mPathExternal.reset();
		mPathExternal.setFillType(Path.FillType.EVEN_ODD);
		// The outline is drawn as four separate segments through pins 0, 1, 3 and 2.
		mPathExternal.moveTo(mPin[0].getX(), mPin[0].getY());
		mPathExternal.lineTo(mPin[1].getX(), mPin[1].getY());

		mPathExternal.moveTo(mPin[1].getX(), mPin[1].getY());
		mPathExternal.lineTo((float) mPin[3].getX(), (float) mPin[3].getY());

		mPathExternal.moveTo(mPin[3].getX(), mPin[3].getY());
		mPathExternal.lineTo(mPin[2].getX(), mPin[2].getY());

		mPathExternal.moveTo(mPin[2].getX(), mPin[2].getY());
		mPathExternal.lineTo(mPin[0].getX(), mPin[0].getY());

		mPath.moveTo(mPin[0].getX(), mPin[0].getY());
		mPath.lineTo(mPin[1].getX(), mPin[1].getY());
		mPath.lineTo(mPin[3].getX(), mPin[3].getY());
		mPath.lineTo(mPin[2].getX(), mPin[2].getY());
		mPath.lineTo(mPin[0].getX(), mPin[0].getY());
		mPath.close();

		// Pins 0 and 2 share x, so comparing their y finds the top and bottom edges even after a
		// drag has flipped the square vertically.
		Pin topPoint = (mPin[0].getY() <= mPin[2].getY()) ? mPin[0] : mPin[2];
		Pin downPoint = (mPin[0].getY() >= mPin[2].getY()) ? mPin[0] : mPin[2];

		int height = getHeight();
		int width  = getWidth();

		// Four non-overlapping bands darken everything except the selection: the band above
		// topPoint, the band below downPoint, and the bands left and right of it between those two
		// y values. Horizontal limits come from pins 0 and 1, which share y.
		canvas.drawRect(width - BLUE_PADD, -BLUE_PADD, width + mWidth + BLUE_PADD, (float) topPoint.getY(), overlayPaint);
		canvas.drawRect(width - BLUE_PADD, (float) downPoint.getY(), width + BLUE_PADD, height + BLUE_PADD, overlayPaint);

		canvas.drawRect( width - BLUE_PADD , (float) topPoint.getY(), ((mPin[0].getX() <= mPin[1].getX()) ? mPin[0] : mPin[1]).getX(), (float)downPoint.getY(), overlayPaint);
		canvas.drawRect( ((mPin[0].getX() >= mPin[1].getX()) ? mPin[0] : mPin[1]).getX(), (float) topPoint.getY(), mWidth + BLUE_PADD, (float)downPoint.getY(), overlayPaint);

		canvas.drawPath(mPathExternal, mPaintExternal);

		// Half-sizes centre each handle bitmap on its pin.
		int w = mHandle.getWidth() / 2;
		int h = mHandle.getHeight() / 2;
		for (int i = 0; i < 4; i++)
			canvas.drawBitmap(mHandle, mPin[i].getX() - w, mPin[i].getY() - h, mPaint);
		if (!isDragged) {
			drawHand(canvas);
		}
		// Keeps the area hint aligned with pin 0 while it is visible.
		if (mAreaHint.getVisibility() == View.VISIBLE) {
			int val = mPin[0].getX() + TEXT_PADDING;
			mAreaHint.setPadding(val, mPin[0].getY(), val, mPin[0].getY());
		}
		canvas.restore();


		// Tutorial step: after 3 full cycles, the animation stops once the area is acceptable.
		// Otherwise fillAnimation moves pin 3, and movePin's postInvalidate schedules the next
		// onDraw, which keeps the loop going.
		if (downloadSquareAnimationController.isAnimating()) {
			if (downloadSquareAnimationController.getAnimCyclesCompletedCount() >= 3 && isSelectedAreaDownloadable())
				stopHandAnimation(false /*pCheckEnabled_b*/);
			else
				downloadSquareAnimationController.fillAnimation();
		}
	}

	/**
	 * Ends the tutorial animation, optionally moving pin 3 back to its cycle start, then lets
	 * onZoomChanged shrink the square if its area is over the limit.
	 */
	private void stopHandAnimation(final boolean pCheckEnabled_b) {
		downloadSquareAnimationController.endAnimation(pCheckEnabled_b);
		onZoomChanged();
	}


	/**
	 * Draws the hand icon left of and above pin 3, offset by minSize/8 and minSize/32. With
	 * minSize 340 those offsets are 42 and 10 pixels.
	 */
	private void drawHand( Canvas canvas ) {

		int c = minSize / 8;
		int x = mPin[3].getX() - c;
		int y = mPin[3].getY() - c / 4;

		canvas.drawBitmap(Bitmap.createBitmap(handleHand, 0, 0, handleHand.getWidth(), handleHand.getHeight()), x, y, mPaint);

	}

	/**
	 * Pixel area: the width comes from pins 0 and 1, which share y, and the height from pins 0 and
	 * 2, which share x. A 170 by 170 square gives 28900.
	 */
	public int getArea() {
		return (Math.max((mPin[1].getX()), mPin[0].getX()) - Math.min((mPin[1].getX()), mPin[0].getX()))
				* (Math.max((mPin[2].getY()), mPin[0].getY()) - Math.min((mPin[2].getY()), mPin[0].getY()));
	}

	/**
	 * Mercator area of the box spanned by pins 0 and 3, which sit at opposite corners. It is 0
	 * when either conversion returns null, and that result counts as downloadable.
	 */
	private long getAreaMM() {
		MercatorPoint ll = MercatorPoint.fromPXToMM(mPin[0].getX(), mPin[0].getY());
		MercatorPoint ur = MercatorPoint.fromPXToMM(mPin[3].getX(), mPin[3].getY());

		if (ll == null || ur == null)
			return 0;

		// Casting the first difference to long makes the multiply 64-bit, so a product above
		// Integer.MAX_VALUE does not wrap.
		return Math.abs((long) (ur.x - ll.x) * (ur.y - ll.y));
	}

	/**
	 * The limit is 10^12 square Mercator units, inclusive, so 800000 by 1250000 passes exactly. It
	 * is computed in long because the product overflows int.
	 */
	public boolean isSelectedAreaDownloadable() {
		long area = getAreaMM();
		long maxArea = 1000000l * 1000000l;
		return area <= maxArea;
	}

	/**
	 * Recolours from the current area: overlay alpha is 128 when the area is downloadable and 188
	 * otherwise, while the outline gets the same green either way. Returns whether the area is
	 * downloadable; in uninstall mode it returns true without recolouring.
	 */
	protected boolean checkSelectedAreaSize() {

		if (uninstallMode)
			return true;

		boolean res;

		if (isSelectedAreaDownloadable()) {
			res = true;
			mPaintExternal.setColor(ContextCompat.getColor(getContext(), R.color.download_square_green));
			overlayPaint.setARGB(128, 0, 0, 0);
		}
		else {
			res = false;
			mPaintExternal.setColor(ContextCompat.getColor(getContext(), R.color.download_square_green));
			overlayPaint.setARGB(188, 0, 0, 0);
		}

		return res;
	}

	@Override
	public boolean onTouch(final View view, final MotionEvent event) {

		final float x = event.getX();
		final float y = event.getY();

		// A down picks the pin under the finger, or records the start point for a whole-square
		// drag. It also hides the area hint and stops the tutorial without moving pin 3 back.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			mTouched = getTouched(x, y);
			mAreaHint.setVisibility(View.INVISIBLE);

			if (downloadSquareAnimationController.isAnimating())
				stopHandAnimation(false /*pCheckEnabled_b*/);

			invalidate();
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			movePin(mTouched, (int) x, (int) y);

			//The user is dragging the selection, so the tutorial hint is hidden
			if ( ! downloadSquareAnimationController.isAnimating()) {
				isDragged = true;
				downloadMapTutorialHintTextView.setVisibility( View.INVISIBLE );
			}

		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			// resetPin clears the centre-drag flag and the stored start point; mTouched keeps its
			// value until the next down.
			resetPin(mTouched);

			if (isDragged) {

				downloadMapTutorialTapHereContainer.setVisibility(VISIBLE);
			}
		}

		// Consumes the event while a pin or the whole square is being moved; other touches fall
		// through to View's own handling.
		return mTouched != -1 || checkForCenter ? true : super.onTouchEvent(event);
	}

	public void resetPin(int touched) {
		checkForCenter = false;
		mOnDownY = 0;
		mOnDownX = 0;
	}

	/**
	 * Moves pin id to the screen point (x, y) after undoing canvas rotation. While the area is
	 * within the limit, while animating or with isAreaSizeDecreasing, the pins sharing its x and
	 * its y follow on one axis each, so the opposite corner stays put. Otherwise every pin shifts
	 * by the same amount and the square slides without growing. With id -1 and checkForCenter set,
	 * all pins move by the delta since the previous point.
	 */
	public void movePin(int id, int x, int y) {
		int oldX;
		int oldY;

		if (id != -1) {

			if (mainView != null) {
				int top = 0;
				int height = getHeight() - top;
				if (y < 0)
					y = 0 + mHandle.getHeight() / 2;
				else if (y > height - mHandle.getHeight() / 2)
					y = height - mHandle.getHeight() / 2;
			}

			oldX = mPin[id].getX();
			oldY = mPin[id].getY();

			// rotatePinAbout may return a shared Point that its next call overwrites, so the
			// fields are read here before any further rotation.
			Point unrotated = rotatePinAbout(x, y, getWidth() / 2, getHeight() / 2, true);

			// Old minus new, so subtracting it moves another pin exactly as far as the dragged
			// one. Example: pin 3 dragged from (300,300) to (320,310) gives diffx -20 and diffy
			// -10, so pin 1 moves to x 320 and pin 2 to y 310.
			int diffx = oldX - unrotated.x;
			int diffy = oldY - unrotated.y;

			mPin[id].setXY(unrotated.x, unrotated.y);

			// Tested with only the dragged pin updated. getAreaMM reads pins 0 and 3, so dragging
			// either of them is already reflected in this check.
			boolean fixedSide = isSelectedAreaDownloadable();

			if (downloadSquareAnimationController.isAnimating() || fixedSide || isAreaSizeDecreasing) {
				int pinOverId = mPin[id].getNeighbourX(); //index of pin on the same X
				int pinOverX = mPin[pinOverId].getX();
				mPin[pinOverId].setX(pinOverX - diffx);

				pinOverId = mPin[id].getNeighbourY(); //index of pin on the same Y
				int pinOverY = mPin[pinOverId].getY();
				mPin[pinOverId].setY(pinOverY - diffy);

			} else {

				for (int i = 0; i < 4; i++) {
					if (i != id) {
						mPin[i].setX(mPin[i].getX() - diffx);
						mPin[i].setY(mPin[i].getY() - diffy);
					}
				}
			}
		} else if (checkForCenter) {

			Point unrotated = rotatePinAbout(x, y, getWidth() / 2, getHeight() / 2, true);

			x = unrotated.x;
			y = unrotated.y;

			// Delta from the previous point. mOnDownX and mOnDownY start at the down position that
			// getTouched recorded and then follow each move.
			x = x - mOnDownX;
			y = y - mOnDownY;

			for (int i = 0; i < 4; i++) {
				mPin[i].setXY(mPin[i].getX() + x, mPin[i].getY() + y);
			}
			mOnDownX = unrotated.x;
			mOnDownY = unrotated.y;

		}

		// Recolours for the new area. During animation the move comes from inside onDraw, so
		// postInvalidate is used to post the next frame.
		checkSelectedAreaSize();

		if ( downloadSquareAnimationController.isAnimating()) {
			postInvalidate();
		}
		else
			invalidate();
	}


	public boolean getDragging() {
		return checkForCenter;
	}

	public void setDragging(boolean value) {
		checkForCenter = value;
	}

	public boolean isTouching() {

		return mTouched != -1;
	}

	/**
	 * Euclidean distance rounded to a whole number and returned as a float.
	 */
	public float getDistance(float x1, float y1, float x2, float y2) {
		return Math.round(Math.sqrt(
				(float) Math.pow(x2 - x1, 2) + (float) Math.pow(y2 - y1, 2)));
	}

	/**
	 * Returns the index of the closest pin within mThreshold of the touch, measured against each
	 * pin's rotated on-screen position; on a tie the lower index wins. On a miss it stores the
	 * touch as the start point for a whole-square drag and returns -1.
	 */
	public int getTouched(float x, float y) {
		Log.i(TAG, "gettouc ss");
		float distance, min = 0.0f;
		int result = -1;

		for (int i = 0; i < 4; i++) {
			int px = mPin[i].getX(), py = mPin[i].getY();

			if (angle != 0) {
				//Rotate pin
				Point rotatedPin = rotatePinAbout(mPin[i].getX(), mPin[i].getY(), getWidth() / 2, getHeight() / 2, false);
				px = rotatedPin.x;
				py = rotatedPin.y;

			}


			distance = getDistance(px, py, x, y);
			if (distance <= mThreshold) {
				if (result == -1 || distance < min) {
					min = distance;
					result = i;
				}
			}
		}

		if (result >= 0) {

			mPin[result].setEnabled(true);
			Log.i(TAG, "TOUCHED " + mPin[result].getName());
			return result;
		}

		//Bounds of the square, only logged
		mOnDownX = (int) x;
		mOnDownY = (int) y;
		int xmax = 0;
		int ymax = 0;
		int xmin = mPin[0].getX();
		int ymin = mPin[0].getY();

		for (int i = 0; i < 4; i++) {


			int px = mPin[i].getX();
			int py = mPin[i].getY();
			xmax = Math.max(xmax, px);
			ymax = Math.max(ymax, py);
			xmin = Math.min(xmin, px);
			ymin = Math.min(ymin, py);

		}
		Log.i(TAG, "center X " + x + " xmax " + xmax + " xmin " + xmin);
		Log.i(TAG, "center Y " + x + " ymax " + ymax + " umin " + ymin);
		Log.i(TAG, "center " + xmax + " " + ymax + " " + xmin + " " + ymin);


		result = -1; //touches inside the square are not handled

		return result;
	}

	/**
	 * Bounding box in screen pixels, not converted. Lower-left is (min x, max y) because screen y
	 * grows downward, and upper-right is (max x, min y); pins spanning 100 to 440 give (100,440)
	 * and (440,100).
	 */
	public CGRect getSelectedRect() {


		int x1 = mPin[0].getX(), y1 = mPin[0].getY();

		for (int i = 1; i < 4; i++) {
			x1 = Math.min(x1, mPin[i].getX());
			y1 = Math.max(y1, mPin[i].getY());
		}

		NavGeoPoint lowerLeft = new NavGeoPoint(x1, y1);

		x1 = mPin[0].getX();
		y1 = mPin[0].getY();

		for (int i = 1; i < 4; i++) {

			x1 = Math.max(x1, mPin[i].getX());
			y1 = Math.min(y1, mPin[i].getY());
		}

		NavGeoPoint upperRight = new NavGeoPoint(x1, y1);

		return new CGRect(lowerLeft, upperRight);

	}

	/**
	 * Same corner as getSelectedRect's lower-left, converted to Mercator with fromPXToMM.
	 */
	public NavGeoPoint getLowerLeftCorner() {
		Pin lowerLeft = mPin[0];
		int x = lowerLeft.getX();
		int y = lowerLeft.getY();

		for (int i = 1; i < 4; i++) {

			x = Math.min(x, mPin[i].getX());
			y = Math.max(y, mPin[i].getY());
		}

		MercatorPoint mp = MercatorPoint.fromPXToMM(x, y);

		return new NavGeoPoint(mp.x, mp.y);
	}

	/**
	 * Upper-right counterpart of getLowerLeftCorner, i.e. (max x, min y) converted to Mercator.
	 */
	public NavGeoPoint getUpperRightCorner() {
		Pin upperRight = mPin[0];
		int x = upperRight.getX();
		int y = upperRight.getY();

		for (int i = 1; i < 4; i++) {

			x = Math.max(x, mPin[i].getX());
			y = Math.min(y, mPin[i].getY());
		}

		MercatorPoint mp = MercatorPoint.fromPXToMM(x, y);

		return new NavGeoPoint(mp.x, mp.y);
	}

	/**
	 * Returns the bottom-left corner (min x, max y) and the top-right corner (max x, min y) in
	 * Mercator units, in that order. Each index stays 0 if no pin sits exactly on that corner.
	 */
	public Point[] getPointsMM() {
		Point coords[] = new Point[2];
		int xmax = 0;
		int ymax = 0;
		int xmin = mPin[0].getX();
		int ymin = mPin[0].getY();

		for (int i = 0; i < 4; i++) {
			int px = mPin[i].getX();
			int py = mPin[i].getY();
			xmax = Math.max(xmax, px);
			ymax = Math.max(ymax, py);

			xmin = Math.min(xmin, px);
			ymin = Math.min(ymin, py);
		}

		int indMax = 0;
		int indMin = 0;

		// indMax marks the pin at the bottom-left and indMin the pin at the top-right.
		for (int i = 0; i < 4; i++) {
			if (mPin[i].getY() == ymax && mPin[i].getX() == xmin) {
				indMax = i;
			}
			if (mPin[i].getY() == ymin && mPin[i].getX() == xmax) {
				indMin = i;
			}
		}

		for (int i = 0; i < 4; i++)
			Log.i(TAG, "LatLon name: " + mPin[i].getName() + " lat " + NavManager.mMtoLatLong(mPointSrc).getLatitude() + " lon " + NavManager.mMtoLatLong(mPointSrc).getLongitude() + "screenX" + mPin[i].getX() + " screenY " + mPin[i].getY());

		MercatorPoint mp = MercatorPoint.fromPXToMM(mPin[indMax].getX(), mPin[indMax].getY());
		coords[0] = new Point(mp.x, mp.y);
		mp = MercatorPoint.fromPXToMM(mPin[indMin].getX(), mPin[indMin].getY());
		coords[1] = new Point(mp.x, mp.y);

		Log.i(TAG, "XY name: " + mPin[indMax].getName() + "screenX" + mPin[indMax].getX() + " " + coords[0].x + " screenY " + mPin[indMax].getY() + " " + coords[0].y);
		Log.i(TAG, "XY name: " + mPin[indMin].getName() + "screenX" + mPin[indMin].getX() + " " + coords[1].x + " screenY " + mPin[indMin].getY() + " " + coords[1].y);

		return coords;
	}

	public Pin[] getPin() {
		return mPin;
	}

	/**
	 * Shifts every pin by (x, y) pixels without redrawing or rechecking the area.
	 */
	public void scroll(int x, int y) {

		for ( int pinIndex_i = 0; pinIndex_i < mPin.length; ++pinIndex_i ) {
			mPin[pinIndex_i].setXY(mPin[pinIndex_i].getX() + x,
					mPin[pinIndex_i].getY() + y);
		}

	}

	/**
	 * Hides the area hint and recolours for the current area without moving any pin.
	 */
	public void scaleDownloadMapView() {
		mAreaHint.setVisibility(View.INVISIBLE);
		checkSelectedAreaSize();
	}

	Point rotatedPoint = new Point();

	/**
	 * Converts a point between screen space and unrotated pin space by angle around aroundX and
	 * aroundY. movePin passes true to undo the rotation, and getTouched passes false to apply it.
	 * When angle is 0 the result is written into the shared rotatedPoint, so it is only valid
	 * until the next call.
	 */
	private Point rotatePinAbout(final float pPinX, final float pPinY, final float pCenter_X, final float pCenter_Y, final boolean pInverse_b) {
		if (angle == 0) {
			rotatedPoint.x = (int) pPinX;
			rotatedPoint.y = (int) pPinY;
			return rotatedPoint;

		} else
			return Utils.getRotatePointAroundAnAnchor(pPinX, pPinY, aroundX, aroundY, angle, pInverse_b);


	}

	public void resetCanvas() {
		scroll(0.0, 0.0, 1, getWidth() / 2 , getHeight() / 2 , getWidth() / 2 , getHeight() / 2 , 0.0f);
		invalidate();
	}

	public void scroll(double scaledx, double scaledy, double scale, float x, float y, float px, float py, float rotate) {
	}

	/**
	 * Resets the selection to the initial square and animates pin 3 from its corner toward the
	 * square's centre and back every 2000 ms. With pin 0 at (100,100) and pin 3 at (440,440), the
	 * turning point is (270,270). isDragged false makes onDraw draw the hand, and
	 * postInvalidateDelayed starts the onDraw loop.
	 */
	public void startDownloadTutorialAnimation() {
		initialize();
		postInvalidate();

		isDragged = false;

		PointF startPoint  = new PointF(mPin[3].getX() ,mPin[3].getY());
		float	midX  = mPin[0].getX() + (mPin[3].getX() - mPin[0].getX()) / 2, midY = mPin[0].getY() + (mPin[3].getY() - mPin[0].getY()) / 2;
		PointF  middlePoint = new PointF(midX, midY);

		downloadSquareAnimationController.startAnimation(startPoint, middlePoint, 2000);
		postInvalidateDelayed(200);

		downloadMapTutorialHintContainer.setVisibility(View.VISIBLE);
		downloadMapTutorialHintTextView.setVisibility(View.VISIBLE);
		downloadMapTutorialTapHereContainer.setVisibility(GONE);
		downloadMapTutorialHintContainer.bringToFront();
	}

	/**
	 * Stops the tutorial without moving pin 3 back, stops the hand from being drawn and hides the
	 * hint container.
	 */
	public void hideDownloadTutorial() {
		isDragged = true;

		downloadSquareAnimationController.endAnimation(false /*pCheckEnabled_b*/);

		downloadMapTutorialHintTextView.setVisibility(View.VISIBLE);
		downloadMapTutorialTapHereContainer.setVisibility(View.GONE);

		downloadMapTutorialHintContainer.setVisibility(View.INVISIBLE);
	}

	private void alignDownloadMapTutorialHintText() {
		Rect bounds = new Rect();
		TextPaint textPaint = downloadMapTutorialHintTextView.getPaint();

		textPaint.getTextBounds(downloadMapTutorialHintTextView.getText().toString(), 0, downloadMapTutorialHintTextView.getText().length(), bounds);

		int leftPadding = mPin[0].getX() - minSize / 4 - TEXT_PADDING;
		int topPadding = mPin[0].getY() - minSize / 4 - bounds.height() * 5;

		downloadMapTutorialHintTextView.setPadding(leftPadding, topPadding, 0, 0);
	}

	/**
	 * Leaves the selection alone if it is already downloadable; otherwise it replaces it with
	 * centred squares that start at minSize and shrink by reduceRatio until one passes. The check
	 * runs before placing, so the first retry uses minSize itself. A redraw is requested only if
	 * the pins were replaced.
	 */
	public void onZoomChanged() {

		int i = minSize;
		boolean changed = false;
		while (!isSelectedAreaDownloadable()) {

			mPin[0].setXY(mWidth / 2 - i / 2, mHeight / 2 - (i / 2));
			mPin[1].setXY(mWidth / 2 + i / 2, mHeight / 2 - (i / 2));
			mPin[2].setXY(mWidth / 2 - i / 2, mHeight / 2 + i / 2);
			mPin[3].setXY(mWidth / 2 + i / 2, mHeight / 2 + i / 2);

			i = (int) ((i) * reduceRatio);
			changed = true;
		}

		if (changed)
			invalidate();
	} //eof. onZoomChanged.

	/**
	 * Moves one pin on a straight line from a start point toward an end point and back once per
	 * cycle, timed by the wall clock. cycleShiftX and cycleShiftY hold the end minus the start.
	 */
	private class PinAnimationController {
		private final int pinIndex;
		private long startTime, cycleDuration, halfCycleDuration;
		private float cycleShiftX, cycleShiftY;
		private PointF startCyclePoint;
		private boolean isAnimating;

		public boolean isAnimating() {
			return isAnimating;
		}

		PinAnimationController(final int pPinIndex) {
			pinIndex = pPinIndex;
		}

		/**
		 * pCycleDuration must be at least 2 ms, because both it and its half are used as divisors.
		 */
		void startAnimation(final PointF pStartCyclePoint, final PointF pEndCyclePoint, final long pCycleDuration) {
			startTime = System.currentTimeMillis();
			startCyclePoint = pStartCyclePoint;
			cycleDuration = pCycleDuration;
			halfCycleDuration = pCycleDuration / 2;

			cycleShiftX = pEndCyclePoint.x - pStartCyclePoint.x;
			cycleShiftY = pEndCyclePoint.y - pStartCyclePoint.y;

			isAnimating = true;
		}

		long  getDuration() {
			return System.currentTimeMillis() - startTime;
		}

		/**
		 * Triangle wave over each cycle: 0 at the start, 1 at the half and back toward 0 at the
		 * end. With a 2000 ms cycle, 500 ms gives k2 = -0.5 and a value of 0.5, 1000 ms gives 1,
		 * and 1500 ms gives 0.5.
		 */
		float getInterpolatedValue() {

			long dur = getDuration();
			long durCycle = dur % cycleDuration;
			long dur2 = (durCycle - halfCycleDuration);
			float k2 = (float) dur2 / (float) halfCycleDuration;
			return 1.f - Math.abs(k2);
		} //eof. getInterpolatedValue.

		/**
		 * Number of whole cycles since the start, or 0 when stopped.
		 */
		int   getAnimCyclesCompletedCount( ) {
			if ( isAnimating )
				return (int) ( getDuration() / cycleDuration );

			return 0;
		}

		/**
		 * Places the pin at the start plus the shift times the interpolated value. Because
		 * isAnimating is true, movePin takes its resize path, so the animated pin's neighbours
		 * follow and the opposite pin stays fixed.
		 */
		void  fillAnimation() {
			if (isAnimating) {
				float interpolatedMultiplier = getInterpolatedValue();
				float x = startCyclePoint.x + cycleShiftX * interpolatedMultiplier;
				float y = startCyclePoint.y + cycleShiftY * interpolatedMultiplier;

				movePin(pinIndex, (int) x, (int) y);
			}
		}

		/**
		 * With pResetPin_b, the pin is moved back before isAnimating is cleared, so movePin still
		 * takes the resize path. Nothing happens if no animation is running.
		 */
		void endAnimation(final boolean pResetPin_b) {
			if (isAnimating) {
				if (pResetPin_b)
					movePin(pinIndex, (int) startCyclePoint.x, (int) startCyclePoint.y);

				isAnimating = false;
			}
		}
	}

}
