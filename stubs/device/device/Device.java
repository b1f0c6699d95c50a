/*
 * Device stand-in: runs the game's libGDX listener on a desktop backend in place of the phone.
 * No DISPLAY: the headless backend with a no-op GL20 and an 800x480 screen. DISPLAY set: a real
 * LWJGL3 window. Both answer ApplicationType.Android and keep preferences in the Activity's
 * SharedPreferences, as the Android backend does. launch() installs the app as a phone would
 * (the manifest's permissions granted) and starts MainActivity. A headless run has a touch screen
 * (TouchScreen) that tests press, and text input that shows as the Android backend shows it.
 * In a window, Escape is the phone's Back button, text input shows the same dialog, and the
 * Android dialogs and toasts that the app shows appear on the screen (WindowDialogs).
 */
package device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.EditText;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Input.TextInputListener;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.android.AndroidPreferences;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.backends.lwjgl3.DefaultLwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Window;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.GL30;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public final class Device {
	public static final int WIDTH = 800;
	public static final int HEIGHT = 480;
	private static volatile ApplicationListener listener;
	private static volatile com.badlogic.gdx.Application app;
	static volatile Throwable failure;
	static volatile boolean exited;
	private static volatile Thread loop;
	private static volatile boolean windowed;

	private Device() {
	}

	/** Installs the app (grants what its manifest asks for) and starts MainActivity. */
	public static <A extends Activity> ActivityController<A> launch(Class<A> activity) throws Exception {
		Application application = org.robolectric.RuntimeEnvironment.getApplication();
		PackageInfo info = application.getPackageManager().getPackageInfo(application.getPackageName(),
				PackageManager.GET_PERMISSIONS);
		if (info.requestedPermissions != null) {
			shadowOf(application).grantPermissions(info.requestedPermissions);
		}
		return Robolectric.buildActivity(activity).setup();
	}

	/** Runs Android's main loop while the game runs, until the game exits or the time is up. */
	public static void runLooper(long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end && !exited) {
			shadowOf(Looper.getMainLooper()).idle();
			if (windowed) {
				WindowDialogs.update();
			}
			if (failure != null) {
				throw new IllegalStateException("the game failed", failure);
			}
			Thread.sleep(10);
		}
	}

	public static ApplicationListener listener() {
		return listener;
	}

	public static void post(Runnable runnable) {
		if (app != null) {
			app.postRunnable(runnable);
		}
	}

	/** Ends the game and waits for its thread to finish its last frame. */
	public static void stop() {
		if (app != null) {
			app.exit();
		}
		exited = true;
		Thread thread = loop;
		if (thread != null && thread != Thread.currentThread()) {
			try {
				thread.join(5000);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	static void start(Activity activity, ApplicationListener gameListener) {
		listener = gameListener;
		failure = null;
		exited = false;
		if (System.getenv("DISPLAY") == null || System.getenv("DISPLAY").isEmpty()) {
			startHeadless(activity, new Guarded(gameListener, activity));
		} else {
			startWindow(activity, new Guarded(gameListener, null));
		}
	}

	private static void startHeadless(Activity activity, ApplicationListener wrapped) {
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		config.updatesPerSecond = 30;
		app = new HeadlessApplication(wrapped, config) {
			@Override
			public ApplicationType getType() {
				return ApplicationType.Android;
			}

			@Override
			public Preferences getPreferences(String name) {
				return new AndroidPreferences(activity.getSharedPreferences(name, 0));
			}

			@Override
			public void exit() {
				super.exit();
				exited = true;
			}
		};
	}

	private static void startWindow(Activity activity, ApplicationListener wrapped) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setWindowedMode(WIDTH, HEIGHT);
		config.setTitle(activity.getTitle().toString());
		windowed = true;
		// Robolectric sets AWT headless; the dialogs of a window run need it on the screen.
		System.setProperty("java.awt.headless", "false");
		Thread thread = new Thread(() -> {
			new Lwjgl3Application(wrapped, config) {
			@Override
			public ApplicationType getType() {
				return ApplicationType.Android;
			}

			@Override
			public Preferences getPreferences(String name) {
				return new AndroidPreferences(activity.getSharedPreferences(name, 0));
			}

			@Override
			public Lwjgl3Input createInput(Lwjgl3Window window) {
				return new DefaultLwjgl3Input(window) {
					@Override
					public int getGdxKeyCode(int lwjglKeyCode) {
						int key = super.getGdxKeyCode(lwjglKeyCode);
						return key == Keys.ESCAPE ? Keys.BACK : key;
					}

					@Override
					public void getTextInput(TextInputListener listener, String title, String text, String hint) {
						showTextInput(activity, listener, title, text, hint);
					}

					/**
					 * A finger can't hover: the mouse moves on the screen only while pressed, and
					 * not in the frame the press begins, as a touch starts where the finger lands.
					 */
					@Override
					public int getDeltaY() {
						return isTouched() && !justTouched() ? super.getDeltaY() : 0;
					}
				};
			}
			};
			exited = true;
		}, "device-window");
		thread.start();
	}

	/**
	 * The phone's touch screen and text input. Fingers (pointers 0 to 9) press, move and lift
	 * through touchDown, touchDragged and touchUp, in screen coordinates (y down), and reach the
	 * game as Android's input does: by the input processor, and in what isTouched and getX/getY
	 * report. Text input is a dialog with a text field, as the Android backend shows it.
	 */
	public static final class TouchScreen extends MockInput {
		private final Activity activity;
		private final int[] xs = new int[10];
		private final int[] ys = new int[10];
		private final boolean[] down = new boolean[10];
		private InputProcessor processor;

		TouchScreen(Activity activity) {
			this.activity = activity;
		}

		/**
		 * The event reaches the processor at once, on the calling thread. The Android backend
		 * instead queues touch events and hands them to the processor at the start of the next
		 * frame.
		 */
		public void touchDown(int pointer, int x, int y) {
			xs[pointer] = x;
			ys[pointer] = y;
			down[pointer] = true;
			if (processor != null) {
				processor.touchDown(x, y, pointer, Buttons.LEFT);
			}
		}

		public void touchDragged(int pointer, int x, int y) {
			xs[pointer] = x;
			ys[pointer] = y;
			if (processor != null) {
				processor.touchDragged(x, y, pointer);
			}
		}

		public void touchUp(int pointer) {
			down[pointer] = false;
			if (processor != null) {
				processor.touchUp(xs[pointer], ys[pointer], pointer, Buttons.LEFT);
			}
		}

		@Override
		public void setInputProcessor(InputProcessor processor) {
			this.processor = processor;
		}

		@Override
		public InputProcessor getInputProcessor() {
			return processor;
		}

		/**
		 * justTouched, getDeltaX and getDeltaY are not overridden and keep MockInput's false and
		 * 0. The Android backend reports the frame a touch began and how far a pointer moved.
		 */
		@Override
		public boolean isTouched() {
			for (boolean d : down) {
				if (d) {
					return true;
				}
			}
			return false;
		}

		@Override
		public boolean isTouched(int pointer) {
			return down[pointer];
		}

		@Override
		public int getX() {
			return xs[0];
		}

		@Override
		public int getX(int pointer) {
			return xs[pointer];
		}

		@Override
		public int getY() {
			return ys[0];
		}

		@Override
		public int getY(int pointer) {
			return ys[pointer];
		}

		@Override
		public void getTextInput(TextInputListener listener, String title, String text, String hint) {
			showTextInput(activity, listener, title, text, hint);
		}
	}

	/** Text input as the Android backend shows it: a dialog with a text field, answered on the game's thread. */
	static void showTextInput(Activity activity, TextInputListener listener, String title, String text, String hint) {
		activity.runOnUiThread(() -> {
			EditText field = new EditText(activity);
			field.setText(text);
			field.setHint(hint);
			new AlertDialog.Builder(activity).setTitle(title).setView(field)
					.setPositiveButton(android.R.string.ok, (d, w) -> Gdx.app.postRunnable(() -> listener.input(field.getText().toString())))
					.setNegativeButton(android.R.string.cancel, (d, w) -> Gdx.app.postRunnable(listener::canceled))
					.show();
		});
	}

	/** A screen of the phone's size for the headless backend. */
	static final class Screen extends MockGraphics {
		/**
		 * MockGraphics alone answers 0 for these sizes; here they are fixed at 800x480 and never
		 * change.
		 */
		@Override
		public int getWidth() {
			return WIDTH;
		}

		@Override
		public int getHeight() {
			return HEIGHT;
		}

		@Override
		public int getBackBufferWidth() {
			return WIDTH;
		}

		@Override
		public int getBackBufferHeight() {
			return HEIGHT;
		}
	}

	/** GL calls do nothing; objects are created with id 1 and shaders compile. */
	static GL20 noGl() {
		return (GL20) Proxy.newProxyInstance(Device.class.getClassLoader(), new Class<?>[] {GL20.class, GL30.class},
				(proxy, method, args) -> {
					String name = method.getName();
					if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) && args[2] instanceof IntBuffer) {
						((IntBuffer) args[2]).put(0, 1);
					}
					Class<?> type = method.getReturnType();
					if (type == int.class) {
						return name.startsWith("glCreate") || name.startsWith("glGen") ? 1 : 0;
					}
					// Boolean queries such as glIsEnabled answer false and glGetString answers an
					// empty string, whereas a real GL reports its state and version.
					if (type == boolean.class) {
						return false;
					}
					if (type == float.class) {
						return 0f;
					}
					if (type == String.class) {
						return "";
					}
					return null;
				});
	}

	/** Passes every call on to the game and keeps the first failure for the runner. */
	static final class Guarded implements ApplicationListener {
		private final ApplicationListener game;
		/** The activity of a headless run, which shows the text input dialogs. */
		private final Activity activity;
		private Screen screen;

		Guarded(ApplicationListener game, Activity activity) {
			this.game = game;
			this.activity = activity;
		}

		private void guard(Runnable call) {
			try {
				call.run();
			} catch (Throwable t) {
				if (failure == null) {
					failure = t;
				}
				t.printStackTrace();
				Gdx.app.exit();
			}
		}

		@Override
		public void create() {
			app = Gdx.app;
			loop = Thread.currentThread();
			if (activity != null) {
				screen = new Screen();
				Gdx.graphics = screen;
				Gdx.gl = Gdx.gl20 = noGl();
				Gdx.input = new TouchScreen(activity);
			}
			guard(game::create);
			guard(() -> game.resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight()));
		}

		@Override
		public void resize(int width, int height) {
			guard(() -> game.resize(width, height));
		}

		@Override
		public void render() {
			if (screen != null) {
				screen.updateTime();
			}
			guard(game::render);
		}

		@Override
		public void pause() {
			guard(game::pause);
		}

		@Override
		public void resume() {
			guard(game::resume);
		}

		@Override
		public void dispose() {
			guard(game::dispose);
		}
	}
}
