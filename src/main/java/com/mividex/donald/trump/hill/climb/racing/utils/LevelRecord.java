package com.mividex.donald.trump.hill.climb.racing.utils;

/**
 * One level's saved record; toString writes the comma fields that SaveData.deserialize reads.
 */
public final class LevelRecord {
    /**
     * Position of the level in its world; index 0 is the first level.
     */
    public int index;
    public long bestDistance;
    public int stars;
    public int coins;
    // 1000 or more means no time recorded yet
    public int bestTime = 1000;
    public boolean locked;
    public int backFlips;
    public int frontFlips;

    public LevelRecord(int index) {
        this.index = index;
        // only the first level starts open
        this.locked = index != 0;
    }

    @Override
    public final String toString() {
        // Six fields in this order. backFlips and frontFlips are not written, so they are not part
        // of the saved text.
        return this.index + "," + this.bestDistance + "," + this.stars + "," + this.coins + ","
                + this.bestTime + "," + this.locked;
    }
}
