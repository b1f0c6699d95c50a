/*
 * Builds one stage tile for the level screen out of a frame image, a focus copy of the frame, a
 * badge/lock toggle and a column of three star indicators. The toggle's click goes through
 * PageClickListener to the LevelScreen's selectStage. setActive swaps which frame image is
 * visible. reset calls setShown(true) on the toggle and hides every star. setSelectedCount only
 * switches stars on, so a lower count shows correctly only after reset.
 */
package app.scene.level;

import app.game.data.ScaleHelper;
import app.ui.ToggleImagePair;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

final class RolePagePanel extends Group {
    private Image background;
    private Image activeImage;
    private ToggleImagePair toggleButton;
    private ToggleImagePair[] buttons;
    final LevelScreen owner;

    /**
     * pageNum is 1-based: it picks stars[pageNum - 1] as the badge and is handed to the click
     * listener unchanged.
     */
    public RolePagePanel(final LevelScreen owner, final int pageNum) {
        this.buttons = new ToggleImagePair[3];
        this.owner = owner;
        this.background = new Image(owner.assets.campaignFrameRegion);
        this.background.setPosition(ScaleHelper.scaleWidth(0.0f), ScaleHelper.scaleHeight(0.0f));
        this.addActor(this.background);
        // The focus frame sits exactly over the normal frame and starts hidden, so only one of the
        // two is drawn at a time.
        this.activeImage = new Image(owner.assets.campaignFrameFocusRegion);
        this.activeImage.setPosition(ScaleHelper.scaleWidth(0.0f), ScaleHelper.scaleHeight(0.0f));
        this.addActor(this.activeImage);
        this.activeImage.setVisible(false);
        this.toggleButton = new ToggleImagePair(owner.assets.stars[pageNum - 1], owner.assets.campaignLockRegion);
        this.toggleButton.addListener(new PageClickListener(this, pageNum));
        this.toggleButton.addTo(this);
        this.toggleButton.alignTo(this.background);
        final Group group = new Group();
        final ToggleImagePair star1 = new ToggleImagePair(owner.assets.campaignStarNormalRegion, owner.assets.campaignStarFocusRegion);
        // The first star's left edge is the frame's right edge, and its top is at 93% of the frame
        // height. For example, a 100-high frame and a 20-high star put its bottom at 73 above the
        // frame's bottom.
        star1.setPosition(
                this.background.getX() + this.background.getWidth(),
                this.background.getY() + this.background.getHeight() * 0.93f - star1.getHeight());
        star1.addTo(group);
        this.buttons[0] = star1;
        final ToggleImagePair star2 = new ToggleImagePair(owner.assets.campaignStarNormalRegion, owner.assets.campaignStarFocusRegion);
        // Each further star is placed one star height below the previous one, so the three stars
        // touch in a column going down.
        star2.setPosition(star1.getX(), star1.getY() - star2.getHeight());
        star2.addTo(group);
        this.buttons[1] = star2;
        final ToggleImagePair star3 = new ToggleImagePair(owner.assets.campaignStarNormalRegion, owner.assets.campaignStarFocusRegion);
        star3.setPosition(star2.getX(), star2.getY() - star3.getHeight());
        star3.addTo(group);
        this.buttons[2] = star3;
        this.addActor(group);
        // The tile's width lets the level table lay the tiles out side by side.
        this.setWidth(this.background.getWidth() + owner.assets.campaignStarNormalRegion.getRegionWidth());
    }

    public final void reset() {
        this.toggleButton.setShown(true);
        for (int i = 0; i < this.buttons.length; ++i) {
            this.buttons[i].hide();
        }
    }

    /**
     * Lights stars 0 to count - 1. A count of 0 or less changes nothing, a count above 3 runs past
     * the three-element array, and stars lit earlier are never turned off here.
     */
    public final void setSelectedCount(final int count) {
        for (int i = 0; i < count; ++i) {
            this.buttons[i].setShown(true);
        }
    }

    /**
     * Exactly one of the two frame images is visible after either branch.
     */
    public final void setActive(final boolean active) {
        if (active) {
            this.activeImage.setVisible(true);
            this.background.setVisible(false);
        } else {
            this.activeImage.setVisible(false);
            this.background.setVisible(true);
        }
    }
}
