/*
 * Clips the canvas to a shape before ImageView draws, so the image appears as a circle or a
 * rounded rectangle.
 */
package com.prinonix.manufacture.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView clipped to a circle (type 0) or to a rectangle with rounded corners (type 1) whose
 * radius is set in pixels.
 */
public class RoundImageView extends ImageView {
    public static final int TYPE_CIRCLE = 0;
    public static final int TYPE_ROUND = 1;

    private int type = TYPE_CIRCLE;
    private int borderRadius;
    /**
     * Reused across draws and reset each time, so shapes from earlier frames don't pile up.
     */
    private final Path clipPath = new Path();

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setType(int type) {
        this.type = type;
        // invalidate makes the view redraw with the new shape.
        invalidate();
    }

    public void setBorderRadius(int borderRadius) {
        this.borderRadius = borderRadius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clipPath.reset();
        if (type == TYPE_ROUND) {
            // A radius of 0, which is the default, gives plain square corners.
            clipPath.addRoundRect(0, 0, getWidth(), getHeight(), borderRadius, borderRadius, Path.Direction.CW);
        } else {
            // Any type other than 1 draws a centred circle with half the shorter side as radius; a
            // 200x100 view gets radius 50 at (100, 50).
            clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        }
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }
}
