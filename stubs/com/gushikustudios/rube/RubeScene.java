// Small stand-in for the RUBE scene loader (com.gushikustudios.rube), which no registry serves.
package com.gushikustudios.rube;

import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;

/**
 * A loaded scene: the Box2D world and its bodies, fixtures and joints by their scene names.
 */
public class RubeScene {

    private final World world;
    private final ObjectMap<String, Array<Object>> named = new ObjectMap<String, Array<Object>>();

    public RubeScene(World world) {
        this.world = world;
    }

    public World getWorld() {
        return world;
    }

    /**
     * Records an item under its scene name; the loader calls this for every named item.
     */
    public void addNamed(String name, Object item) {
        Array<Object> items = named.get(name);
        if (items == null) {
            items = new Array<Object>();
            named.put(name, items);
        }
        items.add(item);
    }

    /**
     * Items of the given type (Body, Fixture, Joint) with the given name, in scene order; empty
     * when there are none.
     */
    public <T> Array<T> getNamed(Class<T> type, String name) {
        Array<T> result = new Array<T>();
        Array<Object> items = named.get(name);
        if (items != null) {
            for (Object item : items) {
                if (type.isInstance(item)) {
                    result.add(type.cast(item));
                }
            }
        }
        return result;
    }
}
