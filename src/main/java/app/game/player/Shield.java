/*
 * A timed shield. activate turns it on or off and resets its frame count. advance counts frames
 * while the shield is on and switches it off silently once the count passes frameLimit.
 */
package app.game.player;

import app.game.GameState2;
import app.game.actor.FireEffect;
import app.game.data.AudioManager;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public final class Shield extends FireEffect
{	
	public Shield(TextureAtlas	atlas,
			     String			anim,
			     String			sound)
	{
		super(atlas, anim, sound);

		initialize();
	}
	
	public Shield(Shield source)
	{
		super(source);
		frameLimit = source.frameLimit;
	}

	@Override
	public Object clone()
	{
		return new Shield(this);
	}

	public void extendTime()
	{
		// Adds to this instance permanently: one extension turns the 200-frame default into 350,
		// so the shield then stays on for 351 advance calls.
		frameLimit += 150;
	}
    	
	public void activate(boolean flag, boolean withSound)
	{		
		frameCount = 0;
		
		if (flag)
		{			
			this.setEnabled(true);
			shielded = true;
			
			if (withSound)
			{			
				AudioManager.playSound((Sound) GameState2.gunMap.get("shield.ogg"));
			}
		}
		else {						
			this.setEnabled(false);
			shielded = false;
		}
	} 	
    
	public void advance(int frameIndex)
	{
		if (shielded)
		{
			frameCount++;
			
			if (frameCount > frameLimit)
			{
				frameCount = 0;				
				activate(false, false);								
			}
		}
		
		flip = frameIndex;
		
		refresh();
	}    	
    
	public boolean isShielded(){return shielded;}
	
	private int frameCount, frameLimit = 200;
	
    private boolean shielded;  		
}
