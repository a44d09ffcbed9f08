package com.mividex.donald.trump.hill.climb.racing.rider;

import com.badlogic.gdx.math.Vector2;

/**
 * Lets other code follow an object by its position alone.
 */
public interface Positioned {
    /**
     *  Get the global position of something.
     */
    Vector2 getPosition();
}
