/*
 * Builds the on-screen controls on one stage, a joystick plus jump, fire and bomb keys, and dims
 * them when idle. On each update call it checks whether any finger touches the screen. A touch
 * restores full opacity and restarts the idle timer, while a long gap without one halves the
 * opacity through setAlpha.
 */
package app.ui.controls;

import app.game.GameResources;
import app.game.data.ScaleHelper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;

public final class ControlOverlay {
    public Joystick rocker;
    public TouchKey jumpButton;
    public TouchKey fireButton;
    public TouchKey bombButton;
    private long lastTouchTime;

    public ControlOverlay(Stage stage) {
        this.rocker = new Joystick(stage, ScaleHelper.scaleWidth(120f), ScaleHelper.scaleHeight(110f));
        AtlasRegion fire = GameResources.getInstance().controlAtlas.findRegion("key-fire");
        AtlasRegion fire2 = GameResources.getInstance().controlAtlas.findRegion("key-fire-pressed");
        AtlasRegion jump = GameResources.getInstance().controlAtlas.findRegion("key-jump");
        AtlasRegion jump2 = GameResources.getInstance().controlAtlas.findRegion("key-jump-pressed");
        AtlasRegion bomb = GameResources.getInstance().controlAtlas.findRegion("key-bomb");
        AtlasRegion bomb2 = GameResources.getInstance().controlAtlas.findRegion("key-bomb-pressed");
        // Key x positions are measured leftward from the stage's right edge, so the keys stay
        // anchored to that edge for any stage width; only the offsets are scaled.
        this.jumpButton = new TouchKey(stage, jump, jump2, stage.getWidth() - ScaleHelper.scaleWidth(120f), ScaleHelper.scaleHeight(130f), Keys.UP);
        this.fireButton = new TouchKey(stage, fire, fire2, stage.getWidth() - ScaleHelper.scaleWidth(145f), ScaleHelper.scaleHeight(25f), Keys.Z);
        this.bombButton = new TouchKey(stage, bomb, bomb2, stage.getWidth() - ScaleHelper.scaleWidth(260f), ScaleHelper.scaleHeight(5f), 52);
        // Starting the timer here keeps the controls opaque for their first five seconds, even
        // before any touch.
        this.lastTouchTime = System.currentTimeMillis();
        Gdx.app.getType();
    }
    
    private void setAlpha(float alpha) {
    	this.rocker.setAlpha(alpha);
        // getColor returns the actor's own color object, so writing its alpha changes how the
        // image draws without a setter call.
        this.jumpButton.actor.getColor().a = alpha;
        this.fireButton.actor.getColor().a = alpha;
        this.bombButton.actor.getColor().a = alpha;
    }
    
    // Fades the controls out after 5 seconds without a touch
    public final void update() {
        if(Gdx.input.isTouched()) {
        	this.setAlpha(1f);
        	this.lastTouchTime = System.currentTimeMillis();
        } else if(System.currentTimeMillis()-lastTouchTime > 5000) {
        	this.setAlpha(0.5f);
        }
    }
}
