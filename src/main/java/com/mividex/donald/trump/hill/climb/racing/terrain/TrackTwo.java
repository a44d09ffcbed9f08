/*
 * Defines the level drawn with the default Assets sprites, using copies of the desert sprite as
 * mountains: gravity -12, friction 3, no restitution, and the inherited level file prefix.
 */
package com.mividex.donald.trump.hill.climb.racing.terrain;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.mividex.donald.trump.hill.climb.racing.utils.Assets;
import com.mividex.donald.trump.hill.climb.racing.utils.ScrollingLayer;

public final class TrackTwo extends Track {

	public TrackTwo(int levelIndex) {
		super(levelIndex);
	}

	public final void buildProps() {
		// These setSize calls change the shared Assets sprites themselves, so the sizes hold for
		// any other place that draws them, and they are applied again on each buildProps call.
		Assets.skySprite.setSize(850, 480);
		Assets.cloud1Sprite.setSize(200, 50);
		Assets.cloud2Sprite.setSize(500, 60);
		Assets.cloud3Sprite.setSize(200, 45);
		Assets.tree1Sprite.setSize(180, 250);
		Assets.tree2Sprite.setSize(60, 80);
		Assets.tree3Sprite.setSize(100, 150);
		Assets.landSprite.setSize(820, 130);

		// The mountains are separate copies of the desert sprite, so each can take its own size;
		// mountain1, mountain3 and mountain5 are placed, with mountain3 at both x 100 and x 400.
		Sprite mountain1 = new Sprite(Assets.desertSprite);
		Sprite mountain2 = new Sprite(Assets.desertSprite);
		Sprite mountain3 = new Sprite(Assets.desertSprite);
		Sprite mountain4 = new Sprite(Assets.desertSprite);
		Sprite mountain5 = new Sprite(Assets.desertSprite);

		mountain1.setSize(200, 150);
		mountain2.setSize(600, 200);
		mountain3.setSize(400, 200);
		mountain4.setSize(300, 150);
		mountain5.setSize(300, 80);

		// Array order is draw order, so the land tile, placed last, lies over the trees and
		// mountains.
		this.props = new ScrollingLayer[] { new ScrollingLayer(Assets.skySprite, -25, 0,
				0), // sky
				new ScrollingLayer(Assets.cloud1Sprite, 40,
						400,
						0.3f), // cloud1
				new ScrollingLayer(Assets.cloud1Sprite, 500,
						350, 0.7f), // cloud1
				new ScrollingLayer(Assets.cloud2Sprite, 200,
						200, 1), // cloud2
				new ScrollingLayer(Assets.cloud3Sprite, 600,
						400, 0.6f), // cloud3
				new ScrollingLayer(mountain1, 200,
						50, 0.4f), new ScrollingLayer(mountain5, 500,
								50, 0.7f), new ScrollingLayer(mountain3, 100,
										50, 2f), new ScrollingLayer(mountain3, 400,
												50, 2f),

				new ScrollingLayer(Assets.tree1Sprite, 500, 0,
						1), new ScrollingLayer(Assets.tree1Sprite, 100,
								0,
								1), new ScrollingLayer(Assets.tree2Sprite, 400,
										20,
										1.5f), new ScrollingLayer(Assets.tree3Sprite, 0, 0,
												0.7f),

				new ScrollingLayer(Assets.landSprite, 0,
						-80,
						0) };
	}

	protected final float getFriction() {
		return 3f;
	}

	protected final float getRestitution() {
		return 0;
	}

	public final Vector2 getGravity() {
		// A new vector on each call.
		return new Vector2(0, -12);
	}

}
