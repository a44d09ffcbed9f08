/*
 * Draws one character card for GameScreen2, centred on centerX, which GameScreen2.update sets
 * every frame. Lock state and price are copied from CharacterData when the slot is built. After
 * that, GameScreen2.onLongPress clears locked on purchase and reads price to charge coins. Shared
 * Assets sprites and the font are resized and recoloured here, so every user must set them again
 * before drawing.
 */
package com.mividex.donald.trump.hill.climb.racing.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.mividex.donald.trump.hill.climb.racing.utils.Assets;
import com.mividex.donald.trump.hill.climb.racing.utils.CharacterData;
import com.mividex.donald.trump.hill.climb.racing.utils.Preferences2;
import com.mividex.donald.trump.hill.climb.racing.utils.SharedObjects;

final class RacerSlot {
	final GameScreen2 screen;
	public int index;
	public boolean locked;
	int price;
	float centerX;

	Sprite sprite;

	public RacerSlot(GameScreen2 screen, int index, Sprite sprite) {
		this.screen = screen;
		this.index = index;
		this.sprite = sprite;
		this.locked = !CharacterData.characters[index].isUnlocked();
		this.price = CharacterData.characters[index].getPrice();
	}

	public void draw(SpriteBatch batch) {
		sprite.setSize(200f, 200f);
		// The sprite is 200x200 with its middle at (centerX, scrollTarget.y), matching the 200x200
		// hit box in GameScreen2.onLongPress.
		sprite.setPosition(centerX - 100f, screen.scrollTarget.y - 100f);
		if (locked) {
			sprite.setColor(.5f, .5f, .5f, 1f);
		} else {
			sprite.setColor(1f, 1f, 1f, 1f);
		}

		sprite.draw(batch);

		GlyphLayout glyphLayout = SharedObjects.glyphLayout;
		Assets.chaparralFont.setColor(Color.BLACK);
		glyphLayout.setText(Assets.chaparralFont, CharacterData.names[index]);
		// A black copy 3 right and 3 down gives the white name at y 140 a shadow.
		Assets.chaparralFont.draw(batch, glyphLayout, centerX - glyphLayout.width / 2f + 3, 137);

		Assets.chaparralFont.setColor(Color.WHITE);
		glyphLayout.setText(Assets.chaparralFont, CharacterData.names[index]);
		Assets.chaparralFont.draw(batch, glyphLayout, centerX - glyphLayout.width / 2f, 140);

		if (locked) {
			Assets.charLockSprite.setSize(170, 170);
			Assets.charLockSprite.setPosition(centerX - Assets.charLockSprite.getWidth() / 2f, screen.scrollTarget.y - Assets.charLockSprite.getHeight() / 2f);
			Assets.charLockSprite.draw(batch);

			Assets.coinsSprite.setSize(35, 35);
			// The coin icon's bottom is at 120 - 35/2 - 35 = 67.5. The price text then starts at
			// centerX-35+35 = centerX, just right of the icon.
			Assets.coinsSprite.setPosition(centerX - 35f, 120f - Assets.coinsSprite.getHeight() / 2f - 35);
			Assets.coinsSprite.draw(batch);

			Assets.chaparralFont.setColor(Color.GOLD);
			glyphLayout.setText(Assets.chaparralFont, price + "");
			Assets.chaparralFont.draw(batch, glyphLayout, centerX - 35f + Assets.coinsSprite.getWidth(), 95);
		} else if (index == Preferences2.getCurrentChar()) {
			Assets.equippedSprite.setSize(78f, 63f);
			Assets.equippedSprite.setPosition(centerX + 50f, 300f);
			Assets.equippedSprite.draw(batch);
		}
	}
}
