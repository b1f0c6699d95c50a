/*
 * Runs one fighter in a side-view platform shooter. Each frame, update takes input from the player
 * controls or an AiController, then applies sliding, gravity and platform landing, recoil, push
 * and knock-back motion, and the timers. It picks the body, weapon and rocket animations last,
 * from state and actionMode. Shooting puts bullets in the ally or enemy bullet layer, charging
 * throws rocket clones into the grenade layer, and hits set speeds that update decays. setup must
 * run before update because it builds the label, health arrow, aim helper, shield and jetpack and
 * then calls reset; checkFall handles leaving the map, lives and the respawn or game-over action.
 */
package app.game.player;

import app.assets.AiMode;
import app.assets.ResourceHolder;
import app.game.GameConfig;
import app.game.GameResources;
import app.game.GameScreen;
import app.game.GameState2;
import game.ai.AiController;
import app.game.data.AudioManager;
import app.game.data.Platform;
import app.game.data.ScaleHelper;
import app.game.data.ValueObfuscator;
import app.game.actor.FireEffect;
import app.game.world.Rect;
import app.ui.FloatingLabel;
import app.ui.FloatingTextEffect;
import app.ui.PointerArrow;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * A fighter actor whose public constructor also builds a ghost copy; each constructor assigns
 * every final tuning field itself because neither delegates to the other.
 */
public final class PlayerActor extends FireEffect
{
    /**
     * Drives actors that do not read input from update; setup builds it with this actor's own
     * layer first and the opposing layer second.
     */
    private AiController aimHelper;

    public ExplodeItem rocket;
	public Turret weapon;
	public Cannon shield;
	public Shield jetpack;
	/**
	 * Counts frames since the last shot while shooting is true; update clears both once the count
	 * passes weapon.spreadX, and shoot fires only when both are cleared.
	 */
	public int shotTimer;
	public boolean shooting;
	public int team;
	public int health;
	public int kills;
	public int deaths;
	public int spawnX;
	public int spawnY;
	/**
	 * Direction of the push set by takeHit, using the same values as direction: 0 moves left, 1
	 * moves right.
	 */
	public int recoilDir;
	public GameScreen world;
	/**
	 * Set to 20 by a counted hit and lowered by one each update; hits returns to 0 once this
	 * reaches 0.
	 */
	public int stunTimer;
	public int hits;
	private float knockSpeed;
	public PlayerActor killer;
	public float lastY;
	public float lastX;
	public float fallSpeed;
	public boolean falling;
	/**
	 * 0 faces and moves left, 1 faces and moves right; other values stop horizontal motion and
	 * leave flip unchanged.
	 */
	public int direction;
	/**
	 * Jumps used since the last landing; walking off an edge counts as one.
	 */
	public int jumpCount;
	public float slideSpeed;
	public boolean moving;
	/**
	 * False until the first reset, so only that reset fills lives; later resets keep the remaining
	 * count.
	 */
	private boolean spawned;
	/**
	 * Set by checkPlatform so the landing loop skips platformIndex until the actor lands elsewhere
	 * or jumps.
	 */
	private boolean dropThrough;
	public float maxSpeed;
	private PointerArrow healthBar;
	/**
	 * Raised by each checkFall and wrapped back to 0 once it passes 10; reset clears it.
	 */
	public int respawnTimer;
	public int bulletType;
	public boolean ally;
	public boolean controlled;
	public int index;
	public String textureName;
	public String spriteName;
	public PlayerActor ghost;
	private boolean charging;
	private float chargePower;
	/**
	 * Movement state read by update's animation choice: 0 idle, 1 run, 2 jump, 3 fall.
	 */
	private int state;
	public int lastState;
	public int lastEquip;
	public int lastWeapon;
	public boolean active;
	public boolean dimmed;
	public Label nameLabel;
	private float baseSpeed;
	private float slideStep;
	private final float gravityStep;
	private final float jumpSpeed;
	public int platformIndex;
	public int lastPlatformIndex;
	public float platformY;
	private final float maxChargePower;
	private float recoilSpeed;
	private float pushSpeed;
	private final float recoilDecay;
	private final float recoilDecayStep;
	public String nickname;
	private final float knockMax;
	private final float knockDecay;
	/**
	 * -1 means no countdown; spawnAt sets 500, and update calls die when it counts down to 0.
	 */
	public int deathCounter;
	private int knockAngle;
	private final float recoilBase;
	private final int rangeLimit;
	private Relic relic;
	private final int levelOne;
	private final int levelTwo;
	private final int levelThree;
	private int sweepOffset;
	private boolean sweepUp;
	/**
	 * Upper-body action whose values 0 to 5 match the action constants; shoot sets 1 unless it is
	 * 3, startCharge sets 4, releaseCharge sets 5.
	 */
	private int actionMode;
	/**
	 * Set to 7 by reset when lastWeapon is 7; update then asks the world for a replacement once
	 * and returns it to -1, but only for a controlled actor.
	 */
	private int pendingType;
	private int aliveFrames;
	private int idleFrames;
	public ValueObfuscator lives;
	public ValueObfuscator ammo;

	public final int pose0;
	public final int pose1;
	public final int pose2;
	public final int pose3;
	public final int pose4;
	public final int pose5;
	public final int pose6;
	public final int pose7;
	public final int pose8;
	public final int pose9;
	public final int pose10;
	public final int pose11;

	public final int chargePoseIdle;
	public final int chargePoseRun;
	public final int chargePoseJump;
	public final int chargePoseFall;
	public final int stateIdle;
	public final int stateRun;
	public final int stateJump;
	public final int stateFall;
	public final int actionIdle;
	public final int actionShoot;
	public final int actionShootStrong;
	public final int actionShootHeld;
	public final int actionCharge;
	public final int actionThrow;
	public final int defaultAmmo;
	public final int defaultLives;

	public final float baseSize;
	public final float doubleSize;

	public final int aliveLimit;
	public final int idleLimit;
	public final int protectFrames;
	public final int stunFrames;
	public final float boostRate;
	public final float dimAlpha;

