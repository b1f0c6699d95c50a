package game.ai;

import app.game.GameState2;
import app.game.GameScreen;
import app.ai.AttackState;
import app.ai.BrakeAction;
import app.ai.ItemState;
import app.ai.MoveAction;
import app.game.data.Platform;
import app.game.data.ScaleHelper;
import app.game.player.PlayerActor;
import app.game.player.Popup;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * Controller that drives a single CPU-controlled character.
 *
 * <p>{@link #update(GameScreen)} refreshes the sensor fields below every tick,
 * picks the state to run from {@link #stateMachine} and lets that state press
 * the buttons.</p>
 */
public final class AiController {

    /** Owning character. */
    public PlayerActor fighter;

    /** Nearest live opponent that may be attacked; null when there is none. */
    public PlayerActor target;

    public Group platformGroup;
    /** Fighter layer used for proximity checks. */
    public Group fighterGroup;

    /** Horizontal distance from a platform edge within which a jump onto it is tried. */
    public final float jumpReach = ScaleHelper.scaleWidth(72f);
    /** True when the fighter is not above any platform. */
    public boolean offPlatform;
    /** True when the fighter would leave the platforms after moving {@code ahead}
     *  in its current direction. */
    public boolean edgeAhead;
    /** Screen passed into the most recent update tick. */
    public GameScreen level;
    /** Last bullet-layer entry in phase 5, recorded for fighters with bulletType 3 or more. */
    public Popup exitEntity;
    /** Closest finished pickup — the target of the item state. */
    public Popup nearestEntity;
    /** Distance to {@link #target}. */
    public float nearestTargetDist;
    /** Distance to {@link #nearestEntity}. */
    public float nearestEntityDist;

    /**
     * Holds the four states; update() itself picks the wanted priority and switches this machine's
     * current and next fields.
     */
    private StateMachine stateMachine;

    /** Odds passed to {@link Platform#chance(int)} by {@link #rollChance()};
     *  negative means that new odds are rolled first. */
    int chanceTimer = -1;

    private int spareIndexA = -1;
    private int spareIndexB = -1;

    /**
     * Registers one state per behaviour. update() finds states by their priority field, so each
     * wanted value from 1 to 4 needs a registered state with that priority, or no switch happens.
     */
    public AiController(PlayerActor fighter, Group platformGroup, Group fighterGroup) {
        this.fighter = fighter;
        this.platformGroup = platformGroup;
        this.fighterGroup = fighterGroup;
        this.stateMachine = new StateMachine(this);

        var chase = new MoveAction(this);
        var retreat = new BrakeAction(this);
        var salvage = new ItemState(this);
        var engage = new AttackState(this);

        stateMachine.addState(chase);
        stateMachine.addState(retreat);
        stateMachine.addState(salvage);
        stateMachine.addState(engage);

        // This is also the fallback whenever current is null at the start of update().
        stateMachine.initial = chase;
        stateMachine.start();
    }

    /**
     * Indicates whether the character is positioned outside of any platform area.
     *
     * @param owner The character actor.
     * @param newX  The x-coordinate to test.
     * @param newY  The y-coordinate to test.
     * @return {@code true} if the position is not above any platform, {@code false} otherwise.
     */
    private boolean isOffPlatform(PlayerActor owner, float newX, float newY) {
        // A platform counts when x lies within its span widened by half of hitbox 0's width on
        // each side and y is at or above its top. For example, left 100, right 300 and width 40
        // accept x from 80 to 320. With no platforms the result is always true.
        boolean isOff = false;
        for (int i = 0; i < level.mapLayer.getCount(); i++) {
            if (newX >= level.mapLayer.getRect(i).getLeft() - owner.getHitbox(0).getWidth() / 2
                    && newX <= level.mapLayer.getRect(i).getRight() + owner.getHitbox(0).getWidth() / 2
                    && newY >= level.mapLayer.getRect(i).getTop()) {
                return isOff;
            }
        }
        isOff = true;
        return isOff;
    }

    /**
     * Updates the AI controller for the next frame.
     *
     * @param screen The current screen instance.
     */
    public final void update(GameScreen screen) {
        // This must be stored before any isOffPlatform call, because that reads level.mapLayer.
        // hasFighterAhead also relies on the screen from the last update.
        level = screen;
        if (fighter != null) {
            offPlatform = isOffPlatform(fighter, fighter.getX(), fighter.getY());
            // This sentinel is kept when nothing qualifies. The pickup test compares against it,
            // so with no target any found item counts as at least as near.
            float minDistance = 9999999;
            PlayerActor nearestFighter = null;
            // Every child of the fighter layer must be a PlayerActor.
            for (int i = 0; i < fighterGroup.getChildren().size; i++) {
                PlayerActor other = (PlayerActor) fighterGroup.getChildren().get(i);
                boolean canAttack;
                if (other.isAlive() && !isOffPlatform(other, other.getX(), other.getY())) {
                    float d = (float) Math.sqrt((fighter.getX() - other.getX()) * (fighter.getX() - other.getX())
                            + (fighter.getY() - other.getY()) * (fighter.getY() - other.getY()));
                    // Because of <=, equal distances go to the later child.
                    if (d <= minDistance) {
                        // A dimmed opponent is attackable only when bulletType > 0 and it is
                        // within designWidth / 10 horizontally, or when bulletType >= 2 and this
                        // fighter's stunTimer is positive. An opponent that is not dimmed always
                        // is.
                        if (other.dimmed && fighter.bulletType > 0
                                && Math.abs(fighter.getX() - other.getX()) <= GameState2.designWidth / 10) {
                            canAttack = true;
                        } else if (other.dimmed && fighter.bulletType >= 2) {
                            canAttack = fighter.stunTimer > 0;
                        } else if (other.dimmed) {
                            canAttack = false;
                        } else {
                            canAttack = true;
                        }
                        if (canAttack) {
                            nearestFighter = other;
                            minDistance = d;
                        }
                    }
                }
            }
            nearestTargetDist = minDistance;
            target = nearestFighter;

            float minItemDistance = 9999999;
            // Cleared every tick. With several phase-5 entries, the last one in layer order is
            // kept, finished or not.
            exitEntity = null;
            Popup nearestItem = null;
            for (int i = 0; i < GameState2.pickupLayer.getChildren().size; i++) {
                Popup item = (Popup) GameState2.pickupLayer.getChildren().get(i);
                if (fighter.bulletType >= 3) {
                    if (item.phase == 5) {
                        exitEntity = item;
                    }
                }
                boolean candidate = true;
                // For bulletType >= 2 with a kind-2 weapon, phase-0 entries are never candidates.
                if (fighter.bulletType >= 2 && fighter.weapon.attackType == 2 && item.phase == 0) {
                    candidate = false;
                }
                if (candidate) {
                    float d = (float) Math.sqrt((fighter.getX() - item.getX()) * (fighter.getX() - item.getX())
                            + (fighter.getY() - item.getY()) * (fighter.getY() - item.getY()));
                    // Only finished entries can become nearestEntity, and ties go to the later
                    // entry.
                    if (item.finished) {
                        if (d <= minItemDistance) {
                            nearestItem = item;
                            minItemDistance = d;
                        }
                    }
                }

            }
            nearestEntityDist = minItemDistance;
            nearestEntity = nearestItem;
            // Probes ahead pixels in the facing direction: direction 0 subtracts and 1 adds. For
            // example, x 200, ahead 30 and direction 0 test x 170. Any other direction, or ahead
            // <= 0, clears the flag.
            if (fighter.slideSpeed > 0) {
                if (fighter.direction == 0) {
                    edgeAhead = isOffPlatform(fighter, fighter.getX() - fighter.slideSpeed, fighter.getY());
                } else if (fighter.direction == 1) {
                    edgeAhead = isOffPlatform(fighter, fighter.getX() + fighter.slideSpeed, fighter.getY());
                } else {
                    edgeAhead = false;
                }
            } else {
                edgeAhead = false;
            }

            StateMachine machine = this.stateMachine;
            if (machine.states.size() != 0) {
                if (machine.current == null) {
                    machine.current = machine.initial;
                }
                if (machine.current != null) {
                    // A switch happens only when the wanted priority differs from the running
                    // state's.
                    int previous = machine.current.priority;
                    AiController owner = machine.current.controller;
                    // 2 when off a platform or at its edge, 3 to pick up, 4 to attack, else 1.
                    int wanted;
                    if (owner.offPlatform || owner.edgeAhead) {
                        wanted = 2;
                    } else if (owner.fighter.index == 1) {
                        if (owner.target != null) {
                            wanted = 4;
                        } else if (owner.nearestEntity != null
                                && (owner.fighter.bulletType >= 3 && owner.exitEntity != null
                                        && owner.nearestEntityDist > ScaleHelper.scaleWidth(100f)
                                || owner.fighter.bulletType >= 2 && owner.fighter.weapon.attackType == 0
                                        && owner.nearestEntity.phase == 0
                                || owner.fighter.bulletType >= 3 && owner.target != null
                                        && owner.target.weapon.attackType == 0 && owner.nearestEntity.phase == 0
                                || owner.nearestEntityDist <= owner.nearestTargetDist)) {
                            wanted = 3;
                        } else {
                            wanted = 1;
                        }
                    } else if (owner.nearestEntity != null
                            && (owner.fighter.bulletType >= 3 && owner.exitEntity != null
                                    && owner.nearestEntityDist > ScaleHelper.scaleWidth(100f)
                            || owner.fighter.bulletType >= 2 && owner.fighter.weapon.attackType == 0
                                    && owner.nearestEntity.phase == 0
                            || owner.fighter.bulletType >= 3 && owner.target != null
                                    && owner.target.weapon.attackType == 0 && owner.nearestEntity.phase == 0
                            || owner.nearestEntityDist <= owner.nearestTargetDist)) {
                        wanted = 3;
                    } else if (owner.target != null) {
                        wanted = 4;
                    } else {
                        wanted = 1;
                    }
                    machine.wanted = wanted;
                    // If no registered state carries the wanted priority, the current state keeps
                    // running.
                    if (machine.wanted != previous) {
                        int wantedId = machine.wanted;
                        boolean found = false;
                        if (machine.states.size() != 0) {
                            for (int i = 0; i < machine.states.size(); i++) {
                                if (machine.states.get(i).priority == wantedId) {
                                    machine.next = machine.states.get(i);
                                    found = true;
                                    break;
                                }
                            }
                        }
                        if (found) {
                            // Order matters: the old state's onExit runs before current changes,
                            // then the new state's onEnter.
                            machine.current.onExit();
                            machine.current = machine.next;
                            machine.current.onEnter();
                        }
                    }
                    // Runs on every tick, including the one on which onEnter was just called.
                    machine.current.onUpdate();
                }
            }
        } else {
            // Without an owning fighter nothing is sensed and no state runs; the machine is
            // started again on every such tick.
            stateMachine.start();
        }
    }

    /**
     * Checks whether a live fighter on a platform stands at the same height
     * within weapon range in the direction this fighter is facing.
     */
    public final boolean hasFighterAhead() {
        // A match needs exactly equal y and a gap within weapon.fireInterval, inclusive. The strict
        // x comparisons skip this fighter itself, and a direction other than 0 or 1 never matches.
        boolean found = false;
        for (int i = 0; i < fighterGroup.getChildren().size; i++) {
            PlayerActor other = (PlayerActor) fighterGroup.getChildren().get(i);
            if (!other.isAlive() || isOffPlatform(other, other.getX(), other.getY())) {
                continue;
            }
            if (fighter.getY() == other.getY()) {
                if (Math.abs(fighter.getX() - other.getX()) <= fighter.weapon.fireInterval) {
                    if (fighter.direction == 0) {
                        if (fighter.getX() > other.getX()) {
                            found = true;
                            break;
                        }
                    } else if (fighter.direction == 1) {
                        if (fighter.getX() < other.getX()) {
                            found = true;
                            break;
                        }
                    }
                }
            }
        }
        return found;
    }

    /**
     * Dice roll used by the states; the odds are rolled per bullet type and
     * kept until the roll succeeds.
     */
    public final boolean rollChance() {
        // Odds are drawn only when none are pending. bulletType 1 and any unlisted type share the
        // same range.
        if (chanceTimer < 0) {
            switch (fighter.bulletType) {
                case 0:
                    chanceTimer = Platform.randomInt(25, 40);
                    break;
                case 1:
                    chanceTimer = Platform.randomInt(10, 25);
                    break;
                case 2:
                    chanceTimer = Platform.randomInt(5, 10);
                    break;
                case 3:
                    chanceTimer = Platform.randomInt(2, 6);
                    break;
                default:
                    chanceTimer = Platform.randomInt(10, 25);
                    break;
            }
        }
        boolean success = false;
        // Odds survive every failed call and are shared by all states, since they live on the
        // controller. A success resets them, so the next call draws afresh.
        if (Platform.chance(chanceTimer)) {
            chanceTimer = -1;
            success = true;
        }
        return success;
    }
}
