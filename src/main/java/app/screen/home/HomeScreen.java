/*
 * Builds the pre-play screen every time it is shown. onShow clears the current stage, gun and role
 * in GameState2, loads stage scores and selects the stored slot in AiMode. It then fills the
 * content group with the name, character and weapon previews, slot buttons, texts and navigation,
 * and adds the group to the stage only at the end. setWeapon and refreshSubWeapon decide which
 * turret copy the previewed character holds, and SlotSelectListener calls back into
 * refreshSubWeapon and the labels whenever a slot is picked. onFocusChanged dims the content and
 * blocks its input while something else has focus. update hides the one-time tutorial bubble on
 * the first touch.
 */
package app.screen.home;

import app.game.BaseScreen;
import app.game.GamePrefs;
import app.game.GameConfig;
import app.game.GameResources;
import app.game.GameState2;
import app.game.SpeechBubble;
import app.assets.AiMode;
import app.game.data.AudioManager;
import app.game.data.DataMaps;
import app.game.data.Platform;
import app.game.data.ScaleHelper;
import app.game.player.Relic;
import app.game.player.Turret;

import main.fm.cs.en.GameListener;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * Pre-game screen: player name, stage slots, character preview and
 * back/start buttons.
 */
public final class HomeScreen extends BaseScreen {

    /**
     * Tab ids 0 to 4 are assigned in the constructor.
     */
    public final int TAB_NONE;

    public final int TAB_ROLE;
    public final int TAB_WEAPON;
    public final int TAB_SKILL;
    public final int TAB_ITEM;
    public Group content;
    public Relic character;
    public Turret weapon;

    /**
     * Null until a slot with AiMode.selectedIndices has been shown. Once set it stays non-null and
     * is replaced on each such refresh.
     */
    public Turret subWeapon;
    /**
     * Six slot buttons: index i belongs to slot i + 1. SlotSelectListener tints them to show which
     * slot is picked.
     */
    Image[] slotImages;
    Image roleImage;
    Label titleLabel;
    Label tipLabel;
    private Image highlightTop;
    private Image highlightBottom;
    /**
     * Created only when GameConfig.guideStepTwo is set, and update touches it only under the same
     * flag.
     */
    private SpeechBubble tutorialBubble;
    GameResources resources;
    Label nameLabel;

    /**
     * Removes the current weapon actor and puts wp in its place at (490, 215) with animation 5.
     * The character gets a separate copy of wp on animation 0, so the preview and the held gun
     * animate independently. weapon must already be non-null, and onShow's first call passes the
     * very turret stored in weapon.
     */
    private void setWeapon(final Turret wp) {
        weapon.remove();
        weapon = wp;
        weapon.placeAt(ScaleHelper.scaleWidth(490.0f), ScaleHelper.scaleHeight(215.0f));
        weapon.setTouchable(Touchable.disabled);
        weapon.setAnimation(5);
        content.addActor(weapon);
        final Turret gun = new Turret(wp);
        gun.setAnimation(0);
        character.setTurret(gun);
    }

    /**
     * First, if a sub-weapon is shown, it is removed and the main weapon is placed again so the
     * character holds the main gun. Then, when AiMode.selectedIndices exists, a copy of the bullet
     * entry at its first index becomes the sub-weapon at (600, 100), and the character holds a
     * further copy of it.
     */
    final void refreshSubWeapon() {
        if (subWeapon != null) {
            subWeapon.remove();
            this.setWeapon(weapon);
        }
        if (AiMode.selectedIndices != null) {
            final Turret wp = new Turret((Turret) GameState2.bulletList.elementAt(AiMode.selectedIndices[0]));
            if (subWeapon != null) {
                subWeapon.remove();
            } else {
                // highlightBottom is removed only when no sub-weapon existed yet. subWeapon never
                // returns to null, so later calls never bring the highlight back.
                highlightBottom.remove();
            }
            subWeapon = wp;
            subWeapon.placeAt(ScaleHelper.scaleWidth(600.0f), ScaleHelper.scaleHeight(100.0f));
            subWeapon.setTouchable(Touchable.disabled);
            subWeapon.setAnimation(5);
            content.addActor(subWeapon);
            final Turret gun = new Turret(wp);
            gun.setAnimation(0);
            character.setTurret(gun);
        }
    }

    public HomeScreen(final GameListener parent) {
        // The stage's StretchViewport uses the design size, so every ScaleHelper position below
        // lands in the same design area whatever the window size.
        super(new Stage(new StretchViewport(GameState2.designWidth, GameState2.designHeight)), parent, new DataMaps());
        this.TAB_NONE = 0;
        this.TAB_ROLE = 1;
        this.TAB_WEAPON = 2;
        this.TAB_SKILL = 3;
        this.TAB_ITEM = 4;
        this.resources = GameResources.getInstance();
        this.content = new Group();
        // Six entries, matching the six slots built in onShow.
        this.slotImages = new Image[6];
    }

