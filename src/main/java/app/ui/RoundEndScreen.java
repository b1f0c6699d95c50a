/*
 * Builds and runs the end-of-round results dialog on its own stage. The constructor does all the
 * work in a fixed order. It rates kills and deaths as 0 to 3 stars, applies the unlocks, coin
 * changes and uploads for the mode, sets winSide and plays a sound, then lays out the dialog.
 * addStars and addScoreRows read starCount, reward, winSide and team, so they must run after those
 * are set. The whole stage fades in after a short delay, and the OK button's listener handles what
 * comes next.
 */
package app.ui;

import static app.assets.AiMode.cost;
import static app.assets.AiMode.rewardAmount;
import static app.assets.AiMode.rewardTable;
import static app.game.GamePrefs.saveOnlineRank;
import static app.game.GamePrefs.saveRankLevels;
import static app.game.GameResources.getInstance;
import static app.game.GameState2.gameMode;
import static app.game.GameState2.challengeScore;
import static app.game.GameState2.channelId;
import static app.game.GameState2.designHeight;
import static app.game.GameState2.designWidth;
import static app.game.GameState2.gunMap;
import static app.game.GameState2.playingTutorial;
import static app.game.GameState2.isPaused;
import static app.game.GameState2.enemyLayer;
import static app.game.GameState2.maxSprites;
import static app.game.GameState2.onlineScore;
import static app.game.GameState2.payCode;
import static app.game.GameState2.unlockedLevels;
import static app.game.GameState2.selectedLevel;
import static app.game.GameState2.rankLevels;
import static app.game.GameState2.allyLayer;
import static app.game.PersistenceStore.coins;
import static app.game.data.Platform.randomInt;
import app.game.data.Platform;
import static app.game.data.ScaleHelper.scaleHeight;
import static app.game.data.ScaleHelper.scaleWidth;

import app.game.GameConfig;
import app.game.GamePrefs;
import app.game.GameScreen;
import app.game.PersistenceStore;
import app.game.SpeechBubble;
import app.game.data.AudioManager;
import app.game.player.PlayerActor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * Results dialog shown when a round ends. It records rank and coin changes for the mode in
 * gameMode, plays the win sound, and lists kills, deaths and a reward figure per actor.
 */
public final class RoundEndScreen {
    /**
     * Side whose win sound played, 0 or 1. In modes 0, 3 and 4 it equals team when the player won
     * and is the other side when not, so team 1 losing gives 0. It stays 0 in other modes;
     * addScoreRows reads it in mode 4.
     */
    private int winSide;
    /**
     * Holds every dialog actor except the dim background and is added to the stage after it, so it
     * draws on top.
     */
    private Group content = new Group();
    public GameScreen game;
    private int team;
    private boolean playerWon;
    public Stage stage;
    private float panelWidth, panelHeight;
    /**
     * Both stay 1 in this class; they scale the panel size and the dialog box image alike, so the
     * two keep matching.
     */
    private float scaleX=1, scaleY=1;
    /**
     * Ranges from 0 to 3 and is set by the thresholds in the constructor. It indexes rewardTable
     * in mode 4, so that table needs at least four entries, and addStars draws this many stars.
     */
    private int starCount = 0;
    /**
     * Coins credited this round, left at 0 when none are granted; addScoreRows shows it as the
     * earned figure on some rows.
     */
    private int reward;
    /**
     * The OK button's listener checks and hides it; it may be null.
     */
    SpeechBubble popup;

