/*
 * Draws one world card for CarSelectScreen: a 200x120 picture with its left edge at positionX, a
 * frame, the world name with a shadow, and then either a lock or an equipped badge. The locked
 * flag is read from WorldProgress once, when the slot is built.
 */
package com.mividex.donald.trump.hill.climb.racing.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.mividex.donald.trump.hill.climb.racing.utils.Assets;
import com.mividex.donald.trump.hill.climb.racing.utils.Preferences2;
import com.mividex.donald.trump.hill.climb.racing.utils.SharedObjects;
import com.mividex.donald.trump.hill.climb.racing.utils.WorldProgress;

class ItemSlot {
	final CarSelectScreen screen;
	public int index;

	Sprite sprite;
	public boolean locked;
	/**
	 * Left edge of the card. This class never assigns it.
	 */
	float positionX;

	public ItemSlot(CarSelectScreen screen, int index, Sprite sprite) {
		this.screen = screen;
		this.index = index;
		this.sprite = sprite;
		locked = WorldProgress.worlds[index].locked;
	}

	public void draw(SpriteBatch batch) {
		sprite.setSize(200f, 120f);
		sprite.setPosition(positionX, screen.scrollTarget.y);
		// The frame is a shared Assets sprite, so its size, position and colour are set on every
		// draw. The offsets 10 and 400/30 (about 13.3) make it overhang the picture by 10 at each
		// side.
		Assets.frameSprite.setSize(220f, 140f);
		Assets.frameSprite.setPosition(positionX - 10f, screen.scrollTarget.y - 400 / 30f);
		if (locked) {
			sprite.setColor(Color.GRAY);
			Assets.frameSprite.setColor(Color.GRAY);
		} else {
			sprite.setColor(1, 1, 1, 1);
			Assets.frameSprite.setColor(1, 1, 1, 1);
		}
		sprite.draw(batch);
		Assets.frameSprite.draw(batch);

		GlyphLayout glyphLayout = SharedObjects.glyphLayout;
		Assets.chaparralFont.setColor(Color.BLACK);
		glyphLayout.setText(Assets.chaparralFont, WorldProgress.worldNames[index]);
		// Shadow pass: black text 3 right and 3 down, then white text on top. The x of
		// positionX+100 centres the name on the 200-wide card.
		Assets.chaparralFont.draw(batch, glyphLayout, positionX + 100 - glyphLayout.width / 2f + 3, screen.scrollTarget.y - 20 - 3);

		Assets.chaparralFont.setColor(Color.WHITE);
		glyphLayout.setText(Assets.chaparralFont, WorldProgress.worldNames[index]);
		Assets.chaparralFont.draw(batch, glyphLayout, positionX + 100 - glyphLayout.width / 2f, screen.scrollTarget.y - 20);

		if (locked) {
			// The lock icon is 60 wide and starts at positionX+70, so its middle falls at
			// positionX+100, the card's centre.
			Assets.lockedSprite.setPosition(positionX + 100 - 30, screen.scrollTarget.y + 60 - 40);
			Assets.lockedSprite.setSize(60f, 80f);
			Assets.lockedSprite.draw(batch);
		} else if (index == Preferences2.getCurrentBg()) {
			Assets.equippedSprite.setSize(78f, 63f);
			Assets.equippedSprite.setPosition(positionX + 50f, 300f);
			Assets.equippedSprite.draw(batch);
		}
	}
}
