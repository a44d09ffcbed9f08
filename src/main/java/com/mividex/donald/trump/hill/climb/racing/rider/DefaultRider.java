/*
 * Rider that keeps the sprite sizes and drawing of RiderBase, changing nothing.
 */
package com.mividex.donald.trump.hill.climb.racing.rider;

import com.gushikustudios.rube.RubeScene;

public final class DefaultRider extends RiderBase {
    public DefaultRider(RubeScene scene, int playerNumber) {
        super(scene, playerNumber);
    }
}
