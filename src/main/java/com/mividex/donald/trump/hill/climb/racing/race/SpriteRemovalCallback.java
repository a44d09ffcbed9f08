package com.mividex.donald.trump.hill.climb.racing.race;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.Sprite;

// Runs when a flip label's animation ends
final class SpriteRemovalCallback implements TweenCallback {
   private Sprite sprite;
   private boolean bonus;
   final RaceController outer;

   public SpriteRemovalCallback(RaceController outer, Sprite sprite, boolean bonus) {
      this.outer = outer;
      this.sprite = sprite;
      this.bonus = bonus;
   }

   @Override
   public final void onEvent(int type, BaseTween<?> source) {
      this.outer.sprites.remove(this.sprite);
      RaceController controller = this.outer;
      // The first kind of flip adds 100 to the distance, the other 200; the counters split the
      // same way.
      controller.bonusDistance = controller.bonusDistance + (this.bonus ? 100 : 200);
      if (this.bonus) {
         ++this.outer.bonusCount;
      } else {
         ++this.outer.penaltyCount;
      }

   }
}
