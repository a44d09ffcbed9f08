/*
 * A debug logger whose isEnabled always answers false.
 */
package com.welnono.father.games.helper.logging;

public class DefaultDebugLogger implements DebugLogger {
    @Override
    public boolean isEnabled() {
        return false;
    }
}
