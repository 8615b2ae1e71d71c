/*
 * All placement lives in one Matrix applied through ScaleType.MATRIX. fitImage resets the matrix
 * to a centred fit with scale 1, zoom multiplies both by one factor around a focus point, and
 * panning adds translations, with keepInside correcting the position after each zoom or pan. The
 * scale field mirrors the matrix's zoom relative to the fit and gates panning, the double-tap
 * choice and canScrollHorizontally. onTouchEvent feeds every event to both detectors.
 */
package com.zalvevo.e_startup.utilities.customwidgets;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that fits its picture and zooms it: pinch between 1x and 4x, a double tap toggles
 * between 1x and 2x, and a drag pans while zoomed. Unzoomed it lets a ViewPager take the swipe.
 */
public class TouchImageView extends AppCompatImageView {
    private static final float MAX_SCALE = 4f;
    private Matrix matrix;
    /**
     * Zoom relative to the fitted picture, kept between 1 and MAX_SCALE by onScale; 1 means
     * fitted.
     */
    private float scale = 1f;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public TouchImageView(Context context) {
        super(context);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        matrix = new Matrix();
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The detector's factor is clamped so the running scale stays within 1 to 4: at
                // scale 3, a factor of 1.5 becomes 4/3, and the product is exactly 4.
                float factor = Math.max(1f / scale, Math.min(MAX_SCALE / scale, detector.getScaleFactor()));
                zoom(factor, detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (scale > 1f) {
                    fitImage();
                } else {
                    // At 1x a double tap zooms to 2x around the tapped point; above 1x, whether
                    // reached by pinch or by tap, it returns to the fit.
                    zoom(2f, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (scale > 1f) {
                    // distanceX and distanceY are the previous position minus the current one,
                    // hence the negation to move the picture with the finger.
                    matrix.postTranslate(-distanceX, -distanceY);
                    keepInside();
                }
                return true;
            }
        });
        fitImage();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new picture always starts fitted, which drops any zoom.
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Before layout the view is 0x0, so the first real fit happens here; a resize also drops
        // any zoom.
        fitImage();
    }

    /** Centres the picture scaled to fit the view (zoom 1x). */
    private void fitImage() {
        Drawable drawable = getDrawable();
        // Also called by the super constructor, before init has run.
        if (matrix == null) {
            return;
        }
        scale = 1f;
        matrix.reset();
        // Without a drawable of known size and a laid-out view, the matrix stays the identity.
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0
                && getWidth() > 0 && getHeight() > 0) {
            matrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        setImageMatrix(matrix);
    }

    private void zoom(float factor, float focusX, float focusY) {
        scale *= factor;
        // Scaling around the focus point keeps the spot under the fingers fixed on screen.
        matrix.postScale(factor, factor, focusX, focusY);
        keepInside();
    }

    /** Keeps a zoomed picture over the view's edges, and a smaller one centred. */
    private void keepInside() {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            matrix.mapRect(rect);
            // Example: view width 1000, picture mapped to left 50 and right 1550; it is wider than
            // the view and shows a gap on the left, so dx = -50 makes it flush; a picture narrower
            // than the view is centred instead.
            float dx = rect.width() <= getWidth() ? getWidth() / 2f - rect.centerX()
                    : rect.left > 0 ? -rect.left : rect.right < getWidth() ? getWidth() - rect.right : 0;
            float dy = rect.height() <= getHeight() ? getHeight() / 2f - rect.centerY()
                    : rect.top > 0 ? -rect.top : rect.bottom < getHeight() ? getHeight() - rect.bottom : 0;
            matrix.postTranslate(dx, dy);
        }
        setImageMatrix(matrix);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // The direction is ignored: while zoomed, the view reports that it can scroll either way.
        return scale > 1f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Returning true keeps the rest of each gesture coming to the detectors.
        return true;
    }
}
