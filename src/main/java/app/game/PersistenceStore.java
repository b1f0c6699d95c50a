/*
 * Saves and restores player progress through libGDX Preferences, with one preferences file per
 * kind of data, each opened through GamePrefs.getPreferences. Every save method clears its whole
 * file, writes all of its entries and flushes, so a file holds only what the last save wrote.
 * Unlock groups are stored as indexed keys built from a prefix plus the array index. The load
 * methods copy back only the indexes whose key is present and leave the in-memory values for the
 * rest. Coins and diamonds pass through the static coins and gems holders before they are written.
 */
package app.game;

import app.assets.MenuAtlas;
import app.assets.ResourceHolder;
import app.assets.RoundState;
import app.game.data.Platform;
import app.game.data.ValueObfuscator;

import com.badlogic.gdx.Preferences;

public final class PersistenceStore {
      
	//coin-obfuscation
	public static ValueObfuscator coins = new ValueObfuscator();

	//diamond-obfuscation
	public static ValueObfuscator gems = new ValueObfuscator();

	/**
	 * File names handed to GamePrefs.getPreferences; the private prefixes beside each name form
	 * the per-index keys inside that file.
	 */
	public static String riflePaidFile = ".riflepaid";
	private static String riflePrefix = "rifle";
	private static String rifleTestPrefix = "rifleTest";

	public static String pistolPaidFile = ".pistolpaid";
	private static String pistolPrefix = "pistol";
	private static String pistolTestPrefix = "pistolTest";

	public static String itemPaidFile = ".itemPaid";
	private static String itemPrefix = "item";

	public static String rolePaidFile = ".rolePaid";
	private static String rolePrefix = "role";
	private static String roleTestPrefix = "roleTest";

	public static String roleEquipFile = ".roleEquip";
	private static String equipPistolKey = "equipPistol";
	private static String equipRifleKey = "equipRifle";
	private static String equipItemKey = "equipItem";
	private static String equipRoleKey = "equipRole";

	
	public static void unlockIngramGun()
	{
		GameConfig.activated = true;
		GamePrefs.saveActivation();
		// Loading first copies the stored rifle entries into RoundState, so the clear-and-rewrite
		// in saveRifleUnlocks keeps earlier unlocks alongside slot 0.
		loadRifleUnlocks();
		RoundState.flagsA[0] = true;
		saveRifleUnlocks();
		Platform.service.showToast("\t关卡解锁成功;获得武器INGRAM MAC-10");
	}

	public static void saveDiamonds(int num)
	{

		// The number is stored in gems first, and the file receives what gems.readValue returns
		// rather than num itself.
		gems.setValue(num);

		Preferences pref = GamePrefs.getPreferences(GamePrefs.diamondFile);
		// clear drops every key in the diamond file, so after the flush the file holds only
		// diamondNum.
		pref.clear();
		pref.putInteger("diamondNum", gems.readValue());
		pref.flush();

	}
	public static void loadDiamonds()
	{

		Preferences pref = GamePrefs.getPreferences(GamePrefs.diamondFile);
		// Preferences.getInteger returns 0 for a missing key, so with no saved diamondNum the
		// count loads as 0.
		gems.setValue(pref.getInteger("diamondNum"));

	}

	public static void saveCoins(int coinsNum)
	{

		coins.setValue(coinsNum);

		Platform.log("Preferences>>>>>>>>>>>>>>>>", "save item");

		Preferences pref = GamePrefs.getPreferences(GamePrefs.propsFile);
		// Coins share GamePrefs.propsFile, and clear removes every other key in that file before
		// coinNum is written.
		pref.clear();
		pref.putInteger("coinNum", coins.readValue());
		pref.flush();


	}

	public static void loadCoins()
	{

		Platform.log("Preferences>>>>>>>>>>>>>>>>", "read item");

		Preferences pref = GamePrefs.getPreferences(GamePrefs.propsFile);
		// As with diamonds, an absent coinNum loads as 0.
		coins.setValue(pref.getInteger("coinNum"));
	}


	/********************************Rifle Part**************************************************/
	/********************************Rifle Part**************************************************/
	/********************************Rifle Part**************************************************/
	public static void saveRifleUnlocks()
	{
		// Flags and times are written in pairs per index; for example, index 2 gives the keys
		// rifle2 and rifleTest2. timesA must be at least as long as flagsA, or the loop throws.
		Preferences pref = GamePrefs.getPreferences(riflePaidFile);
		pref.clear();
		for(int i=0; i<RoundState.flagsA.length; i++)
		{

			pref.putBoolean(riflePrefix + i, RoundState.flagsA[i]);
			pref.putLong(rifleTestPrefix + i, RoundState.timesA[i]);
		}
		pref.flush();
	}

	public static void loadRifleUnlocks()
	{

		Preferences pref = GamePrefs.getPreferences(riflePaidFile);
		for(int i=0; i<RoundState.flagsA.length; i++)
		{

			// Only the boolean key is checked; when it is present the paired long is read too, and
			// an index with no saved key keeps its current in-memory values.
			if(pref.contains(riflePrefix + i))
			{
				RoundState.flagsA[i] = pref.getBoolean(riflePrefix + i);
				RoundState.timesA[i] = pref.getLong(rifleTestPrefix + i);

			}
		}
	}

