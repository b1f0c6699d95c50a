/*
 * An input listener that records which pointer pressed the joystick, so the joystick can track
 * that finger alone. A release sets the record back to -1.
 */
package app.ui.controls;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/** Tracks the finger that holds the joystick. */
final class RockerListener extends InputListener {
	private final Joystick joystick;

	RockerListener(Joystick joystick) {
		this.joystick = joystick;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		joystick.touchIndex = pointer;
		// Returning true claims the touch, so the matching touchUp is delivered to this listener.
		return true;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		// Clears the record on any pointer's release sent here, not only on the recorded
		// pointer's.
		joystick.touchIndex = -1;
	}
}
