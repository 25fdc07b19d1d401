/*
 * Animates a view's background between two colors over the given number of milliseconds.
 */
package com.drarivo.suite.magiclocker.utils;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.view.View;

public class BackgroundColorAnimator {
	
	public static void animateBackgroundColor(View view, int fromColor, int toColor, int duration) {
		ObjectAnimator anim = ObjectAnimator.ofInt(view, "backgroundColor", fromColor, toColor);
		anim.setDuration(duration);
		// ArgbEvaluator blends each color channel separately; interpolating the raw ints would
		// pass through unrelated colors.
		anim.setEvaluator(new ArgbEvaluator());
		anim.start();
	}

}
