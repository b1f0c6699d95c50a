package app.game.data;

/**
 * The web service of the game's maker: more games, leaderboards, uploads, activation codes and sharing.
 */
public interface Preferences2 {
	public String getGameContent();

	public void initWebService(String gameId);

	public void share(String shareText);

	public String getUserName();

	public void uploadActivationCode(String gameId, String code);

	public void openTopBoard(String gameId, String topId);

	public void uploadData(String gameId, String topId, String data);

	public void getTopScaleList(String gameId, String topId, String flag, String pageCount, String list);

	public String getConfig(String key);

	public int openMoreGame(String gameId);

	public void setUserName(String userName);
}
