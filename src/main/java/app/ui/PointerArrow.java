/*
 * Draws an arrow and a number near the view edge, aimed at a player that has moved outside an
 * inset rectangle around the camera. followTarget works out the clamped point and the active flag,
 * then places and rotates the arrow. drawArrow only reads that state, so followTarget must run
 * before it for the arrow to be current. While the flag is false, nothing is drawn.
 */
package app.ui;

import app.game.GameResources;
import app.game.GameState2;
import app.game.NumberLabel;
import app.game.data.Platform;
import app.game.player.PlayerActor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public final class PointerArrow {
	/**
	 * The insets pull the edges in from the design area and come from the design width; for
	 * example, a width of 480 gives 60 at the top and 80 at the sides and bottom.
	 */
	int topInset = GameState2.designWidth/8;
	int sideInset = GameState2.designWidth/6;
	int bottomInset = GameState2.designWidth/6;
	private boolean active;
	private float clampedY;
	private float clampedX;
	private Image arrowImage;
	private NumberLabel countLabel;
	private Stage stage;
	
	public PointerArrow(Stage stage) {
		this.stage = stage;
		arrowImage = new Image(GameResources.getInstance().hudAtlas.findRegion("arrow"));
		countLabel = new NumberLabel(GameResources.getInstance().numberAtlas.findRegion("num04"), 1);
	}

	public final void followTarget(PlayerActor target) {
		clampedX = target.getX();
		clampedY = target.getY();

		// Each edge is the camera centre, plus or minus half the design size, moved inward by its
		// inset.
		float leftEdge = stage.getCamera().position.x - GameState2.designWidth / 2 + sideInset;
		float rightEdge = stage.getCamera().position.x + GameState2.designWidth / 2 - sideInset;
		float bottomEdge = stage.getCamera().position.y - GameState2.designHeight / 2 + bottomInset;
		float topEdge = stage.getCamera().position.y + GameState2.designHeight / 2 - topInset;

		active = false;

		if (target.getX() < leftEdge && target.getX() < target.world.minY) {
			active = true;
			clampedX = (float) leftEdge;
		} else if (target.getX() > rightEdge && target.getX() > target.world.maxY) {
			active = true;
			clampedX = (float) rightEdge;
		}

		// This is the top of the last platform in the world's list, and get throws if that list is
		// empty.
		int lowestPlatformY = target.world.platforms.get(target.world.platforms.size() - 1).getTop();

		if (target.getY() < bottomEdge && target.getY() < (float) lowestPlatformY) {
			active = true;
			clampedY = (float) bottomEdge;
		} else if (target.getY() > topEdge) {

			// Above the view the y is always clamped, but the arrow only turns on once the target
			// is more than half a design height above the first platform's top.
			if (target.getY() > (float) target.world.platforms.get(0).getTop() + GameState2.designHeight / 2) {
				active = true;
			}

			clampedY = (float) topEdge;
		}

		if (active) {
			countLabel.setPosition(clampedX, clampedY);
			// The number shown is the target's y, truncated to an int, plus the design height.
			countLabel.setValue((int) target.getY() + GameState2.designHeight);
			arrowImage.setPosition(clampedX - arrowImage.getWidth() / 2, clampedY);
			arrowImage.setOrigin(arrowImage.getWidth() / 2, 0);
			// The origin sits at the arrow's bottom centre, so the arrow pivots on the clamped
			// point and turns toward the real target position.
			arrowImage.setRotation(Platform.angleTo(clampedX, clampedY, target.getX(), target.getY()));

		}
	}

	public final void drawArrow(Batch batch, float parentAlpha) {
		if (active) {
			arrowImage.draw(batch, parentAlpha);
			countLabel.draw(batch, parentAlpha);
		}
	}
}
