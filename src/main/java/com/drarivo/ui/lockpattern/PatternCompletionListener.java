package com.drarivo.ui.lockpattern;

import java.util.List;

/**
 * Receives the start and the finished result of a drawn pattern.
 */
public interface PatternCompletionListener {
    void onPatternStart();

    /**
     * Notified when a pattern is complete.
     */
    <T extends PatternCell> void onPatternDetected(List<T> pattern);
}
