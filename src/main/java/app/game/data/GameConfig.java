package app.game.data;

/**
 * The phone around the game: memory, network, carrier and language, messages, billing, ads,
 * analytics and sharing.
 */
public interface GameConfig {
	public double getTotalMemory();

	public void showOffers();

	public void sendShutDownEvent();

	public float[][] getDiamondPrices();

	public boolean isScreenLocked();

	public void disposeBilling();

	public void postStatus(boolean start);

	public boolean isMobileNetwork();

	public void requestExit();

	public void showAlert(String message);

	public String getVersionName();

	public void openUrl(String url);

	public String getLanguage();

	public void onAppResume();

	public void showToast(String message);

	public void logEvent(String eventId);

	public String getPackageName();

	public void launchPurchase(String productId);

	public String getAppLabel();

	public void buyDiamonds(int iapType);

	public int getCarrier();

	public boolean isNetworkConnected();

	public boolean isWifi();

	public boolean isInChina();

	public double getAvailableMemory();

	public void getTapPoints();

	public void shareScreenshot();

	public void setupBilling();

	public void onAppPause();

	/**
	 * Whether the Back key reaches the game instead of leaving the app.
	 */
	public void setBackKeyCatch(boolean catchBack);
}
