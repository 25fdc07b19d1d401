package com.drarivo.ui.lockpattern;

import java.util.List;

/**
 * Follows a pattern as it is drawn: start, each added cell, clear, and finish.
 */
public interface PatternListener {
	void onPatternStart();

	void onPatternCleared();

	/**
	 * Called when the pattern cell is added to the pattern.
	 * @param pattern The pattern created so far.
     */
	<T extends PatternCell> void onPatternCellAdded(List<T> pattern);

	/**
	 * Called when a pattern is detected.
	 * @param pattern The pattern.
     */
	<T extends PatternCell> void onPatternDetected(List<T> pattern);
}
