/*
 * Holds a screen's name string; toString returns the bare name, so it prints cleanly in log
 * messages.
 */
package com.welnono.father.games.helper.game;

public final class ScreenName {
    private String name;

    public ScreenName(String name) {
        this.name = name;
    }

    public final String getName() {
        return name;
    }

    @Override
    public final String toString() {
        return this.name;
    }
}
