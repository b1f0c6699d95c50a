package main.platform.tools;

import app.game.GameResources;
import app.game.GameState2;
import app.game.PersistenceStore;
import app.game.data.Platform;
import app.game.data.Preferences2;

import com.eltedor.model.Game;
import com.eltedor.util.GameUnit;
import com.eltedor.util.GameUnitInterface;

import main.fm.cs.en.MainActivity;
import main.fm.cs.en.MessageHandler;

public final class GameBridge implements Preferences2, GameUnitInterface {
	private MessageHandler activity;

	public GameBridge(MessageHandler handler) {
		super();
		this.activity = handler;
	}

	@Override
	public final void UploadActivationCode(String status, String code,
			String message) {
		if (status.equals("1")) {
			int amount;
			if (code.startsWith("money")) {
				amount = Platform.parseAmount(code);
				PersistenceStore.gems.setValue(PersistenceStore.gems.readValue() + amount);
				PersistenceStore.saveDiamonds(PersistenceStore.gems.readValue());
				Platform.service.setTitle(GameResources.getInstance().activationMessages[2]
						+ amount);
			} else if (code.endsWith("unlock")) {
				PersistenceStore.unlockIngramGun();
			} else if (code.endsWith("super")) {
				PersistenceStore.unlockIngramGun();
				PersistenceStore.gems.setValue(PersistenceStore.gems.readValue() + 1000000);
				PersistenceStore.saveDiamonds(PersistenceStore.gems.readValue());
				Platform.service.setTitle(GameResources.getInstance().activationMessages[2]
						+ 100000);
			}
		} else {
			Platform.service.setTitle(GameResources.getInstance().activationMessages[1]);
		}

	}

	@Override
	public final String getAll() {
		return GameUnit.getUserName();
	}

	@Override
	public final void removeKey(String titleName) {
		GameUnit.init(MainActivity.currentActivity, 10, titleName);
	}

	@Override
	public final void putString(String first, String second) {
		GameUnit.openTopBoard(MainActivity.currentActivity, first, second);
	}

	@Override
	public final void putStringWithDefault(String first, String second, String third) {
		this.activity.setUploadData(first, second, third);
		this.activity.sendEmptyMessage(4);
	}

	@Override
	public final void putStrings(String first, String name, String stagename,
			String remark, String stage) {
		GameUnit.getTopScaleList(MainActivity.currentActivity, this.activity, 6,
				first, name, stagename, remark, stage);
	}

	@Override
	public final String getName() {
		Game game = GameUnit.getGame(MainActivity.currentActivity, GameState2.channelId);

		return game != null ? game.getContent() : null;
	}

	@Override
	public final void clearKey(String commandStr) {
		GameUnit.setUserName(commandStr);
	}

	@Override
	public final void putPair(String first, String second) {
		GameUnit.uploadActivationCode(MainActivity.currentActivity, this, first, second);
	}

	@Override
	public final int getInt(String commandStr) {
		return GameUnit.openMoreGame(MainActivity.currentActivity, commandStr);
	}

	@Override
	public final void removeAll(String titleName) {
		GameUnit.share(MainActivity.currentActivity, titleName);
	}

	@Override
	public final String getString(String key) {
		return GameUnit.getConfig(key);
	}
}
