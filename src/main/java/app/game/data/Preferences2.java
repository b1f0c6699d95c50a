package app.game.data;

/**
 * This is a string key-value store, and getInt returns a key's value as an int.
 */
public interface Preferences2 {
	public String getName();

	public void removeKey(String key);

	public void removeAll(String key);

	public String getAll();

	public void putPair(String key, String value);

	public void putString(String r, String s);

	public void putStringWithDefault(String r, String s, String s2);

	public void putStrings(String r0, String s0, String r1, String s, String v);

	public String getString(String key);

	public int getInt(String key);

	public void clearKey(String key);
}
