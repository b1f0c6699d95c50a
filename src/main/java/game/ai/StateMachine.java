/*
 * start has to run after initial is set, because it enters whatever initial holds at that moment.
 */
package game.ai;

import java.util.ArrayList;
import java.util.List;

/**
 * The states of one fighter's AI. AiController picks the state to run; the machine only holds
 * them: the registered states, the one running, the one to switch to and the wanted priority.
 */
public final class StateMachine {
	final AiController controller;
	public List<AiState> states = new ArrayList<>();
	public AiState initial;
	public AiState current;
	public AiState next;
	public int wanted;

	public StateMachine(AiController controller) {
		this.controller = controller;
	}

	public void addState(AiState state) {
		states.add(state);
	}

	/** Starts over from the initial state. */
	public void start() {
		// Clearing next drops any switch still pending from before the restart; a null initial
		// leaves no current state and enters nothing.
		current = initial;
		next = null;
		if (current != null) {
			current.onEnter();
		}
	}
}
