package com.welnono.father.games.helper.game.screen;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.ResolutionFileResolver;
import com.welnono.father.games.helper.config.ResolutionSelector;
import com.welnono.father.games.helper.game.ScreenName;

public abstract class AssetScreen extends AbstractScreen {
    private AssetManager assets;
    private ResolutionFileResolver resolver;

    /**
     * Initializes AssetScreen instance.
     * <p/>
     * AssetScreen provides an AssetManager with resolution support.
     *
     * @param game        Reference to BaseGame instance
     * @param screenName  name of the current screen
     * @param resolutions resolutions from which the asset resolution is selected, or null
     *                    to load assets without a resolver.
     */
    public AssetScreen(BaseGame game, ScreenName screenName, ResolutionFileResolver.Resolution[] resolutions) {
        super(game, screenName);
        // With null resolutions, the resolver stays null and loadAssets receives null.
        if (resolutions != null) {
            ResolutionSelector selector = new ResolutionSelector(resolutions);
            selector.select();
            resolver = selector.getResolver();
            String message = "Resolved width, height, name ->" +
                    selector.getResolution().portraitWidth + "," +
                    selector.getResolution().portraitHeight + "," +
                    selector.getResolution().folder;
        }
        assets = new AssetManager();
        // loadAssets runs inside the constructor, before any subclass field initialisers have run.
        loadAssets(resolver);
    }

    /**
     * Called from the constructor to load the assets of this screen.
     *
     * @param resolver ResolutionFileResolver instance for resolution support, null if no resolutions were given
     */
    public abstract void loadAssets(ResolutionFileResolver resolver);

    /**
     * @return binded AssetManager instance to current screen
     */
    public final AssetManager getAssetManager() {
        return assets;
    }

    @Override
    public void dispose() {
        super.dispose();
        // The AssetManager is kept after dispose; only the resolver reference is cleared.
        resolver = null;
    }
}
