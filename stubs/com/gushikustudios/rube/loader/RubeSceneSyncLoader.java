// Small stand-in for the RUBE scene loader (com.gushikustudios.rube), which no registry serves.
package com.gushikustudios.rube.loader;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.gushikustudios.rube.RubeScene;

/**
 * AssetManager loader for RUBE scene JSON files; it has no dependencies.
 */
public class RubeSceneSyncLoader extends SynchronousAssetLoader<RubeScene, RubeSceneSyncLoader.RubeSceneParameters> {

    private final RubeSceneLoader loader = new RubeSceneLoader();

    public RubeSceneSyncLoader(FileHandleResolver resolver) {
        super(resolver);
    }

    @Override
    public RubeScene load(AssetManager assetManager, String fileName, FileHandle file, RubeSceneParameters parameter) {
        return loader.loadScene(file.readString());
    }

    @Override
    public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, RubeSceneParameters parameter) {
        return null;
    }

    public static class RubeSceneParameters extends AssetLoaderParameters<RubeScene> {
    }
}
