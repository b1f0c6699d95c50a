/*
 * Click listener that asks the owning GameHud's game to show the pause menu when clicked.
 */
package app.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ResumeClickListener extends ClickListener {
	final GameHud owner;
	ResumeClickListener(GameHud source) {
		this.owner = source;
	}
	@Override
	public final void clicked(InputEvent event, float x, float y) {
		owner.game.showPauseMenu();
	}
}
