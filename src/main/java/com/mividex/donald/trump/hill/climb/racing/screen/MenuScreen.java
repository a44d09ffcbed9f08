package com.mividex.donald.trump.hill.climb.racing.screen;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Bounce;
import aurelienribon.tweenengine.equations.Elastic;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.welnono.father.games.helper.ui.Point;
import com.welnono.father.games.helper.game.screen.AbstractScreen;
import com.welnono.father.games.helper.game.ScreenName;
import com.mividex.donald.trump.hill.climb.racing.MonsterRacingGame;
import com.mividex.donald.trump.hill.climb.racing.utils.Assets;
import com.mividex.donald.trump.hill.climb.racing.utils.Audio;
import com.mividex.donald.trump.hill.climb.racing.utils.Preferences2;
import com.mividex.donald.trump.hill.climb.racing.utils.SharedObjects;

public final class MenuScreen extends AbstractScreen {

  Sprite cloudLeft;
  Sprite cloudRight;
  float swingOffset = 0F;
  int swingSpeed = 2;

  final TweenManager tweenManager;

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

    // The clouds are shared sprites from Assets, so the size and position set here also change
    // them for any other screen that draws them.
    cloudLeft.a(200, 40);
    cloudRight.a(300, 60);
    cloudLeft.b(400, 400);
    cloudRight.b(100, 450);

    Assets.mainMenuBgSprite.a(800, 480);

    // The sound buttons start at y 1000 and the side buttons at y -100, off screen, until the
    // timeline slides them in.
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

    Assets.woodStickSprite.a(40, 120);

    // buttons slide in: play first, then the side buttons, then the sound buttons
    Timeline.n().a(Tween.a(playButton, 1, 0.75F).a(620, 250).a(Elastic.b)).o()
            .a(Tween.a(infoButton, 1, 0.5F).a(760, 30).a(Bounce.b))
            .a(Tween.a(storeButton, 1, 0.5F).a(760, 90).a(Bounce.b))
            .a(Tween.a(charButton, 1, 0.5F).a(760, 150).a(Bounce.b)).p()
            .a(Tween.a(soundOnButton, 1, 0.5F).a(770, 450).a(Bounce.b))
            .a(Tween.a(soundOffButton, 1, 0.5F).a(770, 450).a(Bounce.b)).q().q().a(tweenManager);

  }


  @Override
  public void dispose () {
    super.dispose();
    this.soundOffButton.g();
      this.soundOnButton.g();
    this.playButton.g();
    this.infoButton.g();
    this.storeButton.g();
    this.charButton.g();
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
  public void load() {
    Audio.playClick();

    ((MonsterRacingGame) this.getGame()).getConfig().showInterstitial();

    ((MonsterRacingGame) this.getGame()).getConfig().loadInterstitial();
  }

  @Override
  public void update(final float dt) {
    this.tweenManager.a(dt);
    // The left cloud drifts at 2 units per second and the right one at 1. Past x -300 each wraps
    // to the right, beyond the 800-wide view.
    cloudLeft.a(cloudLeft.d() - dt * 2);
    cloudRight.a(cloudRight.d() - dt);
    if (cloudLeft.d() < -300) {
      cloudLeft.a(850);
    }
    if (cloudRight.d() < -300) {
      cloudRight.a(950);
    }
  }

  @Override
  public void draw(SpriteBatch batch, final float delta) {
    // The background is drawn through the fill viewport so it covers the whole screen, then the
    // fit viewport is used for the UI.
    this.fillViewport.a();

    batch.a(getCamera().f);
    batch.d();

    Assets.mainMenuBgSprite.a(batch);

    batch.e();

    this.fitViewport.a();
    batch.a(getCamera().f);
    batch.d();

    Assets.woodStickSprite.b(570, 170);
    Assets.woodStickSprite.a(batch);

    this.playButton.a(batch);
    this.infoButton.a(batch);
    this.storeButton.a(batch);
    this.charButton.a(batch);

    // The play sprite rocks about a centre at (30, 30). The swing speed reverses to ±10 degrees
    // per second once the angle passes ±2, so it keeps oscillating.
    Assets.playButtonSprite.d(30F, 30F);
    Assets.playButtonSprite.b(swingOffset);
    if (swingOffset > 2F) {
      swingSpeed = -10;
    } else if (swingOffset < -2F) {
      swingSpeed = 10;
    }
    swingOffset += swingSpeed * delta;

    cloudLeft.a(batch);
    cloudRight.a(batch);

      // Only one sound button is drawn and hit-tested at a time. The one shown while sound is on
      // turns sound off.
      if (Preferences2.isSoundOn()) {
          soundOffButton.a(batch);
      } else {
          soundOnButton.a(batch);
      }

    batch.e();

  }

  @Override
  public void onTouchDown(float x, float y) {
		// Touches are unprojected into fit-viewport coordinates so they match where the buttons
		// are drawn.
		super.fitViewport.a(tmpVector.a(x, y, 0));

      if (Preferences2.isSoundOn()) {
          soundOffButton.a(tmpVector.x, tmpVector.y);
      } else {
          soundOnButton.a(tmpVector.x, tmpVector.y);
      }

    charButton.a(tmpVector.x, tmpVector.y);
    storeButton.a(tmpVector.x, tmpVector.y);
    infoButton.a(tmpVector.x, tmpVector.y);
    playButton.a(tmpVector.x, tmpVector.y);
  }

  @Override
  public void onTouchUp(float x, float y) {
    super.fitViewport.a(tmpVector.a(x, y, 0));

      if (Preferences2.isSoundOn()) {
          soundOffButton.b(tmpVector.x, tmpVector.y);
      } else {
          soundOnButton.b(tmpVector.x, tmpVector.y);
      }

    charButton.b(tmpVector.x, tmpVector.y);
    storeButton.b(tmpVector.x, tmpVector.y);
    infoButton.b(tmpVector.x, tmpVector.y);
    playButton.b(tmpVector.x, tmpVector.y);
  }

  @Override
  public void resume() {
    super.resume();
    ((MonsterRacingGame) this.getGame()).getConfig().setBannerVisible(true);

    // An interstitial is shown when the counter equals 2 before it is advanced.
    if (Preferences2.getInterstitialCount() == 2) {
      ((MonsterRacingGame) this.getGame()).getConfig().showInterstitial();
    }
		Preferences2.advanceInterstitial();
  }

}
