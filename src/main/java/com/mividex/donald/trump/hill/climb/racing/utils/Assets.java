/*
 * Holds every sprite, the bitmap font and the texture atlas the game draws, as static fields
 * shared across screens and game objects. load fills them all in one pass from an AssetManager
 * that must already hold the font and atlas. Until it runs, the fields stay null and the
 * fixed-size arrays hold null entries. Other code, such as the coin and star-tween code, reads
 * these fields directly, so load has to finish before any of it runs. Calling load again replaces
 * each reference with a newly created sprite.
 */
package com.mividex.donald.trump.hill.climb.racing.utils;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public final class Assets {
    /**
     * Source of every atlas-based sprite below; it is public, so other code can create further
     * sprites from it.
     */
    public static TextureAtlas atlas;
    public static Sprite mainMenuBgSprite;
    public static BitmapFont chaparralFont;
    /**
     * Three separate Sprite instances of the same region, so each star can be placed and tweened
     * on its own, as the level-up star sequence does.
     */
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
    /**
     * The per-character arrays are indexed 0 to 5, where index i holds the parts from atlas
     * regions named for character i + 1; spareWheelSprites holds a second, independent sprite of
     * each wheel region.
     */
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
    /**
     * A black 800 by 480 sprite built from a Pixmap in load rather than taken from the atlas.
     */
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
    /**
     * Index 0 uses region bg5, 1 to 4 use bg1 to bg4 and 5 uses sky; see the loop in load.
     */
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
    /**
     * Cycles through three flag frames, each sized 5 by 8.
     */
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
     * Precondition: chaparral.fnt and game.atlas must already be loaded into assetManager, since
     * AssetManager.get throws if an asset is not loaded. TextureAtlas.createSprite returns null
     * for a region name it can't find, so a renamed region leaves its field null without any error
     * until the sprite is used.
     */
    public static void load(AssetManager assetManager) {
        chaparralFont = assetManager.get("chaparral.fnt", BitmapFont.class);
        // Linear filtering on the font texture smooths glyphs when the font is drawn scaled up or
        // down.
        chaparralFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        atlas = assetManager.get("game.atlas", TextureAtlas.class);

        progressBarSprite = atlas.createSprite("progressbar");
        progressBarMaskSprite = atlas.createSprite("progressbarmask");

        // For i = 2 this creates sprites from regions char3motor, char3wheel and so on; the region
        // names are used exactly as stored in the atlas.
        for (int i = 0; i < 6; i++) {
            motorSprites[i] = atlas.createSprite("char" + (i + 1) + "motor");
            wheelSprites[i] = atlas.createSprite("char" + (i + 1) + "wheel");
            // A second createSprite call on the same region gives a separate Sprite, so the spare
            // wheel keeps its own position, size and rotation apart from wheelSprites[i].
            spareWheelSprites[i] = atlas.createSprite("char" + (i + 1) + "wheel");
            headSprites[i] = atlas.createSprite("char" + (i + 1) + "head");
            chestSprites[i] = atlas.createSprite("char" + (i + 1) + "chest");
            bicepsSprites[i] = atlas.createSprite("char" + (i + 1) + "byceps");
            elbowSprites[i] = atlas.createSprite("char" + (i + 1) + "elbo");
            thighSprites[i] = atlas.createSprite("char" + (i + 1) + "thai");
            calfSprites[i] = atlas.createSprite("char" + (i + 1) + "calfmusceles");
        }

        // The pixmap is filled with black before the texture is made, since the texture takes the
        // pixmap's pixels at creation.
        Pixmap pixmap = new Pixmap(800, 480, Pixmap.Format.RGBA8888);
        pixmap.setColor(Color.BLACK);
        pixmap.fill();
        // The black sprite takes the texture's full 800 by 480 size as its own size.
        blankSprite = new Sprite(new Texture(pixmap));


        // The alt and normal pedal sprites come from the same two regions but are distinct
        // instances, so each pair can be positioned separately.
        pedalAltSprite = atlas.createSprite("Pedal");
        pedalPressedAltSprite = atlas.createSprite("Pedal_Pressed");
        pedalSprite = atlas.createSprite("Pedal");
        pedalPressedSprite = atlas.createSprite("Pedal_Pressed");
        flip500Sprite = atlas.createSprite("Flip500");
        flip1000Sprite = atlas.createSprite("Flip1000");


        skySprite = atlas.createSprite("sky");
        tree1Sprite = atlas.createSprite("tree1");
        tree2Sprite = atlas.createSprite("tree2");
        tree3Sprite = atlas.createSprite("tree3");
        cloud1Sprite = atlas.createSprite("cloud1");
        cloud2Sprite = atlas.createSprite("cloud2");
        cloud3Sprite = atlas.createSprite("cloud3");
        desertSprite = atlas.createSprite("desert");
        landSprite = atlas.createSprite("land");

        // Frames are built in order flag1, flag2, flag3 and sized before they are wrapped, so
        // FrameAnimation.getFrame hands back sprites that are already 5 by 8.
        Sprite[] flagSprites = new Sprite[3];
        for (int i = 0; i < flagSprites.length; i++) {
            flagSprites[i] = atlas.createSprite("flag" + (i + 1));
            flagSprites[i].setSize(5f, 8f);
        }
        flagAnimation = new FrameAnimation(flagSprites);

        // Each star and empty star is its own createSprite call, so moving one star never moves
        // another.
        star1Sprite = atlas.createSprite("star");
        star2Sprite = atlas.createSprite("star");
        star3Sprite = atlas.createSprite("star");
        emptyStar1Sprite = atlas.createSprite("starempty");
        emptyStar2Sprite = atlas.createSprite("starempty");
        emptyStar3Sprite = atlas.createSprite("starempty");
        restartSprite = atlas.createSprite("restart");

        levelUpPopupSprite = atlas.createSprite("popuplevelup");
        nextLevelSprite = atlas.createSprite("nextlevel");
        homeSprite = atlas.createSprite("home");
        boxStarsSprite = atlas.createSprite("boxstars");

        popupSprite = atlas.createSprite("popup");

        gameOverSprite = atlas.createSprite("GAMEOVER");
        levelFailedSprite = atlas.createSprite("levelfailed");
        timesUpSprite = atlas.createSprite("TIMESUP");
        levelCircleSprite = atlas.createSprite("levelcircle");
        levelSelectionBgSprite = atlas.createSprite("levelSelectionBg");
        levelSelectionTextSprite = atlas.createSprite("levelselectiontext");
        backSprite = atlas.createSprite("back");
        soundOnSprite = atlas.createSprite("soundOn");
        soundOffSprite = atlas.createSprite("soundOff");

        selectionScreenSprite = atlas.createSprite("selection-screen");
        frameSprite = atlas.createSprite("frame");
        lockedSprite = atlas.createSprite("locked");


        // Trace: i = 0 gives bg5, i = 1 to 4 give bg1 to bg4 and i = 5 gives sky, so the array
        // order differs from the numbering in the region names.
        for (int i = 0; i < 6; i++) {
            if (i == 0)
                backgroundSprites[i] = atlas.createSprite("bg5");
            else if (i == 5)
                backgroundSprites[i] = atlas.createSprite("sky");
            else
                backgroundSprites[i] = atlas.createSprite("bg" + i);
        }


        pausedTextSprite = atlas.createSprite("pausedText");
        pauseSprite = atlas.createSprite("pause");
        resumeSprite = atlas.createSprite("resume");
        coinsSprite = atlas.createSprite("coins");
        // These are the sprites Coin's constructor picks from by type, so they must exist before
        // any Coin is created.
        coin1Sprite = atlas.createSprite("1coins");
        coin2Sprite = atlas.createSprite("2coins");
        coin3Sprite = atlas.createSprite("3coins");
        coin4Sprite = atlas.createSprite("4coins");
        coin5Sprite = atlas.createSprite("5coins");

        // Layer sprites for backgrounds 2 to 5 come from regions prefixed bg2 to bg5; the
        // unprefixed sky, tree, cloud, desert and land regions are loaded earlier.
        bg2Cloud1Sprite = atlas.createSprite("bg2cloud1");
        bg2Cloud2Sprite = atlas.createSprite("bg2cloud2");
        bg2Cloud3Sprite = atlas.createSprite("bg2cloud3");
        bg2Cloud4Sprite = atlas.createSprite("bg2cloud4");
        bg2LandSprite = atlas.createSprite("bg2land");
        bg2SkySprite = atlas.createSprite("bg2sky");
        bg2MountainSprite = atlas.createSprite("bg2mountain");
        bg2TreeSprite = atlas.createSprite("bg2tree");

        bg3Cloud1Sprite = atlas.createSprite("bg3cloud1");
        bg3Cloud2Sprite = atlas.createSprite("bg3cloud2");
        bg3Cloud3Sprite = atlas.createSprite("bg3cloud3");
        bg3Cloud4Sprite = atlas.createSprite("bg3cloud4");
        bg3LandSprite = atlas.createSprite("bg3land");
        bg3SkySprite = atlas.createSprite("bg3sky");
        bg3BackBuildingSprite = atlas.createSprite("bg3backbuilding");
        bg3BuildingSprite = atlas.createSprite("bg3building");
        bg3TreeSprite = atlas.createSprite("bg3tree");


        bg4Cloud1Sprite = atlas.createSprite("bg4cloud1");
        bg4Cloud2Sprite = atlas.createSprite("bg4cloud2");
        bg4Cloud3Sprite = atlas.createSprite("bg4cloud3");
        bg4Cloud4Sprite = atlas.createSprite("bg4cloud4");
        bg4LandSprite = atlas.createSprite("bg4land");
        bg4SkySprite = atlas.createSprite("bg4sky");
        bg4TreeSprite = atlas.createSprite("bg4tree");
        bg4Grassland1Sprite = atlas.createSprite("bg4grassland1");
        bg4Grassland2Sprite = atlas.createSprite("bg4grassland2");
        bg4Grassland3Sprite = atlas.createSprite("bg4grassland3");

        bg5Cloud1Sprite = atlas.createSprite("bg5cloud1");
        bg5Cloud2Sprite = atlas.createSprite("bg5cloud2");
        bg5Cloud3Sprite = atlas.createSprite("bg5cloud3");
        bg5LandSprite = atlas.createSprite("bg5land");
        bg5SkySprite = atlas.createSprite("bg5sky");
        bg5BackRockSprite = atlas.createSprite("bg5backrock");
        bg5Rock1Sprite = atlas.createSprite("bg5rock1");
        bg5Rock2Sprite = atlas.createSprite("bg5rock2");
        bg5Rock3Sprite = atlas.createSprite("bg5rock3");
        bg5Rock4Sprite = atlas.createSprite("bg5rock4");
        bg5Rock5Sprite = atlas.createSprite("bg5rock5");


        characterSelectionSprite = atlas.createSprite("characterselection");
        charLockSprite = atlas.createSprite("charlock");

        // characterSprites[i] is taken from region character(i + 1), matching the 0 to 5 indexing
        // of the per-character part arrays.
        for (int i = 0; i < 6; i++) {
            characterSprites[i] = atlas.createSprite("character" + (i + 1));
        }

        equippedSprite = atlas.createSprite("equiped");

        // Each remaining call only reads a region from the atlas into its own field, so these
        // lines do not depend on one another's order.
        mainMenuBgSprite = atlas.createSprite("mainMenuBg");
        playButtonSprite = atlas.createSprite("playbutton");
        shareSprite = atlas.createSprite("share");
        rateSprite = atlas.createSprite("rate");
        characterSelectSprite = atlas.createSprite("charcterselect");
        woodStickSprite = atlas.createSprite("woodstick");
        selectionScreenBgSprite = atlas.createSprite("selectionScreenBg");
        boxCircleSprite = atlas.createSprite("boxCircle");
        breakHandSprite = atlas.createSprite("breakhand");
        speedHandSprite = atlas.createSprite("speedhand");
        motionSensorSprite = atlas.createSprite("motionsensor");
    }
}