	/**
	 * Builds the ghost copy; it sets no ghost, relic or textureName, so creating a ghost does not
	 * recurse.
	 */
	private PlayerActor(PlayerActor source)
	{
		super(source);

		priority = 100;
		pose0 = 0;
		pose1 = 1;
		pose2 = 2;
		pose3 = 3;
		pose4 = 4;
		pose5 = 5;
		pose6 = 6;
		pose7 = 7;
		pose8 = 8;
		pose9 = 9;
		pose10 = 10;
		pose11 = 11;
		chargePoseIdle = 8;
		chargePoseRun = 9;
		chargePoseJump = 10;
		chargePoseFall = 11;
		stateIdle = 0;
		stateRun = 1;
		stateJump = 2;
		stateFall = 3;
		actionIdle = 0;
		actionShoot = 1;
		actionShootStrong = 2;
		actionShootHeld = 3;
		actionCharge = 4;
		actionThrow = 5;
		defaultAmmo = 3;
		defaultLives = 5;
		// Scaled unit that equip multiplies by the weapon range to get the run speed.
		baseSize = ScaleHelper.scaleWidth(8.0F);
		doubleSize = baseSize * 2.0F;
		aliveLimit = 280;
		idleLimit = 300;
		protectFrames = 500;
		stunFrames = 20;
		boostRate = 0.6F;
		dimAlpha = 0.02F;
		lives = new ValueObfuscator((byte) 0);
		ammo = new ValueObfuscator();
		pendingType = -1;
		deathCounter = -1;
		spriteName = "player";
		recoilBase = 2.0F;
		rangeLimit = 150;
		this.relic = null;
		levelOne = 1;
		levelTwo = 2;
		levelThree = 3;
		lastState = 0;
		lastEquip = -1;
		lastWeapon = -1;
		active = true;
		baseSpeed = baseSize;
		slideStep = ScaleHelper.scaleWidth(0.3F);
		gravityStep = ScaleHelper.scaleHeight(0.8F);
		// Upward fallSpeed given by the first jump; later air jumps get scaleHeight(3) less.
		jumpSpeed = ScaleHelper.scaleHeight(13.0F);
		platformIndex = -1;
		lastPlatformIndex = -1;
		chargePower = 2.0F;
		maxChargePower = ScaleHelper.scaleWidth(16.0F);
		recoilDecay = 0.1F;
		recoilDecayStep = ScaleHelper.scaleWidth(1.1F);
		knockMax = ScaleHelper.scaleWidth(20.0F);
		knockDecay = ScaleHelper.scaleWidth(0.5F);
		initialize();
	}

	public PlayerActor(TextureAtlas atlas, String regionName, String textureName, Relic relic)
	{
		super(atlas, regionName, textureName);

		priority = 100;
		pose0 = 0;
		pose1 = 1;
		pose2 = 2;
		pose3 = 3;
		pose4 = 4;
		pose5 = 5;
		pose6 = 6;
		pose7 = 7;
		pose8 = 8;
		pose9 = 9;
		pose10 = 10;
		pose11 = 11;
		chargePoseIdle = 8;
		chargePoseRun = 9;
		chargePoseJump = 10;
		chargePoseFall = 11;
		stateIdle = 0;
		stateRun = 1;
		stateJump = 2;
		stateFall = 3;
		actionIdle = 0;
		actionShoot = 1;
		actionShootStrong = 2;
		actionShootHeld = 3;
		actionCharge = 4;
		actionThrow = 5;
		defaultAmmo = 3;
		defaultLives = 5;
		baseSize = ScaleHelper.scaleWidth(8.0F);
		doubleSize = baseSize * 2.0F;
		aliveLimit = 280;
		idleLimit = 300;
		protectFrames = 500;
		stunFrames = 20;
		boostRate = 0.6F;
		dimAlpha = 0.02F;
		lives = new ValueObfuscator((byte) 0);
		ammo = new ValueObfuscator();
		pendingType = -1;
		deathCounter = -1;
		spriteName = "player";
		recoilBase = 2.0F;
		rangeLimit = 150;
		this.relic = null;
		levelOne = 1;
		levelTwo = 2;
		levelThree = 3;
		lastState = 0;
		lastEquip = -1;
		lastWeapon = -1;
		active = true;
		baseSpeed = baseSize;
		slideStep = ScaleHelper.scaleWidth(0.3F);
		gravityStep = ScaleHelper.scaleHeight(0.8F);
		jumpSpeed = ScaleHelper.scaleHeight(13.0F);
		platformIndex = -1;
		lastPlatformIndex = -1;
		chargePower = 2.0F;
		maxChargePower = ScaleHelper.scaleWidth(16.0F);
		recoilDecay = 0.1F;
		recoilDecayStep = ScaleHelper.scaleWidth(1.1F);
		knockMax = ScaleHelper.scaleWidth(20.0F);
		knockDecay = ScaleHelper.scaleWidth(0.5F);
		initialize();
		// relic is assigned after the shared defaults, replacing the null set above.
		this.relic = relic;
		this.textureName = textureName;
		// The ghost is built last, once this actor's own fields are in place.
		this.ghost = new PlayerActor(this);
	}

	/**
	 * Starts a horizontal push that update applies each frame, lowering it by recoilDecayStep
	 * until it is no longer positive.
	 */
	private void applyPush(float speed, int pushDir)
	{
		this.pushSpeed = speed;
		this.recoilDir = pushDir;
	}

	/**
	 * Builds one bullet and puts it in the ally or enemy bullet layer. Angles are given for facing
	 * left; facing right subtracts 180, so 270 becomes 90.
	 */
	private void fireBullet(String bulletName, float x, float y, Turret source, int angle, int type)
	{
		switch (direction)
		{
		case 0:
			break;
		case 1:
			angle -= 180;
		default:
			break;
		}

		if (this.ally)
		{
			GameState2.allyBulletLayer.addActor(BulletDef.create(bulletName, x, y, angle, direction, source, ally, type, this));
			return;
		}
		GameState2.enemyBulletLayer.addActor(BulletDef.create(bulletName, x, y, angle, direction, source, ally, type, this));
	}

	private void spawnCasing(float x, float y)
	{
		if (GameConfig.particlesEnabled)
			GameState2.animationLayer.addActor(CasingEffect.create(x, y, direction));
	}

	/**
	 * Once health drops below 0 the actor is removed with an explosion sound and a disappear
	 * animation; landing exactly on 0 keeps it, e.g. health 3 hit for 3 stays until the next hit.
	 */
	private void takeDamage(int amount)
	{
		if (active)
			return;
		this.health -= amount;
		if (this.health < 0)
		{
			remove();
			AudioManager.playSound((Sound)GameState2.gunMap.get("explode.mp3"));
			GameState2.animationLayer.addActor(AnimatedActor.create("disappear", getX(), getY(), 0));
		}
	}

