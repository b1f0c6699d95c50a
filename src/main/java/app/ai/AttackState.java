/*
 * Drives the fighter against its locked target while the controller has the attack priority
 * selected. Each onUpdate tick rebuilds a route from the fighter's platform to a goal platform
 * near the target. While the two stand at different heights, the fighter walks and jumps along
 * that route. Otherwise it lines up horizontally, lets chargeOrShoot pick a charge, a shot or a
 * jump, and rolls a separate jump. onEnter sizes the alignment tolerance and attack range from the
 * hitbox. The cooldown field is shared: chargeOrShoot starts it, it blocks shots while positive,
 * and the end of each tick counts it down while the charge is held.
 */
package app.ai;

import app.game.GameState2;
import game.ai.AiController;
import game.ai.AiState;
import game.ai.Pathfinder;
import app.assets.AiMode;
import app.game.data.Platform;
import app.game.data.ScaleHelper;
import app.game.world.Rect;
import app.game.player.PlayerActor;

/**
 * Attack routine: follows a route to the platform of the locked target when
 * it stands at another height, otherwise lines up with it, shoots and jumps.
 */
public final class AttackState extends AiState {

    private int[] route;            //当前目标寻径的路线。
    private int routeIndex;         //当前目标寻径在路线中的位置。
    private float alignTolerance;   //横向对齐敌人的像素容差(玩家宽度的 6 倍)。
    private float attackRange;      //瞄准-碰撞区域(玩家宽度的 10 倍)。
    /**
     * Positive while a charge runs; any positive value blocks shooting in chargeOrShoot, and
     * onUpdate counts it down by one per tick.
     */
    private int cooldown;           //攻击间隙冷却。

    /**
     * Registers with priority 4, the id the controller's selection asks for when a target exists
     * and no pickup is preferred.
     */
    public AttackState(AiController controller) {
        super(4, controller);
    }

    /**
     * Calculates horizontal distance from the fighter to a platform rect,
     * or zero if the fighter is inside the rect.
     */
    private static float horizontalGap(Rect platform, PlayerActor fighter) {
        // For a platform spanning 100 to 300, x 50 and x 350 both give 50, and any x from 100 to
        // 300 inclusive gives 0; onUpdate uses this to rank goal platforms.
        if (fighter.getX() < platform.getLeft()) {
            return platform.getLeft() - fighter.getX();
        } else if (fighter.getX() > platform.getRight()) {
            return fighter.getX() - platform.getRight();
        }
        return 0;
    }

    /**
     * Checks whether the fighter stands above one of the route's platforms
     * after the first one.
     */
    private boolean isRouteBlocked() {
        // Index 0 is never checked, so a route with zero or one entries reports false; the first
        // match ends the scan.
        boolean blocked = false;
        // 遍历寻径中的台阶（从终点台阶至起始台阶之后的台阶）
        for (int i = route.length - 1; i > 0; i--) {
            Rect platform = controller.level.mapLayer.getRect(route[i]);
            // Only x inside the bare span counts, with no hitbox widening, and y must be strictly
            // greater than the platform's top.
            if (controller.fighter.getX() >= platform.getLeft() && controller.fighter.getX() <= platform.getRight() && controller.fighter.getY() > platform.getTop()) {
                blocked = true;
                break;
            }
        }

        return blocked;
    }

