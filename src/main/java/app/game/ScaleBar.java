/*
 * Adds an image to a given group at a fixed position and animates its horizontal scale on request.
 */
package app.game;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public final class ScaleBar {

    private Image bar;

    public ScaleBar(Group group, TextureRegion region, float x, float y) {
        this.bar = new Image(region);
        this.bar.setPosition(x, y);
        group.addActor(this.bar);
    }

    /**
     * Tweens to the given x scale over 0.1 s with y held at 1; the image origin defaults to its
     * lower-left corner, so the image stretches to the right.
     */
    public final void animateScale(float scaleX) {
        this.bar.addAction(Actions.scaleTo(scaleX, 1.0F, 0.1F));
    }
}
