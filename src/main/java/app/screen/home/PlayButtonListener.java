/*
 * Start-button handler for the home screen. It either shows the activation dialog or launches
 * play. Launching writes the previewed character's tier and name, plus two entries from row 0 of
 * AiMode.stageTable, into GameState2. It then counts and saves the play and fades to a splash
 * screen that leads into a new game screen.
 */
package app.screen.home;

import app.game.GameConfig;
import app.game.GamePrefs;
import app.game.GameScreen;
import app.game.GameState2;
import app.assets.AiMode;
import app.game.data.AudioManager;
import app.game.data.Platform;
import app.game.menu.SplashScreen;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class PlayButtonListener extends ClickListener {
    final HomeScreen owner;

    PlayButtonListener(final HomeScreen owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void clicked(final InputEvent event, final float x, final float y) {
        // The count is compared before this play is added. With sound level 1 or 3 and no
        // activation, five earlier launches make challengesModeTime 5, so the sixth press shows
        // the dialog and starts nothing.
        if ((GameConfig.soundLevel == 1 || GameConfig.soundLevel == 3) && !GameConfig.activated && GameState2.challengesModeTime >= 5) {
            Platform.service.logEvent("act_start");
            new ActStartDialog(this.owner, this.owner.stage, this.owner.content,
                    this.owner.resources.activationPromptText).setShown(true);
            return;
        }
        AudioManager.playSound((Sound) GameState2.gunMap.get("getGun.mp3"));
        AudioManager.stopMusic();

        // These values are read from the character preview built in HomeScreen.onShow, so the
        // preview must exist before the button can launch.
        GameState2.enemyCount = this.owner.character.tier;
        GameState2.roleSpriteName = this.owner.character.name;
        // Entry 3 of row 0 becomes the current stage and entry 4 the selected gun, replacing the 0
        // and -1 that onShow set.
        GameState2.currentStage = AiMode.stageTable[0][3];
        GameState2.selectedGun = AiMode.stageTable[0][4];
        // Increments only on an actual launch, and saveActivation stores the new count.
        ++GameState2.challengesModeTime;
        GamePrefs.saveActivation();
        this.owner.transitionTo(new SplashScreen(this.owner.getGame(), new GameScreen(this.owner.getGame())),
                Actions.fadeOut(0.2f));
    }
}
