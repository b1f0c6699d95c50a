/*
 * An immutable integer box given by its bottom-left corner and its size. The right and top edges
 * are derived by adding the width and the height.
 */
package app.game.world;

/** A box in stage coordinates, y up: a sprite's collision box or a platform of a map. */
public final class Rect {
	private final int left;
	private final int bottom;
	private final int width;
	private final int height;

	public Rect(int left, int bottom, int width, int height) {
		this.left = left;
		this.bottom = bottom;
		this.width = width;
		this.height = height;
	}

	public int getLeft() {
		return left;
	}

	public int getRight() {
		return left + width;
	}

	public int getBottom() {
		return bottom;
	}

	/** The top edge: where fighters and items stand on a platform. */
	public int getTop() {
		return bottom + height;
	}

	public int getWidth() {
		return width;
	}

	public boolean overlaps(Rect o) {
		// The comparisons are strict, so boxes that only share an edge do not overlap. For
		// example, (0,0,10,10) against (10,0,5,5) tests 10 < 10, which is false.
		return left < o.getRight() && o.left < getRight() && bottom < o.getTop() && o.bottom < getTop();
	}
}
