package com.welnono.father.games.helper.ui;

/**
 * The click target of a Point.
 */
public interface ClickListener {
    /**
     * Runs at most once per press, on a release inside the button.
     */
    void onClick();
}
