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

/**
 * Grid of twelve level buttons for the current background, showing lock state, best time and
 * stars.
 */
public final class LevelMenuScreen extends AbstractScreen {
    Point musicOffButton, musicOnButton, backButton;
    float startY=330;
    final Point[] levelButtons=new Point[12];

    public LevelMenuScreen(MonsterRacingGame game, ScreenName name) {
        super(game, name);
        Audio.playMenuMusic();

        // Setting size for background sprite
        Assets. levelSelectionBgSprite.a(800f,480f);
        Assets. levelSelectionTextSprite.a(550,45);
        Assets. levelCircleSprite.a(75,75);
        Assets. levelSelectionTextSprite.b(400- Assets. levelSelectionTextSprite.f()/2,430);

        musicOnButton = new Point(770,450,50,50,Assets.soundOnSprite,new SoundOffListener(this),(byte) 0);
        musicOffButton = new Point(770,450,50,50, Assets.soundOffSprite,new SoundOnListener(this),(byte) 0);
        backButton = new Point(40, 40, 80, 80, Assets.backSprite,new ShopOpenListener(this),(byte) 0);

        for (int i=0;i<12;i++) {
           // Columns step by 180 starting at 100: (2i+1)%8 gives 1,3,5,7, so x is 100, 280, 460 or
           // 640 across each row of four.
           float  x =(((i*2+1)%8)*90)+10;
           // Integer division makes rows of four, each 100 below the last: y is 330, 230 and 130.
           float  y = startY-(i/4)*100;
          // Button number i+1 is 1-based; render subtracts 1 to index the levels array.
          levelButtons[i] = new Point(i+1,x,y, Assets.levelCircleSprite,new LevelSelectListener(this,i));
        }
    }

    @Override
    public void dispose() {
        super.dispose();
        musicOffButton.g();
        musicOnButton.g();
        backButton.g();

        musicOffButton =null;
        musicOnButton =null;
        backButton =null;

      for (int i = 0; i<12; i++){
          levelButtons[i].g();
          levelButtons[i]=null;
      }
    }
    @Override

    public void load() {
        Audio.playClick();
      ((MonsterRacingGame)getGame()).setScreen(new TransitionScreen((MonsterRacingGame)getGame(),
      this,
      new CarSelectScreen((MonsterRacingGame) getGame(),null)));
    }

    @Override
    public void update(float delta) {

    }

    @Override
    public void render(SpriteBatch batch, float delta) {
        backgroundViewport.a();
        batch.a(getCamera().f);
        batch.d();
        Assets. levelSelectionBgSprite.a(batch);

        batch.e();

        fitViewport.a();
        batch.a(getCamera().f);
        batch.d();
        Assets. levelSelectionTextSprite.a(batch);

        for (Point l : levelButtons) {
            // Level data comes from the current background chosen in CarSelectScreen; its value
            // must be a valid index into WorldProgress.worlds.
            boolean locked = WorldProgress.worlds[Preferences2.getCurrentBg()].levels[l.f()-1].locked;
            int bestTime = WorldProgress.worlds[Preferences2.getCurrentBg()].levels[l.f()-1].bestTime;
            // A best time below 1000 counts as a recorded time; the badge and stars are drawn only
            // then.
            if(bestTime<1000) {

                Assets.timeBadgeSprite.a(110, 70);
                Assets.timeBadgeSprite.b(l.a(),  l.d() - Assets.timeBadgeSprite.g()/2);
                Assets.timeBadgeSprite.a(batch);
                Assets.chaparralFont.a(Color.c);
                Assets.chaparralFont.a(batch, bestTime + "s", l.a() + l.c()/2, l.d() );

                //Draw Stars
                int stars = WorldProgress.worlds[Preferences2.getCurrentBg()].levels[l.f()-1].stars;
                Assets.star1Sprite.a(20,20);
                // Each star is drawn twice: first with a tinted offset copy, then at full white
                // color on top, giving a shadow.
                for (int i=0; i<stars; i++) {
                    Assets.star1Sprite.b(l.a() + l.c()/2 + Assets.star1Sprite.f() * i+2, l.d()+3);
                    Assets.star1Sprite.a(Color.e);
                    Assets.star1Sprite.a(batch);
                    Assets.star1Sprite.b(l.a() +l.c()/2 + Assets.star1Sprite.f() * i , l.d() + 5);
                    // The color is reset to white so that the tint does not carry over to later
                    // uses of the shared sprite.
                    Assets.star1Sprite.b(1, 1, 1, 1);
                    Assets.star1Sprite.a(batch);
                }
            }

            l.a(batch);
            Assets.chaparralFont.a(Color.c);
            SharedObjects.glyphLayout.a(Assets.chaparralFont, l.f() + "");
            // The label is centered on the button using the measured glyph width and height.
            Assets.chaparralFont.a(batch,SharedObjects.glyphLayout,l.a()-SharedObjects.glyphLayout.b/2,l.d()+ SharedObjects.glyphLayout.c/2);

            if(locked) {
                Assets.lockedSprite.a(30, 40);
                Assets.lockedSprite.b(l.a() + Assets.lockedSprite.f()/2, l.d() -Assets.lockedSprite.g());
                Assets.lockedSprite.a(batch);
            }
        }
        backButton.a(batch);
        if(Preferences2.isSoundOn())
          musicOnButton.a(batch);
        else
          musicOffButton.a(batch);
        Assets.coinsSprite.a(40, 40);
        Assets.coinsSprite.b(5, 435);
        Assets.coinsSprite.a(batch);
        Assets.chaparralFont.a(Color.b);
        Assets.chaparralFont.a(batch, Preferences2.getTotalCoins() + "",
                Assets.coinsSprite.f() +8, 463);
        Assets.chaparralFont.a(Color.t);
        Assets.chaparralFont.a(batch, Preferences2.getTotalCoins() + "",
                Assets.coinsSprite.f() +6, 465);
        batch.e();
    }

    @Override
    public void onTouchDown(float x, float y) {
        fitViewport.a(tmpVector.a(x, y, 0));
      for(Point l : levelButtons) {
        // A press that lands on a level button is consumed, so the back and sound buttons never
        // see it.
        if (l.a(tmpVector.x, tmpVector.y)) {
            return;
        }
      }
      backButton.a(tmpVector.x, tmpVector.y);
        if(Preferences2.isSoundOn())
            musicOnButton.a(tmpVector.x, tmpVector.y);
        else
            musicOffButton.a(tmpVector.x, tmpVector.y);
    }

    @Override
    public void onTouchUp(float x, float y) {
        fitViewport.a(tmpVector.a(x, y, 0));
      for(Point l : levelButtons) {
        // Release is routed the same way as press, so only the pressed control gets a matching
        // release.
        if (l.b(tmpVector.x, tmpVector.y)) {return;}
      }
      backButton.b(tmpVector.x, tmpVector.y);
        if(Preferences2.isSoundOn())
            musicOnButton.b(tmpVector.x, tmpVector.y);
        else
            musicOffButton.b(tmpVector.x, tmpVector.y);

    }
    @Override
    public void resume() {
        super.resume();
        ((MonsterRacingGame)getGame()).getConfig().a(true);
        // An extra config call is made only when the interstitial count is exactly 2; the count
        // then advances on every resume.
        if (Preferences2.getInterstitialCount() ==2){
            ((MonsterRacingGame)getGame()).getConfig().f() ;
        }
        Preferences2.advanceInterstitial();
    }
}
