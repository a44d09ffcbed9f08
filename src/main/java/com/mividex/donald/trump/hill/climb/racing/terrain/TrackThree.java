package com.mividex.donald.trump.hill.climb.racing.terrain;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.mividex.donald.trump.hill.climb.racing.utils.Assets;
import com.mividex.donald.trump.hill.climb.racing.utils.ScrollingLayer;

/**
 * Level built on the bg2 sprite set, with grippier ground, a slight bounce and lower gravity than
 * the other two tracks.
 */
public final class TrackThree extends Track {
	public TrackThree(int levelIndex) {
		super(levelIndex);
	}

	public final void buildProps() {
		Sprite bgSprite1 = Assets.bg2SkySprite;
		Sprite bgSprite2 = Assets.bg2Cloud1Sprite;
		Sprite bgSprite3 = Assets.bg2Cloud2Sprite;
		Sprite bgSprite4 = Assets.bg2Cloud3Sprite;
		Sprite bgSprite5 = Assets.bg2Cloud4Sprite;
		// Three tree copies so each one can take its own size.
		Sprite bgSprite6 = new Sprite(Assets.bg2TreeSprite);
		Sprite bgSprite7 = new Sprite(Assets.bg2TreeSprite);
		Sprite bgSprite8 = new Sprite(Assets.bg2TreeSprite);
		Sprite bgSprite9 = Assets.bg2LandSprite;
		// Five mountain copies, each resized separately; only bgSprite10, bgSprite12 and
		// bgSprite14 are placed, bgSprite12 twice.
		Sprite bgSprite10 = new Sprite(Assets.bg2MountainSprite);
		Sprite bgSprite11 = new Sprite(Assets.bg2MountainSprite);
		Sprite bgSprite12 = new Sprite(Assets.bg2MountainSprite);
		Sprite bgSprite13 = new Sprite(Assets.bg2MountainSprite);
		Sprite bgSprite14 = new Sprite(Assets.bg2MountainSprite);

		// Sky, clouds and land are the shared Assets sprites, so these sizes apply wherever those
		// sprites are used.
		bgSprite1.setSize(850, 480);
		bgSprite2.setSize(200, 50);
		bgSprite3.setSize(500, 60);
		bgSprite4.setSize(200, 45);
		bgSprite5.setSize(240, 60);
		bgSprite6.setSize(150, 250);
		bgSprite7.setSize(70, 120);
		bgSprite8.setSize(100, 150);
		bgSprite9.setSize(820, 130);
		bgSprite10.setSize(200, 150);
		bgSprite11.setSize(600, 200);
		bgSprite12.setSize(400, 200);
		bgSprite13.setSize(300, 150);
		bgSprite14.setSize(300, 80);
		// Layers draw in array order, so the sky comes first and the land last, on top.
		props = new ScrollingLayer[] { new ScrollingLayer(bgSprite1, -25, 0, 0), // sky
				new ScrollingLayer(bgSprite2, 40, 400, 0.3f), // cloud1
				new ScrollingLayer(bgSprite2, 500, 350, 0.7f), // cloud1
				new ScrollingLayer(bgSprite3, 200, 200, 1), // cloud2
				new ScrollingLayer(bgSprite4, 600, 400, 0.6f), // cloud3
				new ScrollingLayer(bgSprite4, 400, 400, 0.6f), // cloud3

				new ScrollingLayer(bgSprite10, 200, 50, 0.4f), // mountain1
				new ScrollingLayer(bgSprite14, 500, 50, 0.7f), // mountain2
				new ScrollingLayer(bgSprite12, 100, 50, 2f), // mountain3
				new ScrollingLayer(bgSprite12, 400, 50, 2f),

				new ScrollingLayer(bgSprite6, 600, 50, 1), new ScrollingLayer(bgSprite6, 200, 50, 1),
				new ScrollingLayer(bgSprite7, 400, 50, 1.5f), new ScrollingLayer(bgSprite8, 0, 50, 0.7f),

				new ScrollingLayer(bgSprite9, 0, -80, 0) };
	}

	protected final float getFriction() {
		return 5f;
	}

	protected final float getRestitution() {
		// Restitution 0.1 gives a small bounce on landing, where the other tracks use 0.
		return 0.1f;
	}

	public final Vector2 getGravity() {
		// Gravity of -10, against -12 on the other tracks, makes jumps here last longer.
		return new Vector2(0, -10);
	}
}
