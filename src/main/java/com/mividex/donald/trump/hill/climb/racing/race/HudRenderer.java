/*
 * Draws one race frame on the batch in three passes. First come the track props. Next the world
 * layer is drawn (finish flag, track, rider, coins) through a private camera that CameraFollower
 * keeps ahead of the rider. Last comes a HUD in fixed screen coordinates. All the values it shows
 * are read from the RaceController each frame. The constructor reads controller.rider and
 * controller.track, so both must already exist when it runs, and render needs the references that
 * dispose clears.
 */
package com.mividex.donald.trump.hill.climb.racing.race;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.welnono.father.games.helper.effects.SpriteTransition;
import com.mividex.donald.trump.hill.climb.racing.screen.GameState;
import com.mividex.donald.trump.hill.climb.racing.utils.Assets;
import com.mividex.donald.trump.hill.climb.racing.utils.Coin;

public final class HudRenderer {
   /**
    * One shared layout holds every text measurement, so each width or height is read right after
    * the setText that produced it.
    */
   private static final GlyphLayout layout = new GlyphLayout();
   Sprite background = new Sprite(Assets.progressBarSprite);
   /**
    * Adds up render deltas to choose the frame of the looping finish-flag animation.
    */
   float flagTime = 0.0F;
   private RaceController controller;
   private OrthographicCamera camera;
   private CameraFollower follower;
   SpriteTransition progressBar;

   public HudRenderer(RaceController controller) {
      this.controller = controller;
      // The view is 25 by 15 world units, centred at x 12.5, so it starts with its left edge at x
      // 0.
      this.camera = new OrthographicCamera(25.0F, 15.0F);
      this.camera.position.set(12.5F, 0.0F, 0.0F);
      this.camera.update();
      this.follower = new CameraFollower(controller.rider);
      // The camera centre stops at the track width, so the view halts at the finish line.
      this.follower.setMaxX(controller.track.getWidth());
      this.background.setSize(401.0F, 45.0F);
      this.background.setColor(Color.BLACK);
      // The view is 401 wide and centred on x 400, so it starts at 199.5, half a unit left of the
      // 400-wide bar placed at 200, and leaves a thin dark border.
      this.background.setPosition(400.0F - this.background.getWidth() / 2.0F, 29.5F);
      Sprite barSprite = new Sprite(Assets.progressBarSprite);
      barSprite.setSize(400.0F, 43.0F);
      Sprite maskSprite = new Sprite(Assets.progressBarMaskSprite);
      this.progressBar = new SpriteTransition(barSprite, maskSprite);
      // 400 - 400/2 = 200, which lines the bar up inside its background.
      this.progressBar.setSlideX(400.0F - barSprite.getWidth() / 2.0F);
   }

   public final void dispose() {
      this.camera = null;
      this.controller = null;
      if (this.follower != null) {
         this.follower.dispose();
         this.follower = null;
      }

   }

