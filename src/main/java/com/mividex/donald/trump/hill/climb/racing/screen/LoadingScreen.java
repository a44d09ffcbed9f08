/*
 * Startup screen that shows a logo while the game's assets load. loadAssets loads the logo atlas
 * at once, then queues the font, game atlas, music and sounds. update pumps the AssetManager each
 * frame. Once the queue is empty and more than a second has passed, update hands the manager to
 * the asset and audio helpers, initialises preferences, character and world data, and moves to the
 * menu through a TransitionScreen. render draws the logo only once its atlas is available.
 */
package com.mividex.donald.trump.hill.climb.racing.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.TextureAtlasLoader;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.assets.loaders.resolvers.ResolutionFileResolver;
import com.badlogic.gdx.assets.loaders.resolvers.ResolutionFileResolver.Resolution;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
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

public final class LoadingScreen extends AssetScreen {
  /**
   * Logo sprite. It is null until loadAssets runs, and again after dispose.
   */
  private Sprite loadingSprite;

  /**
   * Seconds this screen has been updating, used for the one-second minimum logo time.
   */
  float elapsedTime;

  final int stage;

  public LoadingScreen(MonsterRacingGame game, ScreenName name) {
    // Candidates for the ResolutionFileResolver passed to loadAssets. Each gives a portrait width
    // and height and the asset folder to use for screens that best match that size.
    super(game, name,
            new Resolution[]{
            new Resolution(200, 300, "ldpi"),
            new Resolution(300, 400, "mdpi"),
            new Resolution(400, 750, "xhdpi"),
            new Resolution(600, 900, "xhdpi"),
            new Resolution(700, 1100, "xhdpi")}
          );

    stage = 1;
    getCamera().update();
  }

  @Override
  public void onBackPressed() {

  }

  @Override
  public void update(final float delta) {
    elapsedTime += delta;

    //logo is displayed for at least 1 second, until loading has finished
    if (getAssetManager().update() && elapsedTime > 1f) {
      // Only reached when every queued asset has finished loading, so the helpers below get a
      // manager holding everything loadAssets queued.
      Assets.load(getAssetManager());

      Audio.loadAssets(getAssetManager());

      Preferences2.init(getGame().getConfig());

      CharacterData.loadCharacters();
      WorldProgress.load();
      getGame().setScreen(new TransitionScreen(
              (MonsterRacingGame) getGame(),
              new ScreenName(ScreenEnum.TRANSITION.toString()),
              this,
              new MenuScreen((MonsterRacingGame) this.getGame(), new ScreenName(ScreenEnum.BG_SELECTION.toString()))
      ));
    }
  }

  @Override
  public void render(SpriteBatch batch, final float delta) {
    Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
    super.fitViewport.apply();
    batch.setProjectionMatrix(getCamera().combined);
    batch.begin();
    // Guards frames drawn before loadAssets has loaded the atlas and created loadingSprite, which
    // is still null then.
    if (getAssetManager().isLoaded("loading.atlas")) {
      loadingSprite.draw(batch);
    }
    batch.end();
  }

  @Override
  public void loadAssets(final ResolutionFileResolver resolver) {
    AssetManager manager = getAssetManager();

    // Atlases go through the resolution resolver, so the matching density folder is used. RUBE
    // scenes use a plain internal resolver and are read without a resolution folder.
    manager.setLoader(TextureAtlas.class, new TextureAtlasLoader(resolver));
    manager.setLoader(RubeScene.class, new RubeSceneSyncLoader(new InternalFileHandleResolver()));

    manager.load("loading.atlas", TextureAtlas.class);
    // Blocks until the logo atlas is ready so the sprite can be built right away. Everything
    // queued after this is loaded bit by bit by update.
    manager.finishLoading();

    final TextureAtlas loadingAtlas = manager.get("loading.atlas", TextureAtlas.class);
    loadingSprite = loadingAtlas.createSprite("Royalfeathergame");
    loadingSprite.setSize(500, 350);
    // Centres the 500-wide logo on x = 400: 400 - 500 / 2 = 150, so it spans 150 to 650, with its
    // bottom edge at y = 100.
    loadingSprite.setPosition(400 - loadingSprite.getWidth() / 2, 100);

    manager.load("chaparral.fnt", BitmapFont.class);

    manager.load("game.atlas", TextureAtlas.class);

    manager.load("game_music.mp3", Music.class);
    manager.load("menu_music.mp3", Music.class);

    manager.load("clickOn.ogg", Sound.class);
    manager.load("coin.wav", Sound.class);
    manager.load("yeah.ogg", Sound.class);

    manager.load("over.mp3", Sound.class);

  }

  @Override
  public void onLongPress(final float screenX, final float screenY) {

  }

  @Override
  public void dispose() {
    // The logo atlas is unloaded and the sprite reference dropped before the base class disposes
    // the rest.
    super.getAssetManager().unload("loading.atlas");
    loadingSprite = null;
    super.dispose();
  }

  @Override
  public void resume() {
    super.resume();
    this.getGame().getConfig().setBannerVisible(true);
  }

}
