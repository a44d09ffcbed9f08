package com.mividex.donald.trump.hill.climb.racing.terrain;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.mividex.donald.trump.hill.climb.racing.utils.Assets;
import com.mividex.donald.trump.hill.climb.racing.utils.ScrollingLayer;

public final class Level2 extends Track {

	public Level2(int lvl) {
		super(lvl);
	}
	
	@Override
	public final Vector2 getGravity(){
		return new Vector2(0, -6);
	}

	@Override
	protected final float getFriction() {
		return 9;
	}

	@Override
	protected final float getRestitution() {
		return 0.3f;
	}

	@Override
	public final void buildProps() {
		Sprite sky = Assets.bg4SkySprite;
		Sprite cloud1 = Assets.bg4Cloud1Sprite;
		Sprite cloud2 = Assets.bg4Cloud2Sprite;
		Sprite cloud3 = Assets.bg4Cloud3Sprite;
		Sprite cloud4 = Assets.bg4Cloud4Sprite;
		Sprite tree1 = new Sprite(Assets.bg4TreeSprite);
		Sprite tree2 = new Sprite(Assets.bg4TreeSprite);
		Sprite tree3 = new Sprite(Assets.bg4TreeSprite);
		Sprite land = Assets.bg4LandSprite;
		// Each grass is copied with new Sprite, so grass1 and grass4 come from the same Assets
		// sprite yet hold different sizes: 200 by 150 and 300 by 150.
		Sprite grass1 = new Sprite(Assets.bg4Grassland1Sprite);
		Sprite grass2 = new Sprite(Assets.bg4Grassland2Sprite);
		Sprite grass3 = new Sprite(Assets.bg4Grassland3Sprite);
		Sprite grass4 = new Sprite(Assets.bg4Grassland1Sprite);
		Sprite grass5 = new Sprite(Assets.bg4Grassland2Sprite);
		
		sky.setSize(850,480);
		cloud1.setSize(200,50);
		cloud2.setSize(500,60);
		cloud3.setSize(200,45);
		cloud4.setSize(240, 60);
		tree1.setSize(150,250);
		tree2.setSize(70,120);
		tree3.setSize(100,150);
		// land is the shared Assets sprite, so this 820 by 300 size replaces whatever size it had
		// before buildProps ran.
		land.setSize(820,300);
		grass1.setSize(200,150);
		grass2.setSize(600,200);
		grass3.setSize(400,200);
		grass4.setSize(300,150);
		grass5.setSize(300,80);
		
		// grass3 backs two layers at x 100 and x 400. Because it is 400 wide, the two overlap by
		// 100 units.
		props = new ScrollingLayer[]{
			//create a sky
			new ScrollingLayer(sky, -25,0,0f),
			//create clouds
			new ScrollingLayer(cloud1, 40,400, 0.3f),
			new ScrollingLayer(cloud1, 500,350, 0.7f),
			new ScrollingLayer(cloud2, 200,200, 1f),
			new ScrollingLayer(cloud3, 600,400, 0.6f),
			new ScrollingLayer(cloud3, 400,400, 0.6f),
			
			//create back grasses
			new ScrollingLayer(grass1, 200,100, 0.4f),
			new ScrollingLayer(grass5, 500,100, 0.7f),
			new ScrollingLayer(grass3, 100,100, 2f),
			new ScrollingLayer(grass3, 400,100, 2f),
			
			//create trees
			new ScrollingLayer(tree1, 500,90, 1f),
			new ScrollingLayer(tree1, 100,90, 1f),
			new ScrollingLayer(tree2, 400,120, 1.5f),
			new ScrollingLayer(tree3, 0,90, 0.7f),
			
			//create a land
			new ScrollingLayer(land, 0,-50, 0)
		};
	}

	
}
