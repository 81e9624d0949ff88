// Stand-in for the persistentsearch library (com.quinny898.library.persistentsearch.SearchBox):
// written from the app's calls, not from the library's source.
package com.quinny898.library.persistentsearch;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A search bar: a back arrow, a text field and a clear button on a white strip. It stays hidden
 * (GONE) until revealFromMenuItem shows it; hideCircularly or the back arrow hides it again.
 * The typed text is kept while hidden.
 */
public class SearchBox extends LinearLayout {

    public interface MenuListener {
        void onMenuClick();
    }

    public interface SearchListener {
        void onSearchOpened();

        void onSearchClosed();

        void onSearchTermChanged(String term);

        void onSearch(String searchTerm);

        void onResultClick(SearchResult result);

        void onSearchCleared();
    }

    private final EditText editText;
    private MenuListener menuListener;
    private SearchListener searchListener;
    private boolean opened = false;

    public SearchBox(Context context) {
        this(context, null);
    }

    public SearchBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
        setElevation(dp(4));
        int pad = (int) dp(4);
        setPadding(pad, pad, pad, pad);

        TextView back = bouton("\u2190");
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuListener != null) menuListener.onMenuClick();
                fermer();
            }
        });
        addView(back);

        editText = new EditText(context);
        editText.setHint("Rechercher");
        editText.setSingleLine(true);
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.setTextColor(Color.BLACK);
        editText.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (searchListener != null) searchListener.onSearchTermChanged(s.toString());
            }
        });
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean entree = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
                if (actionId != EditorInfo.IME_ACTION_SEARCH && !entree) return false;
                if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) return true;
                cacherClavier();
                if (searchListener != null) searchListener.onSearch(getSearchText());
                return true;
            }
        });
        addView(editText);

        TextView clear = bouton("\u00D7");
        clear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText("");
                if (searchListener != null) searchListener.onSearchCleared();
            }
        });
        addView(clear);

        setVisibility(GONE);
    }

    public void setMenuListener(MenuListener menuListener) {
        this.menuListener = menuListener;
    }

    public void setSearchListener(SearchListener searchListener) {
        this.searchListener = searchListener;
    }

    public String getSearchText() {
        return editText.getText().toString();
    }

    /**
     * Shows the bar at once (no animation, so the menu item's id is not needed) and gives the
     * field the focus and the keyboard. onSearchOpened is posted, so a listener set just after
     * this call still receives it.
     */
    public void revealFromMenuItem(int menuItemId, Activity activity) {
        if (opened) return;
        opened = true;
        setVisibility(VISIBLE);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        post(new Runnable() {
            @Override
            public void run() {
                if (opened && searchListener != null) searchListener.onSearchOpened();
            }
        });
    }

    /**
     * Hides the bar and the keyboard, then tells the listener (onSearchClosed). Does nothing when
     * the bar is already hidden, so the listener may call this again from onSearchClosed.
     */
    public void hideCircularly(Activity activity) {
        fermer();
    }

    private void fermer() {
        if (!opened) return;
        opened = false;
        cacherClavier();
        setVisibility(GONE);
        if (searchListener != null) searchListener.onSearchClosed();
    }

    private void cacherClavier() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        editText.clearFocus();
    }

    private TextView bouton(String texte) {
        TextView tv = new TextView(getContext());
        tv.setText(texte);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        tv.setTextColor(Color.DKGRAY);
        tv.setGravity(Gravity.CENTER);
        int pad = (int) dp(10);
        tv.setPadding(pad, 0, pad, 0);
        tv.setClickable(true);
        return tv;
    }

    private float dp(float valeur) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, valeur, getResources().getDisplayMetrics());
    }
}
