/*
 * Turns one finger on a circular pad into direction flags. On each call, update reads the tracked
 * pointer and converts it to stage coordinates. It moves the knob image with the finger, clamps
 * the knob to the pad's radius and sets the flags from the finger's angle through computeAngle.
 * With no tracked touch it clears the flags and sends the knob home. The is...Pressed queries read
 * the arrow keys on desktop and these flags elsewhere.
 */
package app.ui.controls;

import app.game.GameResources;
import app.game.data.ScaleHelper;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public final class Joystick {
	/**
	 * Index of the pointer driving the pad; -1 means none, and any negative value makes update
	 * treat the pad as released.
	 */
	int touchIndex = -1;
	private Vector2 touchPoint = new Vector2();
	private Stage stage;
	private float centerX, centerY, deadZoneRadius;
	/**
	 * 当前拖动的位置
	 */
	private float knobX,knobY;
	/**
	 * 初始位置
	 */
	private float homeX,homeY;
	private Image background, knob;
    private boolean upPressed, downPressed, leftPressed, rightPressed;

    public Joystick(Stage stage, float anchorX, float anchorY) {
        super();
        this.stage = stage;
        AtlasRegion dirBg = GameResources.getInstance().controlAtlas.findRegion("dirBg");
        AtlasRegion rocker = GameResources.getInstance().controlAtlas.findRegion("rocker");
        this.centerX = anchorX;
        this.centerY = anchorY;
        this.deadZoneRadius = ScaleHelper.scaleHeight(60f);
        this.knobX = anchorX;
        this.knobY = anchorY;
        this.homeX = this.knobX;
        this.homeY = this.knobY;
        this.background = new Image(dirBg);
        this.background.setPosition(anchorX - background.getWidth()/2, anchorY - background.getHeight()/2);
        // The background carries the touch listener, and the knob is made untouchable below, so a
        // touch on the knob hits the background beneath it.
        background.addListener(new RockerListener(this));
        stage.addActor(this.background);
        this.knob = new Image(rocker);
        this.knob.setPosition(anchorX - knob.getWidth()/2, anchorY - knob.getHeight()/2);
        this.knob.setTouchable(Touchable.disabled);
        stage.addActor(knob);
    }
    private double computeAngle() {
		double angle = 0;
        // Compute the angle between the center x,y and finger x,y          
        if(this.touchPoint != null) {  
            float rx = this.centerX, ry = this.centerY,  
                dx = this.touchPoint.x, dy = this.touchPoint.y;  
            //  Compute angle  
            float a = (float) Math.acos((dx - rx)/(float)Math.sqrt(Math.pow((dx -rx), 2) + Math.pow((ry - dy), 2)));  
            if(dy < ry){  
                    angle = -a;  
            } else {  
                    angle = a;  
            }       
        }
        
        // These sectors cover every non-NaN angle, so exactly one flag ends up set. A finger
        // exactly on the center gives 0/0, so NaN fails every test and the flags keep their old
        // values.
        if (angle > 1.5 || angle <= -2.25) {  // LEFT
        	this.upPressed = false;
        	this.downPressed = false;
            this.leftPressed = true;
            this.rightPressed = false;
        } else if (angle > -2.25 && angle <= -0.75) {  // DOWN
        	this.upPressed = false;
        	this.downPressed = true;
            this.leftPressed = false;
            this.rightPressed = false;
        } else if (angle > -0.75 && angle <= 1.5) {  // RIGHT
        	this.upPressed = false;
        	this.downPressed = false;
            this.leftPressed = false;
            this.rightPressed = true;
        }
        return angle;
    }
    
    public final void update() {
    	if (this.touchIndex >= 0 && Gdx.input.isTouched(this.touchIndex)) {
    		// Input coordinates are in screen space with y growing downward; converting them to
    		// stage space makes them comparable with centerX and centerY.
    		this.stage.screenToStageCoordinates(this.touchPoint.set(Gdx.input.getX(this.touchIndex),Gdx.input.getY(this.touchIndex)));
    		double radiusDistance = Math.sqrt(Math.pow(this.centerX - this.touchPoint.x,2) + Math.pow(this.centerY - this.touchPoint.y,2));
    		if(radiusDistance<this.deadZoneRadius) {
    			this.knobX = this.touchPoint.x;
				this.knobY = this.touchPoint.y;
				computeAngle();
    		} else {
    			double angle = computeAngle();
    			// Outside the radius the knob is pinned to the rim in the finger's direction. With
    			// radius 60 and the finger 120 to the right, the angle is 0 and the knob sits at
    			// centerX + 60.
    			this.knobX = this.centerX + (float)(this.deadZoneRadius*Math.cos(angle));
    			this.knobY = this.centerY + (float)(this.deadZoneRadius*Math.sin(angle));
    		}
    	} else {
    		this.upPressed = false;
    		this.downPressed = false;
            this.leftPressed = false;
            this.rightPressed = false;
    		this.knobX = this.homeX;
    		this.knobY = this.homeY;
    	}
    	// Image positions are bottom-left corners, so half the size is subtracted to center the
    	// knob on its point.
    	this.knob.setPosition(this.knobX - this.knob.getWidth()/2, this.knobY - this.knob.getHeight()/2);
    }
    
    public final void setAlpha(float alpha) {
        this.background.getColor().a = alpha;
        this.knob.getColor().a = alpha;
    }
    
    public final boolean isDownPressed() {
    	// On desktop the arrow key alone decides, and the touch flags are ignored.
    	if(Gdx.app.getType() == ApplicationType.Desktop) {
            return Gdx.input.isKeyPressed(Keys.DOWN);
        } else {
        	return downPressed;
        }
    }
    
    public final boolean isLeftPressed() {
    	if(Gdx.app.getType() == ApplicationType.Desktop) {
    		return Gdx.input.isKeyPressed(Keys.LEFT);
        } else {
        	return leftPressed;
        }
    }
    
    public final boolean isRightPressed() {
    	if(Gdx.app.getType() == ApplicationType.Desktop) {
    		return Gdx.input.isKeyPressed(Keys.RIGHT);
        } else {
        	return rightPressed;
        }
    }
}
