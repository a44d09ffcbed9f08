/*
 * Shows the twelve levels of the current world as a grid of numbered buttons, four per row in
 * three rows. Each level's lock, best time and stars come from WorldProgress for the background
 * stored in Preferences2. A click on an unlocked level goes through LevelSelectListener to
 * GameScreen, and both the back button and the back key lead to CarSelectScreen. Touches are
 * unprojected through the fit viewport and offered to the level buttons before the back and sound
 * buttons.
 */
package com.mividex.donald.trump.hill.climb.racing.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.welnono.father.games.helper.ui.Point;
import com.welnono.father.games.helper.game.ScreenName;
import com.welnono.father.games.helper.game.screen.AbstractScreen;
import com.mividex.donald.trump.hill.climb.racing.MonsterRacingGame;
import com.mividex.donald.trump.hill.climb.racing.utils.Assets;
import com.mividex.donald.trump.hill.climb.racing.utils.Audio;
import com.mividex.donald.trump.hill.climb.racing.utils.Preferences2;
import com.mividex.donald.trump.hill.climb.racing.utils.SharedObjects;
import com.mividex.donald.trump.hill.climb.racing.utils.WorldProgress;

public final class LevelMenuScreen extends AbstractScreen {
    Point musicOffButton, musicOnButton, backButton;
    /**
     * Y of the top row; each later row sits 100 lower.
     */
    float startY=330;
    final Point[] levelButtons=new Point[12];

    public LevelMenuScreen(MonsterRacingGame game, ScreenName name) {
        super(game, name);
        Audio.playMenuMusic();

        // Setting size for background sprite
        Assets. levelSelectionBgSprite.setSize(800f,480f);
        Assets. levelSelectionTextSprite.setSize(550,45);
        Assets. levelCircleSprite.setSize(75,75);
        Assets. levelSelectionTextSprite.setPosition(400- Assets. levelSelectionTextSprite.getWidth()/2,430);

        musicOnButton = new Point(770,450,50,50,Assets.soundOnSprite,new SoundOffListener(this),(byte) 0);
        musicOffButton = new Point(770,450,50,50, Assets.soundOffSprite,new SoundOnListener(this),(byte) 0);
        backButton = new Point(40, 40, 80, 80, Assets.backSprite,new ShopOpenListener(this),(byte) 0);

        for (int i=0;i<12;i++) {
           // Columns cycle through 100, 280, 460 and 640. For i 5, (11 % 8) * 90 + 10 = 280, and i
           // / 4 = 1 puts that button in the second row at y 230.
           float  x =(((i*2+1)%8)*90)+10;
           float  y = startY-(i/4)*100;
          // Buttons are created with labels i+1, and render reads getNumber()-1 as the item index
          // in WorldProgress.
          levelButtons[i] = new Point(i+1,x,y, Assets.levelCircleSprite,new LevelSelectListener(this,i));
        }
    }

    @Override
    public void dispose() {
        super.dispose();
        musicOffButton.dispose();
        musicOnButton.dispose();
        backButton.dispose();

        musicOffButton =null;
        musicOnButton =null;
        backButton =null;

      for (int i = 0; i<12; i++){
          levelButtons[i].dispose();
          levelButtons[i]=null;
      }
    }
    @Override

    public void onBackPressed() {
        Audio.playClick();
      // Goes back to the world strip. The new CarSelectScreen scrolls itself to the stored
      // background again.
      getGame().setScreen(new TransitionScreen((MonsterRacingGame)getGame(),
      this,
      new CarSelectScreen((MonsterRacingGame) getGame(),null)));
    }

    @Override
    public void update(float delta) {

    }

