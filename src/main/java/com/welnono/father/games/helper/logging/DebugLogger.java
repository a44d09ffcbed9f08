/*
 * Reports whether debug output is switched on for the game.
 */
package com.welnono.father.games.helper.logging;

public interface DebugLogger {
    boolean isEnabled();
}