	/**
	 * Plays the disappear animation, clears the countdown and takes the actor and its name label
	 * out of its side's layer.
	 */
	private void die()
	{
		GameState2.animationLayer.addActor(AnimatedActor.create("disappear", getX(), getY(), direction));
		this.deathCounter = -1;
		if (this.ally)
		{
			GameState2.allyLayer.removeActor(this);
			nameLabel.remove();
			return;
		}

		GameState2.enemyLayer.removeActor(this);
		nameLabel.remove();
	}

	/**
	 * True only when a relic with attribute 3 is held, the same attribute that adds a speed bonus
	 * in equip.
	 */
	private boolean isVip()
	{
		return (relic != null) && (relic.attribute == 3);
	}
	
	/**
	 * Maps the controls to actions every frame. Holding bomb calls startCharge each frame and
	 * letting go throws once through releaseCharge; holding jump calls jump each frame, which
	 * after the last jump keeps firing the shield, and letting go ends that through releaseShield.
	 */
	private void handleInput()
	{
		if (world.effects.controls.rocker.isDownPressed())
			checkPlatform();

		if (world.effects.controls.rocker.isLeftPressed())
		{
			setDirection(0);
		}
		else if (world.effects.controls.rocker.isRightPressed())
		{
			setDirection(1);
		}
		else
		{
			stopMoving();
		}

		if (world.effects.controls.fireButton.isPressed())
		{
			shoot();
		}

		if (world.effects.controls.bombButton.isPressed())
		{
			startCharge();
		}
		else
		{
			releaseCharge();
		}

		if (world.effects.controls.jumpButton.isPressed())
		{
			jump();
		}
		else
		{
			releaseShield();
		}
	}

	/**
	 * Prepares a fresh life: restores the saved weapon, clones a new rocket, clears speeds and
	 * timers and starts falling. It calls shield.setActive, so shield must exist first, which
	 * setup ensures by cloning it before calling reset.
	 */
	public final void reset()
	{
		setActive(true);
		setAnimation(0);
		setFrame(0);

		// A saved bulletList index wins over the itemList index; if the chosen index is negative,
		// equip keeps the current weapon.
		if (lastEquip >= 0)
		{
			equip(false, lastEquip);
		}
		else
		{
			equip(true, lastState);
		}

		this.rocket = ((ExplodeItem)((ExplodeItem)GameState2.bulletMap.get("explode")).clone());

		int perk = this.lastWeapon;

		this.shield.setActive(false);
		setBoost(false);
		setDimmed(false);

		if (this.jetpack != null)
		{
			this.jetpack.activate(true, false);
		}

		// Ammo starts at 3 every life; lives are set to 5 only on the first reset, while spawned
		// is still false.
		this.ammo.setValue(3);

		if (!this.spawned)
			this.lives.setValue(5);

		// lastWeapon selects a perk: 1 gives 6 ammo, 3 boosts speed, 4 dims the actor, 5 gives 6
		// starting lives, 6 turns the shield on and 7 queues a replacement for update.
		if (perk > 0)
			switch (perk)
			{
			case 1:
				this.ammo.setValue(6);
				break;
			case 3:
				setBoost(true);
				break;
			case 4:
				setDimmed(true);
				break;
			case 5:
				if (!this.spawned)
					this.lives.setValue(6);

				break;
			case 6:
				this.shield.setActive(true);
				break;
			case 7:
				this.pendingType = perk;
				break;
			default:
				break;
			}

		// Small downward speed so the landing loop, which only tests platforms when fallSpeed is 0
		// or less, runs on the next update.
		fallSpeed = ScaleHelper.scaleHeight(-1.0F);
		this.hits = 0;
		this.respawnTimer = 0;
		this.deathCounter = -1;
		this.aliveFrames = 0;
		this.knockSpeed = 0.0F;
		this.pushSpeed = 0.0F;
		this.recoilSpeed = 0.0F;
		this.falling = true;
		this.spawned = true;
	}

	/**
	 * Records the attacker, sets a knock speed that update spends along knockAngle, halved while
	 * the jetpack shields, and deals 3 damage.
	 */
	public final void knockBack(float x1, float y1, float x2, float y2, PlayerActor attacker)
	{
		this.killer = attacker;
		if ((jetpack != null) && (jetpack.isShielded()))
		{
			knockSpeed = knockMax / 2.0F;
		}
		else
		{
			knockSpeed = knockMax;
		}

		// update moves x by knockSpeed times sin and y by minus knockSpeed times cos, so 180 goes
		// straight up, 90 right and 270 left; the clamp below keeps cos at or under 0, so the
		// vertical move never points down.
		knockAngle = Platform.angleBetween(x2, y2, x1, y1);
		// keep the knock direction in the lower half
		if (knockAngle > 270 && knockAngle <= 360)
		{
			knockAngle = 270;
		}
		else if (knockAngle >= 0 && knockAngle < 90)
		{
			knockAngle = 90;
		}

		takeDamage(3);
	}

	/**
	 * Pushes the actor, halved while the jetpack shields, and counts a hit only when stunTimer is
	 * below 18. A counted hit sets 20, and three updates pass before it is below 18, so sooner
	 * hits push and damage without counting. Guns with offsetX of at least scaleWidth(34) deal 3,
	 * others 1.
	 */
	public final void takeHit(float push, int pushDir, PlayerActor attacker, Turret source)
	{
		this.killer = attacker;
		AudioManager.playSound((Sound)GameState2.gunMap.get("hit.mp3"));
		if ((this.jetpack != null) && (this.jetpack.isShielded()))
			applyPush(push / 2.0F, pushDir);
		else
			applyPush(push, pushDir);

		if (stunTimer < 18)
		{
			new FloatingTextEffect(this);
			this.hits += 1;
			this.stunTimer = 20;
		}

		if (source.offsetX >= ScaleHelper.scaleWidth(34.0F))
			takeDamage(3);
		else
			takeDamage(1);
	}

	/**
	 * Places the actor on another actor with a single life and a 500-frame countdown, after which
	 * update calls die.
	 */
	public final void spawnAt(PlayerActor other)
	{
		placeAt(other.getX(), other.getY());
		this.lives.setValue(1);
		this.deathCounter = 500;
	}

