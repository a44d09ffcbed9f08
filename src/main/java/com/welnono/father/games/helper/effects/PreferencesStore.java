/*
 * Wraps one named libGDX Preferences store. Each put writes the value and flushes it to storage at
 * once, while each get falls back to a fixed default when the key is absent. The store is looked
 * up through Gdx.app, so it can only be built once the application is running.
 */
package com.welnono.father.games.helper.effects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public final class PreferencesStore {
    private Preferences preferences;

    public PreferencesStore(String preferenceName) {
        // A null or empty name is rejected before any preferences are opened.
        if (preferenceName == null || preferenceName.isEmpty()) {
            throw new IllegalArgumentException("Please set preference name of application");
        }
        preferences = Gdx.app.getPreferences(preferenceName);
    }

    public final void putInteger(String key, int value) {
        preferences.putInteger(key, value);
        flush();
    }

    public final int getInteger(String key) {
        // A missing key reads as 0.
        return preferences.getInteger(key, 0);
    }

    public final void putString(String key, String value) {
        preferences.putString(key, value);
        flush();
    }

    public final String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public final void putBoolean(String key, boolean value) {
        preferences.putBoolean(key, value);
        flush();
    }

    public final boolean getBoolean(String key) {
        // A missing key reads as true, so an unset flag counts as on.
        return preferences.getBoolean(key, true);
    }

    private void flush() {
        preferences.flush();
    }
}
