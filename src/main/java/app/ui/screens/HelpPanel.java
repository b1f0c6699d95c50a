/*
 * Builds a three-page help overlay on the pause menu's stage. The constructor stacks a dark
 * backdrop, a page image, three labels, two arrows and a close button under one root group.
 * turnPage steps page 0 to 1 to 2 and back to 0, swapping the image drawable and the visible
 * label; setOpen shows either this root or the pause buttons, never both, and flips the platform
 * back-key catch to match.
 */
package app.ui.screens;

import app.game.GameResources;
import app.game.GameState2;
import app.game.data.AudioManager;
import app.game.data.Platform;
import app.game.data.ScaleHelper;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public final class HelpPanel {
  /**
   * Shared resource singleton; the close listener also takes its click sound from here.
   */
  GameResources assets = GameResources.getInstance();
  public Group root;
  private PauseMenu pauseMenu;
  /**
   * Constant variables (final with constant initializers), which is what lets turnPage use them as
   * case labels.
   */
  private final int pageStart = 0;
  private final int pageMiddle = 1;
  private final int pageEnd = 2;
  /**
   * Starts at 0, matching the constructor's state: image A and the title label visible.
   */
  int page;
  TextureRegionDrawable pageImageA;
  TextureRegionDrawable pageImageB;
  Image pageImage;
  Label titleLabel;
  Label subtitleLabel;
  Label bodyLabel;

  public HelpPanel(PauseMenu pauseMenu) {
    this.root = new Group();
    this.pauseMenu = pauseMenu;
    this.pauseMenu.stage.addActor(this.root);
    // Needs pauseMenu already set, since it calls back into it; it only toggles root, so the panel
    // starts hidden with the pause group shown.
    setOpen(false);
    Image overlayBackdrop = new Image(assets.loadingBackgroundRegion);
    overlayBackdrop.getColor().set(0.2f, 0.2f, 0.2f, 1.0f);
    this.root.addActor(overlayBackdrop);

    this.pageImageA = new TextureRegionDrawable(assets.help1Region);
    this.pageImageB = new TextureRegionDrawable(assets.help2Region);
    this.pageImage = new Image(this.pageImageA);
    // Centered on the design size, then raised 20 units; e.g. an 800-wide design and a 600-wide
    // image give x = 100.
    this.pageImage.setPosition(((float) (GameState2.designWidth / 2)) - (this.pageImage.getWidth() / 2.0f), (((float) (GameState2.designHeight / 2)) - (this.pageImage.getHeight() / 2.0f)) + 20.0f);
    this.root.addActor(this.pageImage);

    this.titleLabel = new Label(GameResources.getInstance().tipTexts[0], new Label.LabelStyle(assets.bitmapFont, Color.WHITE));
    this.titleLabel.setPosition(((float) (GameState2.designWidth / 2)) - (this.titleLabel.getPrefWidth() / 2.0f), ScaleHelper.scaleHeight(30.0f));
    this.titleLabel.setVisible(true);
    this.titleLabel.setAlignment(1);
    this.root.addActor(this.titleLabel);

    this.subtitleLabel = new Label(GameResources.getInstance().tipTexts[1], new Label.LabelStyle(assets.bitmapFont, Color.WHITE));
    // Same spot as the title label; turnPage keeps at most one of the two visible.
    this.subtitleLabel.setPosition(((float) (GameState2.designWidth / 2)) - (this.subtitleLabel.getPrefWidth() / 2.0f), ScaleHelper.scaleHeight(30.0f));
    this.subtitleLabel.setVisible(false);
    this.subtitleLabel.setAlignment(1);
    this.root.addActor(this.subtitleLabel);

    this.bodyLabel = new Label(GameResources.getInstance().aboutText, new Label.LabelStyle(assets.bitmapFont, Color.WHITE));
    this.bodyLabel.setPosition(((float) (GameState2.designWidth / 2)) - (this.bodyLabel.getPrefWidth() / 2.0f), ScaleHelper.scaleHeight(((float) (GameState2.designHeight / 2)) - (this.bodyLabel.getPrefHeight() / 2.0f)));
    this.bodyLabel.setVisible(false);
    this.bodyLabel.setAlignment(1);
    this.root.addActor(this.bodyLabel);

    Image previousButton = new Image(assets.arrowRegion);
    previousButton.setPosition(ScaleHelper.scaleWidth(5.0f), ScaleHelper.scaleHeight(240.0f));
    previousButton.addListener(new PreviousPageClickListener(this));
    this.root.addActor(previousButton);

    Image nextButton = new Image(assets.arrowRegion);
    // Origin at the region's center so the 180-degree turn flips the arrow in place; x subtracts
    // the width so the right edge sits at scaled 795.
    nextButton.setOrigin(assets.arrowRegion.getRegionWidth() / 2, assets.arrowRegion.getRegionHeight() / 2);
    nextButton.setRotation(180.0f);
    nextButton.setPosition(ScaleHelper.scaleWidth(795.0f) - assets.arrowRegion.getRegionWidth(), ScaleHelper.scaleHeight(240.0f));
    nextButton.addListener(new NextPageClickListener(this));
    this.root.addActor(nextButton);

    Image closeButton = new Image(assets.backButtonRegion);
    closeButton.addListener(new CloseHelpClickListener(this));
    closeButton.setPosition(ScaleHelper.scaleWidth(10.0f), ScaleHelper.scaleHeight(420.0f));
    this.root.addActor(closeButton);
  }

  // Cycles through the three help pages; both arrow buttons advance the same way
  void turnPage() {
    AudioManager.playSound(this.assets.clickSound);
    switch (this.page) {
      case pageStart:
        this.page = pageMiddle;
        this.pageImage.setDrawable(this.pageImageB);
        this.pageImage.setVisible(true);
        this.titleLabel.setVisible(false);
        this.subtitleLabel.setVisible(true);
        this.bodyLabel.setVisible(false);
        break;
      case pageMiddle:
        this.page = pageEnd;
        // Page 2 shows only the body text; the image is hidden rather than swapped.
        this.pageImage.setVisible(false);
        this.titleLabel.setVisible(false);
        this.subtitleLabel.setVisible(false);
        this.bodyLabel.setVisible(true);
        break;
      case pageEnd:
        this.page = pageStart;
        // Restores image A, since page 1 left image B in the drawable.
        this.pageImage.setDrawable(this.pageImageA);
        this.pageImage.setVisible(true);
        this.titleLabel.setVisible(true);
        this.subtitleLabel.setVisible(false);
        this.bodyLabel.setVisible(false);
        break;
      default:
        break;
    }
  }

  /**
   * Opening turns the back-key catch off and closing turns it on; page is not reset, so reopening
   * shows the page last left.
   */
  public final void setOpen(boolean open) {
    if (open) {
      this.root.setVisible(true);
      this.root.setTouchable(Touchable.enabled);
      this.pauseMenu.setPanelVisible(false);
      Platform.service.setBackKeyCatch(false);
    } else {
      this.root.setVisible(false);
      this.root.setTouchable(Touchable.disabled);
      this.pauseMenu.setPanelVisible(true);
      Platform.service.setBackKeyCatch(true);
    }
  }
}