	/**
	 * Runs one frame in a fixed order: input or AI sets direction, moving and actions, then
	 * positions change, then timers run, and the animation is picked last; refresh runs even when
	 * the actor is inactive.
	 */
	public final void update(GameScreen screen)
	{
		this.world = screen;
		lastX = getX();
		lastY = getY();

		if (active)
		{
			// In game mode 3 only a controlled actor reads input and no AI runs; otherwise a
			// controlled ally reads input, and any other actor whose bulletType is not -1 is
			// driven by aimHelper.
			if (GameState2.gameMode == 3)
			{
				if (controlled)
					handleInput();
			}
			else if ((ally) && (controlled))
				handleInput();
			else if (bulletType != -1)
				aimHelper.update(screen);

			// slideSpeed ramps by slideStep each frame toward maxSpeed while moving and back to 0
			// when not; if the scaled values are 0.3 and 8, full speed comes on the 27th moving
			// frame.
			if (!moving)
			{
				if (slideSpeed > 0.0F)
				{
					slideSpeed -= slideStep;
					if (slideSpeed < 0.0F)
						slideSpeed = 0.0F;
				}
			}
			else if (slideSpeed < maxSpeed)
			{
				slideSpeed += slideStep;
				if (slideSpeed > maxSpeed)
					slideSpeed = maxSpeed;
			}

			switch (direction)
			{
			case 0:
				moveBy(-slideSpeed, 0.0F);
				break;
			case 1:
				moveBy(slideSpeed, 0.0F);
				break;
			default:
				break;
			}

			if (shooting)
			{
				shotTimer += 1;
				if (shotTimer > weapon.spreadX)
				{
					shotTimer = 0;
					shooting = false;
				}
			}

			// While the shield is firing, gravity and landing are suspended and jump moves the
			// actor instead.
			if (!shield.firing)
			{
				if (falling)
				{
					fallSpeed -= gravityStep;
					moveBy(0.0F, fallSpeed);

					// Platforms are tested only on the way down, so a rising jump passes up
					// through them.
					if (fallSpeed <= 0.0F)
					{
						this.state = 3;

						for (int i = 0; i < this.world.mapLayer.getCount(); i++)
							if (isAbove(this.world.mapLayer, i))
							{
								if ((dropThrough) && (i == platformIndex))
									continue;
								float top = this.world.mapLayer.getRect(i).getTop();
								// previousY is the height before this frame's fall step, and
								// landing needs the step to cross the top: top 100, previous 104
								// and fallSpeed -6 put y at 98, which passes both tests and snaps
								// the actor to 100.
								float previousY = getY() - fallSpeed;
								if (previousY < top || getY() > top)
									continue;
								setY(top);
								platformY = top;
								// The landing platform becomes platformIndex and the one left
								// behind is kept in lastPlatformIndex.
								lastPlatformIndex = this.platformIndex;
								platformIndex = i;
								falling = false;
								dropThrough = false;
								// Landing gives back every jump.
								jumpCount = 0;
								fallSpeed = 0.0F;
								if (AiMode.terrain == 3)
									AudioManager.playSound((Sound)GameState2.gunMap.get("pl-snow.mp3"));
								else
									AudioManager.playSound((Sound)GameState2.gunMap.get("pl-dirt.mp3"));

								this.state = 0;
								break;
							}
					}
				}
				else if (!isAbove(this.world.mapLayer, platformIndex))
				{
					// Walking off the edge starts a fall that already counts one jump, leaving
					// maxJumps minus one air jumps.
					fallSpeed = ScaleHelper.scaleHeight(-1.0F);
					this.jumpCount = 1;
					this.falling = true;
					this.state = 3;
				}
			}

			// Shot recoil moves against the facing, so facing left moves right; it drops by
			// recoilDecay each frame until it is not positive, and it can end slightly below 0.
			if (recoilSpeed > 0.0F)
			{
				switch (direction)
				{
				case 0:
					moveBy(recoilSpeed, 0.0F);
					break;
				case 1:
					moveBy(-recoilSpeed, 0.0F);
					break;
				default:
					break;
				}

				recoilSpeed -= recoilDecay;
			}

			if (pushSpeed > 0.0F)
			{
				switch (recoilDir)
				{
				case 0:
					moveBy(-pushSpeed, 0.0F);
					break;
				case 1:
					moveBy(pushSpeed, 0.0F);
					break;
				default:
					break;
				}

				pushSpeed -= recoilDecayStep;
			}

			// knockDecay lowers the speed each frame; if knockMax is 20 and knockDecay 0.5, a full
			// knock moves the actor for 40 frames.
			if (knockSpeed > 0.0F)
			{
				moveBy((float)(knockSpeed * Math.sin(knockAngle * Math.PI / 180.0D)), -(float)(knockSpeed * Math.cos(knockAngle * Math.PI / 180.0D)));

				knockSpeed -= knockDecay;
			}

			if (stunTimer > 0)
			{
				stunTimer -= 1;
			}
			else
			{
				hits = 0;
			}

			// When this actor's rocket is in state 3 and its timer is done, actionMode returns to
			// 0, which ends the throw pose.
			switch (this.rocket.state)
			{
			case 3:
				if (this.rocket.timerDone())
					this.actionMode = 0;
				break;
			default:
				break;
			}

			if (this.rocket.getX() <= -GameState2.designHeight)
			{
				this.rocket.setActive(false);
				GameState2.grenadeLayer.removeActor(this.rocket);
			}

			this.weapon.tryFire(this);

			if (this.jetpack != null)
				this.jetpack.advance(flip);

			this.shield.update();

			// aliveFrames clears dimming through setDimmed on every 281st frame, and setDimmed
			// also zeroes the counter. Between those, an actor that does not read input and is not
			// fully opaque gets 0.2 alpha near focusRole and dimAlpha elsewhere; near means within
			// designWidth / 16 on both axes, e.g. 50 when designWidth is 800.
			aliveFrames += 1;
			if (aliveFrames > aliveLimit)
			{
				aliveFrames = 0;
				setDimmed(false);
			}
			else if ((!controlled) && (getColor().a != 1.0F))
			{
				float distX = Math.abs(getX() - this.world.focusRole.getX());
				float distY = Math.abs(getY() - this.world.focusRole.getY());
				if ((distX <= GameState2.designWidth / 16) && (distY <= GameState2.designWidth / 16))
				{
					getColor().a = 0.2F;
				}
				else
				{
					getColor().a = dimAlpha;
				}
			}

			// idleFrames is cleared only here and not when a boost starts, so a boost ends the
			// next time the counter passes idleLimit, which can be fewer than 300 frames after it
			// began.
			this.idleFrames += 1;
			if (this.idleFrames > idleLimit)
			{
				this.idleFrames = 0;
				setBoost(false);
			}

			if (this.deathCounter > 0)
			{
				this.deathCounter -= 1;
			}
			else if (this.deathCounter == 0)
			{
				die();
			}

			if ((this.pendingType == 7) && (this.controlled))
			{
				this.world.spawnReplacement(this.world.focusRole);
				this.pendingType = -1;
			}

			if (alive)
				healthBar.followTarget(this);

			// flip 0 for left and 2 for right is copied to the weapon, rocket and shield so every
			// part faces the same way.
			switch (direction)
			{
			case 0:
				flip = 0;
				this.weapon.flip = 0;
				this.rocket.flip = 0;
				this.shield.flip = 0;
				break;
			case 1:
				flip = 2;
				this.weapon.flip = 2;
				this.rocket.flip = 2;
				this.shield.flip = 2;
				break;
			default:
				break;
			}

			// Body pose is an offset plus state: action 0 uses poses 0 to 3, shooting actions 1 to
			// 3 use 4 to 7, and charging and throwing use 8 to 11. The weapon shows 2, 3 or 4 for
			// shooting actions 1, 2, 3, otherwise 1 when running and 0 elsewhere. The rocket shows
			// pose 1 or 2 while charging and 3 when thrown.
			switch (this.state)
			{
			case 0:
				switch (this.actionMode)
				{
				case 0:
					setAnimation(pose0, -1);
					this.weapon.setAnimation(0, -1);
					this.rocket.setAnimation(pose0, -1);
					break;
				case 1:
					setAnimation(pose4, -1);
					this.weapon.setAnimation(2, 1);
					this.rocket.setAnimation(pose0, -1);
					break;
				case 2:
					setAnimation(pose4, -1);
					this.weapon.setAnimation(3, 1);
					this.rocket.setAnimation(pose0, -1);
					break;
				case 3:
					setAnimation(pose4, -1);
					this.weapon.setAnimation(4, 1);
					this.rocket.setAnimation(pose0, -1);
					break;
				case 4:
					setAnimation(pose8, -1);
					this.weapon.setAnimation(0, -1);
					this.rocket.setAnimation(pose1, -1);
					break;
				case 5:
					setAnimation(pose8, 1);
					this.weapon.setAnimation(0, -1);
					this.rocket.setAnimation(pose3, 1);
				}

				break;
			case 1:
				switch (this.actionMode)
				{
				case 0:
					setAnimation(pose1, -1);
					this.weapon.setAnimation(1, -1);
					this.rocket.setAnimation(pose0, -1);
					break;
				case 1:
					setAnimation(pose5, -1);
					this.weapon.setAnimation(2, 1);
					this.rocket.setAnimation(pose0, -1);
					break;
				case 2:
					setAnimation(pose5, -1);
					this.weapon.setAnimation(3, 1);
					this.rocket.setAnimation(pose0, -1);
					break;
				case 3:
					setAnimation(pose5, -1);
					this.weapon.setAnimation(4, 1);
					this.rocket.setAnimation(pose0, -1);
					break;
				case 4:
					setAnimation(pose9, -1);
					this.weapon.setAnimation(1, -1);
					this.rocket.setAnimation(pose2, -1);
					break;
				case 5:
					setAnimation(pose9, 1);
					this.weapon.setAnimation(1, -1);
					this.rocket.setAnimation(pose3, 1);
				}

				break;
			case 2:
				switch (this.actionMode)
				{
				case 0:
					setAnimation(pose2, 1);
					this.weapon.setAnimation(0, -1);
					this.rocket.setAnimation(pose0, -1);
					break;
				case 1:
					setAnimation(pose6, 1);
					this.weapon.setAnimation(2, 1);
					this.rocket.setAnimation(pose0, -1);
					break;
				case 2:
					setAnimation(pose6, 1);
					this.weapon.setAnimation(3, 1);
					this.rocket.setAnimation(pose0, -1);
					break;
				case 3:
					setAnimation(pose6, 1);
					this.weapon.setAnimation(4, 1);
					this.rocket.setAnimation(pose0, -1);
					break;
				case 4:
					setAnimation(pose10, 1);
					this.weapon.setAnimation(0, -1);
					this.rocket.setAnimation(pose1, -1);
					break;
				case 5:
					setAnimation(pose10, 1);
					this.weapon.setAnimation(0, -1);
					this.rocket.setAnimation(pose3, 1);
				}

				break;
			case 3:
				switch (this.actionMode)
				{
				case 0:
					setAnimation(pose3, 1);
					this.weapon.setAnimation(0, -1);
					this.rocket.setAnimation(pose0, -1);
					break;
				case 1:
					setAnimation(pose7, 1);
					this.weapon.setAnimation(2, 1);
					this.rocket.setAnimation(pose0, -1);
					break;
				case 2:
					setAnimation(pose7, 1);
					this.weapon.setAnimation(3, 1);
					this.rocket.setAnimation(pose0, -1);
					break;
				case 3:
					setAnimation(pose7, 1);
					this.weapon.setAnimation(4, 1);
					this.rocket.setAnimation(pose0, -1);
					break;
				case 4:
					setAnimation(pose11, 1);
					this.weapon.setAnimation(0, -1);
					this.rocket.setAnimation(pose1, -1);
					break;
				case 5:
					setAnimation(pose11, 1);
					this.weapon.setAnimation(0, -1);
					this.rocket.setAnimation(pose3, 1);
				}

			}

			// A frame with no movement sets idle after the animation is picked, so the change
			// shows next frame unless something sets state again first.
			if ((getX() == lastX) && (getY() == lastY))
				this.state = 0;
		}

		refresh();
	}

