/*
 * Takes a fighter out of play when run: it is marked inactive first, then detached from its parent
 * group.
 */
package app.game.player;

/** A fighter with no life left is out of the round. */
final class GameOverAction implements Runnable {
	private final PlayerActor player;

	GameOverAction(PlayerActor player) {
		this.player = player;
	}

	@Override
	public void run() {
		player.setActive(false);
		player.remove();
	}
}
