package com.mividex.donald.trump.hill.climb.racing.terrain;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;

import java.util.List;

/**
 * Contract a level offers the game: world setup, drawing, and values read from the level file.
 */
public interface Level {
	public Vector2 getGravity();

	public float getWidth();

	public int getSegmentCount();

	public int getLevelIndex();

	public void dispose();

	public int getStartX();

	public int getStartY();

	public int getFinishX();

	public int getFinishY();

	public List getCoins();

	public String getName();

	/**
	 * Must be called before render, renderProps or the getters, since they use what it creates.
	 */
	public void initWorld(World world);

	public void render(SpriteBatch spriteBatch);

	/**
	 * carPos.x drives parallax scrolling; carPos.y is not used by the shown implementations.
	 */
	public void renderProps(SpriteBatch spriteBatch, Vector2 carPos);

	public void reset();
}
