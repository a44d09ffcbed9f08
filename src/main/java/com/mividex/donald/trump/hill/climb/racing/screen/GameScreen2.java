/*
 * Runs a horizontal picker of six racer cards. A pan moves scrollTarget, each update eases
 * scrollPosition toward it and lays the RacerSlot cards out 300 units apart, and render draws them
 * with a coin total, a back button and one of two sound buttons. A long press on a card either
 * buys it, when it is locked and affordable, or makes an owned card current, writing through
 * CharacterData and Preferences2. Both sound buttons sit at the same spot, and the stored sound
 * flag picks which one is drawn and gets touches, so a click that flips the flag swaps them on the
 * next frame.
 */
package com.mividex.donald.trump.hill.climb.racing.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.welnono.father.games.helper.ui.Point;
import com.welnono.father.games.helper.game.ScreenName;
import com.welnono.father.games.helper.game.screen.AbstractScreen;
import com.mividex.donald.trump.hill.climb.racing.MonsterRacingGame;
import com.mividex.donald.trump.hill.climb.racing.utils.Assets;
import com.mividex.donald.trump.hill.climb.racing.utils.Audio;
import com.mividex.donald.trump.hill.climb.racing.utils.CharacterData;
import com.mividex.donald.trump.hill.climb.racing.utils.Preferences2;
import com.mividex.donald.trump.hill.climb.racing.utils.SharedObjects;

public final class GameScreen2 extends AbstractScreen {
	Vector2 scrollPosition = new Vector2(240, 250);
	/**
	 * Where the carousel is heading. Pans move its x and onTouchUp clamps it, while its y (250,
	 * never changed here) is the vertical centre of the card row for both drawing and hit tests.
	 */
	Vector2 scrollTarget = new Vector2(240, 250);

	private RacerSlot[] racerSlots = new RacerSlot[6];

	final int unitValue = 100;
	Point backButton, soundOnButton, soundOffButton;

	public GameScreen2(MonsterRacingGame game, ScreenName screenName) {
		super(game, screenName);
		Audio.playMenuMusic();

		Assets.selectionScreenBgSprite.setSize(800f, 480f);
		Assets.characterSelectionSprite.setSize(550f, 40f);
		Assets.characterSelectionSprite.setPosition(400 - Assets.characterSelectionSprite.getWidth() / 2f, 430f);

		for (int i = 0; i < 6; i++) {
			racerSlots[i] = new RacerSlot(this, i, Assets.characterSprites[i]);
		}

		soundOnButton = new Point(770, 450, 50, 50, Assets.soundOnSprite, new ResumeListener2(this));
		soundOffButton = new Point(770, 450, 50, 50, Assets.soundOffSprite, new EnableToggleListener(this));

		backButton = new Point(40, 40, 80, 80, Assets.backSprite, new StartListener(this));

		// Puts the current character's card at x 300. For current char c, that card's centre is
		// -(c-1)*300 + c*300 = 300, so for c = 2 the target is -300.
		scrollTarget.x = -(Preferences2.getCurrentChar() - 1) * 300;
	}

	@Override
	public void dispose() {
		super.dispose();
		soundOffButton.dispose();
		soundOnButton.dispose();
		backButton.dispose();
		soundOffButton = null;
		soundOnButton = null;
		backButton = null;
		// Slots and buttons are null after this, so update and render must not run once the screen
		// is disposed.
		for (int i = 0; i < 6; i++) {
			racerSlots[i].sprite = null;
			racerSlots[i] = null;
		}
	}

	@Override
	public void onBackPressed() {
		Audio.playClick();
		getGame().setScreen(new TransitionScreen((MonsterRacingGame) getGame(), new ScreenName(MonsterRacingGame.ScreenEnum.TRANSITION.toString()), this, new MenuScreen((MonsterRacingGame) getGame(), new ScreenName(MonsterRacingGame.ScreenEnum.CHAR_SELECTION.toString()))));
	}

	@Override
	public void update(float delta) {
		// Each frame moves scrollPosition by the fraction SCROLL_ALPHA of the remaining gap to the
		// target, so cards ease into place rather than jump.
		scrollPosition.lerp(scrollTarget, CarSelectScreen.SCROLL_ALPHA);
		for (RacerSlot slot : racerSlots) {
			slot.centerX = scrollPosition.x + slot.index * 300;
		}
	}

