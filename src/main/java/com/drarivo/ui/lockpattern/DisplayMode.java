package com.drarivo.ui.lockpattern;

/**
 * How the drawn pattern is shown.
 */
public enum DisplayMode {

    /**
     * The pattern drawn is correct.
     */
    Correct,

    /**
     * The pattern is animated.
     */
    Animate,

    /**
     * The pattern drawn is wrong.
     */
    Wrong
}