   public final void render(SpriteBatch batch, float delta) {
      this.controller.gameScreen.fillViewport.apply();
      batch.setProjectionMatrix(this.controller.gameScreen.getCamera().combined);
      this.controller.track.renderProps(batch, this.controller.rider.torsoBody.getPosition());
      this.flagTime += delta;
      this.controller.gameScreen.fillViewport.apply();
      // This must come before setProjectionMatrix, because followCamera moves the camera and
      // updates its combined matrix.
      this.follower.followCamera(this.camera);
      batch.begin();
      batch.setProjectionMatrix(this.camera.combined);
      Sprite flag = Assets.flagAnimation.getFrame(this.flagTime);
      // The flag sits at x = track width, the same x that RaceController.update uses as the finish
      // test.
      flag.setPosition(this.controller.track.getWidth(), -1.0F);
      flag.draw(batch);
      // The batch is ended before track.render and begun again afterwards, so the track draws
      // while the batch is closed.
      batch.end();
      this.controller.track.render(batch);
      batch.begin();
      this.controller.rider.draw(batch);

      for (Coin coin : this.controller.track.getCoins()) {
         coin.render(batch, delta);
      }

      batch.end();
      // Every HUD coordinate below assumes an 800 by 480 space on the fit viewport.
      this.controller.gameScreen.fitViewport.apply();
      batch.setProjectionMatrix(this.controller.gameScreen.getCamera().combined);
      batch.begin();
      // shadow pass, one pixel off
      Assets.chaparralFont.setColor(Color.GRAY);
      layout.setText(Assets.chaparralFont, "Back Flip: " + this.controller.backFlips);
      // Right-aligned with x = 800 - text width; the grey copy is shifted one unit right and one
      // down to act as a shadow.
      Assets.chaparralFont.draw(batch, layout, 800.0F - layout.width + 1.0F, 479.0F);
      layout.setText(Assets.chaparralFont, "Front Flip: " + this.controller.frontFlips);
      // The second line sits 1.5 line heights below the top edge.
      Assets.chaparralFont.draw(batch, layout, 800.0F - layout.width + 1.0F, 480.0F - layout.height * 1.5F - 1.0F);
      // The leading spaces push the score to the right of the coin icon drawn at the top-left
      // corner.
      layout.setText(Assets.chaparralFont, "     " + this.controller.coinScore);
      Assets.chaparralFont.draw(batch, layout, 0.0F, 480.0F - layout.height / 2.0F);
      // main text pass
      Assets.chaparralFont.setColor(Color.BLACK);
      layout.setText(Assets.chaparralFont, "Back Flip: " + this.controller.backFlips);
      Assets.chaparralFont.draw(batch, layout, 800.0F - layout.width, 480.0F);
      layout.setText(Assets.chaparralFont, "Front Flip: " + this.controller.frontFlips);
      Assets.chaparralFont.draw(batch, layout, 800.0F - layout.width, 480.0F - layout.height * 1.5F);
      Assets.coinsSprite.setPosition(0.0F, 480.0F - Assets.coinsSprite.getHeight());
      Assets.coinsSprite.draw(batch);
      layout.setText(Assets.chaparralFont, "     " + this.controller.coinScore);
      Assets.chaparralFont.draw(batch, layout, 0.0F, 480.0F - layout.height / 2.0F);
      // The pressed or released pedal sprite follows the flags set through setPedals.
      Sprite gasPedal;
      if (this.controller.gasPressed) {
         gasPedal = Assets.pedalPressedSprite;
      } else {
         gasPedal = Assets.pedalSprite;
      }

      Sprite brakePedal;
      if (this.controller.brakePressed) {
         brakePedal = Assets.pedalPressedAltSprite;
      } else {
         brakePedal = Assets.pedalAltSprite;
      }

      gasPedal.setSize(110.0F, 90.0F);
      brakePedal.setSize(110.0F, 90.0F);
      brakePedal.setPosition(50.0F, 20.0F);
      gasPedal.setPosition(640.0F, 20.0F);
      gasPedal.draw(batch);
      brakePedal.draw(batch);

      // These are the flip labels that showBonusText adds and SpriteRemovalCallback removes when
      // their animation ends.
      for(int index = 0; index < this.controller.sprites.size(); ++index) {
         this.controller.sprites.get(index).draw(batch);
      }

      this.controller.gameScreen.pauseButton.draw(batch);
      if (this.controller.gameScreen.state == GameState.RUNNING) {
         // Progress is torso x divided by track width, clamped to [0, 1]; x 150 on a 600-wide
         // track gives 0.25.
         float progress = Math.max(Math.min(this.controller.rider.torsoBody.getPosition().x / this.controller.track.getWidth(), 1.0F), 0.0F);
         this.background.draw(batch);
         this.progressBar.draw(batch, progress);
         // The remaining distance is cut to an int and floored at 0; the seconds are timeLimit
         // minus elapsedTime cut toward zero, so 60 - 12.7 shows 47.
         int remaining = (int)Math.max(this.controller.track.getWidth() - this.controller.rider.torsoBody.getPosition().x, 0.0F);
         Assets.chaparralFont.setColor(Color.GRAY);
         layout.setText(Assets.chaparralFont, remaining + " m / " + (int)(this.controller.timeLimit - this.controller.elapsedTime) + " sec");
         // The text is centred on x 400 with its baseline at 34 + text height, which puts it over
         // the progress bar at y 29.5.
         Assets.chaparralFont.draw(batch, layout, 400.0F - layout.width / 2.0F + 1.0F, 34.0F + layout.height - 1.0F);
         Assets.chaparralFont.setColor(Color.BLACK);
         layout.setText(Assets.chaparralFont, remaining + " m / " + (int)(this.controller.timeLimit - this.controller.elapsedTime) + " sec");
         Assets.chaparralFont.draw(batch, layout, 400.0F - layout.width / 2.0F, 34.0F + layout.height);
      }

      batch.end();
   }
}
