/*
 * Reads each sprite file into animations of frames once per atlas and shares those frames between
 * every instance and copy. Playback runs through refresh: each frame stays up for its tick count,
 * then the animation moves on, loops, or stops with done set. Drawing, hit boxes and map platforms
 * all read the current frame, with the position as the anchor and flip 2 mirroring the offsets.
 * Subclasses clone a template and then move it on each update.
 */
package app.game.actor;

import app.game.screen.MainScreen;
import app.game.world.Rect;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.WeakHashMap;

/**
 * An animated sprite: its animations, their frames and each frame's collision boxes come from a
 * sprite file (dataDir + spriteName + ".sprite"), the images from an atlas. The position is the
 * sprite's anchor; frame images and boxes sit at offsets from it, mirrored when flip is 2. A map
 * is a sprite too: the boxes of its frame are the platforms.
 *
 * <pre>
 * # one "anim" line starts each animation, in order from 0
 * anim
 * # frame REGION OFFSET_X OFFSET_Y TICKS [BOX_X BOX_Y BOX_W BOX_H]...
 * frame role-ct1-0 -20 0 4 -10 0 20 50 -16 0 32 56
 * </pre>
 */
public class FireEffect extends Actor {
	/** The mirror transform: 0 as drawn, 2 mirrored. */
	public static final int MIRROR = 2;
	/** Each atlas's sprite files as read: a sprite read from one atlas never draws from another. */
	private static final WeakHashMap<TextureAtlas, HashMap<String, Frame[][]>> loaded = new WeakHashMap<TextureAtlas, HashMap<String, Frame[][]>>();

	/**
	 * Shared by every instance built from the same atlas and file, and never changed after
	 * reading.
	 */
	private final Frame[][] anims;
	public boolean alive;
	public int flip;
	/** The animation playing. */
	public int state;
	/** The frame of that animation. */
	public int animIndex;
	public int priority;
	public int health;
	/**
	 * ticks counts refresh calls on the current frame, loops is the requested repeat count,
	 * loopsDone counts completed plays, and done freezes playback.
	 */
	private int ticks;
	private int loops;
	private int loopsDone;
	private boolean done;
	private int iconMode;
	private int iconPadding;

	static final class Frame {
		final TextureRegion region;
		final int offsetX;
		final int offsetY;
		final int ticks;
		final int[] boxes;

		Frame(TextureRegion region, int offsetX, int offsetY, int ticks, int[] boxes) {
			this.region = region;
			this.offsetX = offsetX;
			this.offsetY = offsetY;
			this.ticks = ticks;
			this.boxes = boxes;
		}
	}

	public FireEffect(TextureAtlas atlas, String dataDir, String spriteName) {
		String path = dataDir + spriteName + ".sprite";
		synchronized (loaded) {
			HashMap<String, Frame[][]> sprites = loaded.computeIfAbsent(atlas, a -> new HashMap<String, Frame[][]>());
			Frame[][] read = sprites.get(path);
			if (read == null) {
				read = read(atlas, path);
				sprites.put(path, read);
			}
			anims = read;
		}
		initialize();
	}

	/**
	 * Shares the parsed frames and copies the playback position, transform and tint. The tick
	 * counter, completed loops and done flag start fresh.
	 */
	public FireEffect(FireEffect source) {
		anims = source.anims;
		alive = source.alive;
		flip = source.flip;
		state = source.state;
		animIndex = source.animIndex;
		priority = source.priority;
		health = source.health;
		loops = source.loops;
		iconMode = source.iconMode;
		iconPadding = source.iconPadding;
		setPosition(source.getX(), source.getY());
		setSize(source.getWidth(), source.getHeight());
		setScale(source.getScaleX(), source.getScaleY());
		setRotation(source.getRotation());
		getColor().set(source.getColor());
	}

	private static Frame[][] read(TextureAtlas atlas, String path) {
		ArrayList<Frame[]> anims = new ArrayList<Frame[]>();
		ArrayList<Frame> frames = null;
		// Splits on newlines, and trim drops any carriage return. Lines that start with neither
		// keyword, including blank lines and # comments, are skipped.
		for (String line : Gdx.files.internal(path).readString("UTF-8").split("\n")) {
			String[] t = line.trim().split("\\s+");
			if (t[0].equals("anim")) {
				if (frames != null) {
					anims.add(frames.toArray(new Frame[0]));
				}
				frames = new ArrayList<Frame>();
			} else if (t[0].equals("frame")) {
				TextureRegion region = atlas.findRegion(t[1]);
				if (region == null) {
					throw new GdxRuntimeException(path + ": no region " + t[1]);
				}
				// Everything after the tick count is box data, four numbers per box; the sample
				// line has 13 tokens, so 8 values make two boxes.
				int[] boxes = new int[t.length - 5];
				for (int i = 0; i < boxes.length; i++) {
					boxes[i] = Integer.parseInt(t[5 + i]);
				}
				// A frame line must come after an anim line, because frames is null until the
				// first anim.
				frames.add(new Frame(region, Integer.parseInt(t[2]), Integer.parseInt(t[3]), Integer.parseInt(t[4]), boxes));
			}
		}
		if (frames != null) {
			anims.add(frames.toArray(new Frame[0]));
		}
		return anims.toArray(new Frame[0][]);
	}

	/** A copy of the same class, made by its copy constructor. */
	@Override
	public Object clone() {
		return new FireEffect(this);
	}

	/** Back to the first frame of the first animation, alive and not mirrored. */
	public void initialize() {
		alive = true;
		flip = 0;
		state = 0;
		animIndex = 0;
		ticks = 0;
		loops = -1;
		loopsDone = 0;
		done = false;
	}

