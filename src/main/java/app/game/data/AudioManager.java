/*
 * Wraps libGDX audio with a single music track and caller-owned sound effects. loadMusic must run
 * first, or playMusic, pauseMusic, resumeMusic and setMusicVolume have nothing to act on.
 * stopMusic stops and disposes the track before clearing it, and loadMusic always calls it before
 * replacing the track.
 */
package app.game.data;

import app.game.GameState2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

public final class AudioManager {
	/**
	 * There is one shared track. loadMusic stops and replaces it, and the other methods do nothing
	 * while it is null.
	 */
	private static Music music;
	/**
	 * Volumes use libGDX's 0 to 1 range. musicVolume is applied in playMusic and setMusicVolume,
	 * and soundVolume is applied on each playSound call.
	 */
	public static float musicVolume = 0.8F;
	public static float soundVolume = 0.8F;

	public static void loadMusic(String f) {
		stopMusic();
		music = Gdx.audio.newMusic(Gdx.files.internal(GameState2.musicPath + f));
	}

	public static Sound loadSound(String f) {
		return Gdx.audio.newSound(Gdx.files.internal(GameState2.sfxPath + f));
	}

	public static boolean isMusicPlaying() {
		if (music != null)
			return music.isPlaying();
		else
			return false;
	}

	public static void playMusic() {
		if (music != null && !music.isPlaying()) {
			music.setLooping(true);
			music.setVolume(musicVolume);
			music.play();
		}
	}

	public static void pauseMusic() {
		if (music != null) {
			music.pause();
		}
	}

	public static void resumeMusic() {
		if (music != null) {
			// Unlike playMusic, resuming does not set looping or volume again.
			if (!music.isPlaying())
				music.play();
		}
	}

	public static void stopMusic() {
		if (music != null) {
			music.stop();
			music.dispose();
			music = null;
		}
	}

	public static void playSound(Sound s) {
		if (s != null) {
			s.play(soundVolume);
		}
	}

	public static void setMusicVolume(float v) {
		musicVolume = v;
		if (music != null) {
			music.setVolume(musicVolume);
		}
	}

	public static void stopSound(Sound s) {
		if (s != null) {
			s.stop();
		}
	}
}