    /**
     * team must be 0 or 1: addScoreRows assigns its groups only for those values, and the team
     * switches below skip any other value.
     */
    public RoundEndScreen(GameScreen game, int team, boolean playerWon){

        this.game = game;
        this.team = team;
        this.playerWon = playerWon;

        stage = new BackKeyStage(this, designWidth, designHeight);
        game.lastRoleTime = System.currentTimeMillis();

        // The root starts fully transparent, and the root action waits 0.4 s and then fades it in
        // over 0.8 s, so the dialog is fully shown 1.2 s after opening.
        stage.getRoot().getColor().a = 0f;
        stage.addAction(Actions.sequence(Actions.delay(0.4f), Actions.fadeIn(0.8f)));
        // From here the results stage receives all input, so the OK button and the Back key
        // respond.
        Gdx.input.setInputProcessor(stage);
        // star rating from the player's kills and deaths
        if(game.focusRole.kills >= enemyLayer.getChildren().size*5 && game.focusRole.deaths <= 0){
            // Thresholds scale with the enemyLayer child count n. Three stars need at least 5n
            // kills and no deaths; two need 5n/2 (integer division) and at most 2 deaths; one
            // needs any kill and at most 4 deaths. With n = 3 that is 15 and 7 kills.
            starCount = 3;
        }else if(game.focusRole.kills >= enemyLayer.getChildren().size*5/2 && game.focusRole.deaths <= 2){
            starCount = 2;
        }else if(game.focusRole.kills > 0 && game.focusRole.deaths <= 4){
            starCount = 1;
        }
        switch(gameMode){
            case 0:
                System.out.println(selectedLevel);
                System.out.println(unlockedLevels);
                System.out.println(maxSprites);
                // selectedLevel is a 1-based index here, so it must be at least 1. The best star count
                // is saved only when it is beaten.
                if (starCount > rankLevels[selectedLevel-1]){
                    rankLevels[selectedLevel-1] = starCount;
                    saveRankLevels();
                }
                if (!playingTutorial){
                    // An offline win at or above the highest unlocked level (unlockedLevels) unlocks
                    // the next one, capped at maxSprites. At the cap the reward is still paid.
                    if (playerWon && selectedLevel>=unlockedLevels && unlockedLevels <= maxSprites){
                        // Example: with selected 4, unlocked 4 and maxSprites 10, unlocked becomes
                        // 5 and so does selected. With unlocked already at 10, both stay 10 and
                        // isPaused is left unset.
                        if (unlockedLevels != maxSprites){
                            isPaused = true;
                            unlockedLevels++;
                        }
                        selectedLevel = unlockedLevels;
                        GamePrefs.saveRankIndex();
                        // The level reward is the flat rewardAmount, whatever starCount is.
                        reward = rewardAmount;
                        coins.setValue(coins.readValue()+rewardAmount);
                        // Coins are saved with the value just written, so the stored count matches
                        // the one in memory.
                        PersistenceStore. saveCoins(coins.readValue());
                        Platform.service.showToast(getInstance().levelRewardText+rewardAmount);
                        // selectedLevel has already moved on, so finishing level 4 logs
                        // finishRank5, while a finish at the cap logs the cap itself.
                        Platform.service.logEvent("finishRank"+selectedLevel);
                    }
                }
                break;

            case 4:
                // A mode 4 win pays the rewardTable entry chosen by starCount, so two stars pay
                // rewardTable[2], and uploads 1 with channelId and payCode.
                if (playerWon){
                    onlineScore++;
                    reward =  rewardTable[starCount];
                    coins.setValue(coins.readValue()+ rewardTable[starCount]);
                    PersistenceStore. saveCoins(coins.readValue());
                    Platform.bridge.uploadData(channelId, payCode, "1");
                }else{
                    // A loss deducts cost only when coins cover it, so coins never drop below zero
                    // here: with 30 coins and a cost of 50, nothing is taken. challengeScore still
                    // rises and 0 is uploaded.
                    if (coins.readValue() >= cost){
                        coins.setValue(coins.readValue()-cost);
                        PersistenceStore. saveCoins(coins.readValue());
                    }
                    challengeScore++;
                    Platform.bridge.uploadData(channelId, payCode, "0");

                }
                saveOnlineRank();
                break;
        }


        // Paired with postStatus(false) in ResumeClickListener2, which is sent when OK is clicked.
        Platform.service.postStatus(true);

        // Only modes 0, 3 and 4 play a sound and set winSide. For team 1 the outcomes swap, so
        // ctwin plays when that player loses.
        switch(gameMode){
            case 0:
            case 3:
            case 4:
                switch(team){
                    case 0:
                        if(playerWon){
                            winSide=0;
                            AudioManager.playSound((Sound) gunMap.get("ctwin.mp3"));
                        } else{
                            winSide=1;
                            AudioManager.playSound((Sound) gunMap.get("terwin.mp3"));
                        }
                        break;

                    case 1:
                        if(!playerWon){
                            winSide=0;
                            AudioManager.playSound((Sound) gunMap.get("ctwin.mp3"));
                        } else{
                            winSide=1;
                            AudioManager.playSound((Sound) gunMap.get("terwin.mp3"));
                        }
                        break;

                    default:
                        break;
                }
                break;

            default:
                break;
        }

        // The panel size is the dialog box region's size times the scale factors and is used to
        // centre the box and to place the banner.
        panelWidth = scaleX*(getInstance().dialogBoxRegion.getRegionWidth() );
        panelHeight = scaleY*(getInstance().dialogBoxRegion.getRegionHeight());

        Image dialogBackground = new Image(getInstance().loadingBackgroundRegion);
        // The background image is tinted black at 30% alpha and serves as a dark translucent
        // backdrop.
        dialogBackground.getColor().set(0f, 0f, 0f, 0.3f);
        stage.addActor(dialogBackground);
        stage.addActor(content);

        Image dialogBox = new Image(getInstance().dialogBoxRegion);
        // Centred on the stage: x is width/2 - panelWidth/2, and y is worked out the same way with
        // panelHeight.
        dialogBox.setPosition(stage.getWidth()/2 - panelWidth/2, stage.getHeight()/2 - panelHeight/2 );

        dialogBox.getColor().a = 0.75f;
        dialogBox.setScale(scaleX,scaleY);
        content.addActor(dialogBox);

        switch(gameMode){
            case 0:
            case 3:
            case 4:
                // Team headers appear only in modes 0, 3 and 4. Header A sits 120 scaled units
                // above centre and B 10 below, both shifted 26 right of the centred position.
                Image teamAHeader = new Image(getInstance().teamHeaderARegion);
                teamAHeader.setScale(0.9f);
                teamAHeader.setPosition(
                        stage.getWidth()/2 - getInstance().teamHeaderARegion.getRegionWidth()/2 + scaleWidth(26.0f),
                        stage.getHeight()/2 + scaleHeight(120f));
                content.addActor(teamAHeader);

                Image teamBHeader = new Image(getInstance().teamHeaderBRegion);
                teamBHeader.setScale(0.9f);
                teamBHeader.setPosition(
                        stage.getWidth()/2 - getInstance().teamHeaderBRegion.getRegionWidth()/2 + scaleWidth(26.0f),
                        stage.getHeight()/2 - scaleHeight(10f));
                content.addActor(teamBHeader);
            default:
                break;
        }

        TextureRegion winnerRegion = null;
        // Modes 0, 1 and 5 pick a win or lose banner. Modes 3 and 4 pick by which side won, using
        // the same team/playerWon mapping as the sounds.
        switch(gameMode){

            case 0:
            case 1:
            case 5:
                if(playerWon){
                    winnerRegion = getInstance().winRegion;
                } else{
                    winnerRegion = getInstance().loseRegion;
                }
                break;

            case 3:
            case 4:
                switch(team){
                    case 0:
                        if(playerWon){
                            winnerRegion = getInstance().ctWinRegion;
                        }else{
                            winnerRegion = getInstance().tWinRegion;
                        }
                        break;

                    case 1:
                        if (!playerWon){
                            winnerRegion = getInstance().ctWinRegion;
                        }else{
                            winnerRegion = getInstance().tWinRegion;
                        }
                        break;

                    default:
                        break;
                }
                break;

            default:
                break;
        }

        Image winnerImage = new Image(winnerRegion);
        winnerImage.setScale(0.9f);
        // The banner is centred horizontally on its unscaled width, and its bottom edge sits 60
        // scaled units below the panel's top edge.
        winnerImage.setPosition(stage.getWidth()/2 - winnerImage.getWidth()/2,
                stage.getHeight()/2 + panelHeight/2 - scaleHeight(60f));
        content.addActor(winnerImage);

        // Both read starCount, reward, winSide and team, which are set above, so they must stay
        // after the mode and sound switches.
        addStars();
        addScoreRows();

        Image okButton = new Image(getInstance().okButtonRegion);
        okButton.addListener(new ResumeClickListener2(this));
        okButton.setPosition(stage.getWidth()/2 - okButton.getWidth()/2,
                stage.getHeight()/2 - scaleHeight(210f));
        content.addActor(okButton);

    }

