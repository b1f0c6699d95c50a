/*
 * A BaseHelper subclass that keeps the dialog it was built with in a final field.
 */
package app.ui;

import app.game.BaseHelper;

/**
 * Keeps a reference to the top-up dialog. The dialog's constructor creates one each time it is
 * built.
 */
final class ShopInitializer extends BaseHelper {
    final TopUpDialog dialog;

    ShopInitializer(TopUpDialog dialog) {
        this.dialog = dialog;
    }
}
