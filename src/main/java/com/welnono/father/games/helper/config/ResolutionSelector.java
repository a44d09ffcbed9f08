package com.welnono.father.games.helper.config;

import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.assets.loaders.resolvers.ResolutionFileResolver;
import com.badlogic.gdx.assets.loaders.resolvers.ResolutionFileResolver.Resolution;

/**
 * Picks the resolution that best fits the current screen size. The resolver looks in the chosen
 * folder first and falls back to the root when a file is missing there.
 */
public final class ResolutionSelector {
    /**
     * The same array feeds both select() and every resolver from getResolver().
     */
    private final Resolution[] resolutions;
    private Resolution resolution;

    public ResolutionSelector(Resolution[] resolutions) {
        this.resolutions = resolutions;
    }

    public void select() {
        // choose reads the current screen size, so call this after graphics are up. It starts from
        // the first entry and keeps the last one that fits, so list resolutions from smallest to
        // largest.
        resolution = ResolutionFileResolver.choose(resolutions);
    }

    public ResolutionFileResolver getResolver() {
        // Each call builds a new resolver. It makes its own choice per file and does not depend on
        // select().
        return new ResolutionFileResolver(new InternalFileHandleResolver(), resolutions);
    }

    /**
     * @return the resolution chosen by select(), null before it
     */
    public Resolution getResolution() {
        return resolution;
    }
}
