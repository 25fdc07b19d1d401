/*
 * A TextView that claims focus at all times by overriding only isFocused. The constructors pass
 * straight through to TextView, so it can be built in code or inflated from XML with attributes
 * and a style.
 */
package com.garvinex.common.ui.musiccontroller;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AlwaysMarqueeTextView extends TextView {
	public AlwaysMarqueeTextView(Context context) {
		super(context);
	}

	public AlwaysMarqueeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AlwaysMarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	// Always report focus so the marquee keeps scrolling.
	@Override
	public boolean isFocused() {
		return true;
	}
}
