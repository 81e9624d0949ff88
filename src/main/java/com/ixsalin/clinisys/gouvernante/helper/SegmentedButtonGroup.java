/*
 * Lays its child views out as a row of mutually exclusive buttons and marks one of them as
 * selected. addView gives every child the same click listener. On a click, that listener records
 * the child's index, re-applies the selection and then calls the callback. appliquerSelection sets
 * each child's selected state and swaps text colours, keeping the replaced colours in
 * couleursTexte until the child is deselected. dispatchDraw paints the tint and underline over the
 * children after they draw. Corner rounding and dividers are rebuilt whenever their setters change
 * radius, colour or divider radius.
 */
package com.ixsalin.clinisys.gouvernante.helper;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * A row of buttons of which one is selected: the child views (from XML or addView) are the
 * buttons, in order, position 0 first. The selected one is covered with a light tint of the
 * selector colour and underlined with it. A click on a button selects it, then tells the
 * OnClickedButtonPosition listener; setPosition selects without telling it.
 */
public class SegmentedButtonGroup extends LinearLayout {

    /**
     * Receives the index that indexOfChild gives the clicked child at the moment of the click.
     */
    public interface OnClickedButtonPosition {
        void onClickedButtonPosition(int position);
    }

    private OnClickedButtonPosition onClickedButtonPosition;
    /**
     * The index is not range-checked. Both loops compare it with i, so a value outside 0 to
     * childCount - 1 leaves no child selected and nothing drawn as selected.
     */
    private int position = 0;
    private int selectorColor = 0xFF2770B0;
    /**
     * Zero turns the pressed tint off, and childDrawableStateChanged then skips its redraw.
     */
    private int rippleColor = 0;
    /**
     * A separate flag is needed because every int, zero included, is a valid colour, so
     * textColorOnSelection alone cannot tell whether it was set.
     */
    private boolean textColorOnSelectionSet = false;
    private int textColorOnSelection;
    /**
     * Corner radius in pixels, read by the outline, by setClipToOutline and by both tint
     * rectangles.
     */
    private int radius = 0;
    private int dividerColor = 0x1F000000;
    private int dividerRadius = 0;
    private boolean shadow = false;
    /**
     * Applied as elevation only while shadow is true.
     */
    private int shadowElevation = 0;
    private int shadowMargin = 0;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    // Text colours the selected buttons had before textColorOnSelection replaced them
    private final Map<View, ColorStateList> couleursTexte = new HashMap<>();

    /**
     * The index is looked up at click time, so it stays right after children are added or removed.
     * The selection is applied before the callback runs, so the callback already sees the new
     * state.
     */
    private final OnClickListener clicBouton = new OnClickListener() {
        @Override
        public void onClick(View v) {
            int i = indexOfChild(v);
            setPosition(i, true);
            if (onClickedButtonPosition != null) onClickedButtonPosition.onClickedButtonPosition(i);
        }
    };

    public SegmentedButtonGroup(Context context) {
        super(context);
        init(context);
    }

