package com.mividex.donald.trump.hill.climb.racing.utils;

/**
 * Keeps per-world save data and turns it to and from one string split by "=".
 */
public final class WorldProgress {

    // Save Data for Worlds Unlockables
    public static SaveData[] worlds = new SaveData[6];
    // Names of the Worlds
    public static final String[] worldNames = {"Sandy", "Sunny", "Icy", "City", "Fun", "Desert", "", "", "", "", "", "", ""};
    // This is where the data is saved and load in order to keep track of the progress
    // Returns (Serializes) the progress to be stored in some way
    public static String serialize() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < worlds.length; i++) {
            sb.append(worlds[i].toString());
            // A separator follows every entry except the last, which assumes exactly six worlds.
            if (i < 5)
                sb.append("=");
        }
        return sb.toString();
    }

    static {
        for (int i = 0; i < worlds.length; i++) {
            worlds[i] = new SaveData();
            // World 0 starts unlocked, while all others keep the SaveData default (locked).
            if (i == 0)
                worlds[i].locked = false;
        }
    }


    // Builds the progress based on the Progress String
    public static void load() {
        String[] rawLevels = Preferences2.getUnlockedBackgrounds().split("=");
        // A short string fills the worlds it has entries for, leaving the rest at their defaults,
        // then saves back in full length.
        if (rawLevels.length < worlds.length) {
            for (int i = 0; i < rawLevels.length; i++) {
                worlds[i].deserialize(rawLevels[i]);
            }
            Preferences2.setUnlockedBackgrounds(serialize());
        } else {
            for (int i = 0; i < rawLevels.length; i++) {
                worlds[i].deserialize(rawLevels[i]);
            }
        }
    }

}