    /**
     * Decides whether the fighter should keep walking in {@code direction}
     * (0 = left, 1 = right) instead of the randomised approach.
     */
    private boolean shouldWalkOn(int direction) {
        boolean walkOn = false;
        // A bulletType of 0 or 1 never walks on, so those fighters always take the turn-or-stop
        // path.
        if (controller.fighter.bulletType > 1) {
            // A fireInterval of 99999 or more is treated as unlimited range and skips this test;
            // for example, fireInterval 300 with a horizontal gap of 400 walks on.
            if (controller.fighter.weapon.fireInterval < 99999 && Math.abs(controller.fighter.getX() - controller.target.getX()) > controller.fighter.weapon.fireInterval) {
                //敌人处于射程之外，直行接近目标。
                walkOn = true;
            } else if (controller.fighter.platformIndex == controller.target.platformIndex) {
                // On the target's platform the walk needs a gap above attackRange. bulletType
                // above 2 also needs x beyond designWidth / 8 from the centre, opposite the walking
                // direction; for example, width 800 allows walking left only for x above 500.
                switch (direction) {
                    case 0:
                        if (controller.fighter.bulletType > 2) {
                            if (Math.abs(controller.fighter.getX() - controller.target.getX()) > attackRange) {
                                if (controller.fighter.getX() > GameState2.designWidth / 2 + GameState2.designWidth / 8) {
                                    walkOn = true;
                                }
                            }
                        } else if (Math.abs(controller.fighter.getX() - controller.target.getX()) > attackRange) {
                            walkOn = true;
                        }
                        break;
                    case 1:
                        if (controller.fighter.bulletType > 2) {
                            if (Math.abs(controller.fighter.getX() - controller.target.getX()) > attackRange) {
                                if (controller.fighter.getX() < GameState2.designWidth / 2 - GameState2.designWidth / 8) {
                                    walkOn = true;
                                }
                            }
                        } else if (Math.abs(controller.fighter.getX() - controller.target.getX()) > attackRange) {
                            walkOn = true;
                        }
                        break;
                    // Any other direction value leaves walkOn false.
                    default:
                        break;
                }
            }
        }

        return walkOn;
    }

    /**
     * Walks toward the locked target only when the dice roll allows it,
     * otherwise stops.
     */
    private void turnToTargetOrStop() {
        // Because && short-circuits, rollChance is called only when the fighter is on that side
        // and not yet facing the target, so its odds are not spent otherwise.
        if (controller.fighter.getX() > controller.target.getX() && controller.fighter.direction != 0 && controller.rollChance()) {
            controller.fighter.setDirection(0);
        } else if (controller.fighter.getX() < controller.target.getX() && controller.fighter.direction != 1 && controller.rollChance()) {
            controller.fighter.setDirection(1);
        } else {
            // Reached when the fighter already faces the target, when the roll fails, or when both
            // x values are equal; a failed roll therefore halts the fighter for this tick.
            controller.fighter.stopMoving();
        }
    }