    public SegmentedButtonGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // The selector takes the theme's accent colour when the theme has one.
        TypedValue tv = new TypedValue();
        // Passing true resolves references. The type test keeps a non-colour value, such as a
        // drawable reference, from being taken as the selector colour.
        if (context.getTheme().resolveAttribute(android.R.attr.colorAccent, tv, true)
                && tv.type >= TypedValue.TYPE_FIRST_COLOR_INT && tv.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            selectorColor = tv.data;
        }
        // Dividers are drawn only between children, never before the first or after the last.
        setShowDividers(SHOW_DIVIDER_MIDDLE);
        appliquerDivider();
        // The provider reads radius each time it is asked, so setRadius only needs
        // invalidateOutline to take effect.
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // ViewGroup's other addView overloads and XML inflation all come through this one, so
        // every child gets the listener.
        super.addView(child, index, params);
        // This replaces any click listener the child already had.
        child.setOnClickListener(clicBouton);
        // Re-run here so that a child added at the current position shows as selected at once.
        appliquerSelection();
    }

    public void setOnClickedButtonPosition(OnClickedButtonPosition onClickedButtonPosition) {
        this.onClickedButtonPosition = onClickedButtonPosition;
    }

    /**
     * Selects the button at that position; animate is not used (the change is immediate).
     */
    public void setPosition(int position, boolean animate) {
        this.position = position;
        appliquerSelection();
    }

    public void setRippleColor(int rippleColor) {
        this.rippleColor = rippleColor;
        // The colours are read only in dispatchDraw, so a redraw is enough.
        invalidate();
    }

    public void setSelectorColor(int selectorColor) {
        this.selectorColor = selectorColor;
        invalidate();
    }

    public void setTextColorOnSelection(int textColorOnSelection) {
        this.textColorOnSelection = textColorOnSelection;
        textColorOnSelectionSet = true;
        appliquerSelection();
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        appliquerDivider();
    }

    public void setDividerRadius(int dividerRadius) {
        this.dividerRadius = dividerRadius;
        appliquerDivider();
    }

    public void setRadius(int radius) {
        this.radius = radius;
        // Children are clipped to the rounded outline only while radius is positive.
        setClipToOutline(radius > 0);
        invalidateOutline();
        invalidate();
    }

    public void setShadow(boolean shadow) {
        this.shadow = shadow;
        setElevation(shadow ? shadowElevation : 0);
    }

    public void setShadowElevation(int shadowElevation) {
        this.shadowElevation = shadowElevation;
        if (shadow) setElevation(shadowElevation);
    }

    /**
     * Kept only: the group draws no shadow of its own beyond its elevation.
     */
    public void setShadowMargin(int shadowMargin) {
        this.shadowMargin = shadowMargin;
    }

    private void appliquerDivider() {
        GradientDrawable divider = new GradientDrawable();
        divider.setColor(dividerColor);
        divider.setCornerRadius(dividerRadius);
        // The divider is about one dp thick and never thinner than one pixel. For example, a
        // density of 2.625 rounds to 3 px. Width and height are the same, so it works in either
        // orientation.
        int largeur = Math.max(1, Math.round(getResources().getDisplayMetrics().density));
        divider.setSize(largeur, largeur);
        setDividerDrawable(divider);
    }

    private void appliquerSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setSelected(i == position);
            if (!(child instanceof TextView)) continue;
            TextView texte = (TextView) child;
            if (i == position && textColorOnSelectionSet) {
                // The original colours are saved only once, so setting the selection colour again
                // while selected does not overwrite them.
                if (!couleursTexte.containsKey(child)) couleursTexte.put(child, texte.getTextColors());
                texte.setTextColor(textColorOnSelection);
            } else if (couleursTexte.containsKey(child)) {
                // remove both restores the colour and drops the entry, so the next selection
                // captures the colours afresh.
                texte.setTextColor(couleursTexte.remove(child));
            }
        }
        invalidate();
    }

    @Override
    public void childDrawableStateChanged(View child) {
        // Children's pressed-state changes arrive here, which is what keeps the pressed tint in
        // step.
        super.childDrawableStateChanged(child);
        // Redraws the pressed tint
        if (rippleColor != 0) invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The children are drawn first so that the tint and the bar cover them.
        super.dispatchDraw(canvas);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Hidden or unmeasured children get no tint.
            if (child.getVisibility() != VISIBLE || child.getWidth() == 0 || child.getHeight() == 0) continue;
            rect.set(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
            if (i == position) {
                paint.setColor(selectorColor);
                // setAlpha overrides the selector colour's own alpha: 0x40 is 64 out of 255, about
                // a quarter-strength tint.
                paint.setAlpha(0x40);
                canvas.drawRoundRect(rect, radius, radius, paint);
                paint.setAlpha(0xFF);
                // A 3 dp bar along the child's bottom edge: at density 2 it is 6 px tall.
                float barre = 3 * getResources().getDisplayMetrics().density;
                canvas.drawRect(rect.left, rect.bottom - barre, rect.right, rect.bottom, paint);
            }
            // Drawn after the selection tint, so a pressed selected child gets both layers.
            if (rippleColor != 0 && child.isPressed()) {
                paint.setColor(rippleColor);
                paint.setAlpha(0x40);
                canvas.drawRoundRect(rect, radius, radius, paint);
            }
        }
    }
}
