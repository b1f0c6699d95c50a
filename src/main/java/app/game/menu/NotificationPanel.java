/*
 * Builds a search overlay on the menu stage: a centred dialog box, a label whose trailing dots
 * animate, a messageGroup of row backgrounds and a cancel image placed in callback.group. The
 * constructor registers the panel as ActionButton.panel and empties ActionButton.sharedStyle, the
 * list of names that update turns into rows. Each update call advances the dots when
 * Platform.isDue(10) allows, rebuilds the rows to match that list and, once
 * BluetoothState.bluetoothConnected is set, moves to GameOptions. hide disposes
 * Platform.bluetooth, hides the overlay and re-enables touch on the menu root.
 */
package app.game.menu;

import app.game.BluetoothState;
import app.game.GameResources;
import app.game.GameState2;
import app.game.data.Platform;
import app.game.data.ScaleHelper;
import app.ui.options.GameOptions;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Waiting overlay with an animated label and a list of selectable entries.
 */
public final class NotificationPanel {

    public Group rootGroup;
    public Group messageGroup;

    /**
     * Position of the top row: the design-area centre horizontally and 90 scaled units below the
     * box top. Each later row sits one row height lower.
     */
    float anchorX;
    float anchorY;
    /**
     * Values 0 to 3 choose how many dots follow the searching text.
     */
    int dotCount;

    /**
     * The menu's root group; hide re-enables touch on it.
     */
    private Group touchGroup;
    private Label dotsLabel;

    private MainMenuScreen screen;
    private ActionButton callback;

    /**
     * Shows the search over the menu, which takes no touch until hide; callback holds the
     * panel's cancel button.
     */
    NotificationPanel(MainMenuScreen screen, ActionButton callback) {
        GameResources assets = GameResources.getInstance();
        this.screen = screen;
        this.callback = callback;
        this.touchGroup = screen.root;
        ActionButton.panel = this;
        ActionButton.sharedStyle.clear();
        rootGroup = new Group();
        messageGroup = new Group();
        Image box = new Image(assets.dialogBoxRegion);
        // Centres the box: with a design width of 800 and a box 400 wide, x is 200.
        box.setPosition(GameState2.designWidth / 2 - box.getWidth() / 2, GameState2.designHeight / 2 - box.getHeight() / 2);
        rootGroup.addActor(box);
        anchorX = GameState2.designWidth / 2;
        anchorY = box.getY() + box.getHeight() - ScaleHelper.scaleHeight(90.0F);
        dotsLabel = new Label(assets.searchingDevicesText, new Label.LabelStyle(assets.bitmapFont, Color.WHITE));
        dotsLabel.setPosition(box.getX() + ScaleHelper.scaleWidth(30.0F), box.getY() + box.getHeight() - ScaleHelper.scaleHeight(45.0F));
        rootGroup.addActor(dotsLabel);
        // messageGroup is added after dotsLabel, so rows draw above the label. Name labels from
        // showMessage go on rootGroup later and draw above everything added here.
        rootGroup.addActor(messageGroup);
        Image cancel = new Image(assets.cancelButtonRegion);
        cancel.setPosition(box.getX() + box.getWidth() - cancel.getWidth() - ScaleHelper.scaleWidth(20.0F), box.getY() + ScaleHelper.scaleHeight(15.0F));
        cancel.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                hide();
            }
        });
        // The cancel image belongs to callback.group, which is then added to rootGroup, so it
        // appears inside the overlay.
        callback.group.addActor(cancel);
        rootGroup.addActor(callback.group);
        screen.stage.addActor(rootGroup);
    }

    public final void update() {
        // The text changes only on calls where isDue(10) returns true.
        if (Platform.isDue(10)) {
            switch (dotCount) {
                case 0:
                    dotsLabel.setText(GameResources.getInstance().searchingDevicesText);
                    break;
                case 1:
                    dotsLabel.setText(GameResources.getInstance().searchingDevicesText + ".");
                    break;
                case 2:
                    dotsLabel.setText(GameResources.getInstance().searchingDevicesText + "..");
                    break;
                case 3:
                    dotsLabel.setText(GameResources.getInstance().searchingDevicesText + "...");
                    break;
            }

            // counts up to 4 (a step without a text change) before wrapping to 0
            if (dotCount > 3) {
                dotCount = 0;
            } else {
                dotCount++;
            }
        }

        // The rows follow the names of the devices found; an emptied list empties them.
        if (ActionButton.sharedStyle.size() < messageGroup.getChildren().size) {
            messageGroup.clear();
            // toArray returns a copy, so removing actors inside the loop can't skip any.
            for (Actor row : rootGroup.getChildren().toArray()) {
                if (row instanceof Label && row != dotsLabel) {
                    row.remove();
                }
            }
        }
        // showMessage adds one child per call: with 2 rows and 5 names it adds names 2, 3 and 4 in
        // order.
        while (messageGroup.getChildren().size < ActionButton.sharedStyle.size()) {
            showMessage(ActionButton.sharedStyle.get(messageGroup.getChildren().size));
        }
        // The flag is cleared before the switch, so one connection triggers one transition.
        if (BluetoothState.bluetoothConnected) {
            BluetoothState.bluetoothConnected = false;
            screen.transitionTo(new GameOptions(screen.getGame()), Actions.fadeOut(0.2F));
        }
    }

    public final void showMessage(String message) {
        // The index is the current row count, so rows stack in the order they are added.
        int index = messageGroup.getChildren().size;
        float bgHeight = GameResources.getInstance().nameBgRegion.getRegionHeight()
                + ScaleHelper.scaleHeight(8.0F);

        Image bg = new Image(GameResources.getInstance().nameBgRegion);
        // Rows step down by the background height plus 8 scaled units: a 40-high region puts row 2
        // at anchorY minus 96 when the scale gives 8.
        bg.setPosition(
                anchorX - GameResources.getInstance().nameBgRegion.getRegionWidth() / 2,
                anchorY - index * bgHeight);
        // This background's z-index in messageGroup equals index, and DismissListener reports it
        // on click.
        bg.addListener(new DismissListener(this, bg));
        messageGroup.addActor(bg);

        Label labelActor = new Label(
                message,
                new Label.LabelStyle(GameResources.getInstance().bitmapFont, Color.WHITE));
        labelActor.setPosition(
                anchorX - labelActor.getPrefWidth() / 2.0F,
                anchorY - index * bgHeight);
        // The label sits above the rows in rootGroup; disabling its touch lets clicks reach the
        // background under it.
        labelActor.setTouchable(Touchable.disabled);
        rootGroup.addActor(labelActor);
    }

    public final void hide() {
        // Order: stop the platform search, hide and block the overlay, give touch back to the
        // menu, then let the callback hide.
        Platform.bluetooth.dispose();
        rootGroup.setVisible(false);
        rootGroup.setTouchable(Touchable.disabled);
        touchGroup.setTouchable(Touchable.enabled);
        callback.hide();
    }
}
