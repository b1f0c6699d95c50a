/*
 * Stage for the round-end results that stretches the design size to the window and asks the
 * platform to exit when Back is released.
 */
package app.ui;

import app.game.data.Platform;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.scenes.scene2d.Stage;

final class BackKeyStage extends Stage {

    final RoundEndScreen screen;

    BackKeyStage(RoundEndScreen screen, float screenWidth, float screenHeight) {
        super(new StretchViewport(screenWidth, screenHeight));
        this.screen = screen;
    }

    @Override
    public boolean keyUp(int keyCode) {
        // The stage dispatches the key to its actors first.
        super.keyUp(keyCode);
        switch (keyCode) {
            case Keys.BACK:
                Platform.service.requestExit();
                break;
        }
        return false;
    }
}
