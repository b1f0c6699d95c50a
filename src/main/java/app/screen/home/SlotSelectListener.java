/*
 * Handles a click on one of the home screen's six slot buttons. It stores the 1-based slot in
 * GameState2.selectedLevel and selects it in AiMode. It then refreshes the sub-weapon, tints the
 * picked button grey and resets the others, and updates the thumbnail, title and tip from AiMode.
 */
package app.screen.home;

import app.assets.AiMode;
import app.game.GameState2;
import app.game.data.AudioManager;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class SlotSelectListener extends ClickListener {
    final HomeScreen owner;

    private final int slotIndex;

    SlotSelectListener(final HomeScreen owner, final int index) {
        super();
        this.owner = owner;
        this.slotIndex = index;
    }

    @Override
    public void clicked(final InputEvent event, final float x, final float y) {
        GameState2.selectedLevel = slotIndex;
        // AiMode must be switched before refreshSubWeapon and the label updates, because they read
        // its selectedIndices, level and texts.
        AiMode.select(slotIndex);

        this.owner.refreshSubWeapon();
        // The index is 1-based, so slot 1 tints slotImages[0]. Every other slot gets full white at
        // alpha 1 again.
        this.owner.slotImages[slotIndex - 1].getColor().set(0.7f, 0.7f, 0.7f, 0.6f);
        for (int i = 0; i < this.owner.slotImages.length; ++i) {
            if (i != slotIndex - 1) {
                this.owner.slotImages[i].getColor().set(1.0f, 1.0f, 1.0f, 1.0f);
            }
        }
        // AiMode.level is 1-based, matching the thumbnailRegions index used in HomeScreen.onShow.
        this.owner.roleImage.setDrawable(this.owner.resources.thumbnailDrawables[AiMode.level - 1]);
        this.owner.titleLabel.setText(AiMode.texts[0]);
        this.owner.tipLabel.setText(AiMode.texts[1]);
        AudioManager.playSound(this.owner.resources.clickSound);
    }
}
