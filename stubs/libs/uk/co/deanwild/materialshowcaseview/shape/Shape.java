/*
 * Small stand-in for the MaterialShowcaseView library (uk.co.deanwild.materialshowcaseview), written for this
 * project (stubs/): the outline drawn around the showcased view.
 */
package uk.co.deanwild.materialshowcaseview.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public interface Shape {
    /** Draws the outline around target, given in the overlay's coordinates. */
    void draw(Canvas canvas, Paint paint, Rect target);
}
