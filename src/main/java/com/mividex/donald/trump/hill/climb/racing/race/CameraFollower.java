package com.mividex.donald.trump.hill.climb.racing.race;

import com.badlogic.gdx.graphics.Camera;
import com.mividex.donald.trump.hill.climb.racing.rider.Positioned;

public final class CameraFollower {
   private float maxX;
   private Positioned target;

   public CameraFollower(Positioned target) {
      this.target = target;
   }

   /**
    * Camera leads the rider by 6.25 right and 1.25 up; x is kept within [-25, maxX] and y
    * is kept no lower than -30.
    */
   public final void followCamera(Camera camera) {
      float targetX = this.target.getPosition().x + 6.25F;
      float targetY = this.target.getPosition().y + 1.25F;
      float clampedX = Math.max(-25.0F, targetX);
      float cameraX = Math.min(this.maxX, clampedX);
      float cameraY = Math.max(-30.0F, targetY);
      camera.position.set(cameraX, cameraY, 0.0F);
      camera.update();
   }

   public final void setMaxX(float maxX) {
      this.maxX = maxX;
   }

   public final void dispose() {
      this.target = null;
   }
}