    /**
     * Lists one row per actor in two blocks: friends from y1 downwards and foes from y2. Each row
     * shows name, kills, deaths and an earned figure, and actors with controlled set are drawn in
     * yellow.
     */
    private void addScoreRows() {

        Group friends = null;
        Group foes = null;

        // team must be 0 or 1; no other value assigns the groups read below. Team 0 sees
        // allyLayer as friends, team 1 sees enemyLayer.
        switch(team){
            case 0:
                foes = enemyLayer;
                friends = allyLayer;
                break;

            case 1:
                foes = allyLayer;
                friends = enemyLayer;
                break;
        }

        // Column layout in design units: names at 220, kills 170 further right (160 for
        // non-English), deaths 260 (250), and earned centred at 220 + 350. Rows step down by 30.
        float x = scaleWidth(220.0f),
            y1 = scaleHeight(330.0f),
            y2 = scaleHeight(200.0f),
            gap = scaleHeight(30.0f),
            masteryX =scaleWidth(350.0f);


        // Every child of both layers must be a PlayerActor, or the cast fails.
        for (int i=0; i < friends.getChildren().size; i++){
            PlayerActor role = (PlayerActor)friends.getChildren().get(i);
            // Only actors with a negative deathCounter get a row. A skipped actor still uses up
            // its index, so it leaves an empty slot, since each row sits at y1 - i*gap.
            if (role.deathCounter < 0){
                Label label = new Label(role.spriteName, new Label.LabelStyle(getInstance().bitmapFont, Color.WHITE));
                label.setPosition(x, y1 - i*gap);
                if(role.controlled) label.setColor(Color.YELLOW);
                content.addActor(label);
                label = new Label(""+role.kills, new Label.LabelStyle(getInstance().bitmapFont, Color.WHITE));
                if (GameConfig.languageSetting.equals("en")){
                    label.setPosition(scaleWidth(170.0f)+x, y1 - i*gap);
                }else{
                    label.setPosition(scaleWidth(160.0f)+x, y1 - i*gap);
                }
                if(role.controlled) label.setColor(Color.YELLOW);
                content.addActor(label);
                label = new Label(""+role.deaths, new Label.LabelStyle(getInstance().bitmapFont, Color.WHITE));
                if (GameConfig.languageSetting.equals("en")){
                    label.setPosition(scaleWidth(260.0f)+x, y1 - i*gap);
                }else{
                    label.setPosition(scaleWidth(250.0f)+x, y1 - i*gap);
                }
                if(role.controlled) label.setColor(Color.YELLOW);
                content.addActor(label);

                // Rows default to the loss cost shown as a negative. In mode 0 only
                // allyLayer rows show reward, whatever the team. In mode 4 the winning
                // side's rows show the player's reward on the player's own team and a random
                // rewardTable entry otherwise, drawn once per row.
                int earned = -cost;
                switch(gameMode){
                    case 0:
                        if (team==0){
                           earned=reward;
                        }
                        break;
                    case 4:
                        if(winSide==0){
                            earned = team==0?reward: rewardTable[randomInt(0, rewardTable.length-1)];
                        }
                }
                label = new Label(""+earned, new Label.LabelStyle(getInstance().bitmapFont, Color.WHITE));
                if (GameConfig.languageSetting.equals("en")){
                    // Centring uses the label's preferred width, so a three-digit value is centred
                    // on x + masteryX just as a one-digit value is. Both language branches give
                    // the same position.
                    label.setPosition(x + masteryX - label.getPrefWidth()/2, y1 - i*gap);
                } else{
                    label.setPosition(x + masteryX - label.getPrefWidth()/2, y1 - i*gap);
                }
                if(role.controlled) label.setColor(Color.YELLOW);
                content.addActor(label);
            }
        }

        // Foes rows start at y2 and are otherwise laid out like the friends block.
        for (int i=0; i < foes.getChildren().size; i++){
            PlayerActor role = (PlayerActor)foes.getChildren().get(i);
            if (role.deathCounter < 0){
                Label label = new Label(role.spriteName, new Label.LabelStyle(getInstance().bitmapFont, Color.WHITE));
                label.setPosition(x, y2 - i*gap);
                if(role.controlled) label.setColor(Color.YELLOW);
                content.addActor(label);
                label = new Label(""+role.kills, new Label.LabelStyle(getInstance().bitmapFont, Color.WHITE));
                if (GameConfig.languageSetting.equals("en")){
                    label.setPosition(scaleWidth(170.0f)+x, y2 - i*gap);
                }else{
                    label.setPosition(scaleWidth(160.0f)+x, y2 - i*gap);
                }
                if(role.controlled) label.setColor(Color.YELLOW);
                content.addActor(label);
                label = new Label(""+role.deaths, new Label.LabelStyle(getInstance().bitmapFont, Color.WHITE));
                if (GameConfig.languageSetting.equals("en")){
                    label.setPosition(scaleWidth(260.0f)+x, y2 - i*gap);
                }else{
                    label.setPosition(scaleWidth(250.0f)+x, y2 - i*gap);
                }
                if(role.controlled) label.setColor(Color.YELLOW);
                content.addActor(label);

                // Mirror of the friends rule. In mode 0 these rows show reward only when team is
                // 1, since foes is then allyLayer. In mode 4 they show it only when winSide is 1:
                // the player's reward for team 1, and for team 0 a random rewardTable entry per
                // row.
                int earned = -cost;
                switch(gameMode){
                    case 0:
                        if (team==1){
                            earned = reward;
                        }
                        break;
                    case 4:
                        if(winSide==1){
                            earned = team==1 ? reward : rewardTable[randomInt(0, rewardTable.length-1)];
                        }
                }

                label = new Label(""+earned, new Label.LabelStyle(getInstance().bitmapFont, Color.WHITE));
                if (GameConfig.languageSetting.equals("en")){
                    label.setPosition(x + masteryX - label.getPrefWidth()/2, y2 - i*gap);
                } else{
                    label.setPosition(x + masteryX - label.getPrefWidth()/2, y2 - i*gap);
                }
                if(role.controlled) label.setColor(Color.YELLOW);
                content.addActor(label);
            }
        }

    }

    /**
     * Draws the star bar 150 scaled units below centre, then starCount star images; with 0 stars
     * only the bar appears.
     */
    private void addStars() {
        Image rank = new Image(getInstance().starBarRegion);
        rank.setScale(0.9f);
        rank.setPosition(
                stage.getWidth()/2 - getInstance().starBarRegion.getRegionWidth()/ 2 +  scaleWidth(26f),
                stage.getHeight()/2 - scaleHeight(150f));
        content.addActor(rank);

        // Stars step right by one 62-unit gap each, so the third star (i = 2) sits two gaps right
        // of the first, all at the same height.
        float x = scaleWidth(323f);
        float y = scaleHeight(98f);
        float gap = scaleWidth(62f);
        for (int i=0;i<starCount;i++){
            Image star = new Image(getInstance().starRegion);
            star.setPosition(x+i*gap, y);
            star.getColor().a = 0f;
            // Each star waits 1.5 s, which is after the stage fade-in ends at 1.2 s, then fades in
            // over 0.5*i s: the first appears at once, the second takes 0.5 s and the third 1 s.
            star.addAction(Actions.sequence(Actions.delay(1.5f), Actions.fadeIn(0.5f*i)));
            content.addActor(star);
        }
    }


}
