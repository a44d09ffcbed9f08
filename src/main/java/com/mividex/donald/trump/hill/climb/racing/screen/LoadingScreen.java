package com.mividex.donald.trump.hill.climb.racing.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.TextureAtlasLoader;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.assets.loaders.resolvers.ResolutionFileResolver;
import com.badlogic.gdx.assets.loaders.resolvers.ResolutionFileResolver.Resolution;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.gushikustudios.rube.RubeScene;
import com.gushikustudios.rube.loader.RubeSceneSyncLoader;
import com.welnono.father.games.helper.game.ScreenName;
import com.welnono.father.games.helper.game.screen.AssetScreen;
import com.mividex.donald.trump.hill.climb.racing.MonsterRacingGame;
import com.mividex.donald.trump.hill.climb.racing.MonsterRacingGame.ScreenEnum;
import com.mividex.donald.trump.hill.climb.racing.utils.Assets;
import com.mividex.donald.trump.hill.climb.racing.utils.Audio;
import com.mividex.donald.trump.hill.climb.racing.utils.CharacterData;
import com.mividex.donald.trump.hill.climb.racing.utils.Preferences2;
import com.mividex.donald.trump.hill.climb.racing.utils.WorldProgress;

/**
 * The logo screen that queues all game assets and moves to the menu once they have loaded.
 */
public final class LoadingScreen extends AssetScreen {
  private Sprite loadingSprite;

  float elapsedTime;

  final int stage;

  public LoadingScreen(MonsterRacingGame game, ScreenName name) {
    super(game, name,
            new Resolution[]{
            new Resolution(200, 300, "ldpi"),
            new Resolution(300, 400, "mdpi"),
            new Resolution(400, 750, "xhdpi"),
            new Resolution(600, 900, "xhdpi"),
            new Resolution(700, 1100, "xhdpi")}
          );

    stage = 1;
    getCamera().a();
  }

  @Override
  public void load() {

  }

  @Override
  public void update(final float delta) {
    elapsedTime += delta;

    //logo is displayed for at least 1 second, until loading has finished
    if (bindInput().a() && elapsedTime > 1f) {
      // The shared asset and audio holders are filled only after the manager has finished, because
      // they read loaded resources out of it.
      Assets.loadAll(bindInput());

      Audio.loadAssets(bindInput());

      // Preferences are set up before character data and world progress, which are loaded right
      // after it.
      Preferences2.init(((MonsterRacingGame) getGame()).getConfig());

      CharacterData.loadCharacters();
      WorldProgress.load();
      ((MonsterRacingGame) getGame()).setScreen(new TransitionScreen(
              (MonsterRacingGame) getGame(),
              new ScreenName(ScreenEnum.TRANSITION.toString()),
              this,
              new MenuScreen((MonsterRacingGame) this.getGame(), new ScreenName(ScreenEnum.BG_SELECTION.toString()))
      ));
    }
  }

  @Override
  public void draw(SpriteBatch batch, final float delta) {
    // GL_COLOR_BUFFER_BIT
    Gdx.g.glClear(16384);
    super.fitViewport.a();
    batch.a(getCamera().f);
    batch.d();
    // Drawing is skipped until the loading atlas is reported as loaded.
    if (bindInput().c("loading.atlas")) {
      loadingSprite.a(batch);
    }
    batch.e();
  }

  @Override
  public void loadAssets(final ResolutionFileResolver resolver) {
    AssetManager manager = bindInput();

    // Atlases go through the resolution resolver, so the density folder is picked from the five
    // Resolution entries given to the constructor.
    manager.a(TextureAtlas.class, new TextureAtlasLoader(resolver));
    manager.a(RubeScene.class, new RubeSceneSyncLoader(new InternalFileHandleResolver()));

    manager.b("loading.atlas", TextureAtlas.class);
    manager.b();

    final TextureAtlas loadingAtlas = manager.a("loading.atlas", TextureAtlas.class);
    loadingSprite = loadingAtlas.c("Royalfeathergame");
    // The sprite is sized 500 by 350. With a height of 500 it sits at x = 400 - 250 = 150, centred
    // on an 800-wide view, 100 units up.
    loadingSprite.a(500, 350);
    loadingSprite.b(400 - loadingSprite.f() / 2, 100);

    manager.b("chaparral.fnt", BitmapFont.class);

    manager.b("game.atlas", TextureAtlas.class);

    manager.b("game_music.mp3", Music.class);
    manager.b("menu_music.mp3", Music.class);

    manager.b("clickOn.ogg", Sound.class);
    manager.b("coin.wav", Sound.class);
    manager.b("yeah.ogg", Sound.class);

    manager.b("over.mp3", Sound.class);

  }

  @Override
  public void onLongPress(final float screenX, final float screenY) {

  }

  @Override
  public void dispose() {
    // The loading atlas is unloaded here, so the sprite reference is cleared with it.
    super.bindInput().b("loading.atlas");
    loadingSprite = null;
    super.dispose();
  }

  @Override
  public void resume() {
    super.resume();
    ((MonsterRacingGame) this.getGame()).getConfig().setBannerVisible(true);
  }

}