	/**
	 * Prepares the actor for a match; it builds the parts that reset and update use, so it must
	 * run before either.
	 */
	public final void setup(GameScreen screen, boolean active, boolean ally, int team, boolean controlled, String name, int bulletType, int index, int lastWeapon, int lastState, int lastEquip)
	{
		this.world = screen;
		this.active = active;
		this.ally = ally;
		this.team = team;
		this.controlled = controlled;
		this.spriteName = name;
		this.bulletType = bulletType;
		this.index = index;
		this.lastWeapon = lastWeapon;
		this.lastState = lastState;
		this.lastEquip = lastEquip;

		{
			// Spawn x is random with a 100 margin inside the world's minY to maxY range, and y is
			// twice the design height, so the actor falls in from above.
			int x = Platform.randomInt(screen.minY + 100, screen.maxY - 100);
			int y = 2 * GameState2.designHeight;
			placeAt((float) x, (float) y);
			this.spawnX = x;
			this.spawnY = y;
		}

		nameLabel = new Label(this.spriteName, new Label.LabelStyle(GameResources.getInstance().bitmapFont, Color.WHITE));
		nameLabel.setPosition(getX() + ScaleHelper.scaleWidth(60.0F), getY() + ScaleHelper.scaleHeight(55.0F));

		if (ally)
			nameLabel.setColor(0.0F, 0.85F, 0.0F, 1.0F);
		else {
			nameLabel.setColor(0.85F, 0.0F, 0.0F, 1.0F);
		}

		screen.stage.addActor(this.nameLabel);
		this.healthBar = new PointerArrow(screen.stage);

		if (ally)
			this.aimHelper = new AiController(this, GameState2.allyLayer, GameState2.enemyLayer);
		else {
			this.aimHelper = new AiController(this, GameState2.enemyLayer, GameState2.allyLayer);
		}

		// shield must exist before reset switches it; only active actors get a jetpack, and the
		// code that uses it checks for null.
		this.shield = ((Cannon)ResourceHolder.stage.clone());

		if (active)
			this.jetpack = ((Shield)ResourceHolder.skin.clone());

		reset();

		// Relic bonuses come after reset, so reset's lives of 5 cannot overwrite the 6 given for
		// attribute 2.
		if (this.relic != null)
		{
			if (this.relic.attribute == 1)
			{
				if (this.jetpack != null)
					this.jetpack.extendTime();
			}
			else if (this.relic.attribute == 2)
				this.lives.setValue(6);
		}
	}

