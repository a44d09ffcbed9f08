package com.welnono.father.games.helper.core;

import com.badlogic.gdx.input.GestureDetector;

/**
 * A gesture listener that handles nothing; subclasses override the gestures they need.
 */
public class InputAdapter extends GestureDetector.GestureAdapter {
}
