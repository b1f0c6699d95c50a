/*
 * Click listener for one stage tile on the level screen. It passes the 1-based page number the
 * tile was built with straight to its LevelScreen's selectStage.
 */
package app.scene.level;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class PageClickListener extends ClickListener {
    final RolePagePanel owner;
    /**
     * Same value as pageNum in RolePagePanel, so the first tile selects stage 1.
     */
    private final int index;

    PageClickListener(final RolePagePanel owner, final int num) {
        this.owner = owner;
        this.index = num;
    }

    @Override
    public final void clicked(final InputEvent event, final float x, final float y) {
        this.owner.owner.selectStage(this.index);
    }
}
