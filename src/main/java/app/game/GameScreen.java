/*
 * Runs one match: onShow builds a stack of scene2d groups in the shared GameState2 fields, loads
 * the stage art, places the local player and the mode's opponents, and from then on each game tick
 * checks for a round end, applies the mode's rules, resolves contacts, updates every layer and
 * finally moves the camera. Actors receive this screen in their update and setup calls and write
 * back through public fields such as state, shaking and rescued, so the screen and its actors
 * share that state both ways. In mode 3, items and the player's state go to the peer through
 * Platform.bluetooth, and incoming bytes are decoded by handleMessage. onShow must run before
 * update or render, because the layers, HUD and pause menu they use are created there, and
 * onDispose empties those same layers and pools again.
 */
package app.game;

import app.assets.AiMode;
import app.assets.ResourceHolder;
import app.assets.SelectedIndex;
import app.game.data.AudioManager;
import app.game.data.DataMaps;
import app.game.data.Platform;
import app.game.data.ScaleHelper;
import app.game.player.AnimatedActor;
import app.game.player.BulletDef;
import app.game.player.BulletDef2;
import app.game.player.CasingEffect;
import app.game.player.ExplodeItem;
import app.game.player.PlayerActor;
import app.game.player.Popup;
import app.game.player.RoleDef;
import app.game.player.Turret;
import app.game.sensor.SensorHelper;
import app.game.sensor.SensorOverlay;
import app.game.state.EventMessage;
import app.game.state.ItemSpawnMessage;
import app.game.state.PlayerState;
import app.game.state.PlayerSyncMessage;
import app.game.state.ResetMessage;
import app.game.state.ScoreMessage;
import app.game.state.StatusMessage;
import app.game.actor.FireEffect;
import app.game.world.Rect;
import app.ui.FloatingLabel;
import app.ui.GameHud;
import app.ui.ResultDialog;
import app.ui.RoundEndScreen;
import app.screen.home.HomeScreen;
import app.scene.level.LevelScreen;
import app.ui.options.GameOptions;
import app.ui.listeners.PrepareScreen;
import app.ui.screens.InfoPanel;
import app.ui.screens.PauseMenu;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import main.fm.cs.en.GameListener;

/**
 * Main match screen. Each tick runs through update, which calls updateGame only in the states
 * that keep the game moving. render draws the stage and then whichever overlay belongs to the
 * current state. Game modes are chosen by GameState2.gameMode (0, 1, 3, 4, 5), and most
 * branches below switch on it.
 */
public final class GameScreen extends BaseScreen {

    /**
     * Set by shake and cleared by updateCamera once the last cycle ends. While it is true, further
     * shake calls are ignored and updateCamera nudges the stage root up and down.
     */
    public boolean shaking;
    /**
     * shakeCount is the number of cycles left. shake records shakeAmplitude, but the motion itself
     * uses shakeStep.
     */
    public int shakeCount, shakeAmplitude;

    /**
     * The state values are shared with setState callers and with the switches in render, update,
     * onHide and onResume. A new value needs a case in each of them, or it neither updates nor
     * draws an overlay.
     */
    public final byte STATE_READY = 0,
            STATE_RUNNING = 1,
            STATE_WAVE = 2,
            STATE_PAUSED = 3,
            STATE_CLEAR = 4,
            STATE_OVER = 5,
            STATE_EXIT = 6;
    /**
     * Loaded in onShow from the current stage folder and disposed in onDispose. The background,
     * middle and front images and mapLayer draw regions from these atlases.
     */
    private TextureAtlas bgAtlas, midAtlas, frontAtlas;
    /**
     * Holds one of the STATE_ values. update and render switch on it every frame, and setState
     * writes it without any check.
     */
    public byte state;
    /**
     * Created at most once, when a round ends in STATE_PAUSED. The null checks in updateGame stop
     * a later check from replacing it, and onHide skips the pause menu while it exists.
     */
    public RoundEndScreen roleIntro;
    /**
     * Created when mode 1 has cleared its last group of waypoint targets, then drawn by render in
     * STATE_CLEAR.
     */
    public ResultDialog endIntro;
    /**
     * Created by showInputPanel. It owns input while state is STATE_EXIT, and render draws it in
     * that state.
     */
    public InfoPanel inputScreen;
    /**
     * Built in onShow. onHide and onResume show it, and render draws it in STATE_RUNNING and
     * STATE_WAVE.
     */
    public PauseMenu stateController;
    /**
     * Non-null only in tutorialMode. It is updated once per game tick, before contacts are
     * resolved.
     */
    public TutorialController overlay;
    /**
     * Built in onShow before spawnRoles, because mode 1 sets its fire and bomb button flags there.
     * render calls its update on every frame.
     */
    public GameHud effects;
    /**
     * The local player, created in onShow for modes 0, 1, 3, 4 and 5. In timedMode the camera
     * centres on it, so timedMode needs it to be set.
     */
    public PlayerActor focusRole;
    /**
     * lastSpawnTime stamps the last ten-second roll in mode 4, and the STATE_OVER wait is measured
     * from it too. lastRoleTime is compared against lives times 500 ms in the role updates.
     * startTime is set when mode 1 starts its timer.
     */
    public long lastSpawnTime, lastRoleTime, startTime;
    /**
     * Grows by 0.031 on each mode 1 tick, so 100 ticks add 3.1.
     */
    public float animTime;
    /**
     * waypointIndex picks the AiMode.waypoints group now on the field in mode 1. onShow sets minY
     * to the smallest platform left edge and maxY to the largest right edge.
     */
    public int waypointIndex, minY, maxY;
    /**
     * Set true when a live ally touches a live hostage-layer role. Nothing in this class resets
     * it.
     */
    public boolean rescued;

    /**
     * The stage's platform layer. Its rects, read through getRect and getCount, are the ground for
     * item drops and the source of minY, maxY and platforms.
     */
    public FireEffect mapLayer;
    /**
     * Filled in onShow and sorted so the rect with the highest top comes first.
     */
    public List<Rect> platforms;
    /**
     * Stays null on weaker devices or when AiMode.sensorType is -1, so onDispose releases it only
     * when it was set.
     */
    private SensorHelper sensorHelper;

    /**
     * The camera centre that updateCamera aims for. It is recomputed each tick before clamping,
     * and the last value is kept between ticks.
     */
    float cameraX = 0, cameraY = 0;
    /**
     * mapWidth and mapHeight come from region sizes in onShow and bound the camera. spawnTimer
     * starts at 200, so the first falling item comes after 301 ticks rather than 501. waitTime is
     * the length of the STATE_OVER wait in ms, and extraSpawnTimer counts ticks toward the next
     * drop.
     */
    private int mapWidth, mapHeight, spawnTimer = 200, waitTime, extraSpawnTimer;
    /**
     * Set by mode 1 in spawnRoles or by setTimed. While true, the camera follows focusRole instead
     * of framing every role.
     */
    private boolean timedMode;
    /**
     * shakePhase counts the two moves within one cycle, and shakeStep is the current offset, whose
     * sign flips after each move.
     */
    private int shakePhase, shakeStep;

    /**
     * StretchViewport maps the fixed design width and height onto the whole window, so all layout
     * here uses design coordinates whatever the screen size.
     */
    public GameScreen(GameListener listener) {
        super(new Stage(new StretchViewport(GameState2.designWidth, GameState2.designHeight)), listener, new DataMaps());
        enableBackKeyCatch();
    }

