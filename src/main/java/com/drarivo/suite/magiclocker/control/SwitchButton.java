package com.drarivo.suite.magiclocker.control;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import com.drarivo.suite.magiclocker.R;

/**
 * The main lock switch. Its checked state is the inverse of "lock on" (checked = lock off).
 */
public class SwitchButton extends CompoundButton {

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setButtonDrawable(R.drawable.switch_button);
    }
}
