/*
 * Exercises the preference strings that hold progress: WorldProgress.serialize and load round-trip
 * world locks and level records through setUnlockedBackgrounds, and CharacterData round-trips
 * rider unlock flags through setPlayerInfo. Before each test the preferences are bound to a
 * launcher activity, and the worlds and riders in memory are reset to what a new process holds.
 */
package com.mividex.donald.trump.hill.climb.racing.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.mividex.donald.trump.hill.climb.racing.AndroidLauncher;

/** The saved strings of world progress and riders, written and read back through the preferences. */
@RunWith(RobolectricTestRunner.class)
public class SaveFormatTest {

    @Before
    public void freshInstall() {
        // Preferences2 needs a context before any save or load; a set-up launcher activity
        // supplies it.
        Preferences2.init(Robolectric.buildActivity(AndroidLauncher.class).setup().get());
        forget();
        WorldProgress.worlds[0].locked = false;
        // Only the first rider starts unlocked.
        for (int i = 0; i < 6; i++) {
            CharacterData.characters[i].setUnlocked(i == 0);
        }
    }

    @Test
    public void worldLocksAndLevelRecordsReadBackAsWritten() {
        WorldProgress.load();
        SaveData world = WorldProgress.worlds[3];
        assertTrue(!WorldProgress.worlds[0].locked && world.locked);
        // With nothing saved, load gives defaults: world 0 open, world 3 locked, its first level
        // open and its second locked, and a bestTime of 1000 or more where there is no time.
        assertTrue(!world.items[0].locked && world.items[1].locked && world.items[0].bestTime >= 1000);

        world.locked = false;
        LevelRecord record = world.items[4];
        record.locked = false;
        record.bestDistance = 2500;
        record.stars = 3;
        record.coins = 12;
        record.bestTime = 37;
        String saved = WorldProgress.serialize();
        Preferences2.setUnlockedBackgrounds(saved);
        // Clears memory, so the values below can only come from the saved string.
        forget();
        WorldProgress.load();

        assertEquals(saved, WorldProgress.serialize());
        world = WorldProgress.worlds[3];
        record = world.items[4];
        // Every record field must survive the round trip.
        assertEquals("4 2500 3 12 37 false", record.index + " " + record.bestDistance + " " + record.stars + " "
                + record.coins + " " + record.bestTime + " " + record.locked);
        // Worlds and levels left untouched keep their defaults.
        assertFalse(WorldProgress.worlds[0].locked || world.locked || !WorldProgress.worlds[4].locked);
        assertTrue(world.items[5].locked && world.items[5].bestTime >= 1000);
    }

    @Test
    public void aSaveWithFewerWorldsKeepsEachRecordInItsWorld() {
        WorldProgress.worlds[4].locked = false;
        WorldProgress.worlds[4].items[3].bestTime = 42;
        String saved = WorldProgress.serialize();
        // Cutting at the last '=' drops the final world, leaving a save with one world fewer.
        Preferences2.setUnlockedBackgrounds(saved.substring(0, saved.lastIndexOf('=')));
        forget();
        WorldProgress.load();

        assertFalse(WorldProgress.worlds[0].locked || WorldProgress.worlds[4].locked);
        assertEquals(42, WorldProgress.worlds[4].items[3].bestTime);
        // After load, the preferences again hold the full string, last world included.
        assertEquals(saved, Preferences2.getUnlockedBackgrounds());
    }

    @Test
    public void ridersReadBackAsWritten() {
        CharacterData.characters[2].setUnlocked(true);
        Preferences2.setPlayerInfo(CharacterData.saveCharacters());
        // One entry per rider separated by ';', each holding index, price and 1 or 0 for unlocked;
        // "2,2500,1" is rider 2 at a price of 2500, unlocked.
        assertEquals("0,0,1;1,2500,0;2,2500,1;3,3000,0;4,5000,0;5,5000,0", Preferences2.getPlayerInfo());
        CharacterData.characters[0].setUnlocked(false);
        CharacterData.characters[2].setUnlocked(false);

        CharacterData.loadCharacters();

        // Loading restores the flags that were cleared in memory.
        assertTrue(CharacterData.characters[0].isUnlocked() && CharacterData.characters[2].isUnlocked());
        assertFalse(CharacterData.characters[1].isUnlocked());
        assertEquals(2500, CharacterData.characters[2].getPrice());
    }

    /** The progress in memory as a new process has it before loading. */
    private static void forget() {
        // Six fresh SaveData objects, one for each world index the tests use.
        for (int i = 0; i < 6; i++) {
            WorldProgress.worlds[i] = new SaveData();
        }
    }
}
