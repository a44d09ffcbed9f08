package com.welnono.father.games.helper.ui;

/**
 * A click listener whose implementers write the action as onComplete().
 */
public interface ActionCallback extends ClickListener {
    void onComplete();

    @Override
    default void onClick() {
        onComplete();
    }
}
