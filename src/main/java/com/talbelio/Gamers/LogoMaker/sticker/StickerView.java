/*
 * A view that keeps its stickers in a public list and paints them in list order, so later stickers
 * cover earlier ones. A single listener hears about each addition. addSticker takes the view's
 * current size to set a sticker's starting scale and position, so the view must be laid out first.
 */
package com.talbelio.Gamers.LogoMaker.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import app.sticker.Sticker;

import java.util.ArrayList;
import java.util.List;

/**
 * The canvas: draws its stickers in the order they were added.
 */
public class StickerView extends View {
    public List<Sticker> stickers = new ArrayList<>();
    public OnStickerChangedListener onStickerChangedListener;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Keeps the sticker in the middle of the view, scaled down when it is larger than the view. */
    public void addSticker(Sticker sticker) {
        // Example: a 480 by 480 view and an 800 by 400 sticker give min(1, min(0.6, 1.2)) = 0.6. A
        // sticker smaller than the view keeps scale 1. Before layout the width is 0, which gives
        // scale 0.
        float scale = Math.min(1f, Math.min((float) getWidth() / sticker.getWidth(), (float) getHeight() / sticker.getHeight()));
        // setScale replaces whatever the matrix held, so a sticker added again loses its earlier
        // placement.
        sticker.matrix.setScale(scale, scale);
        // In the example the scaled sticker is 480 by 240, so it moves by (0, 120) and ends up
        // centred.
        sticker.matrix.postTranslate((getWidth() - sticker.getWidth() * scale) / 2, (getHeight() - sticker.getHeight() * scale) / 2);
        stickers.add(sticker);
        invalidate();
        // The listener runs after the list has grown, so it already sees the new sticker among the
        // others.
        if (onStickerChangedListener != null) {
            onStickerChangedListener.onStickerAdded(sticker);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
    }

    public interface OnStickerChangedListener {
        void onStickerAdded(Sticker sticker);
    }
}
