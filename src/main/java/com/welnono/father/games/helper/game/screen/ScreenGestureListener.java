package com.welnono.father.games.helper.game.screen;

import com.welnono.father.games.helper.core.InputAdapter;

/**
 * Forwards long presses and pans to the screen. Only the horizontal pan delta is passed on.
 */
final class ScreenGestureListener extends InputAdapter {
    final AbstractScreen screen;

    ScreenGestureListener(AbstractScreen screen) {
        this.screen = screen;
    }

    @Override
    public final boolean longPress(float x, float y) {
        screen.onLongPress(x, y);
        // Returning false lets the same event continue to later processors.
        return false; // return false means it is not handled yet
    }

    @Override
    public final boolean pan(float x, float y, float deltaX, float deltaY) {
        screen.onPan(deltaX);
        return false; // return false means it is not handled yet
    }
}
