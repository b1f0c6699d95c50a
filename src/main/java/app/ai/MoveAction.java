package app.ai;

import game.ai.AiController;
import game.ai.AiState;
import game.ai.Pathfinder;
import app.assets.AiMode;
import app.game.data.Platform;
import app.game.world.Rect;

/**
 * A state that moves the player towards the target position along a path.
 */
public final class MoveAction extends AiState {
	/**
	 * ticksLeft counts down the current mode. At 0 or below, onUpdate picks a new mode instead of
	 * acting.
	 */
	private int ticksLeft;
	private int targetNode;
	private float centerX;
	private int[] path;
	private int pathIndex;
	/**
	 * onUpdate's switches use these: 0 waits, 1 walks, 2 follows a path to a
	 * randomly chosen platform.
	 */
	private final int MODE_IDLE = 0;
	private final int MODE_STEER = 1;
	private final int MODE_FOLLOW = 2;
	private int mode;

	public MoveAction(AiController controller) {
		super(1, controller);
	}

	private void computePath() {
		final Rect rect = controller.level.mapLayer.getRect(this.targetNode);
		// This is the midpoint of the target rect. For example, left 100 and right 300 gives 200.
		// The fighter stops within halfWidth of it.
		this.centerX = (rect.getRight() - rect.getLeft()) / 2
				+ rect.getLeft();
		// path[0] is the platform the fighter stands on, so the next one to reach is path[1].
		this.pathIndex = 1;
		this.path = null;
		// find the platform the fighter is standing on
		final float x = controller.fighter.getX();
		final float y = controller.fighter.platformY;
		final int target = this.targetNode;
		int source = -1;
		// y must match exactly as a float. If several rects match, the last index wins. If none
		// match, source stays -1 and path is null.
		for (int i = 0; i < controller.level.mapLayer.getCount(); i++) {
			final Rect loc = controller.level.mapLayer.getRect(i);
			if (loc.getTop() == y && x >= loc.getLeft() && x <= loc.getRight())
				source = i;
		}
		this.path = (source == -1 || target == -1) ? null : Pathfinder
				.findRoute(AiMode.routeGraph, source, target);
	}

	@Override
	public final void onEnter() {
		// Setting ticksLeft to 0 makes the next update choose a mode before doing anything else.
		this.mode = MODE_IDLE;
		this.ticksLeft = 0;
	}

	@Override
	public final void onUpdate() {
		if (this.ticksLeft <= 0) {
			// This picks one of three modes, and each case sets how long that mode lasts.
			this.mode = Platform.randomInt(0, 2);
			switch (this.mode) {
			case MODE_IDLE:
				this.ticksLeft = Platform.randomInt(20, 60);
				break;
			case MODE_STEER:
				this.ticksLeft = Platform.randomInt(1, 2);
				break;
			case MODE_FOLLOW:
				// In mode 2 ticksLeft stays 1 and is never decremented, so path following ends
				// only when no path is found.
				this.ticksLeft = 1;
				this.targetNode = Platform.randomInt(0,
						controller.level.mapLayer.getCount() - 1);
				computePath();
				break;
			}
		} else {
			boolean jump;
			switch (this.mode) {
			case MODE_IDLE:
				--this.ticksLeft;
				break;
			case MODE_STEER:
				// The fighter walks and the countdown runs only while the fighter isn't busy, so
				// busy ticks don't use up the mode.
				if (!controller.fighter.falling) {
					controller.fighter.jump();
					--this.ticksLeft;
				}
				break;
			case MODE_FOLLOW:
				// The path is rebuilt every tick from the fighter's current platform, which also
				// resets pathIndex to 1.
				computePath();
				if (this.path == null)
					this.ticksLeft = 0;
				else {
					// follow path
					if (this.pathIndex < this.path.length) {
						// not made it to the destination node yet
						Rect rect = controller.level.mapLayer
								.getRect(this.path[this.pathIndex]);
						// Facing 0 points toward smaller x and facing 1 toward larger x, matching
						// the setDirection calls below.
						if (rect.getTop() == controller.fighter.platformY
								&& controller.fighter.getX() >= rect.getLeft()
								&& controller.fighter.getX() <= rect.getRight())
							// reached the intermediate destination
							++this.pathIndex;
						else {
							// not close to the intermediate destination, yet
							// jump up to the next platform ?
							jump = controller.fighter.platformY < rect.getTop()
									&& controller.fighter.getX() >= rect
											.getLeft()
									&& controller.fighter.getX() <= rect
											.getRight()
									&& controller.fighter.jumpCount <= 0;
							// if not, is the next platform within reach ahead ?
							if (!jump && controller.fighter.direction == 0
									&& controller.fighter.platformY < rect.getTop()
									&& controller.fighter.getX()
											- rect.getRight() <= controller.jumpReach
									&& controller.fighter.getX() > rect
											.getRight())
								jump = true;
							else if (!jump && controller.fighter.direction == 1
									&& controller.fighter.platformY < rect.getTop()
									&& rect.getLeft()
											- controller.fighter.getX() <= controller.jumpReach
									&& controller.fighter.getX() < rect.getLeft())
								jump = true;
							// rollChance gates the jump. If the roll fails, jump is reassigned for
							// the drop-down test.
							if (jump && controller.rollChance())
								controller.fighter.jump();
							else {
								// if not, drop down to the next platform ?
								jump = controller.fighter.platformY > rect.getTop()
										&& controller.fighter.getX() >= rect
												.getLeft()
										&& controller.fighter.getX() <= rect
												.getRight();
								if (jump && controller.rollChance())
									controller.fighter.checkPlatform();
								else
									controller.fighter.releaseShield();
							}
							// face the destination
							if (rect.getRight() < controller.fighter.getX())
								controller.fighter.setDirection(0);
							else if (rect.getLeft() > controller.fighter
									.getX())
								controller.fighter.setDirection(1);
							else
								controller.fighter.stopMoving();
						}
					} else {
						// reached the final destination
						if (controller.fighter.getX() > this.centerX
								+ controller.fighter.getHitbox(0).getWidth() / 2)
							controller.fighter.setDirection(0);
						else if (controller.fighter.getX() < this.centerX
								- controller.fighter.getHitbox(0).getWidth() / 2)
							controller.fighter.setDirection(1);
						else
							controller.fighter.stopMoving();
					}
				}
				break;
			}
		}
	}
}