	public final void setNickname(String nickname)
	{
		this.nickname = nickname;
	}

	/**
	 * Replaces the weapon with a copy from itemList or bulletList and derives run speed from its
	 * range. Range below 0.5 counts as 0.5: range 0.3 gives maxSpeed 0.5 * baseSize, range 1.5
	 * gives 1.5 * baseSize, and relic attribute 3 adds scaleWidth(2). baseSpeed is overwritten
	 * too, so maxSpeed loses any doubling from setBoost.
	 */
	public final void equip(boolean fromItemList, int index)
	{
		if (index >= 0)
		{
			if (fromItemList)
			{
				weapon = new Turret((Turret)GameState2.itemList.get(index));
			}
			else
			{
				weapon = new Turret((Turret)GameState2.bulletList.get(index));

				if (GameConfig.particlesEnabled)
					GameState2.labelLayer.addActor(new FloatingLabel(weapon.displayName, getX(), getY() + ScaleHelper.scaleHeight(60.0F)));
			}
		}

		// An inactive actor, or a non-controlled one in game mode 5, gets its weapon switched off.
		if ((!this.active) || ((GameState2.gameMode == 5) && (!this.controlled)))
			this.weapon.setActive(false);

		float range = this.weapon.range;
		int atLeastHalf = range < 0.5D ? 0 : 1;
		float speedFactor = range;
		if (atLeastHalf == 0)
			speedFactor = 0.5F;
		float bonus = 0.0F;
		if ((this.relic != null) && (this.relic.attribute == 3))
			bonus = 2.0F;

		maxSpeed = (speedFactor * baseSize + ScaleHelper.scaleWidth(bonus));
		baseSpeed = maxSpeed;

		System.out.println("moveSpeed = " + maxSpeed + "          curEquipSpeed= " + baseSpeed);
	}

	/**
	 * Dimmed controlled actors get 0.6 alpha and others dimAlpha. Zeroing aliveFrames starts the
	 * window after which update clears dimming.
	 */
	public final void setDimmed(boolean dimmed)
	{
		this.dimmed = dimmed;
		if (dimmed)
		{
			if (this.controlled)
				getColor().a = 0.6F;
			else
				getColor().a = dimAlpha;
		}
		else
		{
			getColor().a = 1.0F;
		}

		aliveFrames = 0;
	}

	/**
	 * Boost doubles both the cap over baseSpeed and the slide step, so the higher cap is reached
	 * in about the same number of frames.
	 */
	public final void setBoost(boolean boost)
	{
		if (boost)
		{
			maxSpeed = (2.0F * baseSpeed);

			slideStep = ScaleHelper.scaleWidth(0.6F);
		}
		else
		{
			maxSpeed = baseSpeed;

			slideStep = ScaleHelper.scaleWidth(0.3F);
		}
	}

	/**
	 * Draws only while alive: the shield first, then the body, weapon and jetpack on top, then the
	 * health arrow. The shield, jetpack and label take the body's alpha, so dimming applies to all
	 * of them, and the label is centred 70 scaled units above the actor.
	 */
	@Override
	public final void draw(Batch batch, float parentAlpha)
	{
		if (this.alive)
		{
			if (this.rocket != null)
				this.rocket.attachTo(getX(), getY());

			if (this.shield != null)
			{
				this.shield.placeAt(getX(), getY());
				this.shield.getColor().a = getColor().a;
				this.shield.drawAt(GameState2.mainScreen, getX(), getY());
			}

			drawAt(GameState2.mainScreen, getX(), getY());

			if (this.weapon != null)
				this.weapon.drawAt(getX(), getY(), getColor().a);

			if (this.jetpack != null)
			{
				this.jetpack.getColor().a = getColor().a;
				this.jetpack.drawAt(GameState2.mainScreen, getX(), getY());
			}

			if (this.healthBar != null)
				this.healthBar.drawArrow(batch, parentAlpha);

			if (this.nameLabel != null)
			{
				this.nameLabel.setX(getX() - this.nameLabel.getPrefWidth() / 2.0F);
				this.nameLabel.setY(getY() + ScaleHelper.scaleHeight(70.0F));
				this.nameLabel.getColor().a = getColor().a;
			}
		}
	}

	public final void setAction(int actionMode)
	{
		this.actionMode = actionMode;
	}

	/**
	 * Turning around drops slideSpeed to 0, so speed builds up again from zero; the run state is
	 * set only when the actor is not jumping or falling.
	 */
	public final void setDirection(int direction)
	{
		this.moving = true;

		if (this.direction != direction)
			this.slideSpeed = 0.0F;

		this.direction = direction;
		if ((this.state == 2) || (this.state == 3))
			return;

		this.state = 1;
	}

