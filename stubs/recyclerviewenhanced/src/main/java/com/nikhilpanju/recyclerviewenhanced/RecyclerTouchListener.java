// Stand-in for the recyclerviewenhanced library (com.nikhilpanju.recyclerviewenhanced.RecyclerTouchListener):
// written from the app's calls, not from the library's source.
package com.nikhilpanju.recyclerviewenhanced;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Touch handling for the rows of a RecyclerView. Each row holds a foreground view and, under it, a
 * background view at the row's end with option buttons. Swiping the foreground left (or
 * openSwipeOptions) slides it by the background's width to show those buttons; swiping right,
 * a tap elsewhere or a scroll slides it back. Taps on an independent view are reported and taken;
 * other taps reach the row's own views as usual (and are reported too).
 */
public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

    public interface OnRowClickListener {
        void onRowClicked(int position);

        void onIndependentViewClicked(int independentViewID, int position);
    }

    public interface OnRowLongClickListener {
        void onRowLongClicked(int position);
    }

    public interface OnSwipeOptionsClickListener {
        void onSwipeOptionClicked(int viewID, int position);
    }

    private static final long DUREE_ANIMATION = 150;

    private final RecyclerView recyclerView;
    private final int touchSlop;
    private final int longPressTimeout;

    private int[] independentViews = new int[0];
    private int[] viewsToFade = new int[0];
    private int[] swipeOptionViews = new int[0];
    private int fgId = View.NO_ID;
    private int bgId = View.NO_ID;
    private OnRowClickListener clickListener;
    private boolean longClickable = false;
    private OnRowLongClickListener longClickListener;
    private OnSwipeOptionsClickListener swipeListener;

    // The gesture under way
    private View touchedRow;
    private int touchedPosition = RecyclerView.NO_POSITION;
    private float downX, downY;
    private boolean tap;
    private boolean avaler;
    private boolean swiping;
    private float startTranslation;

    // The row whose options are shown
    private View openRow;

    private final Runnable longPress = new Runnable() {
        @Override
        public void run() {
            if (tap && touchedRow != null) {
                tap = false;
                avaler = true;
                longClickListener.onRowLongClicked(touchedPosition);
            }
        }
    };

    public RecyclerTouchListener(Activity activity, RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        ViewConfiguration vc = ViewConfiguration.get(activity);
        touchSlop = vc.getScaledTouchSlop();
        longPressTimeout = ViewConfiguration.getLongPressTimeout();
        // A row left open would keep its options when the view is reused for another row.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING && openRow != null) fermer(openRow);
            }
        });
    }

    public RecyclerTouchListener setIndependentViews(int... viewIds) {
        independentViews = viewIds;
        return this;
    }

    public RecyclerTouchListener setViewsToFade(int... viewIds) {
        viewsToFade = viewIds;
        return this;
    }

    public RecyclerTouchListener setClickable(OnRowClickListener listener) {
        clickListener = listener;
        return this;
    }

    public RecyclerTouchListener setLongClickable(boolean longClickable, OnRowLongClickListener listener) {
        this.longClickable = longClickable;
        longClickListener = listener;
        return this;
    }

    public RecyclerTouchListener setSwipeOptionViews(int... viewIds) {
        swipeOptionViews = viewIds;
        return this;
    }

    public RecyclerTouchListener setSwipeable(int foregroundId, int backgroundId, OnSwipeOptionsClickListener listener) {
        fgId = foregroundId;
        bgId = backgroundId;
        swipeListener = listener;
        return this;
    }

    /**
     * Opens the options of the row shown at that index among the visible rows (0 = the first one
     * on screen), closing any other open row.
     */
    public void openSwipeOptions(int index) {
        View row;
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            int first = ((LinearLayoutManager) lm).findFirstVisibleItemPosition();
            row = first == RecyclerView.NO_POSITION ? null : lm.findViewByPosition(first + index);
        } else {
            row = recyclerView.getChildAt(index);
        }
        if (row == null || !peutGlisser(row)) return;
        if (openRow != null && openRow != row) fermer(openRow);
        ouvrir(row);
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                rv.removeCallbacks(longPress);
                downX = e.getX();
                downY = e.getY();
                swiping = false;
                avaler = false;
                tap = true;
                // Rows of an adapter since replaced are no longer children
                if (openRow != null && openRow.getParent() != rv) openRow = null;
                touchedRow = rv.findChildViewUnder(downX, downY);
                touchedPosition = touchedRow == null ? RecyclerView.NO_POSITION : rv.getChildAdapterPosition(touchedRow);
                if (touchedPosition == RecyclerView.NO_POSITION) {
                    touchedRow = null;
                } else {
                    // A clickable foreground keeps a touch on it from reaching the buttons below.
                    View fg = touchedRow.findViewById(fgId);
                    if (fg != null) fg.setClickable(true);
                    if (longClickable && longClickListener != null) rv.postDelayed(longPress, longPressTimeout);
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!tap) return false;
                float dx = e.getX() - downX;
                float dy = e.getY() - downY;
                if (Math.abs(dx) <= touchSlop && Math.abs(dy) <= touchSlop) return false;
                tap = false;
                rv.removeCallbacks(longPress);
                if (touchedRow == null || Math.abs(dx) <= Math.abs(dy) || !peutGlisser(touchedRow)) return false;
                if (openRow != null && openRow != touchedRow) fermer(openRow);
                swiping = true;
                downX = e.getX();
                View fg = touchedRow.findViewById(fgId);
                fg.animate().cancel();
                startTranslation = fg.getTranslationX();
                if (rv.getParent() != null) rv.getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_UP:
                rv.removeCallbacks(longPress);
                if (avaler) return true;
                if (!tap) return false;
                tap = false;
                return tapUp(e);
            case MotionEvent.ACTION_CANCEL:
                rv.removeCallbacks(longPress);
                tap = false;
                return false;
            default:
                return false;
        }
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        if (!swiping) return;
        View fg = touchedRow.findViewById(fgId);
        float largeur = touchedRow.findViewById(bgId).getWidth();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float t = Math.max(-largeur, Math.min(0f, startTranslation + e.getX() - downX));
                fg.setTranslationX(t);
                fondu(touchedRow, 1f + t / largeur);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                swiping = false;
                if (fg.getTranslationX() < -largeur / 2) ouvrir(touchedRow);
                else fermer(touchedRow);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    /** A tap: returns true to take it from the row's views. */
    private boolean tapUp(MotionEvent e) {
        if (openRow != null) {
            if (openRow == touchedRow && !dansVue(touchedRow.findViewById(fgId), e)) {
                // On the shown options: the button's own click listener gets the tap.
                View option = vueSousPoint(touchedRow, swipeOptionViews, e);
                if (option != null && swipeListener != null) swipeListener.onSwipeOptionClicked(option.getId(), touchedPosition);
                return false;
            }
            fermer(openRow);
            return true;
        }
        if (touchedRow == null) return false;
        View independante = vueSousPoint(touchedRow, independentViews, e);
        if (independante != null) {
            if (clickListener != null) clickListener.onIndependentViewClicked(independante.getId(), touchedPosition);
            return true;
        }
        if (clickListener != null) clickListener.onRowClicked(touchedPosition);
        return false;
    }

    private boolean peutGlisser(View row) {
        View fg = row.findViewById(fgId);
        View bg = row.findViewById(bgId);
        return fg != null && bg != null && bg.getWidth() > 0;
    }

    private void ouvrir(View row) {
        float largeur = row.findViewById(bgId).getWidth();
        row.findViewById(fgId).animate().translationX(-largeur).setDuration(DUREE_ANIMATION).start();
        for (int id : viewsToFade) {
            View v = row.findViewById(id);
            if (v != null) v.animate().alpha(0f).setDuration(DUREE_ANIMATION).start();
        }
        openRow = row;
    }

    private void fermer(View row) {
        View fg = row.findViewById(fgId);
        if (fg != null) fg.animate().translationX(0f).setDuration(DUREE_ANIMATION).start();
        for (int id : viewsToFade) {
            View v = row.findViewById(id);
            if (v != null) v.animate().alpha(1f).setDuration(DUREE_ANIMATION).start();
        }
        if (openRow == row) openRow = null;
    }

    private void fondu(View row, float alpha) {
        for (int id : viewsToFade) {
            View v = row.findViewById(id);
            if (v != null) v.setAlpha(alpha);
        }
    }

    private View vueSousPoint(View row, int[] ids, MotionEvent e) {
        for (int id : ids) {
            View v = row.findViewById(id);
            if (v != null && v.isShown() && dansVue(v, e)) return v;
        }
        return null;
    }

    /** Whether the event's point lies on the view as drawn (translation included). */
    private boolean dansVue(View v, MotionEvent e) {
        if (v == null) return false;
        int[] posRv = new int[2];
        int[] posVue = new int[2];
        recyclerView.getLocationOnScreen(posRv);
        v.getLocationOnScreen(posVue);
        float x = posRv[0] + e.getX();
        float y = posRv[1] + e.getY();
        return x >= posVue[0] && x < posVue[0] + v.getWidth() && y >= posVue[1] && y < posVue[1] + v.getHeight();
    }
}
