/*
 * Single static scratch objects and one tween manager shared by every caller, so any other use may
 * overwrite values left in them.
 */
package com.mividex.donald.trump.hill.climb.racing.utils;

import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public final class SharedObjects 
{
public static final GlyphLayout	glyphLayout		= new GlyphLayout();
public static final Vector2		tmpVector		= new Vector2();
public static final Rectangle	tmpRect			= new Rectangle();
public static final TweenManager tweenManager	= new TweenManager();
}
