/*
 * Configures one concrete Track with fixed gravity, friction and restitution values. buildProps
 * sizes the background sprites and packs them into the props array of ScrollingLayer objects. The
 * sky, cloud, land and building sprites are the shared instances held by Assets. Each tree is a
 * fresh copy, so sizing a tree here leaves the Assets original untouched.
 */
package com.mividex.donald.trump.hill.climb.racing.terrain;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.mividex.donald.trump.hill.climb.racing.utils.Assets;
import com.mividex.donald.trump.hill.climb.racing.utils.ScrollingLayer;

public final class Level1 extends Track {

	public Level1(int lvl) {
		super(lvl);
	}
	
	@Override
	public final Vector2 getGravity(){
		// A new vector is made on every call, so a caller that changes the result does not alter
		// later calls.
		return new Vector2(0, -8);
	}

	@Override
	protected final float getFriction() {
		return 7;
	}

	@Override
	protected final float getRestitution() {
		return 0.2f;
	}

	@Override
	public final void buildProps() {
		Sprite sky = Assets.bg3SkySprite;
		Sprite cloud1 = Assets.bg3Cloud1Sprite;
		Sprite cloud2 = Assets.bg3Cloud2Sprite;
		Sprite cloud3 = Assets.bg3Cloud3Sprite;
		Sprite cloud4 = Assets.bg3Cloud4Sprite;
		Sprite tree1 = new Sprite(Assets.bg3TreeSprite);
		Sprite tree2 = new Sprite(Assets.bg3TreeSprite);
		Sprite tree3 = new Sprite(Assets.bg3TreeSprite);
		Sprite land = Assets.bg3LandSprite;
		Sprite backbuilding = Assets.bg3BackBuildingSprite;
		Sprite building = Assets.bg3BuildingSprite;
		
		// These sizes are written onto shared Assets sprites, so anything else holding those same
		// sprites sees the last size set.
		sky.setSize(850,480);
		cloud1.setSize(200,50);
		cloud2.setSize(500,60);
		cloud3.setSize(200,45);
		cloud4.setSize(240, 60);
		tree1.setSize(120,200);
		tree2.setSize(50,100);
		tree3.setSize(80,120);
		land.setSize(820,130);
		backbuilding.setSize(800,250);
		building.setSize(800,400);
		
		// The first tree copy backs two layers, so both share its 120 by 200 size. The building
		// sprite backs two layers placed 800 apart, which matches its 800 width.
		props = new ScrollingLayer[]{
			//create a sky
			new ScrollingLayer(sky, -25,0,0f),
			//create clouds
			new ScrollingLayer(cloud1, 40,400, 0.3f),
			new ScrollingLayer(cloud1, 500,350, 0.7f),
			new ScrollingLayer(cloud2, 200,200, 1f),
			new ScrollingLayer(cloud3, 600,400, 0.6f),
			new ScrollingLayer(cloud3, 400,400, 0.6f),
			
			//create back buildings
			new ScrollingLayer(backbuilding, 0, 0, 0.4f),
			
			//create buildings
			new ScrollingLayer(building, 0, -20, 2),
			new ScrollingLayer(building, 800, -20, 2),
			
			//create trees
			new ScrollingLayer(tree1, 500,50, 1f),
			new ScrollingLayer(tree1, 100,50, 1f),
			new ScrollingLayer(tree2, 400,50, 1.5f),
			new ScrollingLayer(tree3, 0,70, 0.7f),
			
			
			//create a land
			new ScrollingLayer(land, 0,-80, 0)
		};
	}

	
}
