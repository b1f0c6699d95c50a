/*
 * Keeps a reference to the PrepareScreen in addition to what BaseHelper provides.
 */
package app.ui.listeners;

import app.game.BaseHelper;

final class PrepareHelper extends BaseHelper {
    final PrepareScreen screen;

    PrepareHelper(PrepareScreen screen) {
        this.screen = screen;
    }
}
