/*
 * Defines the level drawn with the bg2 sprite set: gravity of -10, friction 5, a restitution of
 * 0.1 that gives the ground a slight bounce, and the inherited level file prefix.
 */
package com.mividex.donald.trump.hill.climb.racing.terrain;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.mividex.donald.trump.hill.climb.racing.utils.Assets;
import com.mividex.donald.trump.hill.climb.racing.utils.ScrollingLayer;

public final class TrackThree extends Track {
	public TrackThree(int levelIndex) {
		super(levelIndex);
	}

	public final void buildProps() {
		// Sky, clouds and land are the shared Assets sprites resized in place, so other users of
		// those sprites see these sizes; each tree is its own copy, so tree1, tree2 and tree3 keep
		// different sizes.
		Sprite sky = Assets.bg2SkySprite;
		Sprite cloud1 = Assets.bg2Cloud1Sprite;
		Sprite cloud2 = Assets.bg2Cloud2Sprite;
		Sprite cloud3 = Assets.bg2Cloud3Sprite;
		Sprite cloud4 = Assets.bg2Cloud4Sprite;
		Sprite tree1 = new Sprite(Assets.bg2TreeSprite);
		Sprite tree2 = new Sprite(Assets.bg2TreeSprite);
		Sprite tree3 = new Sprite(Assets.bg2TreeSprite);
		Sprite land = Assets.bg2LandSprite;
		// Five mountain copies, each resized separately; only mountain1, mountain3 and
		// mountain5 are placed, mountain3 twice.
		Sprite mountain1 = new Sprite(Assets.bg2MountainSprite);
		Sprite mountain2 = new Sprite(Assets.bg2MountainSprite);
		Sprite mountain3 = new Sprite(Assets.bg2MountainSprite);
		Sprite mountain4 = new Sprite(Assets.bg2MountainSprite);
		Sprite mountain5 = new Sprite(Assets.bg2MountainSprite);

		sky.setSize(850, 480);
		cloud1.setSize(200, 50);
		cloud2.setSize(500, 60);
		cloud3.setSize(200, 45);
		cloud4.setSize(240, 60);
		tree1.setSize(150, 250);
		tree2.setSize(70, 120);
		tree3.setSize(100, 150);
		land.setSize(820, 130);
		mountain1.setSize(200, 150);
		mountain2.setSize(600, 200);
		mountain3.setSize(400, 200);
		mountain4.setSize(300, 150);
		mountain5.setSize(300, 80);
		// Drawn in array order: sky, clouds, mountains, trees, then a single land tile at x 0, y
		// -80; the land and the sky are the only layers given 0 as their last argument.
		props = new ScrollingLayer[] { new ScrollingLayer(sky, -25, 0, 0), // sky
				new ScrollingLayer(cloud1, 40, 400, 0.3f), // cloud1
				new ScrollingLayer(cloud1, 500, 350, 0.7f), // cloud1
				new ScrollingLayer(cloud2, 200, 200, 1), // cloud2
				new ScrollingLayer(cloud3, 600, 400, 0.6f), // cloud3
				new ScrollingLayer(cloud3, 400, 400, 0.6f), // cloud3

				new ScrollingLayer(mountain1, 200, 50, 0.4f),
				new ScrollingLayer(mountain5, 500, 50, 0.7f),
				new ScrollingLayer(mountain3, 100, 50, 2f),
				new ScrollingLayer(mountain3, 400, 50, 2f),

				new ScrollingLayer(tree1, 600, 50, 1), new ScrollingLayer(tree1, 200, 50, 1),
				new ScrollingLayer(tree2, 400, 50, 1.5f), new ScrollingLayer(tree3, 0, 50, 0.7f),

				new ScrollingLayer(land, 0, -80, 0) };
	}

	protected final float getFriction() {
		return 5f;
	}

	protected final float getRestitution() {
		return 0.1f;
	}

	public final Vector2 getGravity() {
		// Returned fresh on each call, so a caller that changes it leaves the level untouched.
		return new Vector2(0, -10);
	}
}
