/*
 * Contract for a playable level: the game calls initWorld on a Box2D World first, then render and
 * renderProps each frame, reads the mission, time, flip and coin goals, and finally calls dispose.
 */
package com.mividex.donald.trump.hill.climb.racing.terrain;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;

import com.mividex.donald.trump.hill.climb.racing.utils.Coin;

import java.util.List;

public interface Level {
	public Vector2 getGravity();

	public float getWidth();

	public int getFrontFlipsNeeded();

	public int getLevelIndex();

	public void dispose();

	public int getTimeLimit();

	public int getThreeStarTime();

	public int getTwoStarTime();

	public int getBackFlipsNeeded();

	public List<Coin> getCoins();

	public String getMission();

	public void initWorld(World world);

	public void render(SpriteBatch spriteBatch);

	public void renderProps(SpriteBatch spriteBatch, Vector2 carPos);

	public void reset();
}
