/*
 * A weapon that a player either holds or throws. Building one stores its settings and adds its
 * magazine size to RoundState.count. It is then registered in itemList for type 0, or otherwise in
 * bulletList with an index range in dropList. tryFire either starts a held shot with a reload
 * animation or throws a spinning copy away from the owner. update plays reload sounds on listed
 * frames and moves thrown copies, and the inherited state field decides when the owner returns to
 * idle.
 */
package app.game.player;

import app.game.GameState2;
import app.game.actor.FireEffect;
import app.game.data.AudioManager;
import app.game.data.Platform;
import app.game.data.ScaleHelper;
import app.assets.RoundState;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public final class Turret extends FireEffect
{	
	public Turret(Turret t)
	{
		// The copy is rebuilt through config, so it fetches its sound again and adds its magazine
		// size to RoundState.count again. Runtime fields such as launched, fallSpeed and reloading
		// start at their defaults.
		super(t);			
		
		String sound = t.soundName;
		String name = t.displayName;
		float reloadTime = t.reloadTime;
		float ox = t.offsetX;
		float oy = t.offsetY;
		float range = t.range;
		int type = t.attackType;
		int level = t.levelIndex;
		int tier = t.tier;
		float spreadX = t.spreadX;
		float spreadY = t.spreadY;
		int mode = t.speedClass;
		float shotX = t.shotOffsetX;
		float shotY = t.shotOffsetY;
		int mag = t.magazineSize;
		int[][] table = t.reloadTable;
		
		long now = t.seedTime;
		
		config(sound, name, reloadTime, ox, oy, 
				range, type, level, tier, spreadX, spreadY, mode, shotX, shotY, 
				mag, table, t.repeating);		
	}
	
	@Override
	public Object clone()
	{
		return new Turret(this);
	}

	public Turret(TextureAtlas	atlas, 
			    String			anim, 
			    String			sound,
			    String			name,
			    int				reloadTime, 
			    float			ox, 
			    float			oy,
			    float			range,
			    int				type,
			    int				level,
			    int				tier,
			    int				spreadX,
			    int				spreadY,
			    int				mode,			    
			    int				shotX,
			    int				shotY,
			    int				mag,
			    int[][]			table, 
			    boolean			repeating)
	{
		super(atlas, anim, sound);
		
		config(sound, name, reloadTime, ox, oy,
				range, type, level, tier, spreadX, spreadY, mode, shotX, shotY, 
				mag, table, repeating);
		
		if (type == 0) GameState2.itemList.add(this);	
		else  
		{	
			GameState2.bulletList.add(this);
			
			// reserve the next index range, following the last registered one
			int[] refData = new int[2];
			if (GameState2.dropList.size() > 0)
			{
				refData = (int[]) GameState2.dropList.get(GameState2.dropList.size() - 1);
			}
			
			// Each range starts one past the last range's end and is mag long: after a range
			// ending at 30 with a magazine of 10 it is {31,40}, and an empty list gives {1,mag}.
			int[] data = {refData[1] + 1, refData[1] + mag};
			GameState2.dropList.add(data);
		}
	}
		
	private void config(	String	sound, 
							 String	name,
							 float	reloadTime, 
							 float	x, 
							 float	y, 
							 float	range,
							 int	type,
							 int	level,
							 int	tier,
							 float	spreadX,
							 float	spreadY,
							 int	mode,
							 float	shotX,
							 float	shotY,
							 int	mag,
							 int[][] table, 
							 boolean repeating)
	{
		initialize();
		
		soundName = sound;
		displayName = name;						
		reloadSound = (Sound) GameState2.gunMap.get(sound + ".mp3");			
	
		// cooldownLeft starts equal to reloadTime; tryFire acts only once cooldownLeft is at or
		// below zero.
		this.reloadTime = cooldownLeft = reloadTime;			
		offsetX = x;
		offsetY = y;
		this.range = range;
		attackType = type;
		levelIndex = level;
		this.tier = tier;
		this.spreadX = spreadX;
		this.spreadY = spreadY;
		speedClass = mode;
		shotOffsetX = shotX;
		shotOffsetY = shotY;
		magazineSize = mag;
		reloadTable = table;
		this.repeating = repeating;									
		
		RoundState.count += mag;
		
		// Speed classes 2 and 3 use a fraction of the design width, for example 80 and 96 for a
		// width of 480; any other class gets 99999.
		switch (speedClass)
		{
			case 2:
				fireInterval = GameState2.designWidth / 6;
				break;	
			case 3:
				fireInterval = GameState2.designWidth / 5;
				break;				
			default:
				fireInterval = 99999;	
				break;	
		}
	}
	
	public void update()
	{
		// play each reload sound once when its animation frame is reached
		if (reloading && state == stateReset)
		{		
			for (int i = 0; i < reloadTable.length; i++) if (reloadTable[i][0] == animIndex)
			{
				String key = "reload" + reloadTable[i][1] + ".mp3";				
				// lastSoundIndex stops a sound from replaying while the animation stays on the
				// same frame. A row {3, 2} plays reload2.mp3 once on frame 3, and if two rows
				// share a frame only the first one plays.
				if (lastSoundIndex != animIndex)
				{
					AudioManager.playSound((Sound) GameState2.gunMap.get(key));
					lastSoundIndex = animIndex;
				}
			}
		}
						
		if (launched)
		{
			// Side 0 keeps the default facing and drifts left 4 units per frame; side 1 flips and
			// drifts right.
			switch (launchSide)
			{
				case 0:
					flip = 0;
					break;
				case 1:
					flip = 2;
					break;				
			}
			
			switch (launchSide)
			{	
				case 0:
					moveBy(-4, 0);
					break;
				case 1:
					moveBy(4, 0);
					break;				
			}
			
			// The copy falls by fallSpeed, which grows by gravity each frame, while its rotation
			// advances by launchStep.
			float fallY = - fallSpeed;
				
			moveBy(0, fallY);	
				
			fallSpeed += gravity;
				
			rotateTo(launchTimer);			
			
			launchTimer += launchStep;
		}
		
		// The turret disables itself once it is a full design height below the origin.
		if (getY() <= -GameState2.designHeight) setEnabled(false);
		
		refresh();
	}	
	
	public void drawAt(float ox, float oy, float transparency)
	{
		getColor().a = transparency;
		
		drawAt(GameState2.mainScreen, ox, oy);
		// Updating on each draw keeps reload sounds and any throw motion advancing for a turret
		// drawn by its holder.
		this.update();		
	}
	
	public void tryFire(PlayerActor owner)
	{	
		if (cooldownLeft <= 0)
		{
			switch (attackType)
			{
				case 0:	
					owner.setAction(owner.actionShootHeld);		
					this.reloading = true;
					break;
				case 1:
				case 2:
					// throw a copy of this weapon away from the player
					Turret thrown = (Turret) this.clone();
					int side = owner.direction;	
					
					float ox = owner.getX();
					float oy = owner.getY();
					
					thrown.setAnimation(4, -1);
					thrown.launchSide = side;
					
					thrown.setX(ox);
					thrown.setY(oy);
					thrown.launched = true;
					
					// The spin step is a random 5 to 10 per frame, made negative when the roll
					// exceeds 50.
					int prob = Platform.randomInt(0, 100);
					
					if (prob > 50)
					{
						thrown.launchStep = - Platform.randomInt(5, 10);
					}
					else {
						thrown.launchStep = Platform.randomInt(5, 10);
					}					
					
					GameState2.thrownGunLayer.addActor(thrown);	
					
					owner.equip(true, owner.lastState);
					break;
			}			
		}
		
		// Each timed state returns the owner to idle when its timer ends. Finishing stateReset
		// also clears reloading and the sound marker and restores cooldownLeft to reloadTime.
		switch (state)
		{
			case stateWait:
				if (timerDone()) 
				{					
					owner.setAction(owner.actionIdle);
				}
				break;
				
			case stateFire:
				if (timerDone()) 
				{					
					owner.setAction(owner.actionIdle);
				}
				break;
				
			case stateReset:				
				if (timerDone()) 
				{					
					owner.setAction(owner.actionIdle);
					reloading = false;										
					lastSoundIndex = -1;
					cooldownLeft = reloadTime;	
				}						
				break;
		}				
	}

	public final int stateOff = 0, stateOn = 1, stateWait = 2, 
			  stateFire = 3, stateReset = 4;
	
	public String soundName = "", displayName = "";
	public boolean repeating;
	public int fireInterval;
	
	public boolean reloading;
	
	private float fallSpeed = ScaleHelper.scaleHeight(1);
	private final float gravity = ScaleHelper.scaleHeight(0.6f);

	public int[][] reloadTable;
	public float reloadTime, cooldownLeft;

	public int tier;	

	public float offsetX, offsetY;
	
	public float shotOffsetX, shotOffsetY;
	
	public float range; 
	
	public int attackType;
	public int levelIndex; 	
	
	public float spreadX, spreadY;
	public int magazineSize;
	public int speedClass;
	
	private boolean launched;		
	private int launchSide;
	private int launchTimer;
	private int launchStep;
	
	private int lastSoundIndex = -1;
	public Sound reloadSound;
	public long seedTime;
}
