package com.mividex.donald.trump.hill.climb.racing.utils;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Pixmap$Format;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture$TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * Global holder for every sprite and font; all fields are null until load runs.
 */
public final class Assets {
    public static TextureAtlas atlas;
    public static Sprite mainMenuBgSprite;
    public static BitmapFont chaparralFont;
    public static Sprite star1Sprite;
    public static Sprite star2Sprite;
    public static Sprite star3Sprite;
    public static Sprite emptyStar1Sprite;
    public static Sprite emptyStar2Sprite;
    public static Sprite emptyStar3Sprite;
    public static Sprite restartSprite;
    public static Sprite levelUpPopupSprite;
    public static Sprite nextLevelSprite;
    public static Sprite playButtonSprite;
    public static Sprite shareSprite;
    public static Sprite rateSprite;
    public static Sprite homeSprite;
    public static Sprite boxStarsSprite;
    public static Sprite boxCircleSprite;
    public static Sprite[] wheelSprites = new Sprite[6];
    public static Sprite[] spareWheelSprites = new Sprite[6];
    public static Sprite[] headSprites = new Sprite[6];
    public static Sprite[] motorSprites = new Sprite[6];
    public static Sprite[] chestSprites = new Sprite[6];
    public static Sprite[] bicepsSprites = new Sprite[6];
    public static Sprite[] elbowSprites = new Sprite[6];
    public static Sprite[] thighSprites = new Sprite[6];
    public static Sprite[] calfSprites = new Sprite[6];
    public static Sprite popupSprite;
    public static Sprite levelCircleSprite;
    public static Sprite levelSelectionBgSprite;
    public static Sprite levelSelectionTextSprite;
    public static Sprite backSprite;
    public static Sprite soundOnSprite;
    public static Sprite soundOffSprite;
    public static Sprite selectionScreenSprite;
    public static Sprite frameSprite;
    public static Sprite lockedSprite;
    public static Sprite characterSelectSprite;
    public static Sprite woodStickSprite;
    public static Sprite selectionScreenBgSprite;
    public static Sprite levelFailedSprite;
    public static Sprite timesUpSprite;
    public static Sprite gameOverSprite;
    public static Sprite pedalAltSprite;
    public static Sprite pedalPressedAltSprite;
    public static Sprite pedalSprite;
    public static Sprite pedalPressedSprite;
    public static Sprite flip500Sprite;
    public static Sprite flip1000Sprite;
    public static Sprite blankSprite;
    public static Sprite skySprite;
    public static Sprite tree1Sprite;
    public static Sprite tree2Sprite;
    public static Sprite tree3Sprite;
    public static Sprite cloud1Sprite;
    public static Sprite cloud2Sprite;
    public static Sprite cloud3Sprite;
    public static Sprite desertSprite;
    public static Sprite landSprite;
    public static Sprite bg2Cloud1Sprite;
    public static Sprite bg2Cloud2Sprite;
    public static Sprite bg2Cloud3Sprite;
    public static Sprite bg2Cloud4Sprite;
    public static Sprite bg2LandSprite;
    public static Sprite bg2SkySprite;
    public static Sprite bg2MountainSprite;
    public static Sprite bg2TreeSprite;
    public static Sprite breakHandSprite;
    public static Sprite speedHandSprite;
    public static Sprite motionSensorSprite;
    public static Sprite[] backgroundSprites = new Sprite[6];
    public static Sprite[] characterSprites = new Sprite[6];
    public static Sprite pausedTextSprite;
    public static Sprite pauseSprite;
    public static Sprite resumeSprite;
    public static Sprite coinsSprite;
    public static Sprite coin1Sprite;
    public static Sprite coin2Sprite;
    public static Sprite coin3Sprite;
    public static Sprite coin4Sprite;
    public static Sprite coin5Sprite;
    public static Sprite charLockSprite;
    public static Sprite equippedSprite;
    public static FrameAnimation flagAnimation;
    public static Sprite bg3Cloud1Sprite;
    public static Sprite bg3Cloud2Sprite;
    public static Sprite bg3Cloud3Sprite;
    public static Sprite bg3Cloud4Sprite;
    public static Sprite bg3LandSprite;
    public static Sprite bg3SkySprite;
    public static Sprite bg3BackBuildingSprite;
    public static Sprite bg3BuildingSprite;
    public static Sprite bg3TreeSprite;
    public static Sprite bg4Cloud1Sprite;
    public static Sprite bg4Cloud2Sprite;
    public static Sprite bg4Cloud3Sprite;
    public static Sprite bg4Cloud4Sprite;
    public static Sprite bg4LandSprite;
    public static Sprite bg4SkySprite;
    public static Sprite bg4Grassland1Sprite;
    public static Sprite bg4Grassland2Sprite;
    public static Sprite bg4Grassland3Sprite;
    public static Sprite bg4TreeSprite;
    public static Sprite bg5Cloud1Sprite;
    public static Sprite bg5Cloud2Sprite;
    public static Sprite bg5Cloud3Sprite;
    public static Sprite bg5LandSprite;
    public static Sprite bg5SkySprite;
    public static Sprite bg5BackRockSprite;
    public static Sprite bg5Rock1Sprite;
    public static Sprite bg5Rock2Sprite;
    public static Sprite bg5Rock3Sprite;
    public static Sprite bg5Rock4Sprite;
    public static Sprite bg5Rock5Sprite;
    public static Sprite characterSelectionSprite;
    public static Sprite progressBarSprite;
    public static Sprite progressBarMaskSprite;