    /**
     * Two sides are checked here. enemyLayer roles take allyBulletLayer bullets, and allyLayer
     * roles take enemyBulletLayer bullets. Both sides can pick up pickupLayer items and be pushed by
     * grenadeLayer explosions.
     */
    private void updateCollisions() {
        // Enemy-side pass. The size is read again on each loop, and the helpers below only flag
        // bullets and items, so these children stay in place during the pass.
        for (int j = 0; j < GameState2.enemyLayer.getChildren().size; j++) {
            PlayerActor target = (PlayerActor) GameState2.enemyLayer.getChildren().get(j);
            // Bullet hits
            for (int k = 0; k < GameState2.allyBulletLayer.getChildren().size; k++) {
                BulletDef bullet = ((BulletDef) GameState2.allyBulletLayer.getChildren().get(k));
                // Each ally bullet is tested against this enemy. handleBulletHit does the overlap
                // test itself.
                handleBulletHit(bullet, target);
            }
            // Powerup pickups
            for (int k = 0; k < GameState2.pickupLayer.getChildren().size; k++) {
                Popup item = (Popup) GameState2.pickupLayer.getChildren().get(k);
                // In modes 5 and 1 the enemyLayer roles are targets, so they never collect pickups.
                if (GameState2.gameMode != 5 && GameState2.gameMode != 1) {
                    applyItemEffect(item, target);
                }
            }
            // Explosions
            for (int k = 0; k < GameState2.grenadeLayer.getChildren().size; k++) {
                ExplodeItem explosion = (ExplodeItem) GameState2.grenadeLayer.getChildren().get(k);
                // applyPowerUp decides whether this explosion reaches the target and on which
                // side.
                applyPowerUp(explosion, target);
            }
        }
        // Ally-side pass. It mirrors the enemy pass with enemy bullets, always allows pickups, and
        // adds hostage rescue.
        for (int i = 0; i < GameState2.allyLayer.getChildren().size; i++) {
            PlayerActor source = (PlayerActor) GameState2.allyLayer.getChildren().get(i);
            // Enemy bullet hits
            for (int k = 0; k < GameState2.enemyBulletLayer.getChildren().size; k++) {
                BulletDef bullet = ((BulletDef) GameState2.enemyBulletLayer.getChildren().get(k));
                handleBulletHit(bullet, source);
            }
            // Powerup pickups
            for (int k = 0; k < GameState2.pickupLayer.getChildren().size; k++) {
                Popup item = (Popup) GameState2.pickupLayer.getChildren().get(k);
                applyItemEffect(item, source);
            }
            // Explosions
            for (int k = 0; k < GameState2.grenadeLayer.getChildren().size; k++) {
                ExplodeItem explosion = (ExplodeItem) GameState2.grenadeLayer.getChildren().get(k);
                applyPowerUp(explosion, source);
            }
            // Rescue: roles in this layer disappear when a player touches them
            for (int k = 0; k < GameState2.hostageLayer.getChildren().size; k++) {
                PlayerActor target = (PlayerActor) GameState2.hostageLayer.getChildren().get(k);
                // Both roles must be alive, so a dead ally cannot rescue and a hostage is not
                // taken twice.
                if (target.isAlive() && source.isAlive() && target.collidesWith(source, 1)) {
                    target.remove();
                    // The puff is placed at the hostage's last position, read after it leaves its
                    // layer.
                    GameState2.animationLayer.addActor(AnimatedActor.create("disappear", target.getX(), target.getY(), target.direction));
                    rescued = true;
                }
            }
        }
    }

    /**
     * Copies the first enemyList template, so it makes that type only. It drops the item from
     * twice the design height at x = hint, and an item past the middle of the design width gets
     * flip 2, otherwise 0. updateSpawns places items the same way at a random x.
     */
    public static void spawnAtColumn(int hint) {
        Popup item = new Popup((Popup) GameState2.enemyList.get(0));
        item.placeAt((float) hint, (float) (GameState2.designHeight * 2));
        if (item.getX() > GameState2.designWidth / 2) item.setFlip(2);
        else item.setFlip(0);
        GameState2.pickupLayer.addActor(item);
    }

    /**
     * Copies the first template whose phase equals type and fades it in at (x, y) rather than
     * dropping it. If no template matches, nothing is added. For example, type 6 at (300, 120)
     * shows the first phase 6 item there.
     */
    public static void spawnByType(int type, int x, int y) {
        for (int j = 0; j < GameState2.enemyList.size(); j++) {
            Popup item = new Popup((Popup) GameState2.enemyList.get(j));
            if (item.phase == type) {
                item.placeAt((float) x, (float) y);
                item.showWithFade();
                GameState2.pickupLayer.addActor(item);
                break;
            }
        }
    }

    /**
     * Only an item in its EXPLODING state pushes anyone. An explosion with no owner pushes every
     * live target it overlaps, and an owned one pushes only targets whose ally value differs from
     * ownerId. knockBack gets the explosion's position, the target's position and the owner.
     */
    private static void applyPowerUp(ExplodeItem think, PlayerActor target) {
        if (think.state == ExplodeItem.EXPLODING) {
            if (!think.hasOwner || (think.hasOwner && think.ownerId != target.ally)) {
                if (target.isAlive() && target.collidesWith(think)) {
                    target.knockBack(think.getX(), think.getY(), target.getX(), target.getY(), think.owner);
                }
            }
        }
    }

    /**
     * A hit needs a live target and an overlap. It then plays an effect, spends the bullet, lets
     * the bullet react, and hands the damage to the target.
     */
    private void handleBulletHit(BulletDef bullet, PlayerActor target) {
        if (target.isAlive() && bullet.collidesWith(target, 1)) {
            // Active targets bleed, but in modes 5 and 1 every hit, and any hit on an inactive
            // target, shows a spark.
            if (target.active && GameState2.gameMode != 5 && GameState2.gameMode != 1) {
                spawnEffect("blood", target.getX(), target.getY(), target.direction);
            } else {
                spawnEffect("spark", target.getX(), target.getY(), target.direction);
            }
            // The bullet is marked inactive as soon as it strikes, before hit and takeHit run.
            bullet.setActive(false);

            bullet.hit(this, bullet.power, bullet.slot);
            // The explosion's offsetX is scaled to the current screen width before takeHit gets
            // it, along with the bullet type and slot.
            target.takeHit(ScaleHelper.scaleWidth(bullet.explosion.offsetX), bullet.type, bullet.slot, bullet.explosion);
        }
    }

    /**
     * A pickup applies only while item.finished is true. Clearing it first makes the effect fire
     * once even if the item still overlaps next tick; the taken item is then removed.
     */
    private void applyItemEffect(Popup item, PlayerActor target) {
        if (item.isAlive() && target.isAlive() && item.finished && target.collidesWith(item)) {
            item.finished = false;
            item.setEnabled(false);
            // phase selects the effect. An unknown phase still uses up the item, because finished
            // and enabled were cleared above.
            switch (item.phase) {
                case 1:
                    // Ammo is raised by 3 and then capped at 3. From 2 it goes to 5 and is cut
                    // back to 3, so a pickup leaves any non-negative ammo count at 3.
                    target.ammo.setValue(target.ammo.readValue() + 3);
                    if (target.ammo.readValue() > 3)
                        target.ammo.setValue(3);
                    break;
                case 5:
                    // Lives are not capped, so each pickup adds one more.
                    target.lives.setValue(target.lives.readValue() + 1);
                    break;
                case 3:
                    target.setDimmed(true);
                    break;
                case 4:
                    target.setBoost(true);
                    break;
                case 2:
                    target.jetpack.activate(true, true);
                    break;
                case 6:
                    target.shield.setActive(true);
                    break;
                case 7:
                    // A copy appears only when the target's side has at most one live role.
                    spawnReplacement(target);
                    break;
                case 0:
                    // Only an active target gets a weapon, but an inactive one still uses up the
                    // item.
                    if (target.active) {
                        if (AiMode.forcedEquip == null) {
                            // The 1..100 roll is matched against the [low, high] ranges of
                            // dropList, and the matching index is the weapon. With ranges {1,30},
                            // {31,60} and {61,100}, a roll of 42 equips index 1. If no range holds
                            // the roll, nothing is equipped, but the sound still plays.
                            int rnd = Platform.randomInt(1, 100);
                            for (int j = 0; j < GameState2.dropList.size(); j++) {
                                int[] value = (int[]) GameState2.dropList.get(j);
                                if (rnd >= value[0] && rnd <= value[1]) {
                                    target.equip(false, j);
                                    break;
                                }
                            }
                        } else {
                            // forcedEquip overrides dropList, and each listed weapon has an equal
                            // chance.
                            int selected = Platform.randomInt(0, AiMode.forcedEquip.length - 1);
                            target.equip(false, AiMode.forcedEquip[selected]);
                        }
                        AudioManager.playSound((Sound) GameState2.gunMap.get("getGun.mp3"));
                    }
                    break;
                default:
                    break;
            }
            float x = target.getX();
            float y = target.getY();
            if (GameConfig.particlesEnabled) {
                String tip;
                if (GameConfig.languageSetting.equals("en")) {
                    tip = item.lines[2];
                } else {
                    tip = item.lines[3];
                }
                GameState2.labelLayer.addActor(new FloatingLabel(tip, x, y + ScaleHelper.scaleHeight(60.0F)));
            }
        }
    }

