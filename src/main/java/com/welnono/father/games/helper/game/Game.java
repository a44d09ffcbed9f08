/*
 * Adds the libGDX application lifecycle to a way of getting the first screen.
 */
package com.welnono.father.games.helper.game;

import com.badlogic.gdx.ApplicationListener;

public interface Game extends ApplicationListener {
    Screen getStartScreen();
}
