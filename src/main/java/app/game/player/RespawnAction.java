/*
 * A Runnable that calls the fighter's reset() when run, so it can close an action sequence.
 */
package app.game.player;

/** After a lost life's fly-up, the fighter comes back. */
final class RespawnAction implements Runnable {
	private final PlayerActor player;

	RespawnAction(PlayerActor player) {
		this.player = player;
	}

	@Override
	public void run() {
		player.reset();
	}
}
