package app.game;

/** The base of the helpers that a screen makes for itself. */
public abstract class BaseHelper {
}
