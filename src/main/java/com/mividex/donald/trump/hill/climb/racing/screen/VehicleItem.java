package com.mividex.donald.trump.hill.climb.racing.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.mividex.donald.trump.hill.climb.racing.utils.Assets;
import com.mividex.donald.trump.hill.climb.racing.utils.Preferences2;
import com.mividex.donald.trump.hill.climb.racing.utils.SharedObjects;
import com.mividex.donald.trump.hill.climb.racing.utils.WorldProgress;

/**
 * Card for one world on the car select screen. It keeps its own card, frame and badge sprites and
 * does not draw the sprite passed to the base slot.
 */
final class VehicleItem extends ItemSlot {
	private Sprite cardSprite = new Sprite(Assets.skySprite);
	private Sprite frameSprite = new Sprite(Assets.bg3TreeSprite);
	private Sprite badgeSprite;

	public VehicleItem(CarSelectScreen screen, int index, Sprite sprite) {
		super(screen, index, sprite);

		frameSprite.setSize(40f, 60f);
		badgeSprite = new Sprite(Assets.bg5Rock2Sprite);
		badgeSprite.setSize(200f, 80f);
	}

	@Override
	public void draw(SpriteBatch batch) {
		// The frame sprite in Assets is shared, so every card must set it again before drawing it.
		cardSprite.setSize(200f, 120f);
		cardSprite.setPosition(positionX, screen.scrollTarget.y);
		Assets.frameSprite.setSize(220f, 140f);
		Assets.frameSprite.setPosition(positionX - 10f, screen.scrollTarget.y - 400 / 30f);
		if (locked) {
			cardSprite.setColor(Color.GRAY);
			frameSprite.setColor(Color.GRAY);

			badgeSprite.setColor(Color.GRAY);
			Assets.frameSprite.setColor(Color.GRAY);
		} else {
			cardSprite.setColor(1, 1, 1, 1);
			frameSprite.setColor(1, 1, 1, 1);
			badgeSprite.setColor(1, 1, 1, 1);
			Assets.frameSprite.setColor(1, 1, 1, 1);
		}

		// The draw order sets the layering: card first, then badge, then two passes of the frame
		// sprite, then the shared Assets frame on top.
		cardSprite.draw(batch);
		badgeSprite.setPosition(positionX, screen.scrollTarget.y);
		badgeSprite.draw(batch);
		frameSprite.setSize(60f, 60f);
		frameSprite.setPosition(positionX + 50f, screen.scrollTarget.y);
		frameSprite.draw(batch);
		// One frame sprite is drawn twice per call with different arguments, so both calls must
		// come before their own draw.
		frameSprite.setSize(30f, 40f);
		frameSprite.setPosition(positionX + 400 / 3f, screen.scrollTarget.y);

		frameSprite.draw(batch);
		Assets.frameSprite.draw(batch);

		// The name is drawn twice. The first pass is 3 units right and down of the second, which
		// gives a shadow under the text. The layout is shared, so setText must come right before
		// each draw.
		GlyphLayout glyphLayout = SharedObjects.glyphLayout;
		Assets.chaparralFont.setColor(Color.BLACK);
		glyphLayout.setText(Assets.chaparralFont, WorldProgress.worldNames[index]);
		Assets.chaparralFont.draw(batch, glyphLayout, positionX + 100 - glyphLayout.width / 2f + 3, screen.scrollTarget.y - 20 - 3);

		Assets.chaparralFont.setColor(Color.WHITE);
		glyphLayout.setText(Assets.chaparralFont, WorldProgress.worldNames[index]);
		Assets.chaparralFont.draw(batch, glyphLayout, positionX + 100 - glyphLayout.width / 2f, screen.scrollTarget.y - 20);

		if (locked) {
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