    /**
     * The asset manager must have finished loading the font and atlas before this is called.
     */
    public static void load(AssetManager assetManager) {
        chaparralFont = assetManager.a("chaparral.fnt", BitmapFont.class);
        // Linear filtering on the font texture keeps scaled text smooth.
        chaparralFont.d().m().b(Texture$TextureFilter.Linear, Texture$TextureFilter.Linear);

        atlas = assetManager.a("game.atlas", TextureAtlas.class);

        progressBarSprite = atlas.c("progressbar");
        progressBarMaskSprite = atlas.c("progressbarmask");

        // Six characters, taking atlas names char1 to char6, each with the same set of body-part
        // regions.
        for (int i = 0; i < 6; i++) {
            motorSprites[i] = atlas.c("char" + (i + 1) + "motor");
            wheelSprites[i] = atlas.c("char" + (i + 1) + "wheel");
            // Loaded again separately from wheelSprites, so the two arrays hold different Sprite
            // objects for the same region.
            spareWheelSprites[i] = atlas.c("char" + (i + 1) + "wheel");
            headSprites[i] = atlas.c("char" + (i + 1) + "head");
            chestSprites[i] = atlas.c("char" + (i + 1) + "chest");
            bicepsSprites[i] = atlas.c("char" + (i + 1) + "byceps");
            elbowSprites[i] = atlas.c("char" + (i + 1) + "elbo");
            thighSprites[i] = atlas.c("char" + (i + 1) + "thai");
            calfSprites[i] = atlas.c("char" + (i + 1) + "calfmusceles");
        }

        // An 800 by 480 texture filled with one colour, built in code and not taken from the
        // atlas.
        Pixmap pixmap = new Pixmap(800, 480, Pixmap$Format.RGBA8888);
        pixmap.b();
        pixmap.a(Color.b);
        pixmap.a();
        blankSprite = new Sprite(new Texture(pixmap));


        // The alternate and normal pedal sprites use the same regions but are separate objects
        // that can be positioned on their own.
        pedalAltSprite = atlas.c("Pedal");
        pedalPressedAltSprite = atlas.c("Pedal_Pressed");
        pedalSprite = atlas.c("Pedal");
        pedalPressedSprite = atlas.c("Pedal_Pressed");
        flip500Sprite = atlas.c("Flip500");
        flip1000Sprite = atlas.c("Flip1000");


        skySprite = atlas.c("sky");
        tree1Sprite = atlas.c("tree1");
        tree2Sprite = atlas.c("tree2");
        tree3Sprite = atlas.c("tree3");
        cloud1Sprite = atlas.c("cloud1");
        cloud2Sprite = atlas.c("cloud2");
        cloud3Sprite = atlas.c("cloud3");
        desertSprite = atlas.c("desert");
        landSprite = atlas.c("land");

        // Three flag frames, each sized 5 by 8, which FrameAnimation cycles through.
        Sprite[] flagSprites = new Sprite[3];
        for (int i = 0; i < flagSprites.length; i++) {
            flagSprites[i] = atlas.c("flag" + (i + 1));
            flagSprites[i].a(5f, 8f);
        }
        flagAnimation = new FrameAnimation(flagSprites);

        // Three separate star objects, so each can be tweened to its own slot on the popup.
        star1Sprite = atlas.c("star");
        star2Sprite = atlas.c("star");
        star3Sprite = atlas.c("star");
        emptyStar1Sprite = atlas.c("starempty");
        emptyStar2Sprite = atlas.c("starempty");
        emptyStar3Sprite = atlas.c("starempty");
        restartSprite = atlas.c("restart");

        levelUpPopupSprite = atlas.c("popuplevelup");
        nextLevelSprite = atlas.c("nextlevel");
        homeSprite = atlas.c("home");
        boxStarsSprite = atlas.c("boxstars");

        popupSprite = atlas.c("popup");

        gameOverSprite = atlas.c("GAMEOVER");
        levelFailedSprite = atlas.c("levelfailed");
        timesUpSprite = atlas.c("TIMESUP");
        levelCircleSprite = atlas.c("levelcircle");
        levelSelectionBgSprite = atlas.c("levelSelectionBg");
        levelSelectionTextSprite = atlas.c("levelselectiontext");
        backSprite = atlas.c("back");
        soundOnSprite = atlas.c("soundOn");
        soundOffSprite = atlas.c("soundOff");

        selectionScreenSprite = atlas.c("selection-screen");
        frameSprite = atlas.c("frame");
        lockedSprite = atlas.c("locked");


        // Index 0 takes bg5, index 5 takes sky, and indexes 1 to 4 take bg1 to bg4.
        for (int i = 0; i < 6; i++) {
            if (i == 0)
                backgroundSprites[i] = atlas.c("bg5");
            else if (i == 5)
                backgroundSprites[i] = atlas.c("sky");
            else
                backgroundSprites[i] = atlas.c("bg" + i);
        }


        pausedTextSprite = atlas.c("pausedText");
        pauseSprite = atlas.c("pause");
        resumeSprite = atlas.c("resume");
        coinsSprite = atlas.c("coins");
        coin1Sprite = atlas.c("1coins");
        coin2Sprite = atlas.c("2coins");
        coin3Sprite = atlas.c("3coins");
        coin4Sprite = atlas.c("4coins");
        coin5Sprite = atlas.c("5coins");

        bg2Cloud1Sprite = atlas.c("bg2cloud1");
        bg2Cloud2Sprite = atlas.c("bg2cloud2");
        bg2Cloud3Sprite = atlas.c("bg2cloud3");
        bg2Cloud4Sprite = atlas.c("bg2cloud4");
        bg2LandSprite = atlas.c("bg2land");
        bg2SkySprite = atlas.c("bg2sky");
        bg2MountainSprite = atlas.c("bg2mountain");
        bg2TreeSprite = atlas.c("bg2tree");

        bg3Cloud1Sprite = atlas.c("bg3cloud1");
        bg3Cloud2Sprite = atlas.c("bg3cloud2");
        bg3Cloud3Sprite = atlas.c("bg3cloud3");
        bg3Cloud4Sprite = atlas.c("bg3cloud4");
        bg3LandSprite = atlas.c("bg3land");
        bg3SkySprite = atlas.c("bg3sky");
        bg3BackBuildingSprite = atlas.c("bg3backbuilding");
        bg3BuildingSprite = atlas.c("bg3building");
        bg3TreeSprite = atlas.c("bg3tree");


        bg4Cloud1Sprite = atlas.c("bg4cloud1");
        bg4Cloud2Sprite = atlas.c("bg4cloud2");
        bg4Cloud3Sprite = atlas.c("bg4cloud3");
        bg4Cloud4Sprite = atlas.c("bg4cloud4");
        bg4LandSprite = atlas.c("bg4land");
        bg4SkySprite = atlas.c("bg4sky");
        bg4TreeSprite = atlas.c("bg4tree");
        bg4Grassland1Sprite = atlas.c("bg4grassland1");
        bg4Grassland2Sprite = atlas.c("bg4grassland2");
        bg4Grassland3Sprite = atlas.c("bg4grassland3");

        bg5Cloud1Sprite = atlas.c("bg5cloud1");
        bg5Cloud2Sprite = atlas.c("bg5cloud2");
        bg5Cloud3Sprite = atlas.c("bg5cloud3");
        bg5LandSprite = atlas.c("bg5land");
        bg5SkySprite = atlas.c("bg5sky");
        bg5BackRockSprite = atlas.c("bg5backrock");
        bg5Rock1Sprite = atlas.c("bg5rock1");
        bg5Rock2Sprite = atlas.c("bg5rock2");
        bg5Rock3Sprite = atlas.c("bg5rock3");
        bg5Rock4Sprite = atlas.c("bg5rock4");
        bg5Rock5Sprite = atlas.c("bg5rock5");


        characterSelectionSprite = atlas.c("characterselection");
        charLockSprite = atlas.c("charlock");

        // Six preview sprites, character1 to character6, matching the six characters above.
        for (int i = 0; i < 6; i++) {
            characterSprites[i] = atlas.c("character" + (i + 1));
        }

        equippedSprite = atlas.c("equiped");

        mainMenuBgSprite = atlas.c("mainMenuBg");
        playButtonSprite = atlas.c("playbutton");
        shareSprite = atlas.c("share");
        rateSprite = atlas.c("rate");
        characterSelectSprite = atlas.c("charcterselect");
        woodStickSprite = atlas.c("woodstick");
        selectionScreenBgSprite = atlas.c("selectionScreenBg");
        boxCircleSprite = atlas.c("boxCircle");
        breakHandSprite = atlas.c("breakhand");
        speedHandSprite = atlas.c("speedhand");
        motionSensorSprite = atlas.c("motionsensor");
    }
}
