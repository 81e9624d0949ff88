/*
 * A FrameLayout that clips its children to a rounded rectangle and, on Lollipop and later, also
 * sets a matching rounded outline. All three constructors pass through init, which converts the
 * default radius from dp to pixels, puts the view on a software layer and installs the outline
 * provider. dispatchDraw and the outline provider both read the shared cornerRadius field.
 */
package com.ixsalin.clinisys.gouvernante.helper;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

class RoundedCornerLayout extends FrameLayout {
    /**
     * This default is in dp, not pixels. On a density-3 screen, init turns 6 dp into 18 px.
     */
    private static final float CORNER_RADIUS = 6.0f;

    private float cornerRadius;

    public RoundedCornerLayout(Context context) {
        super(context);
        init(context, null, 0);
    }

    public RoundedCornerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public RoundedCornerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle){
        final Resources res = context.getResources();

        cornerRadius = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                CORNER_RADIUS,
                res.getDisplayMetrics());

        // clipPath is not supported on hardware-accelerated canvases on older API levels, so
        // without this the rounded clip could be skipped there.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null); // force software rendering

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.setOutlineProvider(new ButtonOutlineProvider());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Saving before the clip and restoring after it confines the clip to this view's children.
        int count = canvas.save();

        Path clippingPath = new Path();
        // The rectangle takes the canvas size, so the rounding applies to the corners of the whole
        // drawing area.
        RectF rect = new RectF(0, 0, canvas.getWidth(), canvas.getHeight());
        clippingPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        canvas.clipPath(clippingPath);

        super.dispatchDraw(canvas);
        canvas.restoreToCount(count);
    }

    /**
     * The value is in pixels, because the dp conversion in init is skipped here.
     */
    protected void setRadius(float radius) {
        cornerRadius = radius;
    }

    private class ButtonOutlineProvider extends ViewOutlineProvider {

        @Override
        public void getOutline(View view, Outline outline) {
            int left = 0;
            int top = 0;
            // The outline uses the measured size, so before the first measure pass it is 0 by 0.
            int right = view.getMeasuredWidth();
            int bottom = view.getMeasuredHeight();
            outline.setRoundRect(left, top, right, bottom, cornerRadius);
        }
    }


}