	/********************************Pistol Part**************************************************/
	/********************************Pistol Part**************************************************/
	/********************************Pistol Part**************************************************/
	public static void savePistolUnlocks()
	{
		// Same layout as the rifle file, using flagsB and timesB with the pistol and pistolTest
		// prefixes.
		Preferences pref = GamePrefs.getPreferences(pistolPaidFile);
		pref.clear();
		for(int i=0; i<RoundState.flagsB.length; i++)
		{

			pref.putBoolean(pistolPrefix + i, RoundState.flagsB[i]);
			pref.putLong(pistolTestPrefix + i, RoundState.timesB[i]);
		}
		pref.flush();
	}

	public static void loadPistolUnlocks()
	{

		Preferences pref = GamePrefs.getPreferences(pistolPaidFile);
		for(int i=0; i<RoundState.flagsB.length; i++)
		{

			// Indexes that were never saved keep the values already held in RoundState.
			if(pref.contains(pistolPrefix + i))
			{
				RoundState.flagsB[i] = pref.getBoolean(pistolPrefix + i);
				RoundState.timesB[i] = pref.getLong(pistolTestPrefix + i);


			}
		}
	}
	/********************************Item Part**************************************************/
	/********************************Item Part**************************************************/
	/********************************Item Part**************************************************/
	public static void saveItemUnlocks()
	{
		// Items store only one boolean per index, under keys such as item0 and item1, with no
		// paired long.
		Preferences pref = GamePrefs.getPreferences(itemPaidFile);
		pref.clear();
		for(int i=0; i<MenuAtlas.flags.length; i++)
		{

			pref.putBoolean(itemPrefix + i, MenuAtlas.flags[i]);

		}
		pref.flush();
	}

	public static void loadItemUnlocks()
	{

		Preferences pref = GamePrefs.getPreferences(itemPaidFile);
		for(int i=0; i<MenuAtlas.flags.length; i++)
		{

			if(pref.contains(itemPrefix + i))
			{
				MenuAtlas.flags[i] = pref.getBoolean(itemPrefix + i);


			}
		}
	}

	/********************************Role Part**************************************************/
	/********************************Role Part**************************************************/
	/********************************Role Part**************************************************/
	public static void saveRoleUnlocks()
	{
		// Same pairing as rifles: role+i holds ResourceHolder.flags[i] and roleTest+i holds
		// ResourceHolder.times[i], so times must be at least as long as flags.
		Preferences pref = GamePrefs.getPreferences(rolePaidFile);
		pref.clear();
		for(int i=0; i<ResourceHolder.flags.length; i++)
		{

			pref.putBoolean(rolePrefix + i, ResourceHolder.flags[i]);
			pref.putLong(roleTestPrefix + i, ResourceHolder.times[i]);
		}
		pref.flush();
	}

	public static void loadRoleUnlocks()
	{

		Preferences pref = GamePrefs.getPreferences(rolePaidFile);
		for(int i=0; i<ResourceHolder.flags.length; i++)
		{

			// An absent role key leaves both flags[i] and times[i] unchanged.
			if(pref.contains(rolePrefix + i))
			{
				ResourceHolder.flags[i] = pref.getBoolean(rolePrefix + i);
				ResourceHolder.times[i] = pref.getLong(roleTestPrefix + i);


			}
		}
	}

	/********************************Equipment Part**************************************************/
	/********************************Equipment Part**************************************************/
	/********************************Equipment Part**************************************************/
	public static void saveEquipment()
	{
		Preferences pref = GamePrefs.getPreferences(roleEquipFile);
		pref.clear();


		// Each key stores the field on its own line: equipPistolKey holds currentStage,
		// equipRifleKey holds selectedGun, equipItemKey holds selectedRole and equipRoleKey holds
		// equippedRole. loadEquipment reads them back with the same pairing.
		pref.putInteger(equipPistolKey, GameState2.currentStage);
		pref.putInteger(equipRifleKey, GameState2.selectedGun);
		pref.putInteger(equipItemKey, GameState2.selectedRole);
		pref.putInteger(equipRoleKey, GameState2.equippedRole);


		pref.flush();
	}

	public static void loadEquipment()
	{

		Preferences pref = GamePrefs.getPreferences(roleEquipFile);

		// A field is overwritten only if its key exists, so values never saved keep their current
		// GameState2 values.
		if(pref.contains(equipPistolKey))
			GameState2.currentStage = pref.getInteger(equipPistolKey);
		if(pref.contains(equipRifleKey))
			GameState2.selectedGun = pref.getInteger(equipRifleKey);
		if(pref.contains(equipItemKey))
			GameState2.selectedRole = pref.getInteger(equipItemKey);
		if(pref.contains(equipRoleKey))
			GameState2.equippedRole = pref.getInteger(equipRoleKey);



	}

}
