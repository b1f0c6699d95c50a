/*
 * Each instance creates two empty raw HashMaps, and a static scale field starts at 1.
 */
package app.game.data;

import java.util.HashMap;

/**
 * Data maps
 */
public final class DataMaps {

	private static float baseScale = 1;
	@SuppressWarnings("rawtypes")
	private HashMap cacheByName;
	@SuppressWarnings("rawtypes")
	private HashMap cacheById;

	@SuppressWarnings("rawtypes")
	public DataMaps() {
		this.cacheByName = new HashMap();
		this.cacheById = new HashMap();
	}
}
