/*
 * Defines the level drawn with the bg5 sprite set: gravity of -12, friction 3, no restitution, and
 * a fixed level file prefix of 9 instead of the stored background choice.
 */
package com.mividex.donald.trump.hill.climb.racing.terrain;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.mividex.donald.trump.hill.climb.racing.utils.Assets;
import com.mividex.donald.trump.hill.climb.racing.utils.ScrollingLayer;

public final class TrackOne extends Track {
	public TrackOne(int levelIndex) {
		super(levelIndex);
	}

	public final void buildProps() {
		// Sky, clouds, land and back rock are the shared Assets sprites resized in place, so the
		// new sizes apply wherever those sprites are drawn; each rock is its own copy, so its size
		// stays local.
		Sprite sky = Assets.bg5SkySprite;
		Sprite cloud1 = Assets.bg5Cloud1Sprite;
		Sprite cloud2 = Assets.bg5Cloud2Sprite;
		Sprite cloud3 = Assets.bg5Cloud3Sprite;
		Sprite cloud4 = new Sprite(Assets.bg5Cloud1Sprite);
		Sprite land = Assets.bg5LandSprite;
		Sprite backrock = Assets.bg5BackRockSprite;
		Sprite rock1 = new Sprite(Assets.bg5Rock1Sprite);
		Sprite rock2 = new Sprite(Assets.bg5Rock2Sprite);
		Sprite rock3 = new Sprite(Assets.bg5Rock3Sprite);
		Sprite rock4 = new Sprite(Assets.bg5Rock4Sprite);
		Sprite rock5 = new Sprite(Assets.bg5Rock5Sprite);

		sky.setSize(850, 480);
		cloud1.setSize(200, 50);
		cloud2.setSize(500, 60);
		cloud3.setSize(200, 45);
		cloud4.setSize(240, 60);
		land.setSize(820, 130);
		backrock.setSize(820, 300);
		rock1.setSize(250, 350);
		rock2.setSize(500, 350);
		rock3.setSize(280, 250);
		rock4.setSize(200, 200);
		rock5.setSize(200, 100);
		// Layers draw in array order, sky first and land last. The land tiles sit at x 0, 820 (the
		// land width), 400 and 1220, which makes two back-to-back pairs offset by 400.
		props = new ScrollingLayer[] { new ScrollingLayer(sky, -25, 0, 0), // sky
				new ScrollingLayer(cloud1, 40, 400, 0.3f), // cloud1
				new ScrollingLayer(cloud1, 500, 350, 0.7f), // cloud1
				new ScrollingLayer(cloud2, 200, 200, 1), // cloud2
				new ScrollingLayer(cloud3, 600, 400, 0.6f), // cloud3
				new ScrollingLayer(cloud3, 400, 400, 0.6f), // cloud3

				new ScrollingLayer(backrock, 0, 30, 0.4f), new ScrollingLayer(backrock, 800, 30, 0.4f),
				new ScrollingLayer(rock1, 0, 30, 0.4f), new ScrollingLayer(rock2, 200, 30, 0.7f),
				new ScrollingLayer(rock3, 700, 30, 2f), new ScrollingLayer(rock4, 1200, 30, 2f),
				new ScrollingLayer(rock5, 1400, 30, 2f),

				new ScrollingLayer(land, 0, -80, 10), // land1
				new ScrollingLayer(land, land.getWidth(), -80, 10), // land2
				new ScrollingLayer(land, 400, -80, 10), new ScrollingLayer(land, 400 + land.getWidth(), -80, 10) };

	}

	protected final float getFriction() {
		return 3f;
	}

	protected final float getRestitution() {
		return 0;
	}

	public final Vector2 getGravity() {
		// A new vector on each call, so callers may change it without affecting the level.
		return new Vector2(0, -12);
	}

	@Override
	protected final int getLevelPrefix() {
		return 9;
	}

}
