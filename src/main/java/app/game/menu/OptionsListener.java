/*
 * Menu button handler that plays the click sound, resets GameState2.gameMode to 0, then branches
 * on GameConfig.tutorialDone.
 */
package app.game.menu;

import app.game.GameConfig;
import app.game.GamePrefs;
import app.game.GameState2;
import app.game.data.AudioManager;
import app.scene.level.LevelScreen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * While the tutorial flag is set, shows the extra screen once, clears the flag and saves;
 * otherwise opens the level screen.
 */
final class OptionsListener extends ClickListener {
    final MainMenuScreen owner;

    OptionsListener(MainMenuScreen owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void clicked(InputEvent ev, float x, float y) {
        AudioManager.playSound(owner.assets.clickSound);
        GameState2.gameMode = 0;
        // A true flag keeps the menu open and shows the extra screen. Clearing and saving the flag
        // sends later clicks down the level-screen path.
        if (GameConfig.tutorialDone) {
            owner.extraScreen.setShown(true);
            GameConfig.tutorialDone = false;
            GamePrefs.saveSettings();
            // playingTutorial is raised only on this path.
            GameState2.playingTutorial = true;
        } else {
            owner.transitionTo(new LevelScreen(owner.getGame(), false), Actions.fadeOut(0.2F));
        }
    }
}
