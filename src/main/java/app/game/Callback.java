/*
 * Declares a callback with no arguments and no result, invoked through run().
 */
package app.game;

public interface Callback {
   void run();
}
