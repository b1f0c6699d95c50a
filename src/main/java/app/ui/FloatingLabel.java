package app.ui;

import app.game.GameResources;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;

/**
 * Label that drifts up 15 units over 0.6 s, fades over 0.9 s, then removes its whole group.
 */
public final class FloatingLabel extends Group {
    private float startX;
    private float startY;
    private Label label;

    public FloatingLabel(String str, float x, float y) {
        this.startX = x;
        this.startY = y;
        this.label = new Label(str, new LabelStyle(GameResources.getInstance().bitmapFont, Color.WHITE));
        this.label.setWrap(true);
        // Starts half its width right of x, then moves to x, so it also slides left while rising.
        // A wrapped label has no preferred width; it keeps the width of its text from creation.
        this.label.setPosition(x + (this.label.getWidth() / 2.0f), y);
        this.label.setAlignment(1);
        this.label.layout();
        this.label.addAction(Actions.sequence(Actions.moveTo(this.startX, this.startY + 15.0f, 0.6f), Actions.fadeOut(0.9f), Actions.run(new FloatingLabelRemover(this))));
        addActor(this.label);
    }

    public final void discard() {
        remove();
    }
}
