/*
 * Help screen whose actors are built in onShow on a stretched design-size stage: a dimmed
 * background, one page image that swaps between two drawables, three labels, two arrows and a back
 * button. pageIndex and the static switchPage form the cycle 0, 1, 2, 0, and each step changes
 * which of the image and labels are visible. Both arrow listeners call switchPage, so either arrow
 * moves forward. switchPage uses fields set in onShow, so onShow must have run first. onResize
 * makes the root fully transparent and fades it in.
 */
package app.game.menu;

import app.game.BaseScreen;
import app.game.GameResources;
import app.game.GameState2;
import app.game.data.AudioManager;
import app.game.data.DataMaps;
import app.game.data.ScaleHelper;
import main.fm.cs.en.GameListener;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * Help screen cycling through three pages: two images with captions and a text page.
 */
public final class TutorialScreen extends BaseScreen {

    /**
     * Page 0 shows normalDrawable with titleLabel, page 1 shows highlightDrawable with descLabel,
     * and page 2 shows hintLabel alone.
     */
    int pageIndex;
    Label hintLabel;
    Label titleLabel;
    Label descLabel;
    /**
     * Built once in onShow; switchPage swaps them on pageImage instead of creating new images.
     */
    TextureRegionDrawable normalDrawable;
    TextureRegionDrawable highlightDrawable;
    Image pageImage;

    GameResources assets = GameResources.getInstance();

    private final int stateFirst;
    private final int stateSecond;
    private final int stateThird;

    public TutorialScreen(GameListener game) {
        super(new Stage(new StretchViewport(GameState2.designWidth, GameState2.designHeight)), game, new DataMaps());
        stateFirst = 0;
        stateSecond = 1;
        stateThird = 2;
        enableBackKeyCatch();
    }

    /** Plays the click sound and moves to the next of the three pages. */
    static void switchPage(TutorialScreen screen) {
        AudioManager.playSound(screen.assets.clickSound);
        // Any index outside 0 to 2 reaches default and changes nothing.
        switch (screen.pageIndex) {
            case 0:
                screen.pageIndex = 1;
                screen.pageImage.setDrawable(screen.highlightDrawable);
                screen.pageImage.setVisible(true);
                screen.titleLabel.setVisible(false);
                screen.descLabel.setVisible(true);
                screen.hintLabel.setVisible(false);
                break;
            case 1:
                screen.pageIndex = 2;
                screen.pageImage.setVisible(false);
                screen.titleLabel.setVisible(false);
                screen.descLabel.setVisible(false);
                screen.hintLabel.setVisible(true);
                break;
            case 2:
                screen.pageIndex = 0;
                screen.pageImage.setDrawable(screen.normalDrawable);
                screen.pageImage.setVisible(true);
                screen.titleLabel.setVisible(true);
                screen.descLabel.setVisible(false);
                screen.hintLabel.setVisible(false);
                break;
            default:
                break;
        }
    }

    @Override
    public final void onShow() {
        Image backgroundImage = new Image(assets.loadingBackgroundRegion);
        // Dims the background to 40% colour at half alpha, so the pages stand out.
        backgroundImage.getColor().set(0.4F, 0.4F, 0.4F, 0.5F);
        stage.addActor(backgroundImage);

        normalDrawable = new TextureRegionDrawable(assets.help1Region);
        highlightDrawable = new TextureRegionDrawable(assets.help2Region);
        pageImage = new Image(normalDrawable);
        // The +20 raises the image above centre, since y grows upward: a design height of 480 and
        // an image height of 300 give y = 110.
        pageImage.setPosition(
                GameState2.designWidth / 2 - pageImage.getWidth() / 2.0F,
                GameState2.designHeight / 2 - pageImage.getHeight() / 2.0F + 20.0F);
        stage.addActor(pageImage);

        titleLabel = new Label(
                GameResources.getInstance().tipTexts[0],
                new Label.LabelStyle(assets.bitmapFont, Color.WHITE));
        // titleLabel and descLabel share this spot, and switchPage keeps only one of them visible
        // at a time.
        titleLabel.setPosition(
                GameState2.designWidth / 2 - titleLabel.getPrefWidth() / 2.0F,
                ScaleHelper.scaleHeight(30.0F));
        titleLabel.setVisible(true);
        // 1 is libGDX Align.center.
        titleLabel.setAlignment(1);
        stage.addActor(titleLabel);

        descLabel = new Label(
                GameResources.getInstance().tipTexts[1],
                new Label.LabelStyle(assets.bitmapFont, Color.WHITE));
        descLabel.setPosition(
                GameState2.designWidth / 2 - descLabel.getPrefWidth() / 2.0F,
                ScaleHelper.scaleHeight(30.0F));
        descLabel.setVisible(false);
        descLabel.setAlignment(1);
        stage.addActor(descLabel);

        hintLabel = new Label(
                GameResources.getInstance().aboutText,
                new Label.LabelStyle(assets.bitmapFont, Color.WHITE));
        hintLabel.setPosition(
                GameState2.designWidth / 2 - hintLabel.getPrefWidth() / 2.0F,
                GameState2.designHeight / 2 - hintLabel.getPrefHeight() / 2.0F);
        hintLabel.setVisible(false);
        hintLabel.setAlignment(1);
        stage.addActor(hintLabel);

        Image nextImage = new Image(assets.arrowRegion);
        nextImage.setPosition(ScaleHelper.scaleWidth(5.0F), ScaleHelper.scaleHeight(240.0F));
        nextImage.addListener(new NextPageListener(this));
        stage.addActor(nextImage);

        Image prevImage = new Image(assets.arrowRegion);
        // The origin sits at the region's centre, so the 180 degree turn flips the arrow in place
        // instead of swinging it out of its box.
        prevImage.setOrigin(assets.arrowRegion.getRegionWidth() / 2, assets.arrowRegion.getRegionHeight() / 2);
        prevImage.setRotation(180.0F);
        // Subtracting the region width makes the arrow end at scaled x 795.
        prevImage.setPosition(ScaleHelper.scaleWidth(795.0F) - assets.arrowRegion.getRegionWidth(), ScaleHelper.scaleHeight(240.0F));
        // This listener also calls switchPage, so both arrows advance the same way.
        prevImage.addListener(new PreviousPageListener(this));
        stage.addActor(prevImage);

        Image menuImage = new Image(assets.backButtonRegion);
        menuImage.addListener(new OpenNextScreenListener(this));
        menuImage.setPosition(ScaleHelper.scaleWidth(10.0F), ScaleHelper.scaleHeight(420.0F));
        stage.addActor(menuImage);
    }

    @Override
    public final void onDispose() {
    }

    @Override
    public final void onResize() {
        // Alpha drops to 0 and then fades to full over 0.2 seconds, so every resize replays the
        // fade-in.
        stage.getRoot().getColor().a = 0.0F;
        runAction(Actions.fadeIn(0.2F));
    }
}
