/*
 * A timed text popup that adds itself to the enemy list on creation and reserves a consecutive
 * index range in effectList. In phase 0, update drops it until it lands on a platform; in any
 * other phase, showWithFade fades it in and PopupShowAction then marks it finished. Unless hold is
 * called, it disables itself after 351 updates.
 */
package app.game.player;

import app.game.GameScreen;
import app.game.GameState2;
import app.game.actor.FireEffect;
import app.game.data.ScaleHelper;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public final class Popup extends FireEffect
{	
	public Popup(	TextureAtlas	atlas,
					String			anim,
					String			sound,
					int 			mode,
					int				phase, 
					int				index,
					String[]		texts,
					int				size,
					boolean			flag)
	{
		super(atlas, anim, sound);
	
		this.initialize();

		config(mode, phase, index, texts, size, flag);
		
		GameState2.enemyList.add(this);	
		
		// reserve the next index range, following the last registered one
		int[] refData = new int[2];
		if (GameState2.effectList.size() > 0)
		{
			refData = (int[]) GameState2.effectList.get(GameState2.effectList.size() - 1);
		}
		
		// The range starts one past the previous range's end and spans the constructor's phase
		// argument: after {1,30} with phase 5 it is {31,35}, and with an empty list it is
		// {1,phase}.
		int[] data = {refData[1] + 1, refData[1] + phase};
		GameState2.effectList.add(data);
	}
	
	public Popup(Popup p)
	{
		super(p);
		
		config(p.phase, p.lineCount, p.lineIndex, p.lines, p.fontSize, p.autoHide);
	}
	
	private Popup config(int mode, int phase, int index, String[] texts, int size, boolean flag)
	{
		this.phase = mode;
		this.lineCount = phase;
		this.lineIndex = index;		
		this.lines = texts;
		this.fontSize = size;
		this.autoHide = flag;		
		
		this.setEnabled(true);
		frameCount = 0;
		finished = false;
		
		return this;
	}
	
	public void showWithFade()
	{		
		if (phase != 0)
		{
			getColor().a = 0;
			
			addAction(Actions.sequence(
								Actions.fadeIn(1),
								Actions.run(new PopupShowAction(this))	
									));
		}
	}
	
	public void update(GameScreen s)
	{
		if (phase == 0)
		{
			if (fadingIn)
			{
				// fadeDelta starts negative and shrinks by fadeSpan every frame, so the popup
				// falls faster with each update.
				fadeDelta -= fadeSpan;				
				
				moveBy(0, fadeDelta);
				
				// once falling, stop on the first platform reached
				if (fadeDelta <= 0)
				{
					for (int i = 0; i < s.mapLayer.getCount(); i++) 
					if (isAbove(s.mapLayer, i))
					{							
						float groundY = s.mapLayer.getRect(i).getTop();								
						// It lands only when this frame's move crossed the platform top: from 105
						// with fadeDelta -8 it reaches 97, which straddles a top of 100, so it
						// snaps to 100.
						if (getY() - fadeDelta >= groundY && getY() <= groundY) 
						{														
							fadingIn = false;
							fadeDelta = 0;
							setY(groundY);	
							
							finished = true;
							
							break;
						}
					}	
				}					
			}			
		}
				
		// Once hold has been called, the popup never times out.
		if (!doHold) 
		{
			frameCount++;					
			
			if (frameCount > frameLimit)
			{
				frameCount = 0;
				this.setEnabled(false);
			}
		}
		
		refresh();		
	}
	
	public void hold()
	{
		doHold = true;
	}

	public int phase, lineCount, lineIndex;
	public int fontSize;
	public String[] lines;
	public boolean finished;
	
	private final int frameLimit = 350;
	private final float fadeSpan = ScaleHelper.scaleHeight(0.3f);
		
	private int frameCount;
	private float fadeDelta = ScaleHelper.scaleHeight(-1);
	private boolean fadingIn = true;
	private boolean doHold;
	
	public boolean autoHide;
}
