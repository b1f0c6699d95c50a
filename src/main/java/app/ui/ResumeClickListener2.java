/*
 * Handles a click on the round-end OK button: clears the status posted when the results opened,
 * moves the game to its next screen, then hides a visible popup.
 */
package app.ui;

import app.game.GameConfig;
import app.game.GamePrefs;
import app.game.data.Platform;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ResumeClickListener2 extends ClickListener {

    final RoundEndScreen screen;

    ResumeClickListener2(RoundEndScreen screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent e, float x, float y) {
        Platform.service.postStatus(false);
        screen.game.goNextScreen();

        // popup may be null; only a visible popup turns sharing off.
        if (screen.popup!=null&&screen.popup.isVisible()) {
            screen.popup.setVisible(false);
            GameConfig.shareEnabled = false;
            GamePrefs.saveSettings();
        }
    }

}
