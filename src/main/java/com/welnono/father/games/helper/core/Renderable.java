/*
 * Pairs a per-frame update step with drawing through a shared sprite batch.
 */
package com.welnono.father.games.helper.core;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public interface Renderable {
    void update(float delta);

    void render(SpriteBatch batch, float delta);
}
