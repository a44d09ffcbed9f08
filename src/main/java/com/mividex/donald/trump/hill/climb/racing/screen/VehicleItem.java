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
 * Card for one world on the car select screen. It draws its own sky, rock and tree sprites and
 * does not draw the sprite passed to the base slot.
 */
final class VehicleItem extends ItemSlot {
	private Sprite skySprite = new Sprite(Assets.skySprite);
	private Sprite treeSprite = new Sprite(Assets.bg3TreeSprite);
	private Sprite rockSprite;

	public VehicleItem(CarSelectScreen screen, int index, Sprite sprite) {
		super(screen, index, sprite);

		treeSprite.setSize(40f, 60f);
		rockSprite = new Sprite(Assets.bg5Rock2Sprite);
		rockSprite.setSize(200f, 80f);
	}

	@Override
	public void draw(SpriteBatch batch) {
		// The frame sprite in Assets is shared, so every card must set it again before drawing it.
		skySprite.setSize(200f, 120f);
		skySprite.setPosition(positionX, screen.scrollTarget.y);
		Assets.frameSprite.setSize(220f, 140f);
		Assets.frameSprite.setPosition(positionX - 10f, screen.scrollTarget.y - 400 / 30f);
		if (locked) {
			skySprite.setColor(Color.GRAY);
			treeSprite.setColor(Color.GRAY);

			rockSprite.setColor(Color.GRAY);
			Assets.frameSprite.setColor(Color.GRAY);
		} else {
			skySprite.setColor(1, 1, 1, 1);
			treeSprite.setColor(1, 1, 1, 1);
			rockSprite.setColor(1, 1, 1, 1);
			Assets.frameSprite.setColor(1, 1, 1, 1);
		}

		// The draw order sets the layering: sky first, then rock, then two passes of the tree
		// sprite, then the shared Assets frame on top.
		skySprite.draw(batch);
		rockSprite.setPosition(positionX, screen.scrollTarget.y);
		rockSprite.draw(batch);
		treeSprite.setSize(60f, 60f);
		treeSprite.setPosition(positionX + 50f, screen.scrollTarget.y);
		treeSprite.draw(batch);
		// One tree sprite is drawn twice per call with different arguments, so both calls must
		// come before their own draw.
		treeSprite.setSize(30f, 40f);
		treeSprite.setPosition(positionX + 400 / 3f, screen.scrollTarget.y);

		treeSprite.draw(batch);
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
