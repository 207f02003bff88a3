/*
 * Holds a text sticker's text, paint, box and line settings. The box fixes the sticker's size, and
 * drawing only replays the prepared layout at the box's corner. getTextHeight lets a caller try
 * sizes between minTextSize and maxTextSize without touching the sticker's own paint.
 */
package app.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

/**
 * Text drawn in fixed bounds. The text editor fits the text into textRect and sets staticLayout.
 */
public class TextSticker extends Sticker {
    public String text;
    public TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    public Rect textRect;
    /**
     * Must be set before the sticker is drawn, because drawContent uses it without a check.
     */
    public StaticLayout staticLayout;
    public Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    public float maxTextSize;
    public float minTextSize;
    public float lineSpacingMultiplier = 1.0f;
    public float lineSpacingExtra = 0.0f;

    public TextSticker(Context context) {
        // Defaults are given in scaled pixels for this device: a 240 by 80 sp box, with text from
        // 32 sp down to 12 sp. At scaled density 1 these are 240 by 80 and 32 and 12 pixels, and
        // the paint starts at the largest size.
        textRect = new Rect(0, 0, sp(context, 240), sp(context, 80));
        maxTextSize = sp(context, 32);
        minTextSize = sp(context, 12);
        textPaint.setTextSize(maxTextSize);
    }

    private static int sp(Context context, float value) {
        // The int cast truncates, so 12 sp at a scaled density of 1.33 gives 15.96 and becomes 15.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, context.getResources().getDisplayMetrics());
    }

    /** Height of the text laid out at the given width and size. */
    public int getTextHeight(CharSequence source, int availableWidth, float textSize) {
        // The copy keeps the typeface and colour of textPaint but takes the trial size, so
        // measuring never changes the size of the sticker's paint.
        TextPaint paint = new TextPaint(textPaint);
        paint.setTextSize(textSize);
        // Uses the sticker's own line spacing, so the measured height counts the same spacing a
        // layout built with these fields would have.
        return new StaticLayout(source, paint, availableWidth, Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier, lineSpacingExtra, true).getHeight();
    }

    @Override
    public int getWidth() {
        return textRect.width();
    }

    @Override
    public int getHeight() {
        return textRect.height();
    }

    @Override
    public void drawContent(Canvas canvas) {
        // The translate is undone by the restore in Sticker.draw, not here.
        canvas.translate(textRect.left, textRect.top);
        staticLayout.draw(canvas);
    }
}
