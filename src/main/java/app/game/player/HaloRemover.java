/*
 * A Runnable that detaches the given halo from its parent group when it is run.
 */
package app.game.player;

/** Takes a halo off the stage once its actions end. */
final class HaloRemover implements Runnable {
	private final HaloEffect halo;

	HaloRemover(HaloEffect halo) {
		this.halo = halo;
	}

	@Override
	public void run() {
		halo.remove();
	}
}
