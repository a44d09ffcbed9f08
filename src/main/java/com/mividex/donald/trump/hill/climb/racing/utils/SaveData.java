package com.mividex.donald.trump.hill.climb.racing.utils;

public final class SaveData 
{
public LevelRecord[]	items;
public boolean			soundEnabled;

/**
 * Always 15 level records, each built with its position as index, and sound on by default.
 */
public SaveData()
  {
    this.items = new LevelRecord[15];
    this.soundEnabled = true;
    for (int i = 0; i < 15; i++) {
      this.items[i] = new LevelRecord(i);
    }
  }

  // Format: "<soundEnabled>-<record>;<record>;..."
  @Override
  public final String toString()
  {
    StringBuilder localStringBuilder1 = new StringBuilder();
    for (int i = 0; i < this.items.length; i++) {
      localStringBuilder1.append(this.items[i].toString());
      if (i < this.items.length) localStringBuilder1.append(";");
    }
    localStringBuilder1.insert(0, this.soundEnabled + "-");
    return localStringBuilder1.toString();
  }

  public final void deserialize(String paramString)
  {
    // No record field may contain '-', or this split breaks apart the record part.
    String[] arrayOfString1 = paramString.split("-");
    this.soundEnabled = Boolean.parseBoolean(arrayOfString1[0]);
    String[] arrayOfString2 = arrayOfString1[1].split(";");
    for (int i = 0; i < arrayOfString2.length; i++) {
      LevelRecord record = this.items[i];
      String[] values = arrayOfString2[i].split(",");
      record.index = Integer.parseInt(values[0]);
      record.bestDistance = Integer.parseInt(values[1]);
      record.stars = Integer.parseInt(values[2]);
      record.coins = Integer.parseInt(values[3]);
      record.bestTime = Integer.parseInt(values[4]);
      record.locked = Boolean.parseBoolean(values[5]);
    }
  }
}
