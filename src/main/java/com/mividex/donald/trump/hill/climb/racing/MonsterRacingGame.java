/*
 * Defines the game's screens for the shared BaseGame. Screens are named by ScreenEnum constants,
 * the first screen is a LoadingScreen, and createScreen turns a ScreenName into the matching
 * screen object.
 */
package com.mividex.donald.trump.hill.climb.racing;

import com.welnono.father.games.helper.config.AppConfig;
import com.welnono.father.games.helper.game.Screen;
import com.welnono.father.games.helper.game.ScreenName;
import com.welnono.father.games.helper.game.screen.AbstractScreen;
import com.welnono.father.games.helper.game.screen.BaseGame;
import com.mividex.donald.trump.hill.climb.racing.screen.CarSelectScreen;
import com.mividex.donald.trump.hill.climb.racing.screen.GameScreen;
import com.mividex.donald.trump.hill.climb.racing.screen.LevelMenuScreen;
import com.mividex.donald.trump.hill.climb.racing.screen.LoadingScreen;
import com.mividex.donald.trump.hill.climb.racing.screen.MenuScreen;

public final class MonsterRacingGame extends BaseGame {
    /**
     * The constant names double as screen name strings, since an enum constant's toString returns
     * its name; for example LEVEL gives "LEVEL".
     */
    public static enum ScreenEnum {
        GAME, LOADING, MAIN_MENU, BG_SELECTION, LEVEL, TRANSITION, CHAR_SELECTION;

        /**
         * Linear search by exact, case-sensitive name; it returns null when nothing matches, for
         * example for "level".
         */
        public static ScreenEnum fromName(String name) {
            for (ScreenEnum value : values()) {
                if (value.toString().equals(name)) {
                    return value;
                }
            }
            return null;
        }

    }

    public MonsterRacingGame(AppConfig config) {
        super(config);
    }

    @Override
    public final Screen getStartScreen() {
        return new LoadingScreen(this, new ScreenName(ScreenEnum.LOADING.toString()));
    }

    @Override
    protected final Screen createScreen(ScreenName screenName) {
        AbstractScreen activeScreen;
        // Only MAIN_MENU, BG_SELECTION and LEVEL get their own screens; GAME, LOADING, TRANSITION
        // and CHAR_SELECTION all fall to the default branch and build a GameScreen.
        switch (ScreenEnum.fromName(screenName.getName())) {
            case MAIN_MENU:
                activeScreen = new MenuScreen(this, screenName);
                break;
            case BG_SELECTION:
                activeScreen = new CarSelectScreen(this, screenName);
                break;
            case LEVEL:
                activeScreen = new LevelMenuScreen(this, screenName);
                break;
            default:
                activeScreen = new GameScreen(this, screenName);
                break;
        }
        return activeScreen;
    }
}
