package app.screen.home;

import app.game.data.Platform;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Click listener for the home screen's right item button. Its only effect is to show the
 * resources' challenge-mode text as a toast.
 */
final class ShopInfoListener extends ClickListener {
    final HomeScreen owner;

    ShopInfoListener(final HomeScreen owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(final InputEvent event, final float x, final float y) {
        Platform.service.showToast(this.owner.resources.challengeModeText);
    }
}