    /**
     * Adds a one-shot animation by key. updateEffects removes it once it is no longer alive.
     */
    private static void spawnEffect(String key, float x, float y, int direction) {
        GameState2.animationLayer.addActor(AnimatedActor.create(key, x, y, direction));
    }

    /**
     * Counts live roles in the group and returns true for zero or one. For example, three roles
     * with one alive give true, and two alive give false.
     */
    private static boolean hasSingleActive(Group roles) {
        int alive = 0;
        for (int j = 0; j < roles.getChildren().size; j++) {
            PlayerActor role = (PlayerActor) roles.getChildren().get(j);
            if (role.isAlive()) alive++;
        }
        return alive <= 1;
    }

    /**
     * Each point in waypoint group idx becomes a target with health 2 and a puff at its spot. The
     * x and y are design values scaled to the screen.
     */
    private void spawnTargets(int idx) {
        for (int j = 0; j < AiMode.waypoints[idx].length; j++) {
            // An x of -1 marks an empty slot in the group.
            if (AiMode.waypoints[idx][j][0] != -1) {
                PlayerActor target = new PlayerActor(ResourceHolder.atlas, GameState2.rolePath, "role-target", null);
                target.setup(this, false, false, 0, false, "", 0, 0, 0, 0, -1);
                target.placeAt(ScaleHelper.scaleWidth(AiMode.waypoints[idx][j][0]), ScaleHelper.scaleHeight(AiMode.waypoints[idx][j][1]));
                target.setHealth(2);
                GameState2.enemyLayer.addActor(target);
                GameState2.animationLayer.addActor(AnimatedActor.create("disappear", target.getX(), target.getY(), 0));
            }
        }
    }

