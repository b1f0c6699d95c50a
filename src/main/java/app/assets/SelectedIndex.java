package app.assets;

/**
 * Selected index
 */
public final class SelectedIndex {

	/**
	 * 当前选中项
	 */
	public static int selected;

	static {
		// The index starts at -1, before any item has been selected.
		selected = -1;
	}
}
