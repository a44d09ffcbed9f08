package com.mividex.donald.trump.hill.climb.racing.race;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.Sprite;

// Runs when a flip label's animation ends
final class SpriteRemovalCallback implements TweenCallback {
   private Sprite sprite;
   private boolean frontFlip;
   final RaceController controller;

   public SpriteRemovalCallback(RaceController controller, Sprite sprite, boolean frontFlip) {
      this.controller = controller;
      this.sprite = sprite;
      this.frontFlip = frontFlip;
   }

   @Override
   public final void onEvent(int type, BaseTween<?> source) {
      this.controller.sprites.remove(this.sprite);
      // A front flip adds 100 to the distance and a back flip 200; the counters split the same
      // way.
      this.controller.bonusDistance = this.controller.bonusDistance + (this.frontFlip ? 100 : 200);
      if (this.frontFlip) {
         ++this.controller.frontFlipBonuses;
      } else {
         ++this.controller.backFlipBonuses;
      }

   }
}
