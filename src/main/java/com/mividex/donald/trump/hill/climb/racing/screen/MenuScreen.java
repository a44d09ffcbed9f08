/*
 * Main menu with a background, drifting clouds and six buttons built as Point objects. Their click
 * handlers lead to the car select screen, the more-games page, rating, character selection and the
 * sound toggle. The constructor starts the menu music and a tween timeline on the shared tween
 * manager that slides the buttons in from off screen. update advances that manager and moves the
 * clouds. Touches are unprojected into fit-viewport coordinates and forwarded to the buttons. Only
 * one of the two sound buttons is drawn or touched, chosen by the stored sound setting.
 */
package com.mividex.donald.trump.hill.climb.racing.screen;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Bounce;
import aurelienribon.tweenengine.equations.Elastic;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.welnono.father.games.helper.effects.PositionAccessor;
import com.welnono.father.games.helper.ui.Point;
import com.welnono.father.games.helper.game.screen.AbstractScreen;
import com.welnono.father.games.helper.game.ScreenName;
import com.mividex.donald.trump.hill.climb.racing.MonsterRacingGame;
import com.mividex.donald.trump.hill.climb.racing.utils.Assets;
import com.mividex.donald.trump.hill.climb.racing.utils.Audio;
import com.mividex.donald.trump.hill.climb.racing.utils.Preferences2;
import com.mividex.donald.trump.hill.climb.racing.utils.SharedObjects;

public final class MenuScreen extends AbstractScreen {

  /**
   * The clouds reference the shared Assets sprites, so size and position changes made here also
   * apply wherever those sprites are drawn.
   */
  Sprite cloudLeft;
  Sprite cloudRight;
  /**
   * Rotation in degrees of the play button sprite and its rate in degrees per second. render
   * swings the offset back and forth between about -2 and 2.
   */
  float swingOffset = 0F;
  int swingSpeed = 2;

  final TweenManager tweenManager;

  /**
   * soundOffButton carries the sound-on image and is shown while sound is on. soundOnButton is its
   * counterpart, shown while sound is off.
   */
  Point soundOffButton;
  Point soundOnButton;
  Point playButton;
  Point infoButton;
  Point storeButton;
  Point charButton;


  public MenuScreen(MonsterRacingGame game, ScreenName name) {
    super(game, name);
    Audio.playMenuMusic();

    tweenManager = SharedObjects.tweenManager;

    cloudLeft = Assets.cloud3Sprite;
    cloudRight = Assets.cloud1Sprite;

    cloudLeft.setSize(200, 40);
    cloudRight.setSize(300, 60);
    cloudLeft.setPosition(400, 400);
    cloudRight.setPosition(100, 450);

    Assets.mainMenuBgSprite.setSize(800, 480);

    // The sound buttons start at y = 1000, above the screen. The play button starts left of it and
    // the side buttons below it, until the timeline moves them in.
    this.soundOffButton = new Point(
            770, 1000,
            50, 50,
            Assets.soundOnSprite,
            new SoundOffListener2(this)
    );

      this.soundOnButton = new Point(
              770, 1000,
              50, 50,
              Assets.soundOffSprite,
              new SoundOnListener2(this)
      );

    this.playButton = new Point(
            -100, 250,
            120, 60,
            Assets.playButtonSprite,
            new PlayListener(this)
    );

    this.infoButton = new Point(
            760, -100,
            60, 55,
            Assets.shareSprite,
            new InfoListener(this)
    );

    this.storeButton = new Point(
            760, -100,
            60, 55,
            Assets.rateSprite,
            new StoreListener(this)
    );

    this.charButton = new Point(
            760, -100,
            60, 55,
            Assets.characterSelectSprite,
            new CharSelectListener(this)
    );

    Assets.woodStickSprite.setSize(40, 120);

    // buttons slide in: play first, then the side buttons, then the sound buttons
    Timeline.createParallel().push(Tween.to(playButton, PositionAccessor.XY, 0.75F).target(620, 250).ease(Elastic.OUT)).beginSequence()
            .push(Tween.to(infoButton, PositionAccessor.XY, 0.5F).target(760, 30).ease(Bounce.OUT))
            .push(Tween.to(storeButton, PositionAccessor.XY, 0.5F).target(760, 90).ease(Bounce.OUT))
            .push(Tween.to(charButton, PositionAccessor.XY, 0.5F).target(760, 150).ease(Bounce.OUT)).beginParallel()
            .push(Tween.to(soundOnButton, PositionAccessor.XY, 0.5F).target(770, 450).ease(Bounce.OUT))
            .push(Tween.to(soundOffButton, PositionAccessor.XY, 0.5F).target(770, 450).ease(Bounce.OUT)).end().end().start(tweenManager);

  }