    @Override
    public final void onResize() {
        // Makes the whole stage root transparent, then fades it in over 0.2 seconds.
        this.stage.getRoot().getColor().a = 0.0f;
        this.runAction(Actions.fadeIn(0.2f));
    }

    @Override
    public final void render(final float delta) {
        super.render(delta);
    }

    /**
     * Losing focus leaves the content visible at half alpha but lets it receive no touches.
     * Regaining focus restores full alpha, visibility and touch.
     */
    @Override
    public final void onFocusChanged(final boolean hasFocus) {
        if (hasFocus) {
            this.content.getColor().a = 1.0f;
            this.content.setVisible(true);
            this.content.setTouchable(Touchable.enabled);
        } else {
            this.content.getColor().a = 0.5f;
            this.content.setTouchable(Touchable.disabled);
        }
    }

    @Override
    public final void onShow() {
        // The main screen draws with this stage's batch from here on.
        GameState2.mainScreen.setBatch(this.stage.getBatch());
        GameState2.currentStage = 0;
        GameState2.selectedGun = -1;
        GameState2.selectedRole = -1;
        // Scores must be loaded before the slot loop reads GameState2.stageScores.
        GamePrefs.loadStageScores();
        // The slot stored in GameState2.selectedLevel is selected before AiMode.level, texts or
        // selectedIndices are read below.
        AiMode.select(GameState2.selectedLevel);
        // The sound stored under the timer key in gunMap is stopped so it does not carry over onto
        // this screen.
        AudioManager.stopSound((Sound) GameState2.gunMap.get("timer.mp3"));
        Image image = new Image(this.resources.loadingBackgroundRegion);
        image.setPosition(ScaleHelper.scaleWidth(0.0f), ScaleHelper.scaleHeight(-50.0f));
        // The background is drawn grey at 60% alpha and scaled 1.1 from a point 50 below the
        // bottom.
        image.getColor().set(0.5f, 0.5f, 0.5f, 0.6f);
        image.setScale(1.1f);
        this.content.addActor(image);
        image = new Image(this.resources.playerNameRegion);
        image.setPosition(ScaleHelper.scaleWidth(547.0f), ScaleHelper.scaleHeight(296.0f));
        image.addListener(new NameClickListener(this));
        this.content.addActor(image);
        image = new Image(this.resources.roleButtonRegion);
        image.setPosition(ScaleHelper.scaleWidth(527.0f), ScaleHelper.scaleHeight(159.0f));
        image.addListener(new GunInfoListener(this));
        this.content.addActor(image);
        image = new Image(this.resources.itemButtonRegion);
        image.setPosition(ScaleHelper.scaleWidth(678.0f), ScaleHelper.scaleHeight(170.0f));
        image.addListener(new ShopInfoListener(this));
        this.content.addActor(image);
        // The overlay ignores touches, so taps on it fall through to the item button placed just
        // before it.
        this.highlightTop = new Image(this.resources.grenadeInfoRegion);
        this.highlightTop.getColor().a = 0.65f;
        this.highlightTop.setPosition(ScaleHelper.scaleWidth(705.0f), ScaleHelper.scaleHeight(196.0f));
        this.highlightTop.setTouchable(Touchable.disabled);
        this.content.addActor(this.highlightTop);

        image = new Image(this.resources.itemButtonRegion);
        image.setPosition(ScaleHelper.scaleWidth(445.0f), ScaleHelper.scaleHeight(170.0f));
        image.addListener(new RankInfoListener(this));
        this.content.addActor(image);
        image = new Image(this.resources.gunButtonRegion);
        image.setPosition(ScaleHelper.scaleWidth(525.0f), ScaleHelper.scaleHeight(60.0f));
        image.addListener(new HelpInfoListener(this));
        this.content.addActor(image);
        this.highlightBottom = new Image(this.resources.rifleInfoRegion);
        this.highlightBottom.getColor().a = 0.7f;
        this.highlightBottom.setPosition(ScaleHelper.scaleWidth(565.0f), ScaleHelper.scaleHeight(85.0f));
        this.highlightBottom.setTouchable(Touchable.disabled);
        this.content.addActor(this.highlightBottom);

        // The label is centred on x 600 by subtracting half its preferred width. Alignment 1 is
        // Align.center, and it ignores touches so taps reach the name image and its
        // NameClickListener.
        this.nameLabel = new Label(GameState2.deviceName,
                new Label.LabelStyle(this.resources.bitmapFont, Color.WHITE));
        this.nameLabel.setPosition(ScaleHelper.scaleWidth(600.0f)
                - this.nameLabel.getPrefWidth() / 2.0f, ScaleHelper.scaleHeight(305.0f));
        this.nameLabel.setAlignment(1);
        this.nameLabel.setTouchable(Touchable.disabled);
        this.content.addActor(this.nameLabel);
        // A negative score is replaced by a random unit index from 0 up to unitList.size() - 3, so
        // at least 3 units are needed. The result stays in GameState2.equippedRole for later visits.
        if (GameState2.equippedRole < 0) {
            GameState2.equippedRole = Platform.randomInt(0, GameState2.unitList.size() - 3);
        }

        // A copy of the chosen unit becomes the preview. The local variable only holds the same
        // reference while remove is called, so the field ends up unchanged.
        this.character = new Relic((Relic) GameState2.unitList.elementAt(GameState2.equippedRole));
        final Relic relic = this.character;
        this.character.remove();
        this.character = relic;
        this.character.placeAt(ScaleHelper.scaleWidth(610.0f), ScaleHelper.scaleHeight(190.0f));
        this.character.setScale(1.0f, 1.0f);
        this.character.setTouchable(Touchable.disabled);
        this.content.addActor(this.character);
        // currentStage was set to 0 above, so the weapon preview starts from a copy of the first
        // item.
        this.weapon = new Turret((Turret) GameState2.itemList.elementAt(GameState2.currentStage));
        this.setWeapon(this.weapon);
        // Must run after setWeapon, because refreshSubWeapon can call setWeapon(weapon) and needs
        // weapon to be set.
        this.refreshSubWeapon();
        // AiMode.level is 1-based here, so level 1 shows thumbnailRegions[0]. SlotSelectListener
        // uses the matching thumbnailDrawables entry.
        this.roleImage = new Image(this.resources.thumbnailRegions[AiMode.level - 1]);
        this.roleImage.setPosition(ScaleHelper.scaleWidth(27.0f), ScaleHelper.scaleHeight(190.0f));
        this.content.addActor(this.roleImage);
        final Image descriptionFrame = new Image(this.resources.descriptionFrameRegion);
        descriptionFrame.setPosition(ScaleHelper.scaleWidth(7.0f), ScaleHelper.scaleHeight(42.0f));
        this.content.addActor(descriptionFrame);
        image = new Image(this.resources.thumbnailFrameRegion);
        image.setPosition(ScaleHelper.scaleWidth(7.0f), ScaleHelper.scaleHeight(168.0f));
        this.content.addActor(image);
        (this.titleLabel = new Label(AiMode.texts[0], new Label.LabelStyle(
                this.resources.bitmapFont, Color.WHITE))).setFontScale(1.2f);
        this.titleLabel.setPosition(ScaleHelper.scaleWidth(340.0f)
                - this.titleLabel.getPrefWidth() / 2.0f, ScaleHelper.scaleHeight(260.0f));
        this.titleLabel.setAlignment(1);
        this.content.addActor(this.titleLabel);
        (this.tipLabel = new Label(AiMode.texts[1], new Label.LabelStyle(
                this.resources.bitmapFont, Color.WHITE))).setPosition(ScaleHelper.scaleWidth(55.0f), ScaleHelper.scaleHeight(80.0f));
        this.tipLabel.setWrap(true);
        this.tipLabel.setWidth(ScaleHelper.scaleWidth(300.0f));
        // 10 is Align.top | Align.left for the text and 8 is Align.left for each wrapped line, so
        // the tip reads from the top-left corner of its 300-wide box.
        this.tipLabel.setAlignment(10, 8);
        this.content.addActor(this.tipLabel);
        image = new Image(GameResources.getInstance().starBarRegion);
        image.setPosition(ScaleHelper.scaleWidth(2.0f), ScaleHelper.scaleHeight(356.0f));
        image.setScaleX(5.0f);
        image.setTouchable(Touchable.disabled);
        this.content.addActor(image);
        // Each pass builds slot e = i + 1 from a rank button, a badge, a score label and a
        // top-board button. Slot x positions step by rankWidth * 1.34 + 2, so with a 50-wide rank
        // region the step is 69 and slot 3 starts at x 138.
        for (int i = 0; i < 6; ++i) {
            final int e = i + 1;
            final TextureRegion rankButton = this.resources.rankButtonRegion;

            // result not used
            ScaleHelper.scaleHeight(417.0f);
            (this.slotImages[e - 1] = new Image(rankButton)).setPosition((this.resources.rankButtonRegion.getRegionWidth() * 1.34f + 2.0f)
                            * (e - 1),
                    ScaleHelper.scaleHeight(354.0f));
            // The scale does not change the step used for positions, which already includes the
            // 1.34 factor and a 2-unit gap.
            this.slotImages[e - 1].setScale(1.34f, 1.93f);
            this.slotImages[e - 1].addListener(new SlotSelectListener(this, e));
            this.content.addActor(this.slotImages[e - 1]);
            final TextureRegion star = this.resources.stars[e - 1];
            final Image starImage = new Image(star);

            // The badge is placed half the locked-button width across, plus the slot offset and
            // 10, minus half its own width. Vertically it sits 53 above the row, then half the
            // locked-button height up, less half its own height.
            starImage.setPosition(
                    this.resources.lockedButtonRegion.getRegionWidth() / 2
                            + (this.resources.rankButtonRegion.getRegionWidth() * 1.34f + 2.0f)
                            * (e - 1) - star.getRegionWidth() / 2
                            + ScaleHelper.scaleWidth(10.0f),
                    ScaleHelper.scaleHeight(354.0f) - ScaleHelper.scaleHeight(-53.0f)
                            + this.resources.lockedButtonRegion.getRegionHeight() / 2
                            - star.getRegionHeight() / 2);

            starImage.setScale(1.2f);
            starImage.setTouchable(Touchable.disabled);
            this.content.addActor(starImage);
            // A score of exactly 0 counts as no score and shows the placeholder. Any other value
            // is printed as the float's text, for example 12.5.
            String value = "--/--";
            if (GameState2.stageScores[e - 1] != 0.0f) {
                value = "" + GameState2.stageScores[e - 1];
            }
            final Label label = new Label(value, new Label.LabelStyle(this.resources.bitmapFont, Color.WHITE));
            // The score label is centred on x = slot offset + 40, 15 above the row.
            label.setPosition(
                    (this.resources.rankButtonRegion.getRegionWidth() * 1.34f + 2.0f)
                            * (e - 1) - label.getPrefWidth() / 2.0f +
                            ScaleHelper.scaleWidth(40.0f), ScaleHelper.scaleHeight(15.0f)
                            + ScaleHelper.scaleHeight(354.0f));
            label.setAlignment(1);
            label.setTouchable(Touchable.disabled);
            this.content.addActor(label);

            // The top-board button gets the 0-based index i, while SlotSelectListener above gets
            // the 1-based e.
            int j = i;
            final float tempWidth = this.resources.rankButtonRegion.getRegionWidth() * 1.34f + 2.0f;
            final float tempHeight = ScaleHelper.scaleHeight(354.0f);
            final Image topButton = new Image(GameResources.getInstance().topButtonRegion);
            // It sits 80 to the right of the slot's start and 10 above the row.
            topButton.setPosition(tempWidth * j + ScaleHelper.scaleWidth(80.0f),
                    tempHeight + ScaleHelper.scaleHeight(10.0f));
            topButton.addListener(new SlotItemClickListener(this, i));
            this.content.addActor(topButton);

        }
        // selectedLevel is a 1-based slot number. The current slot gets the same grey tint that
        // SlotSelectListener gives a picked slot.
        this.slotImages[GameState2.selectedLevel - 1].getColor().set(0.7f, 0.7f, 0.7f, 0.6f);
        // This lower-left image uses StartGameListener, which leads back to the main menu.
        image = new Image(this.resources.backButtonRegion);
        image.addListener(new StartGameListener(this));
        image.setPosition(ScaleHelper.scaleWidth(2.0f), ScaleHelper.scaleHeight(2.0f));
        this.content.addActor(image);
        image = new Image(this.resources.startButtonRegion);
        image.addListener(new PlayButtonListener(this));
        // Right-aligned to the design width with a 2-unit margin. The width offset is not passed
        // through ScaleHelper.
        image.setPosition(GameState2.designWidth
                - this.resources.startButtonRegion.getRegionWidth() - 2, ScaleHelper.scaleHeight(2.0f));
        this.content.addActor(image);
        this.stage.addActor(this.content);
        // The tutorial bubble goes on the stage itself, not in content, so dimming content on
        // focus loss leaves it unchanged.
        if (GameConfig.guideStepTwo) {
            this.tutorialBubble = new SpeechBubble(this.resources.onlineRankTipText, 1.0f, 1.0f, false, true, 2,
                    ScaleHelper.scaleWidth(95.0f), GameState2.designHeight
                            - ScaleHelper.scaleHeight(230.0f), Color.BLACK);
            this.stage.addActor(this.tutorialBubble);
        }
    }

    @Override
    public final void update() {
        // The first touch while the flag is set hides the bubble and saves the cleared flag, so
        // later visits to onShow no longer create it.
        if (Gdx.input.justTouched() && GameConfig.guideStepTwo) {
            this.tutorialBubble.setVisible(false);
            GameConfig.guideStepTwo = false;
            GamePrefs.saveSettings();
        }
    }

    @Override
    public final void onDispose() {
    }
}
