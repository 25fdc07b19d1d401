/*
 * An EditText that shows a search icon as its left compound drawable. Each constructor runs setup,
 * which attaches a touch listener and a text watcher, both given this view. Every touch listener
 * set on it is wrapped in a TouchListenerWrapper around this view.
 */
package com.garvinex.common.ui.webview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.EditText;
import com.garvinex.common.ui.Drawables;

public class SearchBox extends EditText {
    Drawable searchIcon;
    Drawable clearIcon;
    /**
     * Self-reference assigned at the start of setup.
     */
    SearchBox searchBox;

    public SearchBox(Context context) {
        super(context);

        setup(context);
    }

    public SearchBox(Context context, AttributeSet attrs) {
        super(context, attrs);

        setup(context);
    }

    private void setup(Context context) {
        searchBox = this;

        searchIcon = context.getResources().getDrawable(Drawables.seach_icon_seach);
        clearIcon = context.getResources().getDrawable(Drawables.search_icon_clear_selector);

        SearchTouchListener searchIconTouch = new SearchTouchListener(this);
        SearchTextWatcher textWatcher = new SearchTextWatcher(this);

        this.setOnTouchListener(searchIconTouch);
        this.addTextChangedListener(textWatcher);

        setCompoundDrawablesWithIntrinsicBounds(searchIcon, null, null, null);
    }

    @Override
    public void setOnTouchListener(OnTouchListener l) {
        // setup calls this override, so the SearchTouchListener it installs also ends up inside
        // the wrapper.
        super.setOnTouchListener(new TouchListenerWrapper(this, l));
    }
}