	public final void setHealth(int health)
	{
		this.health = health;
	}

	public final void stopMoving()
	{
		this.moving = false;
	}

	/**
	 * While jumps remain, a call starts a jump only once the actor is not rising, i.e. fallSpeed
	 * is 0 or less. Two jumps are allowed, three when lastWeapon is 8. After that, holding jump
	 * fires the shield toward the facing and lifts the actor, adding gravityStep while fallSpeed
	 * is below scaleHeight(10), until shield.isEmpty returns true.
	 */
	public final void jump()
	{
		int maxJumps = 2;

		if (lastWeapon == 8)
			maxJumps = 3;

		if (this.jumpCount < maxJumps)
		{
			if (this.fallSpeed > 0.0F)
				return;

			this.jumpCount += 1;
			if (this.jumpCount == 1)
			{
				this.fallSpeed = this.jumpSpeed;
			}
			else
			{
				this.fallSpeed = (this.jumpSpeed - ScaleHelper.scaleHeight(3.0F));

				HaloEffect halo = (HaloEffect)((AnimatedActor)GameState2.itemMap.get("halo")).clone();
				halo.placeAt(getX(), getY());
				halo.getColor().a = 1.0F;

				// The halo fades over one second, and HaloRemover runs after the fade while a
				// parallel action shrinks it.
				halo.addAction(Actions.sequence(Actions.fadeOut(1.0F), Actions.run(new HaloRemover(halo))));

				halo.addAction(Actions.scaleTo(0.1F, 0.1F, 1.0F));

				GameState2.animationLayer.addActor(halo);
			}

			this.falling = true;
			this.dropThrough = false;
			this.state = 2;
			this.world.effects.controls.jumpButton.consume();
		}
		else
		{
			if (this.shield.isEmpty())
				return;

			this.shield.shoot(this.direction);
			this.falling = false;

			if (this.fallSpeed < ScaleHelper.scaleHeight(10.0F))
				this.fallSpeed += this.gravityStep;

			moveBy(0.0F, this.fallSpeed);
		}
	}

	/**
	 * Ends shield flight and returns the actor to gravity with a small downward speed, so update's
	 * landing loop picks it up.
	 */
	public final void releaseShield()
	{
		if (this.shield.firing)
		{
			this.shield.firing = false;
			this.fallSpeed = ScaleHelper.scaleHeight(-1.0F);
			this.falling = true;
		}
	}

	/**
	 * Works only while standing. platformIndex is -1 until the first landing, but falling is true
	 * until then, so the early return keeps getRect from being asked for -1. Any platform with a
	 * lower top spanning the actor's x qualifies.
	 */
	public final void checkPlatform()
	{
		if (this.falling)
			return;

		Rect current = this.world.mapLayer.getRect(this.platformIndex);
		// drop through only when a lower platform lies under the actor
		boolean lowerFound = false;
		for (int i = 0; i < this.world.mapLayer.getCount(); i++)
		{
			Rect other = this.world.mapLayer.getRect(i);
			if ((current.getTop() > other.getTop()) && (getX() >= other.getLeft()) && (getX() <= other.getRight()))
			{
				lowerFound = true;
				break;
			}
		}

		if (lowerFound)
		{
			this.fallSpeed = ScaleHelper.scaleHeight(-1.0F);
			this.falling = true;
			this.dropThrough = true;
			this.state = 3;
		}
	}

	/**
	 * Called each frame the bomb button is held with ammo left; chargePower grows by boostRate
	 * from its rest value 2. If maxChargePower is 16 it takes 24 frames: 2 + 24 * 0.6 = 16.4,
	 * capped to 16.
	 */
	public final void startCharge()
	{
		if (this.ammo.readValue() <= 0)
			return;

		this.actionMode = 4;
		this.charging = true;
		this.chargePower += this.boostRate;
		if (this.chargePower > this.maxChargePower)
			this.chargePower = this.maxChargePower;
	}

	/**
	 * Throws a clone of the rocket with the built-up power, so the actor keeps its own rocket for
	 * animation, and power returns to 2. Ammo is spent except with unlimitedAmmo or in game mode
	 * 1.
	 */
	public final void releaseCharge()
	{
		if (!this.charging)
			return;

		ExplodeItem thrown = (ExplodeItem)this.rocket.clone();
		thrown.launch(getX(), getY(), this.chargePower, this.direction, this.world, this);
		GameState2.grenadeLayer.addActor(thrown);
		this.actionMode = 5;
		this.charging = false;
		this.chargePower = 2.0F;
		if ((!AiMode.unlimitedAmmo) && (GameState2.gameMode != 1))
			this.ammo.setValue(this.ammo.readValue() - 1);
		AudioManager.playSound((Sound)GameState2.gunMap.get("ct-fireinhole.mp3"));
	}

