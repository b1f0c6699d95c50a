/*
 * Builds the end-of-level results overlay on its own stage, which fades in over a dimmed game
 * stage. It shows the run time and the previous best time, rates the run with zero to three stars,
 * and adds share and OK buttons. Building it also uploads the time through the platform bridge,
 * posts a true status, and stores and saves the time when it beats the best. ContinueClickListener
 * and ReviveClickListener read state and bonusBanner from it afterward.
 */
package app.ui;

import app.assets.AiMode;
import app.game.GameConfig;
import app.game.GamePrefs;
import app.game.GameResources;
import app.game.GameScreen;
import app.game.GameState2;
import app.game.SpeechBubble;
import app.game.data.AudioManager;
import app.game.data.ScaleHelper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public final class ResultDialog {

	/**
	 * All panel widgets go into this group, which is added after the dim backdrop so it draws
	 * above it.
	 */
	private Group panelGroup = new Group();
	/**
	 * These scale the dialog box image, and panelWidth and panelHeight keep the scaled size used
	 * for centring and for the corner placements.
	 */
	private float scaleX = 1.0f;
	private float scaleY = 0.9f;
	public GameScreen state;
	public Stage stage;
	private float panelWidth;
	private float panelHeight;
	/**
	 * It is created only when sharing is on and the reward is unclaimed, which is why both
	 * listeners check it for null.
	 */
	SpeechBubble bonusBanner;

	public ResultDialog(GameScreen screen) {
		this.state = screen;
		stage = new ResultStage(this, GameState2.designWidth, GameState2.designHeight);
		// The time is passed through Platform.adjust before anything below reads it, so the
		// upload, labels, best score and stars all use the adjusted value.
		screen.animTime = app.game.data.Platform.adjust(screen.animTime);
		// The effects stage is half faded behind the dialog, while this stage starts fully
		// transparent and fades in over 0.8 s after a 0.4 s delay.
		screen.effects.stage.getRoot().getColor().a = 0.5F;
		stage.getRoot().getColor().a = 0.0F;
		stage.addAction(Actions.sequence(Actions.delay(0.4F), Actions.fadeIn(0.8F)));
		// From here, input goes only to this stage, whose Back key handling is in ResultStage.
		Gdx.input.setInputProcessor(stage);
		// selectedLevel is 1-based here and in the score lookups below.
		app.game.data.Platform.bridge.uploadData(GameState2.channelId, GameState2.serviceCodes[GameState2.selectedLevel - 1],
				String.valueOf(screen.animTime));
		app.game.data.Platform.service.postStatus(true);
		// The panel size is the region's pixel size times the scale; for example, a 600x400 region
		// gives 600x360.
		this.panelWidth = GameResources.getInstance().dialogBoxRegion.getRegionWidth() * scaleX;
		this.panelHeight = GameResources.getInstance().dialogBoxRegion.getRegionHeight() * scaleY;
		Image image = new Image(GameResources.getInstance().loadingBackgroundRegion);
		image.getColor().set(0.0F, 0.0F, 0.0F, 0.3F);
		this.stage.addActor(image);
		this.stage.addActor(this.panelGroup);
		image = new Image(GameResources.getInstance().dialogBoxRegion);
		image.setPosition(this.stage.getWidth() / 2.0F - this.panelWidth / 2.0F,
				this.stage.getHeight() / 2.0F - this.panelHeight / 2.0F);
		image.getColor().a = 0.75F;
		// The default origin is the bottom-left corner, so the scaled image fills the box centred
		// by the position computed from the scaled size.
		image.setScale(scaleX, scaleY);
		this.panelGroup.addActor(image);

		Label labelTitle = new Label(GameResources.getInstance().timeLabels[0],
				new Label.LabelStyle(GameResources.getInstance().bitmapFont, Color.WHITE));
		// Each label is centred horizontally by half its preferred width and placed at a scaled
		// offset from centre: title at +100, time at +70, best title at 0, best at -30.
		labelTitle.setPosition(this.stage.getWidth() / 2.0F - labelTitle.getPrefWidth() / 2.0F,
				this.stage.getHeight() / 2.0F + ScaleHelper.scaleHeight(100.0F));
		labelTitle.setFontScale(1.2F);
		this.panelGroup.addActor(labelTitle);

		Label labelCurrent = new Label(state.animTime + "",
				new Label.LabelStyle(GameResources.getInstance().bitmapFont, Color.YELLOW));
		labelCurrent.setFontScale(1.2F);
		labelCurrent.setPosition(this.stage.getWidth() / 2.0F - labelCurrent.getPrefWidth() / 2.0F,
				this.stage.getHeight() / 2.0F + ScaleHelper.scaleHeight(70.0F));
		this.panelGroup.addActor(labelCurrent);

		Label labelBestTitle = new Label(GameResources.getInstance().timeLabels[1],
				new Label.LabelStyle(GameResources.getInstance().bitmapFont, Color.WHITE));
		labelBestTitle.setPosition(this.stage.getWidth() / 2.0F - labelBestTitle.getPrefWidth() / 2.0F,
				this.stage.getHeight() / 2.0F - ScaleHelper.scaleHeight(0.0F));
		labelBestTitle.setFontScale(1.2F);
		this.panelGroup.addActor(labelBestTitle);
		// The best label is filled in before the update below, so it shows the previous best
		// rather than this run's time.
		String bestText = "--/--";
		if (GameState2.stageScores[GameState2.selectedLevel - 1] != 0.0F) {
			bestText = "" + GameState2.stageScores[GameState2.selectedLevel - 1];
		}

		Label labelBest = new Label(bestText,
				new Label.LabelStyle(GameResources.getInstance().bitmapFont, Color.RED));
		labelBest.setFontScale(1.2F);
		labelBest.setPosition(this.stage.getWidth() / 2.0F - labelBest.getPrefWidth() / 2.0F,
				this.stage.getHeight() / 2.0F - ScaleHelper.scaleHeight(30.0F));
		this.panelGroup.addActor(labelBest);
		// a lower time is a better score; zero means no score stored yet
		if (state.animTime < GameState2.stageScores[GameState2.selectedLevel - 1]
				|| (float) GameState2.stageScores[GameState2.selectedLevel - 1] == 0.0f) {
			// The in-memory score is replaced first, and then all the stage scores are written
			// out.
			GameState2.stageScores[GameState2.selectedLevel - 1] = state.animTime;
			GamePrefs.saveStageScores();
		}

		Image shareImage = new Image(GameResources.getInstance().shareIconRegion);
		// This puts the share icon in the panel's bottom-right corner, inset 8 scaled units from
		// the right edge and 5 scaled units up from the bottom.
		float shareX = this.stage.getWidth() / 2.0F + this.panelWidth / 2.0F
				- (float) GameResources.getInstance().shareIconRegion.getRegionWidth()
				- ScaleHelper.scaleWidth(8.0F);
		float shareY = this.stage.getHeight() / 2.0F - this.panelHeight / 2.0F + ScaleHelper.scaleHeight(5.0F);
		shareImage.setPosition(shareX, shareY);
		shareImage.addListener(new ReviveClickListener(this));
		this.panelGroup.addActor(shareImage);
		AudioManager.playSound((Sound) GameState2.gunMap.get("timeover.mp3"));
		// The stars are added before the OK button, so the button draws over them.
		this.addRatingStars();
		image = new Image(GameResources.getInstance().okButtonRegion);
		image.addListener(new ContinueClickListener(this));
		// The OK button's 5-unit lift above the panel bottom is not scaled, unlike the share
		// icon's offset.
		image.setPosition(this.stage.getWidth() / 2.0F - image.getWidth() / 2.0F,
				this.stage.getHeight() / 2.0F - this.panelHeight / 2.0F + 5.0F);
		this.panelGroup.addActor(image);
		// The banner is added last, so it draws over every other panel widget.
		if (GameConfig.shareEnabled && !AiMode.rewardClaimed) {
			this.bonusBanner = new SpeechBubble(GameResources.getInstance().shareRewardText, 0.95F, 1.25F, false, false,
					2, ScaleHelper.scaleWidth(580.0F), ScaleHelper.scaleHeight(85.0F), Color.BLACK);
			this.panelGroup.addActor(this.bonusBanner);
		}
	}

	/**
	 * Places the star bar 120 scaled units below centre, then adds one animated star for each
	 * earned rating at fixed scaled coordinates.
	 */
	private void addRatingStars() {
		byte startIndex = 0;
		Image starBackground = new Image(GameResources.getInstance().starBarRegion);
		starBackground.setPosition(this.stage.getWidth() / 2.0F
				- (float) (GameResources.getInstance().starBarRegion.getRegionWidth() / 2),
				this.stage.getHeight() / 2.0F - ScaleHelper.scaleHeight(120.0F));
		this.panelGroup.addActor(starBackground);
		float startX = ScaleHelper.scaleWidth(314.0F);
		float starY = ScaleHelper.scaleHeight(130.0F);
		float starSpacing = ScaleHelper.scaleWidth(69.0F);
		byte starCount;
		// Thresholds are checked from the strictest down; with thresholds 60, 45 and 30, a time of
		// 40 fails 30 but passes 45, which earns 2 stars.
		if (state.animTime <= AiMode.starThresholds[2]) {
			starCount = 3;
		} else if (state.animTime <= AiMode.starThresholds[1]) {
			starCount = 2;
		} else {
			starCount = (byte) (state.animTime <= AiMode.starThresholds[0] ? 1 : 0);
		}

		for (int i = startIndex; i < starCount; ++i) {
			Image star = new Image(GameResources.getInstance().starRegion);
			star.setPosition(i * starSpacing + startX, starY);
			star.getColor().a = 0.0F;
			// Every star waits 1.5 s and then fades over 0.5 s times its index, so the first star
			// (i = 0) appears at once and the third takes 1 s.
			star.addAction(Actions.sequence(Actions.delay(1.5F), Actions.fadeIn(0.5F * i)));
			this.panelGroup.addActor(star);
		}

	}
}
