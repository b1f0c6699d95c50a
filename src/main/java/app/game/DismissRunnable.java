/*
 * Holds one bubble and calls its dismiss when run, so that the dismissal can be the last step of
 * an action sequence.
 */
package app.game;

/** Takes a speech bubble away once its actions end. */
final class DismissRunnable implements Runnable {
	private final SpeechBubble bubble;

	DismissRunnable(SpeechBubble bubble) {
		this.bubble = bubble;
	}

	@Override
	public void run() {
		bubble.dismiss();
	}
}
