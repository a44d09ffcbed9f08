package com.mividex.donald.trump.hill.climb.racing.terrain;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.mividex.donald.trump.hill.climb.racing.utils.Assets;
import com.mividex.donald.trump.hill.climb.racing.utils.ScrollingLayer;

/**
 * Level whose props are the bg5 sprite set and whose level file prefix is fixed at 9, no matter
 * the saved background.
 */
public final class TrackOne extends Track {
	public TrackOne(int levelIndex) {
		super(levelIndex);
	}

	public final void buildProps() {
		Sprite bgSprite1 = Assets.bg5SkySprite;
		Sprite bgSprite2 = Assets.bg5Cloud1Sprite;
		Sprite bgSprite3 = Assets.bg5Cloud2Sprite;
		Sprite bgSprite4 = Assets.bg5Cloud3Sprite;
		// Sprites made with new Sprite are separate copies, so resizing them leaves the shared
		// Assets sprites alone; sprites taken straight from Assets are resized for every user.
		Sprite bgSprite5 = new Sprite(Assets.bg5Cloud1Sprite);
		Sprite bgSprite6 = Assets.bg5LandSprite;
		Sprite bgSprite7 = Assets.bg5BackRockSprite;
		Sprite bgSprite8 = new Sprite(Assets.bg5Rock1Sprite);
		Sprite bgSprite9 = new Sprite(Assets.bg5Rock2Sprite);
		Sprite bgSprite10 = new Sprite(Assets.bg5Rock3Sprite);
		Sprite bgSprite11 = new Sprite(Assets.bg5Rock4Sprite);
		Sprite bgSprite12 = new Sprite(Assets.bg5Rock5Sprite);

		bgSprite1.setSize(850, 480);
		bgSprite2.setSize(200, 50);
		bgSprite3.setSize(500, 60);
		bgSprite4.setSize(200, 45);
		bgSprite5.setSize(240, 60);
		bgSprite6.setSize(820, 130);
		bgSprite7.setSize(820, 300);
		bgSprite8.setSize(250, 350);
		bgSprite9.setSize(500, 350);
		bgSprite10.setSize(280, 250);
		bgSprite11.setSize(200, 200);
		bgSprite12.setSize(200, 100);
		// The last ScrollingLayer argument is the scroll factor: 0 keeps the sky still, and larger
		// values move a layer faster with the car.
		props = new ScrollingLayer[] { new ScrollingLayer(bgSprite1, -25, 0, 0), // sky
				new ScrollingLayer(bgSprite2, 40, 400, 0.3f), // cloud1
				new ScrollingLayer(bgSprite2, 500, 350, 0.7f), // cloud1
				new ScrollingLayer(bgSprite3, 200, 200, 1), // cloud2
				new ScrollingLayer(bgSprite4, 600, 400, 0.6f), // cloud3
				new ScrollingLayer(bgSprite4, 400, 400, 0.6f), // cloud3

				new ScrollingLayer(bgSprite7, 0, 30, 0.4f), new ScrollingLayer(bgSprite7, 800, 30, 0.4f),
				new ScrollingLayer(bgSprite8, 0, 30, 0.4f), new ScrollingLayer(bgSprite9, 200, 30, 0.7f),
				new ScrollingLayer(bgSprite10, 700, 30, 2f), new ScrollingLayer(bgSprite11, 1200, 30, 2f),
				new ScrollingLayer(bgSprite12, 1400, 30, 2f),

				new ScrollingLayer(bgSprite6, 0, -80, 10), // land1
				new ScrollingLayer(bgSprite6, bgSprite6.getWidth(), -80, 10), // land2
				new ScrollingLayer(bgSprite6, 400, -80, 10), new ScrollingLayer(bgSprite6, 400 + bgSprite6.getWidth(), -80, 10) };

	}

	protected final float getFriction() {
		return 3f;
	}

	protected final float getRestitution() {
		return 0;
	}

	public final Vector2 getGravity() {
		return new Vector2(0, -12);
	}

	@Override
	protected final int getLevelPrefix() {
		// Overrides the saved background choice, so this track always reads "level9N.txt".
		return 9;
	}

}
