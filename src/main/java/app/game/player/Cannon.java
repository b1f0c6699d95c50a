/*
 * Models a cannon with an 80-shot magazine: setActive refills or empties it, and each shoot call
 * spends one shot and can spawn two effects beside the cannon. The last shot drops a falling copy
 * into the animation layer and then deactivates this cannon. The copy falls under update's growing
 * drift speed.
 */
package app.game.player;

import app.game.GameConfig;
import app.game.GameState2;
import app.game.data.ScaleHelper;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public final class Cannon extends AnimatedActor
{	
	public Cannon(TextureAtlas atlas, String anim, String sound)
	{
		super(atlas, anim, sound);
		
		this.initialize();
	}
	
	/**
	 * Only the shot count is copied; driftSpeed and falling start at their defaults, so a copy
	 * starts still.
	 */
	public Cannon(Cannon source)
	{
		super(source);
		shotsLeft = source.shotsLeft;
	}

	@Override
	public Object clone()
	{
		return new Cannon(this);
	}

	@Override
	public void update()
	{
		if (falling) 
		{
			// driftSpeed grows more negative by fallAccel each frame, so the drop accelerates:
			// over three frames the cannon moves a, 2a and then 3a downward.
			driftSpeed -= fallAccel;
			
			moveBy(0, driftSpeed);
		}
		
		super.update();
	}
	
	public void setActive(boolean flag)
	{
		if (flag) 
		{
			shotsLeft = fullAmmo;
			this.setEnabled(true); 
		}
		else 
		{
			shotsLeft = 0;
			
			firing = false;
			this.setEnabled(false); 
		}
	}
	
	public void shoot(int side)
	{
		firing = true;
		shotsLeft--;
		
		float x = 0, y = 0;
				
		x = ScaleHelper.scaleWidth(12);
		y = ScaleHelper.scaleHeight(18);
		
		// Side 1 mirrors both offsets to the opposite side of the cannon.
		if (side == 1)
		{
			x = -x;
			y = -y;
		}
		
		if (GameConfig.particlesEnabled)
		{
			RoleDef fx = RoleDef.spawnAt(x + getX(), getY() + 10);
			GameState2.animationLayer.addActor(fx);
			
			fx = RoleDef.spawnAt(y + getX(), getY() + 10);
			GameState2.animationLayer.addActor(fx);
		}
		
		// out of ammo: drop a falling copy and deactivate
		if (shotsLeft <= 0)
		{			
			Cannon auxiliary = (Cannon) this.clone();
			auxiliary.falling = true;
			auxiliary.getColor().a = 1;
			
			GameState2.animationLayer.addActor(auxiliary);
			
			setActive(false);
		}
	}   	
    
	public boolean isEmpty(){return shotsLeft <= 0;}
    
    public boolean firing;
    
    private int shotsLeft;
    private float driftSpeed;
    private boolean falling;
    private final int fullAmmo = 80;
    private final float fallAccel = ScaleHelper.scaleHeight(0.8f);
}