	@Override
	public void render(SpriteBatch batch, float delta) {
		// The background goes through fillViewport to cover the whole screen. Everything else is
		// drawn under fitViewport, the same viewport that touch points are unprojected through.
		fillViewport.apply();
		batch.setProjectionMatrix(getCamera().combined);
		batch.begin();

		Assets.selectionScreenBgSprite.draw(batch);

		batch.end();

		fitViewport.apply();
		batch.setProjectionMatrix(getCamera().combined);
		batch.begin();

		Assets.characterSelectionSprite.draw(batch);

		for (RacerSlot slot : racerSlots) {
			slot.draw(batch);
		}

		backButton.draw(batch);

		if (Preferences2.isSoundOn()) {
			soundOnButton.draw(batch);
		} else {
			soundOffButton.draw(batch);
		}

		// coinsSprite is shared with RacerSlot, which sets it to 35x35, so its size and position
		// are set again before this draw.
		Assets.coinsSprite.setSize(40f, 40f);
		Assets.coinsSprite.setPosition(5, 435f);
		Assets.coinsSprite.draw(batch);

		Assets.chaparralFont.setColor(Color.BLACK);
		Assets.chaparralFont.draw(batch, Preferences2.getTotalCoins() + "", Assets.coinsSprite.getWidth() + 9f, 462f);
		Assets.chaparralFont.setColor(Color.WHITE);
		Assets.chaparralFont.draw(batch, Preferences2.getTotalCoins() + "", Assets.coinsSprite.getWidth() + 6f, 465f);
		batch.end();
	}

	@Override
	public void onLongPress(float x, float y) {
		fitViewport.unproject(tmpVector.set(x, y, 0));
		for (RacerSlot slot : racerSlots) {
			// The hit box is 200x200 around the card centre and uses the target y rather than the
			// eased position.
			SharedObjects.tmpRect.set(slot.centerX - 100f, slot.screen.scrollTarget.y - 100f, 200f, 200f);
			if (SharedObjects.tmpRect.contains(tmpVector.x, tmpVector.y)) {
				// Buy a locked character when affordable, otherwise select an owned one
				if (slot.locked && Preferences2.getTotalCoins() >= slot.price) {
					Audio.playClick();
					CharacterData.characters[slot.index].setUnlocked(true);
					Preferences2.setPlayerInfo(CharacterData.saveCharacters());
					Preferences2.setTotalCoins(Preferences2.getTotalCoins() - slot.price);
					slot.locked = false;
					Preferences2.setCurrentChar(slot.index);
				} else if (!slot.locked) {
					if (slot.index != Preferences2.getCurrentChar()) {
						Preferences2.setCurrentChar(slot.index);
					}
				}
				// Only the first card that contains the point is handled. A locked card the player
				// cannot afford does nothing.
				break;
			}
		}
	}

	@Override
	public void onTouchDown(float x, float y) {
		fitViewport.unproject(tmpVector.set(x, y, 0));
		backButton.touchDown(tmpVector.x, tmpVector.y);

		if (Preferences2.isSoundOn()) {
			soundOnButton.touchDown(tmpVector.x, tmpVector.y);
		} else {
			soundOffButton.touchDown(tmpVector.x, tmpVector.y);
		}
	}

	@Override
	public void onPan(float dx) {
		// A pan moves the target with no limit. The range is enforced only on touch up, after
		// which update eases the cards back inside it.
		scrollTarget.x += dx;

	}

	@Override
	public void onTouchUp(float x, float y) {
		fitViewport.unproject(tmpVector.set(x, y, 0));
		backButton.touchUp(tmpVector.x, tmpVector.y);

		if (Preferences2.isSoundOn()) {
			soundOnButton.touchUp(tmpVector.x, tmpVector.y);
		} else {
			soundOffButton.touchUp(tmpVector.x, tmpVector.y);
		}

		// Clamps x to [-1000, 240]. At -1000, card 5's centre is -1000 + 5*300 = 500.
		scrollTarget.x = Math.min(scrollTarget.x, 240);
		scrollTarget.x = Math.max(scrollTarget.x, -unitValue * 10);
	}

	@Override
	public void resume() {
		super.resume();
		getGame().getConfig().setBannerVisible(true);
		// An interstitial is shown only when the counter equals 2. The counter advances on every resume.
		if (Preferences2.getInterstitialCount() == 2) {
			getGame().getConfig().showInterstitial();
		}
		// This runs after the check, so the count compared there is the one left by the previous
		// resume.
		Preferences2.advanceInterstitial();
	}
}
