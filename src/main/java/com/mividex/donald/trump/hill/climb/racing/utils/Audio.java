/*
 * Keeps the game's two looping music tracks and four sound effects in static fields, filled by
 * loadAssets from an AssetManager that must already hold those files before any play method runs.
 * Every play method checks Preferences2.isSoundOn first, and starting either track pauses the
 * other so only one plays. The coin sound's pitch is static state that carries over between calls.
 */
package com.mividex.donald.trump.hill.climb.racing.utils;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

public final class Audio {

	public static Music gameMusic;
	public static Music menuMusic;
	public static Sound clickSound;
	public static Sound coinSound;
	public static Sound winSound;
	public static Sound overSound;

	/**
	 * AssetManager.get throws if a file has not finished loading, so this must run after the
	 * manager's loading is complete.
	 */
	public static void loadAssets(AssetManager manager) {
		gameMusic = manager.get("game_music.mp3", Music.class);
		menuMusic = manager.get("menu_music.mp3", Music.class);
		gameMusic.setLooping(true);
		menuMusic.setLooping(true);

		gameMusic.setVolume(0.5f);
		menuMusic.setVolume(0.5f);
		clickSound = manager.get("clickOn.ogg", Sound.class);
		coinSound = manager.get("coin.wav", Sound.class);
		winSound = manager.get("yeah.ogg", Sound.class);
		overSound = manager.get("over.mp3", Sound.class);
	}

	static float pitch = 1f;
	static float pitchStep = 0.01f;

	/**
	 * With sound off, this pauses the game track instead of starting it, so turning sound off
	 * silences the music on the next call.
	 */
	public static void playGameMusic() {
		if (Preferences2.isSoundOn()) {
			// The isPlaying check stops an already playing track from being restarted from the
			// top.
			if (!gameMusic.isPlaying()) {
				pauseMenuMusic();
				gameMusic.play();
			}
		} else {
			gameMusic.pause();
		}
	}

	private static void pauseGameMusic() {
		gameMusic.pause();
	}

	public static void playMenuMusic() {
		if (Preferences2.isSoundOn()) {
			if (!menuMusic.isPlaying()) {
				pauseGameMusic();
				menuMusic.play();
			}
		} else {
			menuMusic.pause();
		}
	}

	private static void pauseMenuMusic() {
		menuMusic.pause();
	}

	/**
	 * Null sounds are skipped rather than played.
	 */
	public static void playSound(Sound sound) {
		if (sound != null) {
			if (Preferences2.isSoundOn()) {
				sound.play();
			}
		}
	}

	public static void playClick() {
		if ((clickSound != null) && (Preferences2.isSoundOn())) {
			clickSound.play();
		}
	}

	public static void stopMusic() {
		pauseGameMusic();
		pauseMenuMusic();
	}

	// the coin pitch sweeps back and forth between about 0.9 and 1.1
	public static void playCoinSound() {
		if (Preferences2.isSoundOn()) {
			// Each bound is checked before the step is added, so pitch goes one step past a bound
			// before turning: from about 1.10 it climbs to about 1.11, then the next call switches
			// the step to -0.01.
			if (pitch > 1.1f) {
				pitchStep = -0.01f;
			} else if (pitch < 0.9f) {
				pitchStep = 0.01f;
			}
			pitch += pitchStep;
			coinSound.play(1.0f, pitch, 0.0f);
		}
	}
}
