/*
 * Holds one entry's index and table, both fixed at construction, and passes them to the panel on
 * each click, so every entry needs its own instance.
 */
package app.game.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Forwards a click on an entry to {@link ShopPanel#selectItem}.
 */
final class SelectListener extends ClickListener {
    final ShopPanel owner;
    /**
     * No range check happens here; selectItem receives the index as it was built.
     */
    private final int index;
    private final Table table;

    SelectListener(ShopPanel owner, int index, Table table) {
        super();
        this.owner = owner;
        this.index = index;
        this.table = table;
    }

    @Override
    public final void clicked(InputEvent ev, float x, float y) {
        owner.selectItem(index, table);
    }
}
