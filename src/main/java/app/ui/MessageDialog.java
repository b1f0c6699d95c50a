/*
 * Builds a modal message box in its own Group: a scaled dialog background, optional OK and cancel
 * buttons, and a wrapped, centred label, all centred on the design screen. The group starts
 * hidden. setShown(true) shows it and makes the parent group untouchable, so taps reach the dialog
 * instead, and setShown(false) reverses both. The button handlers call hide or close, and both
 * lead to setShown(false).
 */
package app.ui;

import app.game.GameResources;
import app.game.GameState2;
import app.game.data.ScaleHelper;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;

public class MessageDialog {
    /**
     * Fractions of the dialogBoxRegion size, used both to scale the background and to lay out the
     * box; e.g. a 500 x 300 region gives a 450 x 150 box.
     */
    private float widthRatio = 0.9f;
    private float heightRatio = 0.5f;
    private Label label;
    private String text;
    public Stage stage;
    /**
     * Group whose touch input is switched off while the dialog is shown and switched back on when
     * it is hidden.
     */
    private Group parent;
    public Group group;
    private float width;
    private float height;
    private boolean showCancelButton;
    private boolean showOkButton;

    public MessageDialog(Stage stage, Group group, String str, boolean okButton, boolean cancelButton) {
        this.stage = stage;
        this.parent = group;
        this.text = str;
        this.showOkButton = okButton;
        this.showCancelButton = cancelButton;
        this.group = new Group();
        this.group.setVisible(false);
        // Added to the stage directly rather than into parent, and kept hidden until
        // setShown(true).
        stage.addActor(this.group);
        this.width = ((float) GameResources.getInstance().dialogBoxRegion.getRegionWidth()) * this.widthRatio;
        this.height = ((float) GameResources.getInstance().dialogBoxRegion.getRegionHeight()) * this.heightRatio;
        float x = (float) (GameState2.designWidth / 2);
        float y = (float) (GameState2.designHeight / 2);
        Image image = new Image(GameResources.getInstance().dialogBoxRegion);
        // Image rotates and scales about its default bottom-left origin, so after setScale its
        // visible area is width x height, centred on the screen centre.
        image.setPosition(x - (this.width / 2.0f), y - (this.height / 2.0f));
        image.setScale(this.widthRatio, this.heightRatio);
        image.getColor().a = 0.9f;
        this.group.addActor(image);
        Image button;
        if (this.showOkButton) {
            button = new Image(GameResources.getInstance().okButtonRegion);
            // The OK button sits scaleWidth(30) in from the box's left edge and scaleHeight(5)
            // above its bottom edge.
            button.setPosition((x - (this.width / 2.0f)) + ScaleHelper.scaleWidth(30.0f), (y - (this.height / 2.0f)) + ScaleHelper.scaleHeight(5.0f));
            button.addListener(new DialogOkListener(this));
            this.group.addActor(button);
        }
        if (this.showCancelButton) {
            button = new Image(GameResources.getInstance().cancelButtonRegion);
            // The cancel button's x is the box's right edge minus scaleWidth(25) minus the width
            // of okButtonRegion; its y matches the OK button.
            button.setPosition(((this.width / 2.0f) + x) - ScaleHelper.scaleWidth(25.0f) - ((float) GameResources.getInstance().okButtonRegion.getRegionWidth()), (y - (this.height / 2.0f)) + ScaleHelper.scaleHeight(5.0f));
            button.addListener(new DialogCancelListener(this));
            this.group.addActor(button);
        }
        this.label = new Label(this.text, new LabelStyle(GameResources.getInstance().bitmapFont, Color.WHITE));
        this.label.setFontScale(1.3f);
        this.label.setWrap(true);
        // The label spans two thirds of the box width and is centred horizontally; e.g. a width of
        // 450 gives a 300-wide label starting 150 left of centre, with its bottom scaleHeight(5)
        // above the centre line.
        this.label.setWidth(this.width - (this.width / 3.0f));
        this.label.setPosition(x - ((this.width - (this.width / 3.0f)) / 2.0f), y + ScaleHelper.scaleHeight(5.0f));
        // Alignment 1 is libGDX Align.center, which centres each wrapped line.
        this.label.setAlignment(1);
        this.label.layout();
        this.group.addActor(this.label);
    }

    public void hide() {
        setShown(false);
    }

    public final void setText(String str) {
        this.label.setText(str);
    }

    /**
     * true makes the dialog visible and touchable and blocks the parent; false does the reverse.
     * Repeating the same value changes nothing further.
     */
    public final void setShown(boolean z) {
        if (z) {
            this.group.setVisible(true);
            this.group.setTouchable(Touchable.enabled);
            this.parent.setTouchable(Touchable.disabled);
            return;
        }
        this.group.setVisible(false);
        this.group.setTouchable(Touchable.disabled);
        this.parent.setTouchable(Touchable.enabled);
    }

    public void close() {
        setShown(false);
    }
}
