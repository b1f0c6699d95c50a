/*
 * Builds the in-game HUD on its own stage and refreshes it once per frame. The constructor lays
 * out translucent icons and counters along the top left, a timer in mode 1, a pause button at the
 * top right and, with cheatMode, fps and memory labels. update reads the focused role from the
 * GameScreen each call, drives the counters and a low-life blink, then updates the controls and
 * draws and acts the stage. gameMode and cheatMode are read in both places, so they must not
 * change while the HUD exists.
 */
package app.ui;

import app.game.data.Platform;

import static app.game.GameConfig.cheatMode;
import static app.game.GameResources.getInstance;
import static app.game.GameState2.gameMode;
import static app.game.GameState2.designHeight;
import static app.game.GameState2.designWidth;
import static app.game.GameState2.uiScale;
import static app.game.data.ScaleHelper.scaleHeight;
import static app.game.data.ScaleHelper.scaleWidth;

import app.game.GameScreen;
import app.game.NumberLabel;
import app.ui.controls.ControlOverlay;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public final class GameHud {
    private NumberLabel lifeCounter;
    private NumberLabel bulletCounter;
    private NumberLabel bombCounter;
    private Image lifeIcon;
    private Image ammoIcon;
    /**
     * Source of focusRole, state and animTime, which every update call reads.
     */
    GameScreen game;
    /**
     * Cycles from 0 to 21, one step per update call, and times the low-life blink.
     */
    private int frameCounter;
    public Stage stage;
    public ControlOverlay controls;

    private NumberLabel timerCounter;
    private Image timerIcon;

    public GameHud(GameScreen game) {

        this.game = game;

        // The stage is sized to the design size times uiScale and is handed this HUD.
        stage = new PauseStage(this, designWidth*uiScale, designHeight*uiScale);

        // From here the HUD stage receives all input, including clicks on the pause button.
        Gdx.input.setInputProcessor(stage);

        TextureAtlas.AtlasRegion pauseButtonRegion = getInstance().hudAtlas.findRegion("buttonPause");

        controls = new ControlOverlay(stage);

        // Top-row anchor: 10 scaled units from the left edge and 30 below the top; icons sit 8
        // below it and counters 6 below.
        float marginX = scaleWidth(10f),
                baseY = stage.getHeight()- scaleHeight(30f);

        TextureAtlas.AtlasRegion lifeIconRegion = getInstance().hudAtlas.findRegion("icon-life"),
            bulletIconRegion = getInstance().hudAtlas.findRegion("icon-bullet"),
            bombIconRegion = getInstance().hudAtlas.findRegion("icon-bomb");

        TextureAtlas.AtlasRegion digitRegion = getInstance().numberAtlas.findRegion("num03");

        float floatingY1 = scaleHeight(8f),
            floatingY2 = scaleHeight(6f),
            floatingX1 = scaleWidth(51f);

        // Icons use 0.75 alpha and counters 0.5, so the row stays translucent over play.
        lifeIcon = new Image(lifeIconRegion);
        lifeIcon.getColor().a = 0.75f;
        lifeIcon.setPosition(marginX, baseY - floatingY1);
        stage.addActor(lifeIcon);

        lifeCounter = new NumberLabel(digitRegion, 1);
        lifeCounter.getColor().a = 0.5f;
        lifeCounter.setPosition(marginX+floatingX1,baseY - floatingY2 );

        stage.addActor(lifeCounter);

        float floatingX2 = scaleWidth(82f);

        // ammoIcon first holds the bomb icon and is then reused for the bullet icon; both images
        // stay on the stage because each is added before the reassignment.
        ammoIcon = new Image(bombIconRegion);
        ammoIcon.getColor().a = 0.75f;
        ammoIcon.setPosition(marginX+floatingX2,baseY - floatingY1);
        stage.addActor(ammoIcon);

        float floatingX3 = scaleWidth(127f);
        bombCounter = new NumberLabel(digitRegion, 1);
        bombCounter.getColor().a = 0.5f;
        bombCounter.setPosition(marginX+floatingX3,baseY - floatingY2 );
        stage.addActor(bombCounter);

        float floatingX4 = scaleWidth(160f);
        ammoIcon = new Image(bulletIconRegion);
        ammoIcon.getColor().a = 0.75f;
        ammoIcon.setPosition(marginX+floatingX4, baseY - floatingY1);
        stage.addActor(ammoIcon);

        float floatingX5 = scaleWidth(185f);

        bulletCounter = new NumberLabel(digitRegion, 8);
        bulletCounter.getColor().a = 0.5f;
        bulletCounter.setPosition(marginX+floatingX5, baseY - floatingY2);
        stage.addActor(bulletCounter);


        // Only mode 1 builds the timer, with its icon 40 scaled units left of centre and its
        // counter at centre. timerCounter stays null otherwise, and update relies on repeating
        // this check.
        if (gameMode==1){
            timerIcon = new Image(getInstance().hudAtlas.findRegion("timer"));
            timerIcon.getColor().a = 0.75f;
            timerIcon.setPosition(stage.getWidth()/2 - scaleWidth(40f), baseY - floatingY1);
            stage.addActor(timerIcon);

            timerCounter= new NumberLabel(digitRegion, 8);
            timerCounter.getColor().a = 0.5f;
            timerCounter.setPosition(stage.getWidth()/2, baseY - floatingY2);
            stage.addActor(timerCounter);
        }

        Image pauseButton = new Image(pauseButtonRegion);
        pauseButton.addListener(new ResumeClickListener(this));
        pauseButton.getColor().a = 0.7f;
        // The pause button sits 75 scaled units from the right edge and 70 from the top.
        pauseButton.setPosition(stage.getWidth() - scaleWidth(75f), stage.getHeight() - scaleHeight(70f));
        stage.addActor(pauseButton);

        if (cheatMode){
            Label fpsLabel = new Label("fps: 0", new Label.LabelStyle(getInstance().bitmapFont, Color.WHITE));
            // update finds these labels by these names every frame.
            fpsLabel.setName("fps");
            fpsLabel.setPosition(scaleWidth(400f), 0f);
            stage.addActor(fpsLabel);

            Label memoryLabel = new Label("0/0", new Label.LabelStyle(getInstance().bitmapFont, Color.WHITE));
            memoryLabel.setName("memory");
            memoryLabel.setPosition(stage.getWidth() - scaleWidth(80f), 0f);
            stage.addActor(memoryLabel);
        }

    }

    public void update() {
        int lives = game.focusRole.lives.readValue();
        // The bullet counter shows the weapon's remaining cooldown, a float, and the bomb counter
        // shows the role's ammo value.
        float ammo = game.focusRole.weapon.cooldownLeft;
        int bomb = game.focusRole.ammo.readValue();

        lifeCounter.setValue(lives);
        // With one life left the counter and icon blink: they are visible while frameCounter is 0
        // to 10 and hidden for 11 to 21, so 11 frames on and 11 off.
        if (lives == 1){
            lifeCounter.setVisible(frameCounter <= 10);
        }else{
            lifeCounter.setVisible(true);
        }
        bulletCounter.setValue(ammo);
        bombCounter.setValue(bomb);
        if (lives == 1){
            lifeIcon.setVisible(frameCounter <= 10);
        }else{
            lifeIcon.setVisible(true);
        }

        frameCounter= frameCounter > 20 ? 0 : frameCounter + 1;
        if (gameMode==1){
            // While game.state is 4, the timer keeps the last value it showed.
            if (game.state != 4){
                timerCounter.setValue(game.animTime);
            }
        }

        if (cheatMode){
            ((Label) stage.getRoot().findActor("fps"))
                    .setText("fps: " + Gdx.graphics.getFramesPerSecond());

            ((Label) stage.getRoot().findActor("memory"))
                    .setText("" + (int)Platform.service.getAvailableMemory() + "/" + (int)Platform.service.getTotalMemory());
        }

        controls.update();
        controls.rocker.update();
        // Because draw runs before act, actions advanced this frame appear on the next frame.
        stage.draw();
        stage.act(Gdx.graphics.getDeltaTime());

    }

}