	/**
	 * Fires once per shot cycle: it needs shotTimer at 0, shooting false and cooldownLeft above 0.
	 * Each shot takes 1 from cooldownLeft, so the weapon stops firing at 0. The muzzle offset is
	 * mirrored by facing.
	 */
	public final void shoot()
	{
		float offX = 0;
		float offY = 0;

		switch (this.direction)
		{
		case 0:
			offX = -ScaleHelper.scaleWidth(weapon.offsetX);
			offY = ScaleHelper.scaleHeight(weapon.offsetY);
			break;
		case 1:
			offX = ScaleHelper.scaleWidth(weapon.offsetX);
			offY = ScaleHelper.scaleHeight(weapon.offsetY);
		}

		if ((this.shotTimer == 0) && (!this.shooting) && (this.weapon.cooldownLeft > 0.0F))
		{
			this.shooting = true;
			Turret current = this.weapon;
			if (current.cooldownLeft > 0.0F)
			{
				AudioManager.playSound(current.reloadSound);

				current.cooldownLeft -= 1.0F;
			}

			// actionMode 3 is kept so the held-fire pose is not replaced.
			if (this.actionMode != 3)
				this.actionMode = 1;

			// speedClass chooses the pattern; class 2 fires a fan of five from 261 to 279 degrees,
			// class 3 seven bullets 3 degrees apart over the same span, and class 5 uses
			// sweepOffset without changing it.
			switch (this.weapon.speedClass)
			{
			default:

				break;
			case 0:
				fireBullet("bullet2", getX() + offX, getY() + offY, this.weapon, 270, 0);
				spawnCasing(getX() + offX, getY() + offY);
				break;
			case 1:
				// Class 1 moves sweepOffset by scaleHeight(4) per shot and turns at each end; if
				// that step is 4, shots from the start sit at -4, -4, 0, 4, 4, 0, -4, because
				// sweepUp starts false.
				if (sweepUp)
				{
					if (sweepOffset < ScaleHelper.scaleHeight(4.0F))
						sweepOffset = (int)(sweepOffset + ScaleHelper.scaleHeight(4.0F));
					else
						sweepUp = !sweepUp;

				}
				else if (sweepOffset > -ScaleHelper.scaleHeight(4.0F))
					sweepOffset = (int)(sweepOffset - ScaleHelper.scaleHeight(4.0F));
				else {
					sweepUp = !sweepUp;
				}

				fireBullet("bullet2", getX() + offX, getY() + offY + sweepOffset, this.weapon, 270, 1);
				spawnCasing(getX() + offX, getY() + offY + sweepOffset);
				break;
			case 2:
				fireBullet("bullet1", getX() + offX, 20.0F + (getY() + offY), this.weapon, 279, 2);
				fireBullet("bullet1", getX() + offX, 20.0F + (getY() + offY), this.weapon, 273, 2);
				fireBullet("bullet1", getX() + offX, 20.0F + (getY() + offY), this.weapon, 270, 2);
				fireBullet("bullet1", 5.0F + (getX() + offX), 20.0F + (getY() + offY), this.weapon, 267, 2);
				fireBullet("bullet1", 5.0F + (getX() + offX), 20.0F + (getY() + offY), this.weapon, 261, 2);
				spawnCasing(getX() + offX, getY() + offY + ScaleHelper.scaleHeight(20.0F));
				break;
			case 3:
				fireBullet("bullet1", getX() + offX, 20.0F + (getY() + offY), this.weapon, 279, 3);
				fireBullet("bullet1", 5.0F + (getX() + offX), 20.0F + (getY() + offY), this.weapon, 276, 3);
				fireBullet("bullet1", getX() + offX, 20.0F + (getY() + offY), this.weapon, 273, 3);
				fireBullet("bullet1", getX() + offX, 20.0F + (getY() + offY), this.weapon, 270, 3);
				fireBullet("bullet1", 5.0F + (getX() + offX), 20.0F + (getY() + offY), this.weapon, 267, 3);
				fireBullet("bullet1", getX() + offX, 20.0F + (getY() + offY), this.weapon, 264, 3);
				fireBullet("bullet1", 5.0F + (getX() + offX), 20.0F + (getY() + offY), this.weapon, 261, 3);
				spawnCasing(getX() + offX, getY() + offY + ScaleHelper.scaleHeight(20.0F));
				break;
			case 4:
				fireBullet("bullet4", getX() + offX, getY() + offY, this.weapon, 270, 4);
				spawnCasing(getX() + offX, getY() + offY);
				break;
			case 5:
				fireBullet("bullet5", getX() + offX, getY() + offY + sweepOffset, this.weapon, 270, 5);
				break;
			case 6:
				fireBullet("bullet3", getX() + offX, getY() + offY, this.weapon, 270, 6);
				spawnCasing(getX() + offX, getY() + offY);
				break;
			case 7:
				fireBullet("bullet6", getX() + offX, getY() + offY, this.weapon, 270, 7);
				spawnCasing(getX() + offX, getY() + offY);
			}
			// Recoil speed comes from weapon.spreadY, and update uses it to push the actor back
			// against its facing.
			this.recoilSpeed = ScaleHelper.scaleWidth(this.weapon.spreadY);
		}
	}

	/**
	 * Acts once the actor is below 90% of the design height under the origin: a pending countdown
	 * ends in die, the screen shakes, Platform.vibrate runs and a death sound plays. Lives, deaths
	 * and the killer's kills change only when ammo is limited and the mode is neither 1 nor 5;
	 * with unlimitedAmmo, a non-controlled actor's fall clears the enemy layer.
	 */
	public final void checkFall()
	{
		if ((this.alive) && (getY() < -GameState2.designHeight * 9 / 10))
		{
			if (this.deathCounter >= 0)
				die();

			this.world.shake(4, 10);
			Platform.vibrate(200);
			if (AiMode.unlimitedAmmo)
			{
				if (isVip())
					AudioManager.playSound((Sound)GameState2.gunMap.get("dead4.mp3"));
				else
					AudioManager.playSound((Sound)GameState2.gunMap.get("dead3.mp3"));

				if (!this.controlled)
					GameState2.enemyLayer.clear();
			}
			else if ((GameState2.gameMode == 5) || (GameState2.gameMode == 1))
			{
				if (isVip())
					AudioManager.playSound((Sound)GameState2.gunMap.get("dead4.mp3"));
				else
					AudioManager.playSound((Sound)GameState2.gunMap.get("dead3.mp3"));
			}
			else
			{
				this.lives.setValue(this.lives.readValue() - 1);
				this.deaths += 1;
				if (this.killer != null)
				{
					this.killer.kills += 1;
					this.killer = null;
				}

				if (isVip())
					AudioManager.playSound((Sound)GameState2.gunMap.get("dead4.mp3"));
				else
					AudioManager.playSound((Sound)GameState2.gunMap.get("dead" + Platform.randomInt(1, 3) + ".mp3"));
			}

			setActive(false);

			// With lives left the actor glides over 1.6 seconds to a random x at twice the design
			// height, then RespawnAction runs; otherwise it glides to the screen centre and
			// GameOverAction runs.
			if (this.lives.readValue() > 0)
				addAction(Actions.sequence(Actions.moveTo(Platform.randomInt(this.world.minY + (int)ScaleHelper.scaleWidth(100.0F), this.world.maxY - (int)ScaleHelper.scaleWidth(100.0F)), 2 * GameState2.designHeight, 1.6F), Actions.run(new RespawnAction(this))));
			else
				addAction(Actions.sequence(Actions.moveTo(GameState2.designWidth / 2, GameState2.designHeight / 2, 1.6F), Actions.run(new GameOverAction(this))));

			this.respawnTimer += 1;
			if (this.respawnTimer > 10)
			{
				this.respawnTimer = 0;
			}
		}
	}

	/**
	 * Removes the actor and its name label from their parents.
	 */
	public final void destroy()
	{
		remove();
		nameLabel.remove();
	}
}
