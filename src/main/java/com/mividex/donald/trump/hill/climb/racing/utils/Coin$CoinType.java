package com.mividex.donald.trump.hill.climb.racing.utils;

/**
 * Each value picks one of the five coin sprites in Coin.
 */
public enum Coin$CoinType {COIN_1, COIN_2, COIN_3, COIN_4, COIN_5}
