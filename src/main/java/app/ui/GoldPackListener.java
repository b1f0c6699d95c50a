/*
 * Click handler for one gold pack button in TopUpDialog; the index fixed at construction picks the
 * pack. When Platform.service reports the device is in China, the index goes straight to
 * buyDiamonds. Otherwise it maps to a store product id passed to launchPurchase.
 */
package app.ui;

import app.game.data.Platform;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class GoldPackListener extends ClickListener {
    final TopUpDialog owner;
    private final int index;

    GoldPackListener(TopUpDialog shopPanel, int i) {
        this.owner = shopPanel;
        this.index = i;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        // Indices 0 to 3 are passed unchanged to buyDiamonds; any other index does nothing.
        if (Platform.service.isInChina()) {
            switch (this.index) {
                case 0:
                    Platform.service.buyDiamonds(0);
                    return;
                case 1:
                    Platform.service.buyDiamonds(1);
                    return;
                case 2:
                    Platform.service.buyDiamonds(2);
                    return;
                case 3:
                    Platform.service.buyDiamonds(3);
                    return;
                default:
                    return;
            }
        }
        // Index n maps to product id gold_0(n+1), e.g. index 2 launches gold_03; indices outside 0
        // to 3 do nothing.
        switch (this.index) {
            case 0:
                Platform.service.launchPurchase("gold_01");
                return;
            case 1:
                Platform.service.launchPurchase("gold_02");
                return;
            case 2:
                Platform.service.launchPurchase("gold_03");
                return;
            case 3:
                Platform.service.launchPurchase("gold_04");
                return;
            default:
                return;
        }
    }
}
