/*
 * Builds the settings screen: a background, a centred panel, and a row of four toggle buttons for
 * music, sound, shake and control layout, plus a back button. onShow creates the icons and picks
 * each button's starting image from the current global state. Each button gets a listener that
 * keeps this screen as owner and later reads its icon and button fields to swap images in place.
 * Because of that, those fields must be set in onShow before any click arrives. onResize hides the
 * whole stage and fades it back in.
 */
package app.game.menu;

import app.game.BaseScreen;
import app.game.GameConfig;
import app.game.GameResources;
import app.game.GameState2;
import app.game.data.AudioManager;
import app.game.data.DataMaps;
import app.game.data.Platform;
import app.game.data.ScaleHelper;
import main.fm.cs.en.GameListener;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public final class SettingsScreen extends BaseScreen {
    /**
     * Every icon drawable is null until onShow creates it from the menu atlas. The toggle
     * listeners use these icons when swapping a button's image.
     */
    TextureRegionDrawable shakeOnIcon;
    TextureRegionDrawable shakeOffIcon;
    TextureRegionDrawable musicOnIcon;
    TextureRegionDrawable musicOffIcon;
    TextureRegionDrawable soundOnIcon;
    TextureRegionDrawable soundOffIcon;
    TextureRegionDrawable padIcon;
    TextureRegionDrawable phoneIcon;
    /**
     * Package-visible so each toggle listener can call setDrawable on its own button.
     */
    Image musicButton;
    Image soundButton;
    Image shakeButton;
    Image controlButton;
    /**
     * Shared resources; the listeners also reach the setting labels and the click sound through
     * this field.
     */
    GameResources assets = GameResources.getInstance();

    public SettingsScreen(GameListener game) {
        // The stage stretches a design-size coordinate space to the window, so every position
        // below is in design units.
        super(new Stage(new StretchViewport(GameState2.designWidth, GameState2.designHeight)), game, new DataMaps());
        this.enableBackKeyCatch();
    }

    @Override
    public final void onShow() {
        Platform.service.postStatus(true);
        Image background = new Image(this.assets.loadingBackgroundRegion);
        this.stage.addActor(background);
        Image panel = new Image(this.assets.settingPanelRegion);
        // A white, fully opaque tint draws the panel with its texture colours unchanged.
        panel.getColor().set(1.0F, 1.0F, 1.0F, 1.0F);
        // Centres the panel: x is half the design width minus half the panel width, and y is
        // worked out the same way from the heights.
        panel.setPosition((float) (GameState2.designWidth / 2) - panel.getWidth() / 2.0F, (float) (GameState2.designHeight / 2) - panel.getHeight() / 2.0F);
        this.stage.addActor(panel);
        this.shakeOnIcon = new TextureRegionDrawable(this.assets.menuAtlas.findRegion("shake-on"));
        this.shakeOffIcon = new TextureRegionDrawable(this.assets.menuAtlas.findRegion("shake-off"));
        this.musicOnIcon = new TextureRegionDrawable(this.assets.menuAtlas.findRegion("music-on"));
        this.musicOffIcon = new TextureRegionDrawable(this.assets.menuAtlas.findRegion("music-off"));
        this.soundOnIcon = new TextureRegionDrawable(this.assets.menuAtlas.findRegion("sound-on"));
        this.soundOffIcon = new TextureRegionDrawable(this.assets.menuAtlas.findRegion("sound-off"));
        this.padIcon = new TextureRegionDrawable(this.assets.menuAtlas.findRegion("device-pad"));
        this.phoneIcon = new TextureRegionDrawable(this.assets.menuAtlas.findRegion("device-phone"));
        // The row starts at left, and button k sits at left + k × spacing. If ScaleHelper left
        // widths unchanged, the fourth button would be at 130 + 3 × 134 = 532.
        float left = ScaleHelper.scaleWidth(130.0F);
        float spacing = ScaleHelper.scaleWidth(134.0F);
        // Only a volume of exactly 0 shows the muted icon; any other value shows the on icon.
        TextureRegionDrawable musicIcon = AudioManager.musicVolume == 0.0F ? this.musicOffIcon : this.musicOnIcon;
        this.musicButton = new Image(musicIcon);
        // Sets y to the panel's vertical midline minus half the button height, so the button is
        // centred on the panel. The other three buttons use the same formula.
        this.musicButton.setPosition(left, panel.getY() + panel.getHeight() / 2.0F - this.musicButton.getHeight() / 2.0F);
        this.musicButton.addListener(new MusicToggleListener(this));
        this.stage.addActor(this.musicButton);
        TextureRegionDrawable soundIcon = AudioManager.soundVolume == 0.0F ? this.soundOffIcon : this.soundOnIcon;
        this.soundButton = new Image(soundIcon);
        this.soundButton.setPosition(left + 1.0F * spacing, panel.getY() + panel.getHeight() / 2.0F - this.soundButton.getHeight() / 2.0F);
        this.soundButton.addListener(new SoundToggleListener(this));
        this.stage.addActor(this.soundButton);
        TextureRegionDrawable shakeIcon = GameConfig.shakeEnabled ? this.shakeOnIcon : this.shakeOffIcon;
        this.shakeButton = new Image(shakeIcon);
        this.shakeButton.setPosition(left + 2.0F * spacing, panel.getY() + panel.getHeight() / 2.0F - this.shakeButton.getHeight() / 2.0F);
        this.shakeButton.addListener(new ShakeToggleListener(this));
        this.stage.addActor(this.shakeButton);
        // a scale of 1.0 is the phone layout, anything else the pad layout
        TextureRegionDrawable controlIcon = GameState2.uiScale == 1.0F ? this.phoneIcon : this.padIcon;
        this.controlButton = new Image(controlIcon);
        Image button = this.controlButton;
        float buttonX = left + 3.0F * spacing;
        float panelY = panel.getY();
        // Same centring as the other buttons, with the terms reordered.
        button.setPosition(buttonX, panel.getHeight() / 2.0F + panelY - this.controlButton.getHeight() / 2.0F);
        this.controlButton.addListener(new ControlToggleListener(this));
        this.stage.addActor(this.controlButton);
        Image backButton = new Image(this.assets.backButtonRegion);
        // The back button is placed near the left edge at scaled design coordinates (10, 420).
        backButton.addListener(new ClickHandler(this));
        backButton.setPosition(ScaleHelper.scaleWidth(10.0F), ScaleHelper.scaleHeight(420.0F));
        this.stage.addActor(backButton);
    }

    /**
     * Nothing is released here; the drawables only wrap regions taken from the shared menu atlas.
     */
    @Override
    public final void onDispose() {
    }

    @Override
    public final void onResize() {
        // Each call sets the root to fully transparent and starts a 0.2 second fade back in, so
        // every resize replays the fade.
        this.stage.getRoot().getColor().a = 0.0F;
        this.runAction(Actions.fadeIn(0.2F));
    }
}
