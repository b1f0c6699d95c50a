/*
 * Builds the settings overlay as a scene2d Group on the owner PauseMenu's stage. The overlay holds
 * a tinted background, a translucent centred panel, four toggle icons and a back button. Each icon
 * starts with the drawable that matches the current global setting and gets a listener that flips
 * that setting and swaps the drawable. Those listeners reach into this class's package-private
 * drawables, icons and resources. setActive shows either this overlay or the owner's panel, never
 * both.
 */
package app.ui.screens;

import app.game.GameConfig;
import app.game.GameResources;
import app.game.GameState2;
import app.game.data.AudioManager;
import app.game.data.ScaleHelper;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public final class SettingsPanel {
	/**
	 * The listeners in this package read clickSound and settingLabels through this field.
	 */
	GameResources r = GameResources.getInstance();
	
	private PauseMenu owner;
	/**
	 * On/off drawable pairs that the listeners swap in. The names match the atlas regions loaded
	 * in the constructor.
	 */
	TextureRegionDrawable shakeOnDrawable, shakeOffDrawable, musicOnDrawable, musicOffDrawable, soundOnDrawable, soundOffDrawable, devicePadDrawable, devicePhoneDrawable;
	Image musicIcon, soundIcon, shakeIcon, deviceIcon;
	
	public SettingsPanel(PauseMenu owner) {
		this.owner = owner;
		// The panel field is declared at the bottom, but Java runs all field initializers before
		// the constructor body, so panel is already a non-null Group here.
		owner.stage.addActor(panel);
		// The overlay starts hidden, and this call also tells the owner to show its own panel.
		setActive(false);

		Image background = new Image(r.loadingBackgroundRegion);
		// Darkens the background to half brightness at full opacity.
		background.getColor().set(0.5f, 0.5f, 0.5f, 1f);
		panel.addActor(background);

		Image settingPanel = new Image(r.settingPanelRegion);
		settingPanel.getColor().set(1, 1, 1, 0.7f);
		// Centres the panel on the design area. For example, a 600-wide panel on an 800-wide
		// design gives x = 400 - 300 = 100.
		settingPanel.setPosition(GameState2.designWidth / 2 - settingPanel.getWidth() / 2,
				GameState2.designHeight / 2 - settingPanel.getHeight() / 2);
		panel.addActor(settingPanel);

		shakeOnDrawable  = new TextureRegionDrawable(r.menuAtlas.findRegion("shake-on" ));
		shakeOffDrawable = new TextureRegionDrawable(r.menuAtlas.findRegion("shake-off"));
		musicOnDrawable  = new TextureRegionDrawable(r.menuAtlas.findRegion("music-on" ));
		musicOffDrawable = new TextureRegionDrawable(r.menuAtlas.findRegion("music-off"));
		soundOnDrawable  = new TextureRegionDrawable(r.menuAtlas.findRegion("sound-on" ));
		soundOffDrawable = new TextureRegionDrawable(r.menuAtlas.findRegion("sound-off"));
		devicePadDrawable   = new TextureRegionDrawable(r.menuAtlas.findRegion("device-pad"));
		devicePhoneDrawable = new TextureRegionDrawable(r.menuAtlas.findRegion("device-phone"));
		
		// Icon i sits at leftX + i * deltaX, so the four icons are deltaX apart. All are centred
		// vertically on settingPanel.
		float leftX  = ScaleHelper.scaleWidth(130);
		float deltaX = ScaleHelper.scaleWidth(134);
		
		// Before scaling, the four icons sit at x = 130, 264, 398 and 532.
		TextureRegionDrawable musicDrawable = AudioManager.musicVolume == 0f ? musicOffDrawable : musicOnDrawable;
		musicIcon = new Image(musicDrawable);
		musicIcon.setPosition(leftX, settingPanel.getY() + settingPanel.getHeight() / 2f - musicIcon.getHeight() / 2f);
		// musicIcon's listener is SoundToggleListener, which flips musicVolume.
		musicIcon.addListener(new SoundToggleListener(this));
		panel.addActor(musicIcon);

		TextureRegionDrawable soundDrawable = AudioManager.soundVolume == 0f ? soundOffDrawable : soundOnDrawable;
		soundIcon = new Image(soundDrawable);
		soundIcon.setPosition(leftX + 1 * deltaX, settingPanel.getY() + settingPanel.getHeight() / 2f - soundIcon.getHeight() / 2f);
		// soundIcon's listener is MusicToggleListener, which flips soundVolume.
		soundIcon.addListener(new MusicToggleListener(this));
		panel.addActor(soundIcon);
		
		TextureRegionDrawable shakeDrawable = GameConfig.shakeEnabled ? shakeOnDrawable : shakeOffDrawable;
		shakeIcon = new Image(shakeDrawable);
		shakeIcon.setPosition(leftX + 2 * deltaX, settingPanel.getY() + settingPanel.getHeight() / 2f - shakeIcon.getHeight() / 2f);
		shakeIcon.addListener(new ShakeToggleListener(this));
		panel.addActor(shakeIcon);
		
		// Matches DeviceToggleListener: exactly 1f shows the phone drawable, and any other scale
		// shows the pad drawable.
		TextureRegionDrawable deviceDrawable = GameState2.uiScale == 1f ? devicePhoneDrawable : devicePadDrawable;
		deviceIcon = new Image(deviceDrawable);
		deviceIcon.setPosition(leftX + 3 * deltaX, settingPanel.getY() + settingPanel.getHeight() / 2f - deviceIcon.getHeight() / 2f);
		deviceIcon.addListener(new DeviceToggleListener(this));
		panel.addActor(deviceIcon);

		Image backButton = new Image(r.backButtonRegion);
		backButton.addListener(new CloseListener(this));
		backButton.setPosition(ScaleHelper.scaleWidth(10), ScaleHelper.scaleHeight(420));
		panel.addActor(backButton);
	}
	
	/**
	 * The overlay and the owner's panel are always set opposite to each other. Disabling touch
	 * while hidden keeps the invisible icons from taking clicks.
	 */
	public final void setActive(boolean active) {
		if (active) {
			panel.setVisible(true);
			panel.setTouchable(Touchable.enabled);
			owner.setPanelVisible(false);
		} else {
			panel.setVisible(false);
			panel.setTouchable(Touchable.disabled);
			owner.setPanelVisible(true);
		}
	}
	
	/**
	 * The Group that every actor built in the constructor is added to. It is itself added to
	 * owner.stage.
	 */
	public Group panel = new Group();
}
