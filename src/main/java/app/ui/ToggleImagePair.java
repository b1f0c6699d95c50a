/*
 * Keeps two images at one position with at most one visible: primary by default, or secondary
 * after setShown(true). The getters report whichever image is visible, and fall back to secondary
 * whenever primary is hidden. addTo puts both images into a group and hides secondary, so it
 * should come before any show or hide calls.
 */
package app.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public final class ToggleImagePair {
    private Image primary;
    private Image secondary;

    public ToggleImagePair(TextureRegion textureRegion, TextureRegion textureRegion2) {
        this.primary = new Image(textureRegion);
        this.secondary = new Image(textureRegion2);
    }

    public final float getX() {
        // Returns secondary's x whenever primary is hidden, including after hide() when neither
        // image shows.
        return this.primary.isVisible() ? this.primary.getX() : this.secondary.getX();
    }

    public final void setPosition(float x, float y) {
        this.primary.setPosition(x, y);
        this.secondary.setPosition(x, y);
    }

    public final void addTo(Group group) {
        // Secondary is added first, so primary draws on top, and it is hidden so primary starts as
        // the visible image.
        group.addActor(this.secondary);
        this.secondary.setVisible(false);
        group.addActor(this.primary);
    }

    public final void alignTo(Image image) {
        // Centres each image horizontally on the target; y is the target's y plus half its width,
        // minus 0.58 of the image's own height. E.g. a target at y 100 and 80 wide, with a 40-high
        // image, gives 100 + 40 - 23.2 = 116.8.
        this.primary.setPosition(image.getX() + (image.getWidth() / 2.0f) - (this.primary.getWidth() / 2.0f), image.getY() + (image.getWidth() / 2.0f) - (this.primary.getHeight() * 0.58f));
        this.secondary.setPosition(image.getX() + (image.getWidth() / 2.0f) - (this.secondary.getWidth() / 2.0f), image.getY() + (image.getWidth() / 2.0f) - (this.secondary.getHeight() * 0.58f));
    }

    public final void addListener(ClickListener clickListener) {
        // The listener goes only on primary, and only if primary is visible at that moment;
        // otherwise the call does nothing.
        if (this.primary.isVisible()) {
            this.primary.addListener(clickListener);
        }
    }

    /**
     * true swaps to secondary and false swaps back to primary; either way exactly one image ends
     * up visible.
     */
    public final void setShown(boolean z) {
        if (z) {
            this.secondary.setVisible(true);
            this.primary.setVisible(false);
            return;
        }
        this.primary.setVisible(true);
        this.secondary.setVisible(false);
    }

    public final float getY() {
        return this.primary.isVisible() ? this.primary.getY() : this.secondary.getY();
    }

    public final float getHeight() {
        return this.primary.isVisible() ? this.primary.getHeight() : this.secondary.getHeight();
    }

    /**
     * Hides both images; setShown makes one visible again.
     */
    public final void hide() {
        this.secondary.setVisible(false);
        this.primary.setVisible(false);
    }
}
