/*
 * Declares the calls the shared game code makes on its platform host: store links, exit dialog,
 * ads, banner visibility, network check and a debug logger.
 */
package com.welnono.father.games.helper.config;

import com.welnono.father.games.helper.logging.DebugLogger;

/**
 * Platform services the game asks of its host.
 */
public interface AppConfig {
    void rateGame();

    void showMoreGames();

    String getAppName();

    void showExitDialog();

    DebugLogger createDebugLogger();

    void showInterstitial();

    void setBannerVisible(boolean visible);

    boolean isNetworkAvailable();
}