    @Override
    public void render(SpriteBatch batch, float delta) {
        // The fill viewport is used for the background and the fit viewport for everything
        // touchable, as in CarSelectScreen.
        fillViewport.apply();
        batch.setProjectionMatrix(getCamera().combined);
        batch.begin();
        Assets. levelSelectionBgSprite.draw(batch);

        batch.end();

        fitViewport.apply();
        batch.setProjectionMatrix(getCamera().combined);
        batch.begin();
        Assets. levelSelectionTextSprite.draw(batch);

        for (Point button : levelButtons) {
            // Lock and best time are read per button from the world picked on CarSelectScreen.
            boolean locked = WorldProgress.worlds[Preferences2.getCurrentBg()].items[button.getNumber()-1].locked;
            int bestTime = WorldProgress.worlds[Preferences2.getCurrentBg()].items[button.getNumber()-1].bestTime;
            // The time box, the seconds label and the stars are drawn only for a best time below
            // 1000.
            if(bestTime<1000) {

                Assets.boxCircleSprite.setSize(110, 70);
                Assets.boxCircleSprite.setPosition(button.getX(),  button.getY() - Assets.boxCircleSprite.getHeight()/2);
                Assets.boxCircleSprite.draw(batch);
                Assets.chaparralFont.setColor(Color.WHITE);
                Assets.chaparralFont.draw(batch, bestTime + "s", button.getX() + button.getWidth()/2, button.getY() );

                //Draw Stars
                int stars = WorldProgress.worlds[Preferences2.getCurrentBg()].items[button.getNumber()-1].stars;
                Assets.star1Sprite.setSize(20,20);
                // Each star is drawn twice: first a gray copy 2 units right and 2 units down as a
                // shadow, then the star on top. Stars step 20 units right, so the second star sits
                // 20 beyond the first.
                for (int i=0; i<stars; i++) {
                    Assets.star1Sprite.setPosition(button.getX() + button.getWidth()/2 + Assets.star1Sprite.getWidth() * i+2, button.getY()+3);
                    Assets.star1Sprite.setColor(Color.GRAY);
                    Assets.star1Sprite.draw(batch);
                    Assets.star1Sprite.setPosition(button.getX() +button.getWidth()/2 + Assets.star1Sprite.getWidth() * i , button.getY() + 5);
                    // This resets the shared sprite's tint so the top copy is not drawn gray.
                    Assets.star1Sprite.setColor(1, 1, 1, 1);
                    Assets.star1Sprite.draw(batch);
                }
            }

            button.draw(batch);
            Assets.chaparralFont.setColor(Color.WHITE);
            // The label is centred on the button's position using the measured glyph width and
            // height.
            SharedObjects.glyphLayout.setText(Assets.chaparralFont, button.getNumber() + "");
            Assets.chaparralFont.draw(batch,SharedObjects.glyphLayout,button.getX()-SharedObjects.glyphLayout.width/2,button.getY()+ SharedObjects.glyphLayout.height/2);

            if(locked) {
                // The lock is drawn last for this button, 15 units right of and 40 units below its
                // position.
                Assets.lockedSprite.setSize(30, 40);
                Assets.lockedSprite.setPosition(button.getX() + Assets.lockedSprite.getWidth()/2, button.getY() -Assets.lockedSprite.getHeight());
                Assets.lockedSprite.draw(batch);
            }
        }
        backButton.draw(batch);
        if(Preferences2.isSoundOn())
          musicOnButton.draw(batch);
        else
          musicOffButton.draw(batch);
        Assets.coinsSprite.setSize(40, 40);
        Assets.coinsSprite.setPosition(5, 435);
        Assets.coinsSprite.draw(batch);
        // Black copy 2 units right and down, then gold on top, as a shadow.
        Assets.chaparralFont.setColor(Color.BLACK);
        Assets.chaparralFont.draw(batch, Preferences2.getTotalCoins() + "",
                Assets.coinsSprite.getWidth() +8, 463);
        Assets.chaparralFont.setColor(Color.GOLD);
        Assets.chaparralFont.draw(batch, Preferences2.getTotalCoins() + "",
                Assets.coinsSprite.getWidth() +6, 465);
        batch.end();
    }

    @Override
    public void onTouchDown(float x, float y) {
        fitViewport.unproject(tmpVector.set(x, y, 0));
      // The first level button whose touchDown returns true ends dispatch, so the back and sound
      // buttons never see that press.
      for(Point button : levelButtons) {
        if (button.touchDown(tmpVector.x, tmpVector.y)) {
            return;
        }
      }
      backButton.touchDown(tmpVector.x, tmpVector.y);
        if(Preferences2.isSoundOn())
            musicOnButton.touchDown(tmpVector.x, tmpVector.y);
        else
            musicOffButton.touchDown(tmpVector.x, tmpVector.y);
    }

    @Override
    public void onTouchUp(float x, float y) {
        fitViewport.unproject(tmpVector.set(x, y, 0));
      // Release follows the same order and stops at the first level button that returns true.
      for(Point button : levelButtons) {
        if (button.touchUp(tmpVector.x, tmpVector.y)) {return;}
      }
      backButton.touchUp(tmpVector.x, tmpVector.y);
        if(Preferences2.isSoundOn())
            musicOnButton.touchUp(tmpVector.x, tmpVector.y);
        else
            musicOffButton.touchUp(tmpVector.x, tmpVector.y);

    }
    @Override
    public void resume() {
        super.resume();
        getGame().getConfig().setBannerVisible(true);
        // Same interstitial counting as CarSelectScreen.resume: shown at count 2, then advanced.
        if (Preferences2.getInterstitialCount() ==2){
            getGame().getConfig().showInterstitial() ;
        }
        Preferences2.advanceInterstitial();
    }
}
