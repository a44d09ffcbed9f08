package com.welnono.father.games.helper.game.screen;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;

/**
 * Every method returns false, so processors after this one in the multiplexer still receive each
 * event.
 */
public final class ScreenInputProcessor implements InputProcessor {
    final AbstractScreen screen;

    protected ScreenInputProcessor(AbstractScreen screen) {
        this.screen = screen;
    }

    @Override
    public final boolean keyDown(int keycode) {
        // Both the back key and delete call screen.onBackPressed(). The key is still reported as
        // unhandled.
        if (keycode == Input.Keys.BACK || keycode == Input.Keys.DEL) {
            screen.onBackPressed();
        }
        return false; // return false means it is not handled yet
    }

    @Override
    public final boolean keyUp(int keycode) {
        return false; // return false means it is not handled yet
    }

    @Override
    public final boolean keyTyped(char character) {
        return false; // return false means it is not handled yet
    }

    @Override
    public final boolean touchDown(int x, int y, int pointer, int button) {
        // Raw window coordinates are passed on as delivered, without being converted through the
        // camera.
        screen.onTouchDown(x, y);
        return false; // return false means it is not handled yet
    }

    @Override
    public final boolean touchUp(int x, int y, int pointer, int button) {
        screen.onTouchUp(x, y);
        return false; // return false means it is not handled yet
    }

    @Override
    public final boolean touchDragged(int x, int y, int pointer) {
        return false; // return false means it is not handled yet
    }

    @Override
    public final boolean mouseMoved(int x, int y) {
        return false; // return false means it is not handled yet
    }

    @Override
    public final boolean scrolled(float amountX, float amountY) {
        return false; // return false means it is not handled yet
    }
}
