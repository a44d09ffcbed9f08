/*
 * Cross-fades between two screens using a blank backdrop sprite. The old screen is drawn under a
 * backdrop whose alpha rises towards 1. The new screen is then updated and drawn under a backdrop
 * fading back out. finishTransition pauses, hides and disposes the old screen and makes the new
 * one current.
 */
package com.mividex.donald.trump.hill.climb.racing.screen;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.welnono.father.games.helper.game.ScreenName;
import com.welnono.father.games.helper.game.screen.AbstractScreen;
import com.mividex.donald.trump.hill.climb.racing.MonsterRacingGame;
import com.mividex.donald.trump.hill.climb.racing.utils.Assets;

public final class TransitionScreen extends AbstractScreen {

  float transitionTime;
  private boolean instant;
  AbstractScreen fromScreen;
  AbstractScreen toScreen;

  static Sprite backdrop = new Sprite(Assets.blankSprite);

  public TransitionScreen(MonsterRacingGame game, ScreenName name,
                          AbstractScreen from, AbstractScreen to) {
    super(game, name);

    this.fromScreen = from;
    this.toScreen = to;
  }

  /**
   * Instant variant with no screen name. The new screen becomes current as soon as the fade-out
   * ends, with no fade-in.
   */
  public TransitionScreen(MonsterRacingGame game,
                          AbstractScreen from, AbstractScreen to) {
    super(game, null);
    this.fromScreen = from;
    this.toScreen = to;

    this.instant = true;
  }

  @Override
  public void onBackPressed() {

  }

  @Override
  public void update(final float dt) {
  }

  @Override
  public void render(SpriteBatch batch, final float delta) {
    // fade out over the old screen, then fade in over the new one
    if ((transitionTime += delta / 0.5F) < 0.99F) {
      fromScreen.render(batch, delta);

      fillViewport.apply();

      batch.setProjectionMatrix(getCamera().combined);

      batch.begin();

      backdrop.draw(batch, transitionTime);

      batch.end();
    } else {
      if (this.instant) {
        this.finishTransition();
      } else {
        // The new screen is not yet current, so it is updated here to keep it animating during the
        // fade-in.
        toScreen.update(delta);
        toScreen.render(batch, delta);

        fillViewport.apply();

        batch.setProjectionMatrix(getCamera().combined);

        batch.begin();

        backdrop.draw(batch, Math.max(2F - transitionTime, 0));

        batch.end();

        if (2F - transitionTime < 0.05F) {
          this.finishTransition();
        }
      }

    }
  }

  /**
   * The old screen is disposed before the switch, so it must not be used once this has run.
   */
  private void finishTransition() {
    fromScreen.pause();
    fromScreen.hide();
    fromScreen.dispose();

    this.getGame().setScreen(toScreen);
    toScreen.resume();
    toScreen.show();
  }

}
