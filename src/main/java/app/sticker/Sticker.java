/*
 * Sets the contract for every sticker: subclasses give their size and paint at the origin, and
 * draw wraps that painting in the sticker's shared matrix.
 */
package app.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;

/**
 * One item on the canvas. The sticker view sets its placement in the matrix; the sticker draws
 * itself at its own size, in its own coordinates.
 */
public abstract class Sticker {
    public Matrix matrix = new Matrix();

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract void drawContent(Canvas canvas);

    public void draw(Canvas canvas) {
        // save and restore surround the concat, so one sticker's matrix and any translate done
        // inside drawContent never carry over to the next sticker.
        canvas.save();
        canvas.concat(matrix);
        drawContent(canvas);
        canvas.restore();
    }
}
