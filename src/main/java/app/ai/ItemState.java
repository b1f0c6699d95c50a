package app.ai;

import game.ai.AiController;
import game.ai.AiState;
import game.ai.Pathfinder;
import app.assets.AiMode;
import app.game.world.Rect;
import app.game.player.PlayerActor;
import app.game.player.Popup;

/**
 * "Pick up an item" state. Follows a route to {@link AiController#nearestEntity}
 * via {@link Pathfinder} when a route exists; otherwise walks toward it on
 * the current platform and shoots when a fighter stands directly ahead.
 */
public final class ItemState extends AiState {

    private int[] route;            //当前目标寻径的路线。
    private int routeIndex;         //当前目标寻径在路线中的位置。
    private Popup targetItem;       //寻径时的目标道具。
    private int lastRouteTile = -1;

    public ItemState(AiController controller) {
        // Priority 3 is chosen when a nearest finished entry exists and one of the pickup rules
        // holds.
        super(3, controller);
    }


    /**
     * Checks whether the fighter stands above one of the route's platforms
     * after the first one.
     */
    private boolean isRouteBlocked() {
        // Same check as in AttackState: route[0] is skipped, and the fighter must be strictly
        // above a later platform's top.
        boolean blocked = false;
        // 遍历寻径中的台阶（从终点台阶至起始台阶之后的台阶）
        for (int i = route.length - 1; i > 0; i--) {
            Rect platform = controller.level.mapLayer.getRect(route[i]);
            if (controller.fighter.getX() >= platform.getLeft() && controller.fighter.getX() <= platform.getRight() && controller.fighter.getY() > platform.getTop()) {
                blocked = true;
                break;
            }
        }

        return blocked;
    }

    /**
     * Recomputes the route to {@link AiController#nearestEntity}; called on
     * state entry and on every tick.
     */
    private void planRoute() {
        // nearestEntity is non-null here, because the controller wants priority 3 only when it is
        // set in the same tick. The goal platform needs a top exactly equal to the item's y and x
        // inside its span, without widening.
        // route[0] is the platform the fighter stands on, so the next one to reach is route[1].
        targetItem = controller.nearestEntity;
        route = null;
        routeIndex = 1;
        PlayerActor fighter = controller.fighter;
        Popup target = controller.nearestEntity;
        int toIndex = -1;
        int fromIndex = -1;
        for (int i = 0; i < controller.level.mapLayer.getCount(); i++) {
            Rect platform = controller.level.mapLayer.getRect(i);
            if (platform.getTop() == fighter.platformY) {
                if (fighter.getX() >= platform.getLeft() - fighter.getHitbox(0).getWidth() && fighter.getX() <= platform.getRight() + fighter.getHitbox(0).getWidth()) {
                    fromIndex = i;
                }
            }
            if (platform.getTop() == target.getY()) {
                if (target.getX() >= platform.getLeft() && target.getX() <= platform.getRight()) {
                    toIndex = i;
                }
            }
        }
        //分岔路，有寻径，否则直行。
        if (fromIndex == -1 || toIndex == -1) {
            route = null;
        } else {
            route = Pathfinder.findRoute(AiMode.routeGraph, fromIndex, toIndex);
        }
    }

    @Override
    public final void onEnter() {
        //初始化时开始寻径一次。
        planRoute();
    }

    @Override
    public final void onExit() {
        controller.fighter.stopMoving();
        controller.fighter.releaseShield();
        lastRouteTile = -1;
    }

    @Override
    public final void onUpdate() {
        //每帧重新寻径。
        planRoute();
        boolean jump;
        // Without a usable route the fighter walks straight, stopping once within maxSpeed of the
        // item's x on either side.
        if (route == null || routeIndex >= route.length) {
            if (controller.fighter.getX() > controller.nearestEntity.getX() + controller.fighter.maxSpeed) {
                controller.fighter.setDirection(0);
            } else if (controller.fighter.getX() < controller.nearestEntity.getX() - controller.fighter.maxSpeed) {
                controller.fighter.setDirection(1);
            } else {
                controller.fighter.stopMoving();
            }
            // Shoots only at a fighter at the same y, within weapon range, in the facing
            // direction.
            if (controller.hasFighterAhead()) {
                controller.fighter.shoot();
            }
        } else {
            Pathfinder.debugLog("捡道具：下一个目标台阶ID=" + route[routeIndex], true);
            // Follows the same route-stepping, jump and drop rules as AttackState.onUpdate.
            Rect next = controller.level.mapLayer.getRect(route[routeIndex]);
            if (isRouteBlocked()) {
                controller.fighter.checkPlatform();
            }
            if (next.getTop() != controller.fighter.platformY || controller.fighter.getX() < next.getLeft() - controller.fighter.getHitbox(0).getWidth() || controller.fighter.getX() > next.getRight() + controller.fighter.getHitbox(0).getWidth()) {
                //目标台阶尚未到达。
                jump = false;
                if (controller.fighter.platformY < next.getTop() && controller.fighter.getX() >= next.getLeft() && controller.fighter.getX() <= next.getRight() && controller.fighter.jumpCount <= 0) {
                    jump = true;
                } else if (controller.fighter.direction == 0) {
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
                if (jump && controller.rollChance()) {
                    controller.fighter.jump();
                } else {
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
    }
}
