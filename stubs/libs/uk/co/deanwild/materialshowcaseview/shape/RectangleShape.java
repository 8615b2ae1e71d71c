/*
 * Small stand-in for the MaterialShowcaseView library (uk.co.deanwild.materialshowcaseview), written for this
 * project (stubs/): a rectangle around the showcased view, centred on it and at least width x height pixels.
 */
package uk.co.deanwild.materialshowcaseview.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class RectangleShape implements Shape {

    private final int width;
    private final int height;

    public RectangleShape(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void draw(Canvas canvas, Paint paint, Rect target) {
        int w = Math.max(width, target.width());
        int h = Math.max(height, target.height());
        int left = target.centerX() - w / 2;
        int top = target.centerY() - h / 2;
        canvas.drawRect(left, top, left + w, top + h, paint);
    }
}
