/*
 * Next-arrow handler for the level screen. It plays the click sound, advances LevelScreen.scrollX
 * in steps of 80, applies it to the scroll pane and refreshes the arrows.
 */
package app.scene.level;

import app.game.data.AudioManager;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ScrollNextListener extends ClickListener {
    final LevelScreen owner;

    ScrollNextListener(final LevelScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void clicked(final InputEvent event, final float x, final float y) {
        AudioManager.playSound(this.owner.assets.clickSound);
        // The limit is checked before stepping. With a 500-wide table and a 300-wide pane, 160
        // goes to 240, 240 goes to 320, and then clicks only play the sound.
        if (this.owner.scrollX < this.owner.scrollTable.getWidth() - this.owner.scrollPane.getWidth()) {
            this.owner.scrollX += 80.0f;
            this.owner.scrollPane.setScrollX(this.owner.scrollX);
            this.owner.updateArrows();
        }
    }
}
