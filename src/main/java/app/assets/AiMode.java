/*
 * Holds the settings of the match about to be played as static fields, filled from
 * data/levels.json, which is parsed once when the class is first used. Each selector picks one
 * entry: useStage copies the stage's map, music and routes, and useMatch then lays the level's
 * rules over it. selectLevel handles campaign levels, select handles challenge slots and showLevel
 * handles online levels. reset runs showLevel only after it has filled names, because showLevel
 * reads them. Every selector overwrites the same fields, so the last call decides the match.
 */
package app.assets;

import app.game.GameState2;
import app.game.data.Platform;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

/**
 * The configuration of the match to be played: its stage (map, music, routes) and what the
 * campaign level, challenge slot or online level puts on it. The tables come from
 * data/levels.json: 7 stages, 16 campaign levels, 6 challenge slots and the online levels.
 */
public final class AiMode {
	/**
	 * Parsed in the static initializer through Gdx.files, so Gdx must be set up before any member
	 * of this class is first touched.
	 */
	private static final JsonValue data = new JsonReader().parse(Gdx.files.internal("data/levels.json"));

	/** The stage (1..7): map folder, atlases and map sprite. */
	public static int stageNumber;
	public static String stageMusic;
	/** 3 is snow underfoot. */
	public static int terrain;
	/** The ambient overlay of the stage, -1 none. */
	public static int sensorType;
	/** For each platform, the platforms reachable from it. */
	public static int[][] routeGraph;
	/** The platforms where crates fall. */
	public static int[] spawnColumns;

	/** The in-game tutorial is played. */
	public static boolean tutorialMode;
	public static boolean spawnEnabled;
	public static boolean dropEnabled;
	/** The pickup kinds of ground drops, or null for the drop table. */
	public static int[] specialTypes;
	/** The guns that weapon crates give, or null for the drop table. */
	public static int[] forcedEquip;
	/** The fighters: {AI level, equipment index, perk, pistol, gun}. */
	public static int[][] roleSpawns;
	public static boolean unlimitedAmmo;

	/** Challenge: groups of target positions {x, y} (x -1 skips), shown one group after another. */
	public static int[][][] waypoints;
	/** Challenge: times in seconds for 1, 2 and 3 stars. */
	public static float[] starThresholds;
	public static boolean rewardClaimed;
	/** Challenge: whether the fire and the bomb key are off. */
	public static boolean fireKeyOff;
	public static boolean bombKeyOff;
	/** Challenge: the guns shown as the slot's weapons. */
	public static int[] selectedIndices;
	/** Challenge: the player's row, like a roleSpawns row. */
	public static int[][] stageTable;

	/** Online: coins lost by a defeat, and won per star grade. */
	public static int cost;
	public static int[] rewardTable;
	/** Campaign: coins for a first win. */
	public static int rewardAmount;

	/** The chosen campaign level (1..16). */
	public static int currentIndex;
	/** The map shown by the menus (1..7). */
	public static int level;
	public static int stage;
	public static String levelText;
	/** The stage names of the online levels. */
	public static String[] names;
	/** {title, description}. */
	public static String[] texts;

	private AiMode() {
	}

	/**
	 * Uses the entry for the current language and falls back to "en", so every text object needs
	 * at least an "en" entry.
	 */
	private static String text(JsonValue v) {
		JsonValue t = v.get(app.game.GameConfig.languageSetting);
		return (t != null ? t : v.get("en")).asString();
	}

	private static int[] ints(JsonValue v) {
		// A missing key and an explicit JSON null both give null, which is the "use the drop
		// table" value of specialTypes and forcedEquip.
		return v == null || v.isNull() ? null : v.asIntArray();
	}

	/**
	 * v must be present; each element becomes one int row, and an empty JSON array gives zero
	 * rows.
	 */
	private static int[][] rows(JsonValue v) {
		int[][] rows = new int[v.size][];
		for (int i = 0; i < v.size; i++) {
			rows[i] = v.get(i).asIntArray();
		}
		return rows;
	}

