/*
 * AI state with id 2. On entry it rolls a number and picks a threshold from the fighter's bullet
 * type. Each update, while the fighter is off a platform and the roll is within the threshold, it
 * turns toward the screen's horizontal center and jumps; on a platform with an edge ahead it
 * reverses facing. On exit the fighter stops moving and releases its shield.
 */
package app.ai;

import app.game.GameState2;
import game.ai.AiController;
import game.ai.AiState;
import app.game.data.Platform;

/**
 * 刹车
 */
public final class BrakeAction extends AiState {
	public BrakeAction(AiController controller) {
		super(2, controller);
	}

	private int threshold;
	private int roll;

	@Override
	public final void onEnter() {
		// A higher threshold makes the jump back more likely. Bullet types outside 0 to 3 keep the
		// previous threshold.
		this.roll = Platform.randomInt(0, 100);
		switch (controller.fighter.bulletType) {
		case 0:
			this.threshold = 40;
			break;
		case 1:
			this.threshold = 70;
			break;
		case 2:
			this.threshold = 90;
			break;
		case 3:
			this.threshold = 100;
			break;
		}
	}

	@Override
	public final void onExit() {
		controller.fighter.stopMoving();
		controller.fighter.releaseShield();
	}

	@Override
	public final void onUpdate() {
		// 不在平台上行动
		if (controller.offPlatform && this.roll <= this.threshold) {
			// At exactly the center x the facing is left unchanged before the jump.
			if (controller.fighter.getX() < GameState2.designWidth / 2)
				controller.fighter.setDirection(1);
			else if (controller.fighter.getX() > GameState2.designWidth / 2)
				controller.fighter.setDirection(0);
			controller.fighter.jump();
		}

		// 平台边缘 要刹车转身
		if (!controller.offPlatform && controller.edgeAhead) {
			// 左或右 转身
			Platform.log("刹车");
			if (controller.fighter.direction == 0)
				controller.fighter.setDirection(1);
			else if (controller.fighter.direction == 1)
				controller.fighter.setDirection(0);
		}
	}
}
