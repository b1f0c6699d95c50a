/*
 * Connects the game's Preferences2 and GameUnitInterface calls to the GameUnit library and to the
 * MessageHandler. Most methods forward to GameUnit statics with MainActivity.currentActivity as
 * the context, so that activity must be set before any call. uploadData is the exception: it parks
 * its values on the handler. Activation results come back through UploadActivationCode, which
 * credits gems or unlocks the Ingram gun in PersistenceStore and reports through Platform.service
 * toasts.
 */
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
	private MessageHandler handler;

	public GameBridge(MessageHandler handler) {
		super();
		this.handler = handler;
	}

	@Override
	public final void UploadActivationCode(String status, String code,
			String message) {
		// Only status "1" counts as success. The code tests run in order, so a code starting with
		// "money" takes the first branch even if it also ends with "unlock" or "super". A
		// successful code matching none of the three changes nothing and shows no toast.
		if (status.equals("1")) {
			int amount;
			if (code.startsWith("money")) {
				amount = Platform.parseAmount(code);
				// The new total is written to gems first and then read back for saveDiamonds, so
				// the saved value matches the in-memory one; for example, 500 gems plus a parsed
				// amount of 200 stores 700.
				PersistenceStore.gems.setValue(PersistenceStore.gems.readValue() + amount);
				PersistenceStore.saveDiamonds(PersistenceStore.gems.readValue());
				Platform.service.showToast(GameResources.getInstance().activationMessages[2]
						+ amount);
			} else if (code.endsWith("unlock")) {
				PersistenceStore.unlockIngramGun();
			} else if (code.endsWith("super")) {
				PersistenceStore.unlockIngramGun();
				PersistenceStore.gems.setValue(PersistenceStore.gems.readValue() + 1000000);
				PersistenceStore.saveDiamonds(PersistenceStore.gems.readValue());
				Platform.service.showToast(GameResources.getInstance().activationMessages[2]
						+ 100000);
			}
		} else {
			Platform.service.showToast(GameResources.getInstance().activationMessages[1]);
		}

	}

	@Override
	public final String getUserName() {
		return GameUnit.getUserName();
	}

	@Override
	public final void initWebService(String gameId) {
		GameUnit.init(MainActivity.currentActivity, 10, gameId);
	}

	@Override
	public final void openTopBoard(String gameId, String topId) {
		GameUnit.openTopBoard(MainActivity.currentActivity, gameId, topId);
	}

	@Override
	public final void uploadData(String gameId, String topId, String data) {
		// The three values must be on the handler before message 4 is posted, because the message
		// itself carries no data.
		this.handler.setUploadData(gameId, topId, data);
		this.handler.sendEmptyMessage(4);
	}

	@Override
	public final void getTopScaleList(String gameId, String topId, String flag,
			String pageCount, String list) {
		GameUnit.getTopScaleList(MainActivity.currentActivity, this.handler, 6,
				gameId, topId, flag, pageCount, list);
	}

	@Override
	public final String getGameContent() {
		Game game = GameUnit.getGame(MainActivity.currentActivity, GameState2.channelId);

		// Returns null when GameUnit finds no Game for the current GameState2.channelId.
		return game != null ? game.getContent() : null;
	}

	@Override
	public final void setUserName(String userName) {
		GameUnit.setUserName(userName);
	}

	@Override
	public final void uploadActivationCode(String gameId, String code) {
		// Passes this bridge itself as the callback object, not the handler.
		GameUnit.uploadActivationCode(MainActivity.currentActivity, this, gameId, code);
	}

	@Override
	public final int openMoreGame(String gameId) {
		return GameUnit.openMoreGame(MainActivity.currentActivity, gameId);
	}

	@Override
	public final void share(String shareText) {
		GameUnit.share(MainActivity.currentActivity, shareText);
	}

	@Override
	public final String getConfig(String key) {
		return GameUnit.getConfig(key);
	}
}
