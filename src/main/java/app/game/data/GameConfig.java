package app.game.data;

/**
 * Every getter and setter here is abstract. save and load carry no arguments, so any state they
 * use lives in the implementation.
 */
public interface GameConfig {
	public double getScore();

	public void save();

	public void load();

	public float[][] getGrid();

	public boolean isPaused();

	public void resume();

	public void setFlag(boolean b);

	public boolean isEnabled();

	public void reset();

	public void setLabel(String config);

	public String getLabel();

	public void setName(String name);

	public String getKey();

	public void stop();

	public void setTitle(String config);

	public void setNote(String note);

	public String getNote();

	public void setTag(String tag);

	public String getTag();

	public void setLives(int i);

	public int getCount();

	public boolean isReady();

	public boolean isVisible();

	public boolean isDone();

	public double getRatio();

	public void advance();

	public void finish();

	public void pause();

	public void start2();

	/**
	 * Whether the Back key reaches the game instead of leaving the app.
	 */
	public void setBackKeyCatch(boolean catchBack);
}
