/*
 * Builds a modal message box on its own stage: a translucent dialog image shrunk to 90% width and
 * 50% height and centered on the design size, an OK button at its lower-left corner, and a wrapped
 * message label. The OK listener calls goNextScreen on the GameScreen passed in.
 */
package app.ui.screens;

import app.game.GameResources;
import app.game.GameScreen;
import app.game.GameState2;
import app.game.data.ScaleHelper;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public final class InfoPanel {
  public Stage stage;
  public Group root;
  public GameScreen game;
  private float widthRatio = 0.9f;
  private float heightRatio = 0.5f;
  private float panelWidth;
  private float panelHeight;

  public InfoPanel(GameScreen game) {
    this.root = new Group();
    this.game = game;
    this.stage = new InfoPanelStage(this, GameState2.designWidth, GameState2.designHeight);
    this.stage.addActor(this.root);

    // Scaled size of the box; e.g. a 500x400 region gives 450x200. setScale leaves the Image's own
    // width unchanged, so layout uses these values.
    this.panelWidth = GameResources.getInstance().dialogBoxRegion.getRegionWidth() * widthRatio;
    this.panelHeight = GameResources.getInstance().dialogBoxRegion.getRegionHeight() * heightRatio;

    float centerX = (float) (GameState2.designWidth / 2);
    float centerY = (float) (GameState2.designHeight / 2);

    Image backgroundImage = new Image(GameResources.getInstance().dialogBoxRegion);
    // Scaling pivots on the default bottom-left origin, so offsetting by half the scaled size
    // centers the visible box.
    backgroundImage.setPosition(centerX - this.panelWidth / 2.0f, centerY - this.panelHeight / 2.0f);
    backgroundImage.setScale(widthRatio, heightRatio);
    backgroundImage.getColor().a = 0.9f;
    this.root.addActor(backgroundImage);

    Image closeButton = new Image(GameResources.getInstance().okButtonRegion);
    closeButton.setPosition(centerX - this.panelWidth / 2.0f + ScaleHelper.scaleWidth(10.0f), centerY - this.panelHeight / 2.0f + ScaleHelper.scaleHeight(0.0f));
    closeButton.addListener(new InfoPanelCloseClickListener(this));
    this.root.addActor(closeButton);

    Label messageLabel = new Label(GameResources.getInstance().networkMessages[3], new Label.LabelStyle(GameResources.getInstance().bitmapFont, Color.WHITE));
    messageLabel.setFontScale(1.3f);
    messageLabel.setWrap(true);
    // The label takes two-thirds of the panel width, centered; layout() after setting wrap and
    // width computes the wrapped lines now.
    messageLabel.setWidth(this.panelWidth - this.panelWidth / 3.0f);
    messageLabel.setPosition(centerX - ((this.panelWidth - this.panelWidth / 3.0f) / 2.0f), centerY + ScaleHelper.scaleHeight(5.0f));
    messageLabel.setAlignment(1);
    messageLabel.layout();
    this.root.addActor(messageLabel);
  }
}
