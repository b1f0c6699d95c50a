package game.ai;

/**
 * Base class for high-level CPU behaviour states registered on a
 * {@link StateMachine}. Each tick the machine calls {@link #onUpdate()} on
 * the active state.
 */
public class AiState {

    /** Reference back to the owning {@link AiController}. */
    public AiController controller;

    /** Identifier the controller matches against the state it wants to run. */
    public int priority = 0;

    /**
     * Creates a new state bound to {@code controller} with the given {@code priority}.
     */
    public AiState(int priority, AiController controller) {
        // priority is the value AiController.update() matches against the wanted state. When two
        // states share a priority, the first one registered wins.
        this.priority = priority;
        this.controller = controller;
    }

    /** Called once when this state becomes the active state on the machine. */
    public void onEnter() {
    }

    /** Called once when another state takes over, before that state's onEnter. */
    public void onExit() {
    }

    /** Called once per tick while this is the active state. */
    public void onUpdate() {
    }
}
