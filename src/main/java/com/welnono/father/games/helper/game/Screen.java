/*
 * A renderable screen that receives the lifecycle calls a game forwards to it, plus a back-key
 * callback.
 */
package com.welnono.father.games.helper.game;

import com.welnono.father.games.helper.core.Renderable;

public interface Screen extends Renderable {
    void onBackPressed();

    void resize(int width, int height);

    void show();

    void pause();

    void resume();

    void hide();

    void dispose();
}