  @Override
  public void dispose () {
    super.dispose();
    // Each Point is disposed before its reference is cleared. The cloud sprites belong to Assets,
    // so only the references to them are dropped.
    this.soundOffButton.dispose();
      this.soundOnButton.dispose();
    this.playButton.dispose();
    this.infoButton.dispose();
    this.storeButton.dispose();
    this.charButton.dispose();
      this.soundOffButton = null;
    this.soundOnButton = null;
    this.playButton = null;
    this.infoButton = null;
    this.storeButton = null;
    this.charButton = null;
    this.cloudLeft = null;
    this.cloudRight = null;
  }


  @Override
  public void onBackPressed() {
    Audio.playClick();

    this.getGame().getConfig().showInterstitial();

    this.getGame().getConfig().showExitDialog();
  }

  @Override
  public void update(final float dt) {
    this.tweenManager.update(dt);
    // Clouds drift left at 2 and 1 units per second. Once past x = -300 they wrap to 850 or 950,
    // beyond the right edge of the 800-wide background.
    cloudLeft.setX(cloudLeft.getX() - dt * 2);
    cloudRight.setX(cloudRight.getX() - dt);
    if (cloudLeft.getX() < -300) {
      cloudLeft.setX(850);
    }
    if (cloudRight.getX() < -300) {
      cloudRight.setX(950);
    }
  }

  @Override
  public void render(SpriteBatch batch, final float delta) {
    // The background goes through the fill viewport so it covers the whole screen. The buttons and
    // clouds then use the fit viewport, the same space that touches are unprojected into.
    this.fillViewport.apply();

    batch.setProjectionMatrix(getCamera().combined);
    batch.begin();

    Assets.mainMenuBgSprite.draw(batch);

    batch.end();

    this.fitViewport.apply();
    batch.setProjectionMatrix(getCamera().combined);
    batch.begin();

    Assets.woodStickSprite.setPosition(570, 170);
    Assets.woodStickSprite.draw(batch);

    this.playButton.draw(batch);
    this.infoButton.draw(batch);
    this.storeButton.draw(batch);
    this.charButton.draw(batch);

    // The rotation is set after playButton has been drawn, so it shows from the next frame. With
    // swingSpeed at ±10 and a 1/60 s frame, swingOffset moves about 0.17 per frame and turns
    // around once it passes ±2.
    Assets.playButtonSprite.setOrigin(30F, 30F);
    Assets.playButtonSprite.setRotation(swingOffset);
    if (swingOffset > 2F) {
      swingSpeed = -10;
    } else if (swingOffset < -2F) {
      swingSpeed = 10;
    }
    swingOffset += swingSpeed * delta;

    cloudLeft.draw(batch);
    cloudRight.draw(batch);

      if (Preferences2.isSoundOn()) {
          soundOffButton.draw(batch);
      } else {
          soundOnButton.draw(batch);
      }

    batch.end();

  }

  @Override
  public void onTouchDown(float x, float y) {
		// Unprojects into the fit-viewport space the buttons are drawn in. tmpVector is reused for
		// every touch.
		super.fitViewport.unproject(tmpVector.set(x, y, 0));

      // Only the sound button currently drawn receives the touch, matching render.
      if (Preferences2.isSoundOn()) {
          soundOffButton.touchDown(tmpVector.x, tmpVector.y);
      } else {
          soundOnButton.touchDown(tmpVector.x, tmpVector.y);
      }

    charButton.touchDown(tmpVector.x, tmpVector.y);
    storeButton.touchDown(tmpVector.x, tmpVector.y);
    infoButton.touchDown(tmpVector.x, tmpVector.y);
    playButton.touchDown(tmpVector.x, tmpVector.y);
  }

  @Override
  public void onTouchUp(float x, float y) {
    super.fitViewport.unproject(tmpVector.set(x, y, 0));

      // The sound setting is read again here, so a press and release reach the same button unless
      // the setting changed in between.
      if (Preferences2.isSoundOn()) {
          soundOffButton.touchUp(tmpVector.x, tmpVector.y);
      } else {
          soundOnButton.touchUp(tmpVector.x, tmpVector.y);
      }

    charButton.touchUp(tmpVector.x, tmpVector.y);
    storeButton.touchUp(tmpVector.x, tmpVector.y);
    infoButton.touchUp(tmpVector.x, tmpVector.y);
    playButton.touchUp(tmpVector.x, tmpVector.y);
  }

  @Override
  public void resume() {
    super.resume();
    this.getGame().getConfig().setBannerVisible(true);

    // The count is compared before it is advanced, so an interstitial shows on the resume where
    // the stored count is exactly 2.
    if (Preferences2.getInterstitialCount() == 2) {
      this.getGame().getConfig().showInterstitial();
    }
		Preferences2.advanceInterstitial();
  }

}
