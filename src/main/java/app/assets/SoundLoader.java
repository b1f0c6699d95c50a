/*
 * Creates every sound effect the game uses: gun shots, deaths, reloads, pickups, explosions, round
 * wins and timers. Each file is read from the internal directory GameState2.sfxPath into a libGDX
 * Sound. The Sound is put into GameState2.gunMap under its bare file name, so the map holds
 * effects that are not gun sounds too.
 */
package app.assets;

import app.game.GameState2;

import com.badlogic.gdx.Gdx;

/**
 * Sound loader
 */
public final class SoundLoader {
	/**
	 * Must run before anything reads these names from gunMap. A second call creates another Sound
	 * for each name and puts it under the same key. Any name whose internal file is absent makes
	 * newSound fail partway through the list.
	 */
	public static void loadAll() {
		SoundLoader.loadSound("gun-sandHawk.mp3");
		SoundLoader.loadSound("gun-goldKiller.mp3");
		SoundLoader.loadSound("gun-fiveSeven.mp3");
		SoundLoader.loadSound("gun-revolver.mp3");
		SoundLoader.loadSound("gun-glock18.mp3");
		SoundLoader.loadSound("gun-aug.mp3");
		SoundLoader.loadSound("gun-m4.mp3");
		SoundLoader.loadSound("gun-famas.mp3");
		SoundLoader.loadSound("gun-sig.mp3");
		SoundLoader.loadSound("gun-galil.mp3");
		SoundLoader.loadSound("gun-ump45.mp3");
		SoundLoader.loadSound("gun-tmp.mp3");
		SoundLoader.loadSound("gun-mac10.mp3");
		SoundLoader.loadSound("gun-fnp90.mp3");
		SoundLoader.loadSound("gun-mp5.mp3");
		SoundLoader.loadSound("gun-ak47.mp3");
		SoundLoader.loadSound("gun-awp.mp3");
		SoundLoader.loadSound("gun-destroyerSniper.mp3");
		SoundLoader.loadSound("gun-militarySniper.mp3");
		SoundLoader.loadSound("gun-krieg550.mp3");
		SoundLoader.loadSound("gun-yg1265.mp3");
		SoundLoader.loadSound("gun-leone12.mp3");
		SoundLoader.loadSound("gun-superMachinegun.mp3");
		SoundLoader.loadSound("gun-rpg.mp3");
		SoundLoader.loadSound("gun-laser.mp3");
		SoundLoader.loadSound("gun-laserMini.mp3");
		SoundLoader.loadSound("gun-flyingSwallow.mp3");
		SoundLoader.loadSound("gun-goldAK.mp3");
		SoundLoader.loadSound("gun-fiercetiger.mp3");
		SoundLoader.loadSound("gun-ice.mp3");
		SoundLoader.loadSound("gun-firearms.mp3");
		SoundLoader.loadSound("dead1.mp3");
		SoundLoader.loadSound("dead2.mp3");
		SoundLoader.loadSound("dead3.mp3");
		SoundLoader.loadSound("dead4.mp3");
		SoundLoader.loadSound("reload1.mp3");
		SoundLoader.loadSound("reload2.mp3");
		SoundLoader.loadSound("bomb.mp3");
		SoundLoader.loadSound("pl-dirt.mp3");
		SoundLoader.loadSound("pl-snow.mp3");
		SoundLoader.loadSound("hit.mp3");
		SoundLoader.loadSound("getGun.mp3");
		SoundLoader.loadSound("shield.ogg");
		SoundLoader.loadSound("ct-fireinhole.mp3");
		SoundLoader.loadSound("terwin.mp3");
		SoundLoader.loadSound("ctwin.mp3");
		SoundLoader.loadSound("ammopickup.mp3");
		SoundLoader.loadSound("change.mp3");
		SoundLoader.loadSound("explode.mp3");
		SoundLoader.loadSound("timeover.mp3");
		SoundLoader.loadSound("timer.mp3");
	}

	/**
	 * The map key is the name exactly as given, with its extension, such as "hit.mp3", while the
	 * file read is sfxPath + name.
	 */
	private static void loadSound(final String name) {
		GameState2.gunMap.put(
				name,
				Gdx.audio.newSound(Gdx.files.internal(GameState2.sfxPath
						+ name)));
	}
}
