/*
 * Holds one world's progress: fifteen LevelRecord entries and a world lock flag. It turns them
 * into a string with toString and rebuilds them with deserialize, which writes into the existing
 * records by position.
 */
package com.mividex.donald.trump.hill.climb.racing.utils;

public final class SaveData 
{
public LevelRecord[]	items;
public boolean			locked;

/**
 * Always 15 level records, each built with its position as index, and the world locked by default.
 */
public SaveData()
  {
    this.items = new LevelRecord[15];
    this.locked = true;
    for (int i = 0; i < 15; i++) {
      this.items[i] = new LevelRecord(i);
    }
  }

  // Format: "<locked>-<record>;<record>;..."
  @Override
  public final String toString()
  {
    StringBuilder builder = new StringBuilder();
    for (int i = 0; i < this.items.length; i++) {
      builder.append(this.items[i].toString());
      // This condition holds for every i, so a ';' also follows the last record; String.split
      // drops the trailing empty piece, so deserialize still sees 15 records.
      if (i < this.items.length) builder.append(";");
    }
    // The lock flag is prepended after the loop, giving for example "true-" followed by the
    // records.
    builder.insert(0, this.locked + "-");
    return builder.toString();
  }

  public final void deserialize(String data)
  {
    // parts[0] is the world lock flag and parts[1] holds every record.
    String[] parts = data.split("-");
    this.locked = Boolean.parseBoolean(parts[0]);
    String[] records = parts[1].split(";");
    for (int i = 0; i < records.length; i++) {
      LevelRecord record = this.items[i];
      // Fields are read by position: index, bestDistance, stars, coins, bestTime, locked.
      String[] values = records[i].split(",");
      record.index = Integer.parseInt(values[0]);
      record.bestDistance = Integer.parseInt(values[1]);
      record.stars = Integer.parseInt(values[2]);
      record.coins = Integer.parseInt(values[3]);
      record.bestTime = Integer.parseInt(values[4]);
      // Boolean.parseBoolean returns true only for "true" in any letter case; anything else reads
      // as false.
      record.locked = Boolean.parseBoolean(values[5]);
    }
  }
}