    /**
     * Decides whether to start a charge cooldown, or whether to shoot and
     * then jump on this frame.
     */
    private void chargeOrShoot() {
        int tryShoot;

        // The charge branch needs ammo, a GameState2.gameMode of exactly 4 and bulletType >= 2.
        // The per-mille threshold doubles from 10 to 20 with equipIndex 1. A running cooldown is
        // not extended, and taking this branch skips the shot for the frame.
        if (controller.fighter.ammo.readValue() > 0 && GameState2.gameMode == 4 && controller.fighter.bulletType >= 2) {
            int chargeOdds = 10;
            if (controller.fighter.index == 1) {
                chargeOdds = 20;
            }
            if (Platform.chance(10) && Platform.randomInt(0, 1000) < chargeOdds) {
                if (cooldown <= 0) {
                    // A fresh cooldown is set only when none is running; onUpdate then holds the
                    // charge while it counts down.
                    cooldown = Platform.randomInt(1, 20);
                }

                return;
            }
        }
        // Above designHeight no shot is tried.
        if (controller.fighter.getY() > GameState2.designHeight) {
            tryShoot = 0;
        } else {
            float distance = controller.target.getY() - controller.fighter.getY();      //敌人可高可低。
            // default sits between case 0 and case 2 but only catches values other than 0, 2 and
            // 3, such as 1; every branch ends in break, so nothing falls through.
            switch (controller.fighter.bulletType) {
                case 0:
                    // bulletType 0 shoots on a low roll when on the target's platform within a
                    // scaled 150 vertically, or anywhere within a scaled 50; default uses the same
                    // distances with a roll out of 100.
                    if (controller.fighter.platformIndex == controller.target.platformIndex && Math.abs(distance) <= ScaleHelper.scaleHeight(150) && Platform.randomInt(1, 1000) < 30) {
                        tryShoot = 1;
                    } else if (Math.abs(distance) <= ScaleHelper.scaleHeight(50) && Platform.randomInt(1, 1000) < 30) {
                        tryShoot = 1;
                    } else {
                        tryShoot = 0;
                    }
                    break;
                default:
                    if (controller.fighter.platformIndex == controller.target.platformIndex && Math.abs(distance) <= ScaleHelper.scaleHeight(150) && Platform.randomInt(1, 100) < 10) {
                        tryShoot = 1;
                    } else if (Math.abs(distance) <= ScaleHelper.scaleHeight(50) && Platform.randomInt(1, 100) < 10) {
                        tryShoot = 1;
                    } else {
                        tryShoot = 0;
                    }
                    break;
                case 2:
                    // bulletType 2 shoots without a roll unless the target is shielded and its x
                    // lies more than a scaled 100 inside both level.minY and level.maxY; the
                    // same-platform case also needs the target's fallSpeed at or below zero.
                    if (controller.fighter.platformIndex == controller.target.platformIndex && controller.target.fallSpeed <= 0 && Math.abs(distance) <= ScaleHelper.scaleHeight(150)) {
                        // 敌人离画面边缘较远时，只有很小的几率射击。
                        if (controller.target.jetpack.isShielded() && !(controller.target.getX() < controller.level.minY + ScaleHelper.scaleWidth(100)) && !(controller.target.getX() > controller.level.maxY - ScaleHelper.scaleWidth(100))) {
                            if (Platform.randomInt(0, 100) < 5) {
                                tryShoot = 1;
                            } else {
                                tryShoot = 0;
                            }
                        } else {
                            tryShoot = 1;
                        }
                    } else if (Math.abs(distance) <= ScaleHelper.scaleHeight(50)) {
                        if (controller.target.jetpack.isShielded() && !(controller.target.getX() < controller.level.minY + ScaleHelper.scaleWidth(100)) && !(controller.target.getX() > controller.level.maxY - ScaleHelper.scaleWidth(100))) {
                            if (Platform.randomInt(0, 100) < 5) {
                                tryShoot = 1;
                            } else {
                                tryShoot = 0;
                            }
                        } else {
                            tryShoot = 1;
                        }
                    } else {
                        tryShoot = 0;
                    }
                    break;
                // Case 3 repeats case 2 exactly; the two types differ only in the jump odds below
                // and in the centre test of shouldWalkOn.
                case 3:
                    if (controller.fighter.platformIndex == controller.target.platformIndex && controller.target.fallSpeed <= 0 && Math.abs(distance) <= ScaleHelper.scaleHeight(150)) {
                        if (controller.target.jetpack.isShielded() && !(controller.target.getX() < controller.level.minY + ScaleHelper.scaleWidth(100)) && !(controller.target.getX() > controller.level.maxY - ScaleHelper.scaleWidth(100))) {
                            if (Platform.randomInt(0, 100) < 5) {
                                tryShoot = 1;
                            } else {
                                tryShoot = 0;
                            }
                        } else {
                            tryShoot = 1;
                        }
                    } else if (Math.abs(distance) <= ScaleHelper.scaleHeight(50)) {
                        if (controller.target.jetpack.isShielded() && !(controller.target.getX() < controller.level.minY + ScaleHelper.scaleWidth(100)) && !(controller.target.getX() > controller.level.maxY - ScaleHelper.scaleWidth(100))) {
                            if (Platform.randomInt(0, 100) < 5) {
                                tryShoot = 1;
                            } else {
                                tryShoot = 0;
                            }
                        } else {
                            tryShoot = 1;
                        }
                    } else {
                        tryShoot = 0;
                    }
                    break;
            }
        }
        // tryShoot is only a request; a running cooldown suppresses both the shot and the
        // follow-up jump roll.
        if (tryShoot != 0 && cooldown <= 0) {
            //须进入射程。
            if (controller.fighter.bulletType < 2 || controller.fighter.bulletType >= 2 && Math.abs(controller.fighter.getX() - controller.target.getX()) <= controller.fighter.weapon.fireInterval) {
                controller.fighter.shoot();
            }
            // The jump roll happens even when the range test above fired no shot, and from here on
            // tryShoot is reused as the jump decision, with odds set per bullet type.
            int jumpRoll = Platform.randomInt(0, 100);
            switch (controller.fighter.bulletType) {
                case 0:
                    if (Platform.chance(100) && jumpRoll < 2) {
                        tryShoot = 1;
                    } else {
                        tryShoot = 0;
                    }
                    break;
                case 2:
                    if (Platform.chance(40) && jumpRoll < 50) {
                        tryShoot = 1;
                    } else {
                        tryShoot = 0;
                    }
                    break;
                case 3:
                    if (Platform.chance(20) && jumpRoll < 80) {
                        tryShoot = 1;
                    } else {
                        tryShoot = 0;
                    }
                    break;
                default:
                    if (Platform.chance(80) && jumpRoll < 4) {
                        tryShoot = 1;
                    } else {
                        tryShoot = 0;
                    }
                    break;
            }
            if (tryShoot != 0) {
                //尝试跳跃。
                controller.fighter.jump();
            } else {
                controller.fighter.releaseShield();
            }
        }
    }

