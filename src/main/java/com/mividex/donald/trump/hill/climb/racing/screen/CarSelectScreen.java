/*
 * Shows six world slots in a horizontal strip that the player drags sideways and long-presses to
 * pick a world. Pan gestures move scrollTarget, update eases scrollPosition toward it and places
 * each slot 300 units after the previous one, and touch-up clamps the target. A long press on an
 * unlocked slot stores its index as the current background and moves to LevelMenuScreen, while the
 * back key leads to MenuScreen. Drawing and touch handling both use the fit viewport, so the
 * buttons line up with presses.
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
import com.mividex.donald.trump.hill.climb.racing.utils.Preferences2;
import com.mividex.donald.trump.hill.climb.racing.utils.SharedObjects;

public final class CarSelectScreen extends AbstractScreen {

	/**
	 * scrollPosition is the eased offset the slots are placed from, and scrollTarget is where
	 * input wants it. Only x is changed in this class; y stays 180 and serves as the bottom of
	 * every slot's hit box.
	 */
	Vector2 scrollPosition = new Vector2(100, 180);
	Vector2 scrollTarget = new Vector2(100, 180);

	final int scrollLimit = 100;

	// Share of the remaining distance to scrollTarget covered each frame (also used by GameScreen2).
	static final float SCROLL_ALPHA = 0.1f;

	// one slot per world
	private ItemSlot worldSlots[] = new ItemSlot[6];
	Point musicOffButton, musicOnButton, backButton;

	public CarSelectScreen(MonsterRacingGame game, ScreenName name) {
		super(game, name);
		Audio.playMenuMusic();

		// Setting size for background sprite
		Assets.selectionScreenBgSprite.setSize(800f,480f);
		Assets.selectionScreenSprite.setSize(550, 45);
		Assets.selectionScreenSprite.setPosition(400-Assets.selectionScreenSprite.getWidth()/2, 430);
		// Index 5 becomes a VehicleItem and indices 0 to 4 become plain ItemSlots, each given the
		// background sprite of the same index.
		for (int i=0;i<6;i++){
			if (i==5){
				worldSlots[i] = new VehicleItem(this, i, Assets.backgroundSprites[i]);
			}else {
				worldSlots[i] = new ItemSlot(this, i, Assets.backgroundSprites[i]);
				
			}
		}
		
		musicOnButton = new Point(770,450,50,50,Assets.soundOnSprite,new BgSoundOffListener(this),(byte) 0);
		musicOffButton = new Point(770,450,50,50,Assets.soundOffSprite,new BgSoundOnListener(this),(byte) 0);
		backButton = new Point(40, 40, 80, 80, Assets.backSprite,new BgCharSelectListener(this),(byte) 0);
		// Starts the strip so the current world's slot settles at x 300. For current background 2
		// the target is -300, and slot 2 then sits at -300 + 2*300 = 300.
		scrollTarget.x = -(Preferences2.getCurrentBg()-1)*300;
		
	}

	@Override
	public void dispose() {
		super.dispose();
		musicOffButton.dispose();
		musicOnButton.dispose();
		backButton.dispose();
		musicOffButton=null;
		musicOnButton=null;
		backButton=null;
		
		// Slots are not disposed here; only their sprite reference and the array entry are
		// dropped.
		for(int i=0;i<6;i++){
			worldSlots[i].sprite=null;
			worldSlots[i]=null;
		}
	}
	@Override

	public void onBackPressed() {
		Audio.playClick();
		getGame().setScreen(new TransitionScreen((MonsterRacingGame)getGame(),
				new ScreenName(MonsterRacingGame.ScreenEnum.TRANSITION.toString()), this, new MenuScreen((MonsterRacingGame) getGame(),
						new ScreenName(MonsterRacingGame.ScreenEnum.CHAR_SELECTION.toString()))));
	}

	@Override
	public void update(float delta) {
		// Each frame covers 10% of the remaining gap, so easing from x 100 toward -200 lands at 70
		// after the first frame.
		scrollPosition.lerp(scrollTarget, SCROLL_ALPHA);
		for (ItemSlot slot : worldSlots) {
			
			slot.positionX = (scrollPosition.x+slot.index*300);
		}

	}

	@Override
	public void render(SpriteBatch batch, float delta) {
		// The background is drawn through the fill viewport so it covers the whole screen, then
		// the UI through the fit viewport that the touch handlers unproject with.
		fillViewport.apply();
		batch.setProjectionMatrix(getCamera().combined);
		batch.begin();
		Assets.selectionScreenBgSprite.draw(batch);

		batch.end();
		
		fitViewport.apply();
		batch.setProjectionMatrix(getCamera().combined);
		batch.begin();
		Assets.selectionScreenSprite.draw(batch);
		
		for (ItemSlot slot : worldSlots) {
			slot.draw(batch);
		}
		backButton.draw(batch);
		// Only the button matching the current sound flag is drawn, and the touch handlers route
		// presses to that same button.
		if(Preferences2.isSoundOn())
			musicOnButton.draw(batch);
		else
			musicOffButton.draw(batch);
		Assets.coinsSprite.setSize(40, 40);
		Assets.coinsSprite.setPosition(5, 435);
		Assets.coinsSprite.draw(batch);
		// The coin count is drawn twice as a shadow: black 3 units right and down, then white on
		// top. The text starts 49 and 46 units in because the coin sprite is 40 wide.
		Assets.chaparralFont.setColor(Color.BLACK);
		Assets.chaparralFont.draw(batch, Preferences2.getTotalCoins() + "",
				Assets.coinsSprite.getWidth() + 9, 462);
		Assets.chaparralFont.setColor(Color.WHITE);
		Assets.chaparralFont.draw(batch, Preferences2.getTotalCoins() + "",
				Assets.coinsSprite.getWidth() +6, 465);
		batch.end();
	}

	@Override
	public void onLongPress(float x, float y) {
		fitViewport.unproject(tmpVector.set(x, y, 0));
		
		for (ItemSlot slot : worldSlots) {
			// hit area of the slot at its current scroll position
			SharedObjects.tmpRect.set(slot.positionX, slot.screen.scrollTarget.y, 200, 120);
			if (SharedObjects.tmpRect.contains(tmpVector.x, tmpVector.y)) {
				// A locked slot ends the search without selecting anything.
				if (slot.locked) {

					break;
				}
				// The slot index is stored as the current background before the level menu is
				// built, and that menu reads it when drawing.
				Preferences2.setCurrentBg(slot.index);
				Audio.playSound(Audio.clickSound);
				getGame().setScreen(new TransitionScreen((MonsterRacingGame)getGame(),
						null, this, new LevelMenuScreen((MonsterRacingGame) getGame(), null)));
				break;
			}
		}
	}

	@Override
	public void onTouchDown(float x, float y) {
		// Only presses reach the buttons here; dragging is handled by onPan.
		fitViewport.unproject(tmpVector.set(x, y, 0));
		backButton.touchDown(tmpVector.x, tmpVector.y);
		if(Preferences2.isSoundOn())
			musicOnButton.touchDown(tmpVector.x, tmpVector.y);
		else
			musicOffButton.touchDown(tmpVector.x, tmpVector.y);
	}

	@Override
	public void onPan(float dx) {
		// Drag deltas add up without limits, so the strip can be pulled past either end while the
		// finger is down.
		scrollTarget.x += dx;
	}

	@Override
	public void onTouchUp(float x, float y) {
		fitViewport.unproject(tmpVector.set(x, y, 0));
		backButton.touchUp(tmpVector.x, tmpVector.y);
		if(Preferences2.isSoundOn())
			musicOnButton.touchUp(tmpVector.x, tmpVector.y);
		else
			musicOffButton.touchUp(tmpVector.x, tmpVector.y);
		// Clamping only on release lets update ease an overshoot back. Target -1000 leaves slot 5
		// at 500, and target 100 leaves slot 0 at 100.
		scrollTarget.x = Math.min(scrollTarget.x, 100);
		scrollTarget.x = Math.max(scrollTarget.x, -1000);
		
	}
	
	@Override
	public void resume() {
		super.resume();
		getGame().getConfig().setBannerVisible(true);
		// The interstitial is requested when the counter is 2, before the counter is advanced.
		if (Preferences2.getInterstitialCount() ==2){
			getGame().getConfig().showInterstitial() ;
		}
		Preferences2.advanceInterstitial();
	}

}