	/** Puts stage n on: map, music, terrain, overlay, routes and crate columns. */
	private static void useStage(int n) {
		// n is 1-based, so stage 1 is the first element of "stages".
		JsonValue s = data.get("stages").get(n - 1);
		stageNumber = n;
		// The menu fields follow the stage too; showLevel afterwards replaces level with its own
		// index.
		level = n;
		stage = n;
		stageMusic = s.getString("music");
		terrain = s.getInt("terrain");
		sensorType = s.getInt("sensor");
		routeGraph = rows(s.get("routes"));
		spawnColumns = s.get("crates").asIntArray();
	}

	/** What a level or slot sets for the match, with the defaults of a plain match. */
	private static void useMatch(JsonValue m) {
		tutorialMode = false;
		spawnEnabled = m.getBoolean("crates", true);
		dropEnabled = m.getBoolean("drops", true);
		specialTypes = ints(m.get("specialTypes"));
		forcedEquip = ints(m.get("forcedEquip"));
		unlimitedAmmo = m.getBoolean("unlimitedAmmo", false);
		// Without a "roles" key the match has no fighter rows at all, and the result is never
		// null.
		roleSpawns = m.has("roles") ? rows(m.get("roles")) : new int[0][];
		// Challenge-only settings are cleared here, so that a previously chosen challenge does not
		// carry its waypoints or disabled keys into a campaign or online match.
		waypoints = null;
		fireKeyOff = false;
		bombKeyOff = false;
	}

	/**
	 * The defaults of a match started from a menu: the first online level, or the shop's test; the
	 * in-game tutorial while GameState2.playingTutorial says that this run is it.
	 */
	public static void reset() {
		// Every online level's name is its stage's name in the current language; this must come
		// before showLevel(1), which reads names.
		names = new String[data.get("online").size];
		for (int i = 0; i < names.length; i++) {
			names[i] = text(data.get("stages").get(data.get("online").get(i).getInt("stage") - 1).get("name"));
		}
		JsonValue online = data.get("onlineRewards");
		cost = online.getInt("cost");
		rewardTable = online.get("stars").asIntArray();
		showLevel(1);
		// In mode 5 the "test" rules replace those of online level 1, while the stage of online
		// level 1 stays in place.
		if (GameState2.gameMode == 5) {
			useMatch(data.get("test"));
		}
		// Set last because useMatch always clears tutorialMode.
		tutorialMode = GameState2.playingTutorial;
	}

	/** Campaign level n (1..16). */
	public static void selectLevel(int n) {
		JsonValue l = data.get("campaign").get(n - 1);
		useStage(l.getInt("stage"));
		useMatch(l);
		currentIndex = l.getInt("stage");
		rewardAmount = l.getInt("reward");
		texts = new String[] {text(l.get("title")), text(l.get("text"))};
	}

	/** Challenge slot n (1..6). */
	public static void select(int n) {
		JsonValue c = data.get("challenge").get(n - 1);
		useStage(c.getInt("stage"));
		useMatch(c);
		JsonValue groups = c.get("waypoints");
		// Each group is a list of {x, y} rows, so a slot with two groups of three targets gives
		// waypoints[2][3][2].
		waypoints = new int[groups.size][][];
		for (int i = 0; i < groups.size; i++) {
			waypoints[i] = rows(groups.get(i));
		}
		starThresholds = c.get("stars").asFloatArray();
		fireKeyOff = c.getBoolean("fireOff", false);
		bombKeyOff = c.getBoolean("bombOff", false);
		selectedIndices = c.get("weapons").asIntArray();
		// Wrapped as a one-row table so that it has the same shape as roleSpawns.
		stageTable = new int[][] {c.get("player").asIntArray()};
		texts = new String[] {text(c.get("title")), text(c.get("tip"))};
	}

	/** Online level n (1..7). */
	public static void showLevel(int n) {
		JsonValue o = data.get("online").get(n - 1);
		useStage(o.getInt("stage"));
		useMatch(o);
		// Overrides the stage number that useStage wrote, so level holds the online index and
		// stageNumber holds the map.
		level = n;
		levelText = names[n - 1];
	}

	/** A fighter row for an extra ally of the online match. */
	public static int[] pickSpawn() {
		// Each row is equally likely; the bounds passed to randomInt are both inclusive.
		return roleSpawns[Platform.randomInt(0, roleSpawns.length - 1)];
	}
}
