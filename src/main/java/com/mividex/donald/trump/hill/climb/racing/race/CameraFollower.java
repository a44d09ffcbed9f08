package com.mividex.donald.trump.hill.climb.racing.race;

import com.badlogic.gdx.graphics.Camera;
import com.mividex.donald.trump.hill.climb.racing.rider.Positioned;

public final class CameraFollower {
   private float cameraOffset;
   private Positioned track;

   public CameraFollower(Positioned track) {
      this.track = track;
   }

   /**
    * Camera leads the rider by 6.25 right and 1.25 up; x is kept within [-25, cameraOffset] and y
    * is kept no lower than -30.
    */
   public final void followCamera(Camera camera) {
      float targetX = this.track.getPosition().x + 6.25F;
      float targetY = this.track.getPosition().y + 1.25F;
      float clampedX = Math.max(-25.0F, targetX);
      float cameraX = Math.min(this.cameraOffset, clampedX);
      float cameraY = Math.max(-30.0F, targetY);
      camera.position.set(cameraX, cameraY, 0.0F);
      camera.update();
   }

   public final void setCameraOffset(float cameraOffset) {
      this.cameraOffset = cameraOffset;
   }

   public final void dispose() {
      this.track = null;
   }
}
