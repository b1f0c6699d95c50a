/*
 * A selectable actor that registers itself in unitList, taking its list position as colIndex. It
 * carries a turret copied from the current stage's entry in itemList. Drawing renders the relic
 * and then its turret at the same spot with matching alpha.
 */
package app.game.player;

import app.game.GameState2;
import app.game.actor.FireEffect;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public final class Relic extends FireEffect
{
	public Relic(Relic r)
	{		
		super(r);
		
		// Re-runs init, so the copy gets a fresh turret from the current stage rather than sharing
		// r's turret.
		init(r.name, r.tier, r.rowIndex, r.colIndex, r.price, r.unique, r.description, r.attribute);	
	}
	
	@Override
	public Object clone()
	{
		return new Relic(this);
	}

	public Relic(TextureAtlas	atlas,
			     String			anim,
			     String			sound,			     
			     int			tier, 
			     int			x, 
			     int			price,
			     boolean		unique,
			     String			desc,
			     int			attr)
	{
		super(atlas, anim, sound);
		
		// The sound argument is also stored as name. The index is read before the add, so the
		// first relic gets colIndex 0.
		init(sound, tier, x, GameState2.unitList.size(), price, unique, desc, attr);
		
		GameState2.unitList.add(this);						
	}	
	
	private void init(String			sound,			     
				     int				tier, 
				     int				x, 
				     int				index,
				     int				price,
				     boolean			unique,
				     String				desc,
				     int				attr)
	{
		health = 100;
		initialize();
		
		this.tier = tier;		
		name = sound;		
		rowIndex = x;
		colIndex = index;
		this.price = price;
		this.unique = unique;
		this.description = desc;
		this.attribute = attr;	
		
		turret = new Turret((Turret) GameState2.itemList.elementAt(GameState2.currentStage));				
	}
	
	public String getDescription()
	{		
		String result = "";		
		
		// Codes 0 to 3 map to fixed description strings; any other code returns an empty string.
		switch (this.attribute)
		{
			case 0: result = "无特殊属性"; break;			
			case 1: result = "具有精良的装备，保护罩的持续时间长于其他人"; break;
			case 2: result = "生命力顽强的角色，生命值比常人+1"; break;
			case 3: result = "拥有轻快的步伐和反应，移动速度快于其他人"; break;
		}
		
		return result;
	}
	
	public void setTurret(Turret b)
	{
		turret = b;
	}
	
	@Override
	public void draw(Batch b, float f)
	{		
		if (!isVisible()) return;
		
		drawAt(GameState2.mainScreen, getX(), getY());
		
		// The turret is drawn with the relic's current alpha so both fade together.
		if (turret != null) turret.drawAt(getX(), getY(), this.getColor().a);
		
		refresh();		
	}
	
	public int tier;
	public int rowIndex, colIndex;
	public int price;
	public int attribute;
	public boolean unique;
	public String name;
	public String description;
	public Turret turret;
}
