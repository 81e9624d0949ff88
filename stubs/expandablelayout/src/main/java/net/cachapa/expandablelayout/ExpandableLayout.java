// Stand-in for the expandablelayout library (net.cachapa.expandablelayout.ExpandableLayout):
// written from the app's calls, not from the library's source.
package net.cachapa.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout that is shown (expanded) or gone (collapsed). Its state is its visibility, so it
 * starts expanded like any view, and a layout starts it collapsed with android:visibility="gone".
 */
public class ExpandableLayout extends FrameLayout {

    public ExpandableLayout(Context context) {
        super(context);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isExpanded() {
        return getVisibility() == VISIBLE;
    }

    /**
     * Immediate here; the library animates expand() by default.
     */
    public void expand() {
        setVisibility(VISIBLE);
    }

    public void collapse() {
        setVisibility(GONE);
    }
}
