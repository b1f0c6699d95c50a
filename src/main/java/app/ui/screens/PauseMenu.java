/*
 * Builds the pause overlay on its own stretch-viewport stage and controls its input and
 * visibility. The constructor fills pauseGroup with a dimming backdrop, a translucent panel and
 * four buttons whose listeners call back into this menu, then creates the help and settings panels
 * on the same stage. show() must run to route input here; render() draws and then advances the
 * stage each frame.
 */
package app.ui.screens;

import app.game.GameResources;
import app.game.GameScreen;
import app.game.GameState2;
import app.game.data.Platform;
import app.game.data.ScaleHelper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public final class PauseMenu {
  public Stage stage;
  public Group pauseGroup = new Group();

  private TextureRegion resumeRegion;
  private TextureRegion optionRegion;
  private TextureRegion helpRegion;
  private TextureRegion homeRegion;

  public GameScreen game;

  /**
   * optionPanel holds the HelpPanel opened by the help button; helpPanel holds the SettingsPanel
   * opened by the option button.
   */
  HelpPanel optionPanel;
  SettingsPanel helpPanel;

  public PauseMenu(GameScreen game) {
    this.game = game;

    this.stage = new PauseStage(this, GameState2.designWidth, GameState2.designHeight);
    this.stage.addActor(this.pauseGroup);

    this.resumeRegion = GameResources.getInstance().hudAtlas.findRegion("btnResume");
    this.optionRegion = GameResources.getInstance().hudAtlas.findRegion("btnOption");
    this.helpRegion = GameResources.getInstance().hudAtlas.findRegion("btnHelp");
    this.homeRegion = GameResources.getInstance().hudAtlas.findRegion("btnHome");

    Image backdropImage = new Image(GameResources.getInstance().loadingBackgroundRegion);
    backdropImage.getColor().set(0.0f, 0.0f, 0.0f, 0.3f);
    this.pauseGroup.addActor(backdropImage);

    Image panelImage = new Image(GameResources.getInstance().settingPanelRegion);
    panelImage.getColor().set(1.0f, 1.0f, 1.0f, 0.8f);
    panelImage.setPosition((GameState2.designWidth / 2 - panelImage.getWidth() / 2.0f), (GameState2.designHeight / 2 - panelImage.getHeight() / 2.0f));
    this.pauseGroup.addActor(panelImage);

    Image resumeButton = new Image(this.resumeRegion);
    resumeButton.addListener(new ResumeClickListener(this));
    // Each button is centered on the panel's vertical midpoint, so panelImage must be positioned
    // first; only x differs per button.
    resumeButton.setPosition(ScaleHelper.scaleWidth(130.0f), (panelImage.getY() + panelImage.getHeight() / 2.0f) - resumeButton.getHeight() / 2.0f);
    this.pauseGroup.addActor(resumeButton);

    Image optionButton = new Image(this.optionRegion);
    optionButton.addListener(new OptionClickListener(this));
    optionButton.setPosition(ScaleHelper.scaleWidth(320.0f), (panelImage.getY() + panelImage.getHeight() / 2.0f) - optionButton.getHeight() / 2.0f);
    this.pauseGroup.addActor(optionButton);

    Image helpButton = new Image(this.helpRegion);
    helpButton.addListener(new HelpClickListener(this));
    helpButton.setPosition(ScaleHelper.scaleWidth(430.0f), (panelImage.getY() + panelImage.getHeight() / 2.0f) - helpButton.getHeight() / 2.0f);
    this.pauseGroup.addActor(helpButton);

    Image returnButton = new Image(this.homeRegion);
    returnButton.addListener(new ReturnToGameClickListener(this));
    returnButton.setPosition(ScaleHelper.scaleWidth(540.0f), panelImage.getY() + panelImage.getHeight() / 2.0f - returnButton.getHeight() / 2.0f);
    this.pauseGroup.addActor(returnButton);

    // HelpPanel adds its root to this stage and calls setPanelVisible, so stage and pauseGroup
    // must exist first; added last, it draws above the buttons.
    this.optionPanel = new HelpPanel(this);
    this.helpPanel = new SettingsPanel(this);
  }

  public final void render() {
    this.stage.draw();
    // Drawing comes before act, so each frame shows the state left by the previous act.
    this.stage.act(Gdx.graphics.getDeltaTime());
  }

  public final void setPanelVisible(boolean visible) {
    // Hiding also disables touch so hidden buttons ignore clicks; only showing touches the
    // back-key catch.
    if (visible) {
      this.pauseGroup.setVisible(true);
      this.pauseGroup.setTouchable(Touchable.enabled);
      Platform.service.setBackKeyCatch(true);
    } else {
      this.pauseGroup.setVisible(false);
      this.pauseGroup.setTouchable(Touchable.disabled);
    }
  }

  public final void show() {
    Platform.service.setBackKeyCatch(true);
    // Makes this stage the sole input processor; ResumeClickListener later hands input back to the
    // game's effects stage.
    Gdx.input.setInputProcessor(this.stage);
  }
}