    /**
     * Adds the opponents for the current mode to enemyLayer. Mode 3 adds none here, and mode 1
     * adds waypoint targets instead of fighters.
     */
    private void spawnRoles() {
        String groupCode;
        int side = 0;
        // enemyCount 0 gives the "role-t" sprites on side 1. Every other value gives "role-ct" on
        // side 0, because side starts at 0.
        switch (GameState2.enemyCount) {
            case 0:
                groupCode = "role-t";
                side = 1;
                break;
            case 1:
                groupCode = "role-ct";
                side = 0;
                break;
            default:
                groupCode = "role-ct";
                break;
        }
        switch (GameState2.gameMode) {
            case 0:
                for (int j = 0; j < AiMode.roleSpawns.length; j++) {
                    // The sprite number runs from 1 to half the unitList size. With 8 units the
                    // names are role-t1 to role-t4.
                    String roleName = groupCode + Platform.randomInt(1, GameState2.unitList.size() / 2);
                    PlayerActor role = new PlayerActor(ResourceHolder.atlas, GameState2.rolePath, roleName, GameState2.findUnitByName(roleName));
                    // Mode 0 names each opponent with languageCode followed by its 1-based spawn
                    // number. Each row of roleSpawns gives the last five setup values.
                    role.setup(this, true, false, side, false, GameState2.languageCode + (j + 1),
                            AiMode.roleSpawns[j][0], AiMode.roleSpawns[j][1], AiMode.roleSpawns[j][2], AiMode.roleSpawns[j][3], AiMode.roleSpawns[j][4]);
                    GameState2.enemyLayer.addActor(role);
                }
                break;
            case 1:
                // Mode 1 is timed: the camera follows focusRole from now on, and startTime marks
                // the start.
                timedMode = true;
                startTime = System.currentTimeMillis();
                AudioManager.playSound((Sound) GameState2.gunMap.get("timer.mp3"));
                // The fire and bomb buttons stay usable unless the stage's AiMode flags turn them
                // off.
                effects.controls.fireButton.enabled = !AiMode.fireKeyOff;
                effects.controls.bombButton.enabled = !AiMode.bombKeyOff;
                spawnTargets(0);
                break;
            case 4:
                for (int j = 0; j < AiMode.roleSpawns.length; j++) {
                    String roleName = groupCode + Platform.randomInt(1, GameState2.unitList.size() / 2);
                    PlayerActor role = new PlayerActor(ResourceHolder.atlas, GameState2.rolePath, roleName, GameState2.findUnitByName(roleName));
                    // Mode 4 gives each opponent a random name from GameResources.
                    role.setup(this, true, false, side, false, GameResources.getInstance().randomName(),
                            AiMode.roleSpawns[j][0], AiMode.roleSpawns[j][1], AiMode.roleSpawns[j][2], AiMode.roleSpawns[j][3], AiMode.roleSpawns[j][4]);
                    GameState2.enemyLayer.addActor(role);
                }
                break;
            case 5:
                for (int j = 0; j < AiMode.roleSpawns.length; j++) {
                    // Mode 5 uses the plain target sprite with no unit data and an empty name.
                    PlayerActor role = new PlayerActor(ResourceHolder.atlas, GameState2.rolePath, "role-target", null);
                    role.setup(this, true, false, side, false, "", AiMode.roleSpawns[j][0], AiMode.roleSpawns[j][1], AiMode.roleSpawns[j][2], AiMode.roleSpawns[j][3], AiMode.roleSpawns[j][4]);
                    GameState2.enemyLayer.addActor(role);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Runs once per tick in STATE_READY, WAVE, PAUSED and CLEAR. After a round ends, the field
     * keeps moving behind the overlay.
     */
    private void updateGame() {
        // Counts allies with lives left, rather than allies that are alive at this moment.
        int withLives = 0;
        for (int j = 0; j < GameState2.allyLayer.getChildren().size; j++) {
            PlayerActor role = (PlayerActor) GameState2.allyLayer.getChildren().get(j);
            if (role.lives.readValue() > 0) withLives++;
        }
        boolean allOut = withLives <= 0;
        // With no ally lives left, the round ends as a loss (false). roleIntro is built only once,
        // so a later check in this tick cannot replace it.
        if (allOut && !AiMode.tutorialMode) {
            state = STATE_PAUSED;
            if (roleIntro == null)
                roleIntro = new RoundEndScreen(this, GameState2.enemyCount, false);
        } else {
            for (int j = 0; j < GameState2.allyLayer.getChildren().size; j++) {
                PlayerActor role = (PlayerActor) GameState2.allyLayer.getChildren().get(j);
                role.checkFall();
            }
        }
        switch (GameState2.gameMode) {
            case 1:
                animTime += 0.031f;
                if (noneAlive()) {
                    // With three groups, indices 0, 1 and 2 are spawned in turn. Clearing group 2
                    // moves to STATE_CLEAR and shows the result dialog.
                    if (waypointIndex < AiMode.waypoints.length - 1) {
                        waypointIndex++;
                        spawnTargets(waypointIndex);
                    } else {
                        state = STATE_CLEAR;
                        if (endIntro == null)
                            endIntro = new ResultDialog(this);
                    }
                }
                break;
            default:
                // noneAlive is also true for an empty enemyLayer, so a mode that spawned no enemies
                // ends at once unless tutorialMode is set.
                if (noneAlive() && !AiMode.tutorialMode) {
                    // A cleared enemyLayer ends the round as a win (true). If the loss above
                    // already made roleIntro, that one is kept.
                    state = STATE_PAUSED;
                    if (roleIntro == null)
                        roleIntro = new RoundEndScreen(this, GameState2.enemyCount, true);
                } else {
                    for (int j = 0; j < GameState2.enemyLayer.getChildren().size; j++) {
                        PlayerActor role = (PlayerActor) GameState2.enemyLayer.getChildren().get(j);
                        role.checkFall();
                    }
                }
                break;
        }
        // The mode 4 checks stop once a round has ended in this tick or earlier.
        if (state != STATE_PAUSED) {
            switch (GameState2.gameMode) {
                case 4:
                    // Without a connection the input panel opens. In STATE_EXIT update no longer
                    // calls updateGame, so this happens once.
                    if (Platform.service.isNetworkConnected()) {
                        // Every 10 seconds, randomly start a wait or remove one of the roles
                        if (System.currentTimeMillis() - lastSpawnTime > 10000) {
                            lastSpawnTime = System.currentTimeMillis();
                            int rnd = Platform.randomInt(0, 100);
                            // On a mobile network rolls 0 to 7 start a wait, otherwise rolls 0 to
                            // 4 do, but only outside STATE_WAVE. For example, on mobile a roll of
                            // 3 moves to STATE_OVER, and update then holds the game until waitTime
                            // has passed.
                            if (rnd < (Platform.service.isMobileNetwork() ? 8 : 5) && state != STATE_WAVE) {
                                if (!GameConfig.onlineDescShown) {
                                    state = STATE_OVER;
                                    Platform.service.showToast(GameResources.getInstance().networkMessages[5]);
                                    // About 15% of waits are long (3000 to 3500 ms) and the rest
                                    // are 1000 to 2000 ms. update uses that 2000 ms border: short
                                    // waits return to STATE_READY and long ones open the input
                                    // panel.
                                    if (Platform.randomInt(0, 100) < 15) waitTime = Platform.randomInt(3000, 3500);
                                    else waitTime = Platform.randomInt(1000, 2000);
                                }
                            }
                            // A roll of 97 to 100 removes one random enemyLayer role and announces
                            // it by sprite name.
                            if (rnd > 96) {
                                if (GameState2.enemyLayer.getChildren().size > 0) {
                                    PlayerActor target = (PlayerActor) GameState2.enemyLayer.getChildren().get(Platform.randomInt(0, GameState2.enemyLayer.getChildren().size - 1));
                                    Platform.service.showToast(target.spriteName + GameResources.getInstance().networkMessages[6]);
                                    target.destroy();
                                }
                            }
                        }
                    } else {
                        showInputPanel();
                    }
                    break;
                default:
                    break;
            }
        }
        // Contacts are resolved before anything moves, so they use the positions left by the
        // previous tick's updates.
        if (overlay != null) overlay.update();
        updateCollisions();
        updatePlayerRoles();
        updateEnemyRoles();
        updateExtraRoles();
        updateParticles();
        updateBullets();
        updateHazards();
        updateSpawns();
        updateEffects();
        updateDecor();
        // The camera goes last, so it frames the positions reached in this tick.
        updateCamera();
    }

    private void updateCamera() {
        // With no roles on either side, the camera and any running shake stay as they are.
        if (GameState2.allyLayer.getChildren().size + GameState2.enemyLayer.getChildren().size > 0) {
            float oldX = stage.getCamera().position.x;
            float oldY = stage.getCamera().position.y;
            if (!timedMode) {
                // Allies fill the first slots of xs and ys, and enemies follow, offset by the ally
                // count.
                float[] xs = new float[GameState2.allyLayer.getChildren().size + GameState2.enemyLayer.getChildren().size];
                float[] ys = new float[GameState2.allyLayer.getChildren().size + GameState2.enemyLayer.getChildren().size];
                for (int j = 0; j < GameState2.allyLayer.getChildren().size; j++) {
                    PlayerActor role = (PlayerActor) GameState2.allyLayer.getChildren().get(j);
                    xs[j] = role.getX();
                    ys[j] = role.getY();
                }
                for (int j = 0; j < GameState2.enemyLayer.getChildren().size; j++) {
                    PlayerActor role = (PlayerActor) GameState2.enemyLayer.getChildren().get(j);
                    xs[GameState2.allyLayer.getChildren().size + j] = role.getX();
                    ys[GameState2.allyLayer.getChildren().size + j] = role.getY();
                }
                // The first and last sorted entries are used as the smallest and largest
                // coordinates.
                float[] resultX = Platform.sortValues(xs);
                float[] resultY = Platform.sortValues(ys);
                float minX = resultX[0];
                float maxX = resultX[resultX.length - 1];
                float minY = resultY[0];
                float maxY = resultY[resultY.length - 1];
                // The camera aims at the middle of the span. For x values 100 and 500 it aims at
                // 300.
                cameraX = ((maxX - minX) / 2) + minX;
                cameraY = ((maxY - minY) / 2) + minY;
                // Only the first role found off screen moves the camera
                findX:
                {
                    for (int j = 0; j < GameState2.allyLayer.getChildren().size; j++) {
                        PlayerActor role = (PlayerActor) GameState2.allyLayer.getChildren().get(j);
                        if (role.getX() < cameraX - GameState2.designWidth / 2) {
                            cameraX = role.getX() + GameState2.designWidth / 2;
                            break findX;
                        } else if (role.getX() > cameraX + GameState2.designWidth / 2) {
                            cameraX = role.getX() - GameState2.designWidth / 2;
                            break findX;
                        }
                    }
                    for (int j = 0; j < GameState2.enemyLayer.getChildren().size; j++) {
                        PlayerActor role = (PlayerActor) GameState2.enemyLayer.getChildren().get(j);
                        if (role.getX() < cameraX - GameState2.designWidth / 2) {
                            cameraX = role.getX() + GameState2.designWidth / 2;
                            break findX;
                        } else if (role.getX() > cameraX + GameState2.designWidth / 2) {
                            cameraX = role.getX() - GameState2.designWidth / 2;
                            break findX;
                        }
                    }
                }
                findY:
                {
                    for (int j = 0; j < GameState2.allyLayer.getChildren().size; j++) {
                        PlayerActor role = (PlayerActor) GameState2.allyLayer.getChildren().get(j);
                        if (role.getY() < cameraY - GameState2.designHeight / 2) {
                            cameraY = role.getY() + GameState2.designHeight / 2;
                            break findY;
                        } else if (role.getY() > cameraY + GameState2.designHeight / 2 - ScaleHelper.scaleHeight(90)) {
                            cameraY = role.getY() - GameState2.designHeight / 2 + ScaleHelper.scaleHeight(90);
                            break findY;
                        }
                    }
                    for (int j = 0; j < GameState2.enemyLayer.getChildren().size; j++) {
                        PlayerActor role = (PlayerActor) GameState2.enemyLayer.getChildren().get(j);
                        if (role.getY() < cameraY - GameState2.designHeight / 2) {
                            cameraY = role.getY() + GameState2.designHeight / 2;
                            break findY;
                        } else if (role.getY() > cameraY + GameState2.designHeight / 2) {
                            cameraY = role.getY() - GameState2.designHeight / 2;
                            break findY;
                        }
                    }
                }
            } else {
                // In timedMode the camera centres on the local player, and the off-screen checks
                // are skipped.
                cameraX = focusRole.getX();
                cameraY = focusRole.getY();
            }
            // The centre is clamped so the view stays on the map. With designWidth 800, mapWidth
            // 1600 and scaleWidth(270) = 270, cameraX stays between -130 and 930. Vertically the
            // margins are 200 scaled units below and 100 above.
            if (cameraX < GameState2.designWidth / 2 - mapWidth / 2 + ScaleHelper.scaleWidth(270)) {
                cameraX = GameState2.designWidth / 2 - mapWidth / 2 + ScaleHelper.scaleWidth(270);
            }
            if (cameraX > GameState2.designWidth / 2 + mapWidth / 2 - ScaleHelper.scaleWidth(270)) {
                cameraX = GameState2.designWidth / 2 + mapWidth / 2 - ScaleHelper.scaleWidth(270);
            }
            if (cameraY < GameState2.designHeight / 2 - mapHeight / 2 + ScaleHelper.scaleHeight(200)) {
                cameraY = GameState2.designHeight / 2 - mapHeight / 2 + ScaleHelper.scaleHeight(200);
            }
            if (cameraY > GameState2.designHeight / 2 + mapHeight / 2 - ScaleHelper.scaleHeight(100)) {
                cameraY = GameState2.designHeight / 2 + mapHeight / 2 - ScaleHelper.scaleHeight(100);
            }
            stage.getCamera().position.set(cameraX, cameraY, 0);
            // Each layer moves by part of the camera's movement. When the camera moves 12, the
            // background moves 10 and so slides 2 on screen, while the middle and front layers
            // move 6.67 and slide 5.33, which makes the depth effect.
            GameState2.backgroundLayer.getChildren().get(0).moveBy((stage.getCamera().position.x - oldX) / 1.2f, (stage.getCamera().position.y - oldY) / 1.2f);
            GameState2.midLayer.getChildren().get(0).moveBy((stage.getCamera().position.x - oldX) / 1.8f, (stage.getCamera().position.y - oldY) / 1.8f);
            GameState2.frontLayer.getChildren().get(0).moveBy((stage.getCamera().position.x - oldX) / 1.8f, (stage.getCamera().position.y - oldY) / 1.8f);
            // One cycle is two opposite moves followed by a rest tick. With count 2 and amplitude
            // 4 the root moves +4, -4, rests, +4, -4 and rests, then shaking ends with the root
            // back where it started.
            if (shaking) {
                if (shakePhase < 2) {
                    stage.getRoot().moveBy(0, shakeStep);
                    shakeStep = -shakeStep;
                    shakePhase++;
                } else {
                    shakePhase = 0;
                    if (shakeCount > 1) {
                        shakeCount--;
                    } else {
                        shakeStep = 0;
                        shaking = false;
                    }
                }
            }
        }
    }

    /**
     * Counts enemyLayer roles with lives left. An empty layer counts as none alive.
     */
    private static boolean noneAlive() {
        int total = 0;
        for (int j = 0; j < GameState2.enemyLayer.getChildren().size; j++) {
            PlayerActor target = (PlayerActor) GameState2.enemyLayer.getChildren().get(j);
            if (target.lives.readValue() > 0) {
                total++;
            }
        }
        return total <= 0;
    }

    /**
     * Moves to STATE_EXIT, where update does nothing, and hands input to the panel's stage, so the
     * game stage gets no more touches.
     */
    private void showInputPanel() {
        state = STATE_EXIT;
        inputScreen = new InfoPanel(this);
        Gdx.input.setInputProcessor(inputScreen.stage);
    }

    /**
     * Updates live allies. In mode 4, after a round ends, each ally not under control is switched
     * off once lastRoleTime is older than its lives times 500 ms. For example, 3 lives gives 1500
     * ms.
     */
    private void updatePlayerRoles() {
        for (int j = 0; j < GameState2.allyLayer.getChildren().size; j++) {
            PlayerActor role = (PlayerActor) GameState2.allyLayer.getChildren().get(j);
            if (role.isAlive()) {
                role.update(this);
            }
            if (!role.controlled) {
                if (role.isAlive() && GameState2.gameMode == 4 && state == STATE_PAUSED) {
                    if (System.currentTimeMillis() - lastRoleTime > role.lives.readValue() * 500) {
                        Platform.service.showToast(role.spriteName + GameResources.getInstance().networkMessages[6]);
                        role.setActive(false);
                        role.nameLabel.setVisible(false);
                    }
                }
            }
        }
    }

    /**
     * The same timed switch-off as for allies applies here to every live enemy, with no check on
     * control.
     */
    private void updateEnemyRoles() {
        for (int j = 0; j < GameState2.enemyLayer.getChildren().size; j++) {
            PlayerActor role = (PlayerActor) GameState2.enemyLayer.getChildren().get(j);
            if (role.isAlive()) {
                role.update(this);
            }
            if (role.isAlive() && GameState2.gameMode == 4 && state == STATE_PAUSED) {
                if (System.currentTimeMillis() - lastRoleTime > role.lives.readValue() * 500) {
                    Platform.service.showToast(role.spriteName + GameResources.getInstance().networkMessages[6]);
                    role.setActive(false);
                    role.nameLabel.setVisible(false);
                }
            }
        }
    }

    /**
     * Hostage-layer roles are updated only while alive, and they are removed only by rescue.
     */
    private void updateExtraRoles() {
        for (int j = 0; j < GameState2.hostageLayer.getChildren().size; j++) {
            PlayerActor role = (PlayerActor) GameState2.hostageLayer.getChildren().get(j);
            if (role.isAlive()) {
                role.update(this);
            }
        }
    }

    /**
     * Walking from the last child down, removeActor shifts only the children already visited, so
     * none is skipped.
     */
    private static void updateParticles() {
        for (int j = GameState2.thrownGunLayer.getChildren().size - 1; j >= 0; j--) {
            Turret item = (Turret) GameState2.thrownGunLayer.getChildren().get(j);
            item.update();
            if (!item.isAlive()) {
                GameState2.thrownGunLayer.removeActor(item);
            }
        }
    }

    /**
     * Ally and enemy bullets are updated in turn, and spent ones are removed, walking backward for
     * the same reason as above.
     */
    private void updateBullets() {
        for (int j = GameState2.allyBulletLayer.getChildren().size - 1; j >= 0; j--) {
            BulletDef bullet = (BulletDef) GameState2.allyBulletLayer.getChildren().get(j);
            bullet.update(this);
            if (!bullet.isAlive()) {
                GameState2.allyBulletLayer.removeActor(bullet);
            }
        }
        for (int j = GameState2.enemyBulletLayer.getChildren().size - 1; j >= 0; j--) {
            BulletDef bullet = (BulletDef) GameState2.enemyBulletLayer.getChildren().get(j);
            bullet.update(this);
            if (!bullet.isAlive()) {
                GameState2.enemyBulletLayer.removeActor(bullet);
            }
        }
    }

    private static void updateHazards() {
        for (int j = GameState2.grenadeLayer.getChildren().size - 1; j >= 0; j--) {
            ExplodeItem hazard = (ExplodeItem) GameState2.grenadeLayer.getChildren().get(j);
            hazard.update();
            if (!hazard.isAlive()) {
                GameState2.grenadeLayer.removeActor(hazard);
            }
        }
    }

    private void updateSpawns() {
        // In mode 3 only the side with bluetoothSide 0 creates items, and it sends each one to the
        // peer. Every other mode always spawns.
        if (GameState2.gameMode != 3 || GameState2.bluetoothSide == 0) {
            if (AiMode.spawnEnabled) {
                // The drop interval is counted in ticks: an item falls every 501 ticks, or every
                // 1501 in mode 4.
                int waitInterval = 500;
                if (GameState2.gameMode == 4) waitInterval = 1500;
                spawnTimer++;
                if (spawnTimer > waitInterval) {
                    spawnTimer = 0;
                    Popup item = new Popup((Popup) GameState2.enemyList.get(0));
                    // A platform index is picked between spawnColumns[0] and spawnColumns.length -
                    // 1, and x is kept 30 scaled units from its left edge and 26 from its right.
                    int sel = Platform.randomInt(AiMode.spawnColumns[0], AiMode.spawnColumns.length - 1);
                    int xValue = Platform.randomInt(mapLayer.getRect(sel).getLeft() + (int) ScaleHelper.scaleWidth(30), mapLayer.getRect(sel).getRight() - (int) ScaleHelper.scaleWidth(26));
                    item.placeAt((float) xValue, (float) (GameState2.designHeight * 2));
                    if (item.getX() > GameState2.designWidth / 2) item.setFlip(2);
                    else item.setFlip(0);
                    GameState2.pickupLayer.addActor(item);
                    // In mode 3 only x is sent, because the y and the template are fixed for this
                    // kind of drop.
                    if (GameState2.gameMode == 3 && GameState2.bluetoothSide == 0)
                        Platform.bluetooth.collectStreams(new ScoreMessage(xValue));
                }
            }
            if (AiMode.dropEnabled) {
                extraSpawnTimer++;
                // A special item is dropped every 701 ticks, at the bottom edge of a random
                // platform and at least 20 units inside its ends.
                if (extraSpawnTimer > 700) {
                    extraSpawnTimer = 0;
                    // specialTypes, when set, picks the type with equal chance. Otherwise a 1..100
                    // roll is matched against the effectList ranges.
                    if (AiMode.specialTypes != null) {
                        int selected = Platform.randomInt(0, AiMode.specialTypes.length - 1);
                        int itemType = AiMode.specialTypes[selected];
                        for (int k = 0; k < GameState2.enemyList.size(); k++) {
                            Popup item = new Popup((Popup) GameState2.enemyList.get(k));
                            if (item.phase == itemType) {
                                Rect place = mapLayer.getRect(Platform.randomInt(0, mapLayer.getCount() - 1));
                                item.placeAt((float) Platform.randomInt(place.getLeft() + 20, place.getRight() - 20), (float) place.getBottom());
                                item.showWithFade();
                                GameState2.pickupLayer.addActor(item);
                                if (GameState2.gameMode == 3 && GameState2.bluetoothSide == 0)
                                    Platform.bluetooth.collectStreams(new ItemSpawnMessage(item.phase, (int) item.getX(), (int) item.getY()));
                                break;
                            }
                        }
                    } else {
                        // The roll is matched against effectList's [low, high] ranges. With ranges
                        // {1,50} and {51,100}, a roll of 70 spawns template 1, and a roll outside
                        // every range spawns nothing.
                        int pt = Platform.randomInt(1, 100);
                        for (int k = 0; k < GameState2.effectList.size(); k++) {
                            int[] value = (int[]) GameState2.effectList.get(k);
                            if (pt >= value[0] && pt <= value[1]) {
                                // The effectList index is used as the enemyList index, so both
                                // lists must stay in the same order.
                                Popup item = new Popup((Popup) GameState2.enemyList.get(k));
                                Rect place = mapLayer.getRect(Platform.randomInt(0, mapLayer.getCount() - 1));
                                int xc = Platform.randomInt(place.getLeft() + 20, place.getRight() - 20);
                                int yc = place.getBottom();
                                item.placeAt((float) xc, (float) yc);
                                item.showWithFade();
                                GameState2.pickupLayer.addActor(item);
                                if (GameState2.gameMode == 3 && GameState2.bluetoothSide == 0)
                                    Platform.bluetooth.collectStreams(new ItemSpawnMessage(item.phase, xc, yc));
                                break;
                            }
                        }
                    }
                }
            }
        }
        // Pickups on both devices are updated and removed each tick, including those that arrived
        // from the peer.
        for (int j = GameState2.pickupLayer.getChildren().size - 1; j >= 0; j--) {
            Popup item = (Popup) GameState2.pickupLayer.getChildren().get(j);
            item.update(this);
            if (!item.isAlive()) {
                GameState2.pickupLayer.removeActor(item);
            }
        }
    }

    /**
     * Animations are updated and removed once they finish, walking backward.
     */
    private static void updateEffects() {
        for (int j = GameState2.animationLayer.getChildren().size - 1; j >= 0; j--) {
            AnimatedActor burst = (AnimatedActor) GameState2.animationLayer.getChildren().get(j);
            burst.update();
            if (!burst.isAlive()) {
                GameState2.animationLayer.removeActor(burst);
            }
        }
    }

    /**
     * Sensor overlays are updated and dropped once they are no longer alive, in the same way.
     */
    private static void updateDecor() {
        for (int j = GameState2.sensorLayer.getChildren().size - 1; j >= 0; j--) {
            SensorOverlay sensorThink = (SensorOverlay) GameState2.sensorLayer.getChildren().get(j);
            sensorThink.update();
            if (!sensorThink.isAlive()) {
                GameState2.sensorLayer.removeActor(sensorThink);
            }
        }
    }

    // Lifecycle hooks
    @Override
    public final void onHide() {
        // Modes 3 and 4 keep running while hidden. Other modes pause into STATE_RUNNING, where
        // update stops the game and render shows the pause menu, but only from STATE_READY, with
        // no round-end screen and while onlineDescShown is false.
        switch (GameState2.gameMode) {
            case 4:
            case 3:
                break;
            default:
                if (GameConfig.onlineDescShown || state != STATE_READY || roleIntro != null) break;
                state = STATE_RUNNING;
                stateController.show();
                break;
        }
    }

    @Override
    public final void onShow() {
        // Resets the shared layers and pools for this match. Everything below depends on them, so
        // this must run before any update or render.
        GameState2.mainScreen.setBatch(stage.getBatch());
        state = STATE_READY;
        // Stage children are drawn in the order they are added, so the background is drawn first
        // and the labels and sensor overlays last, above the roles, bullets and effects.
        GameState2.backgroundLayer = new Group();
        GameState2.midLayer = new Group();
        GameState2.frontLayer = new Group();
        GameState2.platformLayer = new Group();
        GameState2.pickupLayer = new Group();
        GameState2.enemyLayer = new Group();
        GameState2.allyLayer = new Group();
        GameState2.hostageLayer = new Group();
        GameState2.thrownGunLayer = new Group();
        GameState2.enemyBulletLayer = new Group();
        GameState2.allyBulletLayer = new Group();
        GameState2.grenadeLayer = new Group();
        GameState2.animationLayer = new Group();
        GameState2.foregroundLayer = new Group();
        GameState2.labelLayer = new Group();
        GameState2.sensorLayer = new Group();
        stage.addActor(GameState2.backgroundLayer);
        stage.addActor(GameState2.midLayer);
        stage.addActor(GameState2.frontLayer);
        stage.addActor(GameState2.platformLayer);
        stage.addActor(GameState2.pickupLayer);
        stage.addActor(GameState2.enemyLayer);
        stage.addActor(GameState2.allyLayer);
        stage.addActor(GameState2.hostageLayer);
        stage.addActor(GameState2.thrownGunLayer);
        stage.addActor(GameState2.enemyBulletLayer);
        stage.addActor(GameState2.allyBulletLayer);
        stage.addActor(GameState2.grenadeLayer);
        stage.addActor(GameState2.animationLayer);
        stage.addActor(GameState2.foregroundLayer);
        stage.addActor(GameState2.labelLayer);
        stage.addActor(GameState2.sensorLayer);
        // The pools are rebuilt empty at fixed sizes for each match, and onDispose clears their
        // entries again.
        GameState2.bulletPool = new BulletDef[128];
        GameState2.flamePool = new RoleDef[16];
        GameState2.spareBulletPool = new BulletDef2[8];
        GameState2.casingPool = new CasingEffect[8];
        GameState2.animationPool = new AnimatedActor[16];
        // All three atlases come from the folder named after AiMode.stageNumber.
        bgAtlas = Platform.loadAtlas(GameState2.mapPath + "stage" + AiMode.stageNumber + "/", "stageBg" + AiMode.stageNumber, false);
        midAtlas = Platform.loadAtlas(GameState2.mapPath + "stage" + AiMode.stageNumber + "/", "stage" + AiMode.stageNumber, false);
        frontAtlas = Platform.loadAtlas(GameState2.mapPath + "stage" + AiMode.stageNumber + "/", "stage" + AiMode.stageNumber + "-2", false);
        TextureRegion bgRegion = bgAtlas.findRegion("layer1");
        TextureRegion layer3Region = midAtlas.findRegion("layer2");
        TextureRegion frontRegion = frontAtlas.findRegion("layer21");
        // The map is as wide as the middle layer and as tall as the middle and front layers
        // stacked.
        mapWidth = layer3Region.getRegionWidth();
        mapHeight = layer3Region.getRegionHeight() + frontRegion.getRegionHeight();
        Image bgImage = new Image(bgRegion);
        bgImage.setX((GameState2.designWidth - bgRegion.getRegionWidth()) / 2);
        bgImage.setY((GameState2.designHeight - bgRegion.getRegionHeight()) / 2);
        GameState2.backgroundLayer.addActor(bgImage);
        Image layer3Image = new Image(layer3Region);
        layer3Image.setX((GameState2.designWidth - layer3Region.getRegionWidth()) / 2);
        layer3Image.setY(frontRegion.getRegionHeight() + (GameState2.designHeight - frontRegion.getRegionHeight() - layer3Region.getRegionHeight()) / 2);
        GameState2.midLayer.addActor(layer3Image);
        Image frontImage = new Image(frontRegion);
        frontImage.setX((GameState2.designWidth - frontRegion.getRegionWidth()) / 2);
        // The front layer sits at the bottom with the middle layer above it, and the pair is
        // centred on the design height. With height 480, front 200 and middle 400, the front spans
        // -60 to 140 and the middle 140 to 540.
        frontImage.setY((GameState2.designHeight - frontRegion.getRegionHeight() - layer3Region.getRegionHeight()) / 2);
        GameState2.frontLayer.addActor(frontImage);
        mapLayer = new FireEffect(midAtlas, GameState2.mapPath + "stage" + AiMode.stageNumber + "/", "layer3");
        // The platform layer is centred on the design area, the same centre used by the camera
        // clamp.
        mapLayer.centerAt((float) (GameState2.designWidth / 2), (float) (GameState2.designHeight / 2));
        GameState2.platformLayer.addActor(mapLayer);
        // Stage 5 adds a layer4 in foregroundLayer, which draws above the roles and effects.
        if (AiMode.stageNumber == 5) {
            FireEffect layer4 = new FireEffect(midAtlas, GameState2.mapPath + "stage" + AiMode.stageNumber + "/", "layer4");
            layer4.centerAt((float) (GameState2.designWidth / 2), (float) (GameState2.designHeight / 2));
            GameState2.foregroundLayer.addActor(layer4);
        }
        // Starts from extreme values, so the first rect sets both bounds.
        minY = 999999;
        maxY = 0;
        for (int j = 0; j < mapLayer.getCount(); j++) {
            if (mapLayer.getRect(j).getLeft() <= minY) minY = mapLayer.getRect(j).getLeft();
            if (mapLayer.getRect(j).getRight() >= maxY) maxY = mapLayer.getRect(j).getRight();
        }
        // The platforms from the highest to the lowest, for the off-screen pointers.
        platforms = new ArrayList<Rect>();
        for (int j = 0; j < mapLayer.getCount(); j++) platforms.add(mapLayer.getRect(j));
        platforms.sort((a, b) -> b.getTop() - a.getTop());
        stateController = new PauseMenu(this);
        effects = new GameHud(this);
        // Sensors are used only on desktop, or on Android when the screen is at least 480 wide and
        // Platform reports at least 512 of memory.
        if (((Gdx.app.getType() == Application.ApplicationType.Desktop) || ((Gdx.app.getType() == Application.ApplicationType.Android) && (Gdx.graphics.getWidth() >= 480) && (Platform.service.getTotalMemory() >= 512.0)))) {
            if (AiMode.sensorType != -1) {
                sensorHelper = new SensorHelper(AiMode.sensorType);
            }
        }
        if (GameState2.gameMode == 3) {
            // In mode 3 this screen is registered as the listener for the Bluetooth connection.
            Platform.bluetooth.setConnectionListener(this);
        }
        // In tutorialMode no roles are spawned here, and the round-end checks in updateGame are
        // skipped.
        if (AiMode.tutorialMode) {
            overlay = new TutorialController(this);
        } else {
            switch (GameState2.gameMode) {
                case 0:
                case 1:
                case 5:
                    // In modes 0, 1 and 5 the local player is built from the chosen sprite, role,
                    // stage and gun, and added to the allies.
                    focusRole = new PlayerActor(ResourceHolder.atlas, GameState2.rolePath, GameState2.roleSpriteName, GameState2.findUnitByName(GameState2.roleSpriteName));
                    focusRole.setup(this, true, true, GameState2.enemyCount, true, GameState2.deviceName, 0, 0,
                                    GameState2.selectedRole, GameState2.currentStage, GameState2.selectedGun);
                    GameState2.allyLayer.addActor(focusRole);
                    break;
                case 3:
                    focusRole = new PlayerActor(ResourceHolder.atlas, GameState2.rolePath, GameState2.roleSpriteName, GameState2.findUnitByName(GameState2.roleSpriteName));
                    focusRole.setup(this, true, true, GameState2.enemyCount, true, GameState2.deviceName, 0, 0,
                                    GameState2.selectedRole, GameState2.currentStage, GameState2.selectedGun);
                    // The local player takes its starting state from the queue. The bluetoothSide 0
                    // side adds it locally, while the other side only sends it to the peer.
                    focusRole.setNickname(Platform.bluetooth.getAddress());
                    if (GameState2.bluetoothSide == 0) {
                        GameState2.allyLayer.addActor(focusRole);
                    } else {
                        Platform.bluetooth.collectStreams(new PlayerSyncMessage(focusRole));
                    }
                    break;
                case 4:
                    focusRole = new PlayerActor(ResourceHolder.atlas, GameState2.rolePath, GameState2.roleSpriteName, GameState2.findUnitByName(GameState2.roleSpriteName));
                    focusRole.setup(this, true, true, GameState2.enemyCount, true, GameState2.deviceName, 0, 0,
                                    GameState2.selectedRole, GameState2.currentStage, GameState2.selectedGun);
                    GameState2.allyLayer.addActor(focusRole);
                    // A killCount of 2 adds a second ally with a random name, using the five
                    // values from AiMode.pickSpawn for its setup.
                    switch (GameState2.killCount) {
                        case 2:
                            int[] pick = AiMode.pickSpawn();
                            PlayerActor newRole = new PlayerActor(ResourceHolder.atlas, GameState2.rolePath, GameState2.roleSpriteName, GameState2.findUnitByName(GameState2.roleSpriteName));
                            newRole.setup(this, true, true, GameState2.enemyCount, false, GameResources.getInstance().randomName(), pick[0], pick[1], pick[2], pick[3], pick[4]);
                            GameState2.allyLayer.addActor(newRole);
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
            // Runs after the HUD and focusRole exist, because mode 1 changes the HUD buttons.
            spawnRoles();
        }
        // The stage music is loaded and started once setup is done.
        AudioManager.loadMusic(AiMode.stageMusic);
        AudioManager.playMusic();
        System.gc();
    }

    @Override
    public final void onResize() {
    }

    @Override
    public final void update() {
        // STATE_RUNNING and STATE_EXIT freeze the game, because update does nothing in them.
        // STATE_OVER only waits.
        switch (state) {
            case STATE_READY:
            case STATE_WAVE:
            case STATE_PAUSED:
            case STATE_CLEAR:
                updateGame();
                break;
            case STATE_OVER:
                // A wait of 2000 ms or less goes back to STATE_READY, and a longer one opens the
                // input panel. For example, 3200 ms ends in STATE_EXIT.
                if (System.currentTimeMillis() - lastSpawnTime > waitTime) {
                    if (waitTime <= 2000) {
                        state = STATE_READY;
                    } else {
                        showInputPanel();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Modes 0, 1 and 5 freeze in STATE_RUNNING, while modes 3 and 4 go to STATE_WAVE, where
     * updateGame keeps running under the menu.
     */
    public final void onResume() {
        switch (GameState2.gameMode) {
            case 0:
            case 1:
            case 5:
                state = STATE_RUNNING;
                break;
            case 3:
            case 4:
                state = STATE_WAVE;
                break;
            default:
                break;
        }
        stateController.show();
        // The music is cut to a fifth of its volume. For example, 0.8 becomes 0.16. Muted music is
        // left muted.
        if (AudioManager.musicVolume > 0.0F) {
            AudioManager.setMusicVolume(AudioManager.musicVolume / 5.0F);
        }
    }

    /**
     * Mode 4 cannot pause, so it opens the input panel in place of the pause menu.
     */
    public final void showPauseMenu() {
        if (GameState2.gameMode == 4) {
            showInputPanel();
        } else {
            onResume();
        }
    }

    @Override
    public final void onDispose() {
        // Bluetooth is stopped in mode 3, the only mode that registers this screen with it.
        if (GameState2.gameMode == 3) {
            Platform.bluetooth.stopService();
        }
        // Clearing the layers removes every actor, including those that draw from the stage
        // atlases, before the atlases are disposed below.
        GameState2.backgroundLayer.clear();
        GameState2.midLayer.clear();
        GameState2.frontLayer.clear();
        GameState2.platformLayer.clear();
        GameState2.foregroundLayer.clear();
        GameState2.pickupLayer.clear();
        GameState2.enemyLayer.clear();
        GameState2.allyLayer.clear();
        GameState2.hostageLayer.clear();
        GameState2.thrownGunLayer.clear();
        GameState2.enemyBulletLayer.clear();
        GameState2.allyBulletLayer.clear();
        GameState2.grenadeLayer.clear();
        GameState2.animationLayer.clear();
        GameState2.labelLayer.clear();
        GameState2.sensorLayer.clear();
        // Only the pool entries are cleared; the arrays themselves stay in GameState2 until the
        // next onShow replaces them.
        for (int k = 0; k < GameState2.bulletPool.length; k++) {
            if (GameState2.bulletPool[k] != null) {
                GameState2.bulletPool[k] = null;
            }
        }
        for (int k = 0; k < GameState2.spareBulletPool.length; k++) {
            if (GameState2.spareBulletPool[k] != null) {
                GameState2.spareBulletPool[k] = null;
            }
        }
        for (int k = 0; k < GameState2.flamePool.length; k++) {
            if (GameState2.flamePool[k] != null) {
                GameState2.flamePool[k] = null;
            }
        }
        for (int k = 0; k < GameState2.casingPool.length; k++) {
            if (GameState2.casingPool[k] != null) {
                GameState2.casingPool[k] = null;
            }
        }
        for (int k = 0; k < GameState2.animationPool.length; k++) {
            if (GameState2.animationPool[k] != null) {
                GameState2.animationPool[k] = null;
            }
        }
        // Disposing frees the stage textures, and the null fields make any later use of them fail
        // fast.
        midAtlas.dispose();
        bgAtlas.dispose();
        frontAtlas.dispose();
        midAtlas = null;
        bgAtlas = null;
        frontAtlas = null;
        if (sensorHelper != null) {
            sensorHelper.release();
        }
        System.gc();
        Platform.log("dispose gameScene>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
    }

    public final void setState(byte stateNormal) {
        this.state = stateNormal;
    }

    @Override
    public final void render(float f) {
        // The stage is drawn before act runs, so each frame shows the positions from the previous
        // act.
        stage.draw();
        stage.act(Gdx.graphics.getDeltaTime());
        effects.update();
        // An overlay is drawn above the game stage that matches the state. STATE_READY and
        // STATE_OVER add none.
        switch (state) {
            case STATE_RUNNING:
            case STATE_WAVE:
                stateController.render();
                break;
            case STATE_PAUSED:
                if (roleIntro != null) {
                    roleIntro.stage.draw();
                    roleIntro.stage.act(Gdx.graphics.getDeltaTime());
                }
                break;
            case STATE_CLEAR:
                if (endIntro != null) {
                    endIntro.stage.draw();
                    endIntro.stage.act(Gdx.graphics.getDeltaTime());
                }
                break;
            case STATE_EXIT:
                if (inputScreen != null) {
                    inputScreen.stage.draw();
                    inputScreen.stage.act(Gdx.graphics.getDeltaTime());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Ignored while a shake runs, so a second call cannot restart or extend it.
     */
    public final void shake(int count, int amplitude) {
        if (!shaking) {
            shakeCount = count;
            shakeAmplitude = amplitude;
            shakeStep = amplitude;
            shaking = true;
        }
    }

    /**
     * Reuses the clone's ghost with the clone's team and saved settings, names it with a trailing
     * "*", and places it at the clone. This happens only while that side has at most one live
     * role.
     */
    public final void spawnReplacement(PlayerActor clone) {
        if (clone.ally) {
            if (hasSingleActive(GameState2.allyLayer)) {
                PlayerActor newRole = clone.ghost;
                newRole.setup(this, true, true, clone.team, false, clone.spriteName + "*",
                        clone.bulletType,
                        clone.index,
                        clone.lastWeapon,
                        clone.lastState,
                        clone.lastEquip);
                newRole.spawnAt(clone);
                GameState2.allyLayer.addActor(newRole);
            }
        } else {
            if (hasSingleActive(GameState2.enemyLayer)) {
                PlayerActor newRole = clone.ghost;
                newRole.setup(this, true, false, clone.team, false, clone.spriteName + "*",
                        clone.bulletType,
                        clone.index,
                        clone.lastWeapon,
                        clone.lastState,
                        clone.lastEquip);
                newRole.spawnAt(clone);
                GameState2.enemyLayer.addActor(newRole);
            }
        }
    }

    /**
     * Switches the camera between following focusRole and framing every role.
     */
    public final void setTimed(boolean value) {
        this.timedMode = value;
    }

    /**
     * The first int of the packet picks the message class, and that class reads the rest of the
     * stream. If the int cannot be read, type stays 0 and the packet is dropped, as is any unknown
     * code.
     */
    public final void handleMessage(byte[] bytes, int length) {
        ByteArrayInputStream bais = new ByteArrayInputStream(bytes, 0, length);
        DataInputStream dis = new DataInputStream(bais);
        int type = 0;
        try {
            type = dis.readInt();
        } catch (IOException e) {
            e.printStackTrace();
        }
        PlayerState context = null;
        switch (type) {
            case 11:
                context = new ItemSpawnMessage(this);
                break;
            case 10:
                context = new PlayerSyncMessage(this);
                break;
            case 12:
                context = new ScoreMessage(this);
                break;
            case 13:
                context = new EventMessage(this);
                break;
            case 14:
                context = new StatusMessage(this);
                break;
            case 15:
                context = new ResetMessage(this);
                break;
            default:
                break;
        }
        if (context != null) {
            context.readFrom(dis);
        }
    }

    /**
     * Restores the title music and, unless music is muted, sets its volume to 0.8. It then leaves
     * for the screen that matches the mode that was played.
     */
    public final void goNextScreen() {
        AudioManager.stopMusic();
        if (AudioManager.musicVolume > 0.0F) {
            AudioManager.setMusicVolume(0.8f);
        }
        AudioManager.loadMusic(GameState2.titleMusic);
        AudioManager.playMusic();
        AudioManager.playSound((Sound) GameState2.gunMap.get("change.mp3"));
        switch (GameState2.gameMode) {
            case 0:
                getGame().setScreen(new LevelScreen(getGame(), false));
                break;
            case 3:
                getGame().setScreen(new GameOptions(getGame()));
                break;
            case 4:
                getGame().setScreen(new PrepareScreen(getGame(), false));
                break;
            case 1:
                getGame().setScreen(new HomeScreen(getGame()));
                break;
            case 5:
                // Mode 5 goes back according to SelectedIndex.selected: 1 opens the level screen
                // and 0 opens the prepare screen. Any other value leaves this screen in place.
                if (SelectedIndex.selected == 1) {
                    getGame().setScreen(new LevelScreen(getGame(), true));
                } else {
                    if (SelectedIndex.selected == 0)
                        getGame().setScreen(new PrepareScreen(getGame(), true));
                }
                break;
            default:
                break;
        }
    }
}
