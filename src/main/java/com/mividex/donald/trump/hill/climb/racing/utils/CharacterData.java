/*
 * Builds a fixed table of six character entries at class load, and uses a string to save and
 * restore them. Each entry is written as "id,price,unlocked", and entries are joined with ';'.
 * saveCharacters writes that string and loadCharacters reads it back into the same objects.
 * Preferences2.getPlayerInfo uses saveCharacters as its default, so a first run reads back the
 * initial table.
 */
package com.mividex.donald.trump.hill.climb.racing.utils;

public final class CharacterData {
	public static CharacterInfo[] characters;
	private static int characterCount = 6;
	private static int[] prices;
	private static int[] unlockLevels;
	public static String[] names;

	static {
		names = new String[] { "Air Walker", "Big Daddy",
				"Crash Head", "DeadShot", "Elastic Man", "Fear Master",
				"Generation Viper", "Hell Blazer", "Infinity Man",
				"Jack Ryder", "Killer Frost", "Lock Jaw" };
		prices = new int[] { 0, 2500, 2500, 3000, 5000, 5000, 7500, 8000,
				9000, 5, 5 };
		// only the first character starts unlocked
		unlockLevels = new int[16];
		unlockLevels[0] = 1;
		characters = new CharacterInfo[characterCount];
		for (int i = 0; i < characterCount; i++) {
			// Only the first characterCount slots of the parallel arrays are used; for example, i
			// = 1 gives CharacterInfo(1, 2500, 0), which starts locked.
			characters[i] = new CharacterInfo(i, prices[i], unlockLevels[i]);
		}
	}

	public static void loadCharacters() {
		// load character data
		String data = Preferences2.getPlayerInfo();
		// Item i updates characters[i] in stored order; for example, "1,2500,1" keeps id 1 and
		// price 2500 and unlocks that slot.
		String[] items = data.split(";");
		String[] info;
		for (int i = 0; i < items.length; i++) {
			info = items[i].split(",");
			CharacterInfo character = characters[i];
			character.setId(Integer.parseInt(info[0]));
			character.setPrice(Integer.parseInt(info[1]));
			character.setUnlocked(Integer.parseInt(info[2]) == 1);
		}
	}

	public static String saveCharacters() {
		StringBuilder builder = new StringBuilder();
		for (int i = 0, n = characters.length; i < n; i++) {
			CharacterInfo character = characters[i];
			builder.append(character.toString());
			// The separator goes only between entries, so six entries give five semicolons and no
			// trailing one.
			if (i < n - 1) {
				builder.append(";");
			}
		}
		return builder.toString();
	}
}
