/*
 * Six race phases on which GameScreen branches update, drawing and input.
 */
package com.mividex.donald.trump.hill.climb.racing.screen;

public enum GameState {
    PAUSE,
    RUNNING,
    LEVEL_COMPLETED,
    OVER,
    TUTORIAL,
    READY
}