    @Override
    public final void onEnter() {
        // Both sizes come from hitbox 0 once per entry, so a width of 20 gives a tolerance of 120
        // and a range of 200 until the state is entered again.
        alignTolerance = controller.fighter.getHitbox(0).getWidth() * 6;
        attackRange = controller.fighter.getHitbox(0).getWidth() * 10;
        // Entering clears any charge cooldown left from an earlier visit.
        cooldown = 0;
    }

    @Override
    public final void onExit() {
        // Leaves neither walking nor the shield held when another state takes over.
        controller.fighter.stopMoving();
        controller.fighter.releaseShield();
    }

    @Override
    public final void onUpdate() {
        // route and routeIndex are rebuilt from scratch on every tick. route[0] is the platform the
        // fighter stands on, so the next one to reach is route[1].
        boolean jump = false;
        route = null;
        routeIndex = 1;
        // 99999 acts as an unreachable maximum, so the first platform with a smaller gap becomes
        // the initial best.
        float nearestGap = 99999;
        PlayerActor fighter = controller.fighter;
        PlayerActor target = controller.target;
        //找到与敌人台阶平行且水平距离最近的台阶。
        int toIndex = -1;
        int fromIndex = -1;
        float nearestTop = 0;
        float nearestTopGap = 99999;
        // Finds the platform top nearest the target's y, with ties going to the later platform.
        // For example, target y 210 with tops 200 and 300 picks 200.
        // Without a target no route is looked for; only the charge below is handled.
        for (int i = 0; target != null && i < controller.level.mapLayer.getCount(); i++) {
            Rect platform = controller.level.mapLayer.getRect(i);
            if (Math.abs(target.getY() - platform.getTop()) <= nearestTopGap) {
                nearestTopGap = Math.abs(target.getY() - platform.getTop());
                nearestTop = platform.getTop();
            }
        }
        // Scans every platform again; for both indices the last matching platform wins, because
        // the loop never breaks.
        for (int i = 0; target != null && i < controller.level.mapLayer.getCount(); i++) {
            Rect platform = controller.level.mapLayer.getRect(i);
            // Exact float equality is used: the start platform's top must equal fighter.platformY,
            // and x may lie up to one hitbox width outside its span.
            if (platform.getTop() == fighter.platformY) {
                if (fighter.getX() >= platform.getLeft() - fighter.getHitbox(0).getWidth() && fighter.getX() <= platform.getRight() + fighter.getHitbox(0).getWidth()) {
                    fromIndex = i;
                }
            }
            // With a finite weapon range, the goal must sit exactly at the target's y. With a
            // fireInterval of 99999 or more, the goal is the platform on the nearestTop level that
            // is horizontally closest to the fighter.
            if (controller.fighter.weapon.fireInterval < 99999) {
                if (platform.getTop() == target.getY()) {
                    if (target.getX() >= platform.getLeft() - target.getHitbox(0).getWidth() && target.getX() <= platform.getRight() + target.getHitbox(0).getWidth()) {
                        toIndex = i;
                    }
                }
            } else if (platform.getTop() == nearestTop) {
                // Strict less-than keeps the earlier platform when gaps are equal; a fighter
                // inside a span scores 0 and cannot be beaten.
                if (horizontalGap(platform, fighter) < nearestGap) {
                    nearestGap = horizontalGap(platform, fighter);
                    toIndex = i;
                }
            }
        }
        //分岔路，有寻径，否则直行。
        if (fromIndex == -1 || toIndex == -1) {
            route = null;
        } else {
            // The result is null-checked below, and the route is only followed while the fighter's
            // y and the target's y differ.
            route = Pathfinder.findRoute(AiMode.routeGraph, fromIndex, toIndex);
        }
        // With no target, the branches below are skipped and only the cooldown update at the end
        // runs.
        if (controller.target == null) {
            // 没有目标时只处理下面的蓄力。
        } else if (route != null && controller.fighter.getY() != controller.target.getY()) {
            // routeIndex starts at 1, so a route with fewer than two entries does nothing this
            // tick except the cooldown update.
            if (routeIndex < route.length) {
                Pathfinder.debugLog("攻击：下一个目标台阶ID=" + route[routeIndex], true);
                Rect next = controller.level.mapLayer.getRect(route[routeIndex]);
                // Standing above a later platform on the route triggers checkPlatform before the
                // reach test, whatever the state of the next platform.
                if (isRouteBlocked()) {
                    controller.fighter.checkPlatform();
                }
                // The next platform counts as reached only when the fighter's platformY equals its
                // top and x is within one hitbox width of its span.
                if (next.getTop() != controller.fighter.platformY || controller.fighter.getX() < next.getLeft() - controller.fighter.getHitbox(0).getWidth() || controller.fighter.getX() > next.getRight() + controller.fighter.getHitbox(0).getWidth()) {
                    //目标台阶尚未到达。
                    jump = false;
                    // First jump case: platformY is smaller than the next platform's top, x is
                    // inside its span, and no jump is in progress (jumpCount 0 or less).
                    if (controller.fighter.platformY < next.getTop() && controller.fighter.getX() >= next.getLeft() && controller.fighter.getX() <= next.getRight() && controller.fighter.jumpCount <= 0) {
                        jump = true;
                    } else if (controller.fighter.direction == 0) {
                        // Facing left (0), the fighter jumps when the next platform lies to its
                        // left within jumpReach; for example, a scaled reach of 72 with x 450 and
                        // a right edge of 400 gives a gap of 50 and jumps.
                        if (controller.fighter.platformY < next.getTop() && controller.fighter.getX() - next.getRight() <= controller.jumpReach && controller.fighter.getX() > next.getRight()) {
                            //看能否跳上边缘台阶。
                            jump = true;
                        }
                    } else if (controller.fighter.direction == 1) {
                        if (controller.fighter.platformY < next.getTop() && next.getLeft() - controller.fighter.getX() <= controller.jumpReach && controller.fighter.getX() < next.getLeft()) {
                            //同上。
                            jump = true;
                        }
                    }
                    // rollChance keeps its odds until a success, so a wanted jump may be delayed
                    // for several ticks.
                    if (jump && controller.rollChance()) {
                        controller.fighter.jump();
                    } else {
                        // In the opposite height case, with platformY greater than the next
                        // platform's top and x inside its span, checkPlatform is tried on its own
                        // roll; otherwise the shield is released.
                        if (controller.fighter.platformY > next.getTop() && controller.fighter.getX() >= next.getLeft() && controller.fighter.getX() <= next.getRight()) {
                            jump = true;
                        } else {
                            jump = false;
                        }
                        if (jump && controller.rollChance()) {
                            controller.fighter.checkPlatform();
                        } else {
                            controller.fighter.releaseShield();
                        }
                    }
                    // Steering aims at the bare span of the next platform and stops once x lies
                    // inside it.
                    if (next.getRight() < controller.fighter.getX()) {
                        controller.fighter.setDirection(0);
                    } else if (next.getLeft() > controller.fighter.getX()) {
                        controller.fighter.setDirection(1);
                    } else {
                        controller.fighter.stopMoving();
                    }
                } else {
                    //目标台阶已到达，继续寻径。
                    routeIndex += 1;
                }
            }
        } else {
            //无寻径，或与目标处于同一高度。
            if (controller.fighter.getX() > controller.target.getX() + alignTolerance) {
                // More than alignTolerance to the right of the target: walk left when shouldWalkOn
                // allows it, otherwise turn or stop on a roll, then consider a charge or shot.
                if (shouldWalkOn(0)) {
                    controller.fighter.setDirection(0);
                } else {
                    turnToTargetOrStop();
                }
                chargeOrShoot();
            } else if (controller.fighter.getX() < controller.target.getX() - alignTolerance) {
                if (shouldWalkOn(1)) {
                    controller.fighter.setDirection(1);
                } else {
                    turnToTargetOrStop();
                }
                chargeOrShoot();
            } else if (controller.target.platformIndex != -1) {
                //水平处于对齐的范围，检查敌人所在台阶的左右边缘。
                Rect platform = controller.level.mapLayer.getRect(controller.target.platformIndex);
                // Within alignTolerance no shot is attempted. Near the left edge of the target's
                // platform (within attackRange) the fighter heads right, and near the right edge
                // it heads left. Otherwise it heads away from the target.
                if (controller.target.getX() < platform.getLeft() + attackRange) {
                    controller.fighter.setDirection(1);
                } else if (controller.target.getX() > platform.getRight() - attackRange) {
                    controller.fighter.setDirection(0);
                } else {
                    if (controller.fighter.getX() < controller.target.getX()) {
                        controller.fighter.setDirection(0);
                    } else {
                        controller.fighter.setDirection(1);
                    }
                }
            }
            // This jump roll runs in every alignment case, including ticks where chargeOrShoot has
            // already jumped.
            int roll = Platform.randomInt(0, 100);
            int jumpOdds;
            switch (controller.fighter.bulletType) {
                case 0:
                    jumpOdds = 2;
                    break;
                case 2:
                    jumpOdds = 60;
                    break;
                case 3:
                    jumpOdds = 90;
                    break;
                default:
                    jumpOdds = 4;
                    break;
            }
            boolean jumpable;
            // A jump needs stunTimer of exactly 20, a roll under the type threshold, and x outside
            // designWidth / 2 ± designWidth / 6. For example, width 900 needs x below 300 or above
            // 600.
            if (controller.fighter.stunTimer == 20 && roll < jumpOdds && (controller.fighter.getX() < GameState2.designWidth / 2 - GameState2.designWidth / 6 || controller.fighter.getX() > GameState2.designWidth / 2 + GameState2.designWidth / 6)) {
                jumpable = true;
            } else {
                jumpable = false;
            }
            if (jumpable) {
                controller.fighter.jump();
            } else {
                controller.fighter.releaseShield();
            }
        }
        // Runs every tick, with or without a target; a cooldown of 20 set during a tick holds the
        // charge for 20 ticks, counting that one, before releaseCharge.
        if (cooldown > 0) {
            cooldown -= 1;
            controller.fighter.startCharge();
        } else {
            controller.fighter.releaseCharge();
        }
    }
}
