/*
 * A mutable character entry holding id, price and an unlocked flag. Its toString produces the
 * comma-separated form that CharacterData saves and parses back.
 */
package com.mividex.donald.trump.hill.climb.racing.utils;

public final class CharacterInfo 
{
  private int id;
  private int price;
  private boolean unlocked;

  /**
   * Only an unlockLevel of exactly 1 unlocks the entry; any other value leaves it locked.
   */
  public CharacterInfo(int id, int price, int unlockLevel) {
    this.id = id;
    this.price = price;
    this.unlocked = (unlockLevel == 1);
  }

  @Override
  public final String toString()
  {
    // For example, id 3, price 3000 and locked give "3,3000,0".
    return this.id + ","
    + this.price + ","
    + (this.unlocked ? 1 : 0);
  }

 public final void setId(int id) {
    this.id = id;
  }

  public final int getPrice() {
    return this.price;
  }

  public final void setPrice(int price) {
    this.price = price;
  }

  public final boolean isUnlocked() {
    return this.unlocked;
  }

  public final void setUnlocked(boolean unlocked) {
    this.unlocked = unlocked;
  }
}