	public void setEnabled(boolean enabled) {
		alive = enabled;
	}

	public void setActive(boolean active) {
		setEnabled(active);
	}

	public boolean isAlive() {
		return alive;
	}

	public void setAnimation(int anim) {
		setAnimation(anim, -1);
	}

	/**
	 * Plays animation anim loops times (-1: for ever). The animation already playing goes on
	 * undisturbed, so this may be called on every frame.
	 */
	public void setAnimation(int anim, int loops) {
		// Returns early when nothing changed, so the running frame and its timer are not reset.
		if (anim == state && this.loops == loops) {
			return;
		}
		// An index past the last animation falls back to animation 0.
		state = anim < anims.length ? anim : 0;
		this.loops = loops;
		animIndex = 0;
		ticks = 0;
		loopsDone = 0;
		done = false;
	}

	public void setFrame(int index) {
		// Wraps around, so index 5 in a 4-frame animation shows frame 1.
		animIndex = index % anims[state].length;
		ticks = 0;
	}

	/** True once the animation has played all its loops. */
	public boolean timerDone() {
		return done;
	}

	/** Advances the animation by one tick. */
	public void refresh() {
		Frame[] frames = anims[state];
		// A frame with ticks 4 is shown for four calls: ticks rises 1, 2, 3 and returns, then the
		// fourth call moves on.
		if (done || ++ticks < frames[animIndex].ticks) {
			return;
		}
		ticks = 0;
		if (animIndex + 1 < frames.length) {
			animIndex++;
		} else if (loops < 0 || ++loopsDone < loops) {
			animIndex = 0;
		} else {
			done = true;
		}
	}

	public void update() {
		refresh();
	}

	public void placeAt(float x, float y) {
		setPosition(x, y);
	}

	/** Places the sprite so that its current image is centred on (x, y). */
	public void centerAt(float x, float y) {
		Frame f = frame();
		// The image's left edge is x + offsetX, so subtracting the offset and half the size puts
		// its centre on (x, y).
		setPosition(x - f.offsetX - f.region.getRegionWidth() / 2f, y - f.offsetY - f.region.getRegionHeight() / 2f);
	}

	public void setFlip(int flip) {
		this.flip = flip;
	}

	public void rotateTo(int degrees) {
		setRotation(degrees);
	}

	/** Shows the sprite as an icon inside its own bounds: 2 centred, 32 standing on the bottom. */
	public void setIconMode(int mode) {
		iconMode = mode;
	}

	public void setIconPadding(int padding) {
		iconPadding = padding;
	}

	private Frame frame() {
		Frame[] frames = anims[state];
		// Clamps the index in case state was assigned directly to a shorter animation.
		return frames[Math.min(animIndex, frames.length - 1)];
	}

	/** Box i of the current frame, in stage coordinates. */
	public Rect getHitbox(int i) {
		Frame f = frame();
		int x = f.boxes[i * 4];
		int w = f.boxes[i * 4 + 2];
		if (flip == MIRROR) {
			// Mirrors the span about the anchor: a box at 5 with width 10 becomes -15..-5, and a
			// symmetric box at -10 with width 20 stays put.
			x = -x - w;
		}
		// The position is truncated to whole pixels before the offsets are added.
		return new Rect((int) getX() + x, (int) getY() + f.boxes[i * 4 + 1], w, f.boxes[i * 4 + 3]);
	}

	/** Platform i of a map. */
	public Rect getRect(int i) {
		return getHitbox(i);
	}

	/** The number of boxes of the current frame: a map's platforms. */
	public int getCount() {
		return frame().boxes.length / 4;
	}

	public boolean collidesWith(FireEffect o) {
		return collidesWith(o, 0);
	}

	/** Whether this sprite's body (box 0) meets box i of o. */
	public boolean collidesWith(FireEffect o, int i) {
		return getHitbox(0).overlaps(o.getHitbox(i));
	}

	/** Whether this sprite stands within platform i's horizontal span. */
	public boolean isAbove(FireEffect map, int i) {
		// An index outside the map's platforms counts as not above.
		if (i < 0 || i >= map.getCount()) {
			return false;
		}
		Rect r = map.getRect(i);
		// Only the anchor's x is tested, with both edges included; the height is ignored.
		return getX() >= r.getLeft() && getX() <= r.getRight();
	}

	public void drawAt(MainScreen screen, float x, float y) {
		if (alive) {
			drawFrame(screen.getBatch(), x, y, 1f);
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (alive && isVisible()) {
			drawFrame(batch, getX(), getY(), parentAlpha);
		}
	}

	private void drawFrame(Batch batch, float x, float y, float parentAlpha) {
		Frame f = frame();
		TextureRegion region = f.region;
		float w = region.getRegionWidth();
		float h = region.getRegionHeight();
		float left = x + f.offsetX;
		float bottom = y + f.offsetY;
		if (iconMode != 0) {
			left = x + getWidth() / 2 - w / 2;
			// Mode 32 stands the image on the bottom plus the padding. Any other nonzero mode
			// centres it vertically and then adds the padding.
			bottom = iconMode == 32 ? y + iconPadding : y + getHeight() / 2 - h / 2 + iconPadding;
		}
		Color c = getColor();
		// The batch colour is copied and restored after drawing, so this actor's tint and alpha do
		// not leak into later draws.
		Color old = batch.getColor().cpy();
		batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
		float scaleX = flip == MIRROR ? -getScaleX() : getScaleX();
		// The origin is the anchor, so the negative x scale of a mirrored sprite and any rotation
		// both pivot about the sprite's position.
		batch.draw(region, left, bottom, x - left, y - bottom, w, h, scaleX, getScaleY(), getRotation());
		batch.setColor(old);
	}

}
