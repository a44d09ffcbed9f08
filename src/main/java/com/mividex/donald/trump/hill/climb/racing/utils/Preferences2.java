/*
 * Static getters and setters for the game's saved settings and progress, backed by one
 * PreferencesStore named after the app. Every accessor goes through prefs, so init must run before
 * any of them. The two string values fall back to the in-memory character table or world progress
 * when nothing has been stored yet.
 */
package com.mividex.donald.trump.hill.climb.racing.utils;

import com.welnono.father.games.helper.config.AppConfig;
import com.welnono.father.games.helper.effects.PreferencesStore;

public final class Preferences2 {
	private static PreferencesStore prefs;

	public static void init(AppConfig config) {
		Preferences2.prefs = new PreferencesStore(config.getAppName());
	}

	public static int getCurrentChar() {
		return prefs.getInteger("CURRENT_CHAR");
	}

	public static void setCurrentChar(int currentCharId) {
		// Only the upper bound is enforced, so ids above 5 are stored as 5, the last of the six
		// characters; lower values pass through unchanged.
		if (currentCharId > 5)
			currentCharId = 5;
		prefs.putInteger("CURRENT_CHAR", currentCharId);
	}

	public static int getCurrentLevel() {
		return prefs.getInteger("CURRENT_LEVEL");
	}

	public static void setCurrentLevel(int currentLevel) {
		prefs.putInteger("CURRENT_LEVEL", currentLevel);
	}

	public static int getTotalCoins() {
		return prefs.getInteger("TOTAL_COINS");
	}

	public static void setTotalCoins(int totalCoins) {
		prefs.putInteger("TOTAL_COINS", totalCoins);
	}

	public static boolean isSoundOn() {
		return prefs.getBoolean("SOUND");
	}

	public static void setSoundOn(boolean isOn) {
		prefs.putBoolean("SOUND", isOn);

	}

	public static int getInterstitialCount() {
		return prefs.getInteger("INTESTITIAL");
	}

	public static void advanceInterstitial() {
		// The counter cycles 0, 1, 2, 0: from 2 it stores (2 + 1) % 3 = 0.
		prefs.putInteger("INTESTITIAL", (getInterstitialCount() + 1) % 3);
	}

	public static String getPlayerInfo() {
		// When the key is absent, the current in-memory character table is serialized and
		// returned, so loadCharacters reads back the defaults.
		return prefs.getString("PLAYER_INFO", CharacterData.saveCharacters());
	}

	public static void setPlayerInfo(String playerInfo) {
		prefs.putString("PLAYER_INFO", playerInfo);
	}

	public static String getUnlockedBackgrounds() {
		// Falls back to whatever WorldProgress.serialize returns when nothing is stored yet.
		return prefs.getString("UNLOCK_BG", WorldProgress.serialize());
	}

	public static void setUnlockedBackgrounds(String unlockedBackgrounds) {
		prefs.putString("UNLOCK_BG", unlockedBackgrounds);
	}

	public static int getCurrentBg() {
		return prefs.getInteger("CURRENT_BG");
	}

	public static void setCurrentBg(int currentBg) {
		prefs.putInteger("CURRENT_BG", currentBg);
	}

	public static boolean canShowTutorial() {
		return prefs.getBoolean("CAN_SHOW_TUTORIAL");
	}

	public static void disableTutorial() {
		prefs.putBoolean("CAN_SHOW_TUTORIAL", false);
	}
}
