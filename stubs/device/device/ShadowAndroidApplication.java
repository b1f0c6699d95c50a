/*
 * Device stand-in: a Robolectric shadow of libGDX's AndroidApplication. A phone's GPU, display and
 * touch screen cannot be had here, so initialize() runs the very listener that the Activity passes on
 * a desktop libGDX backend (see Device), and the Activity's lifecycle reaches that listener.
 */
package device;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

@Implements(value = AndroidApplication.class, isInAndroidSdk = false)
public class ShadowAndroidApplication extends ShadowActivity {
	@RealObject
	private AndroidApplication realApplication;
	private boolean firstResume = true;

	@ForType(Activity.class)
	interface ActivityReflector {
		@Direct
		void onResume();

		@Direct
		void onPause();

		@Direct
		void onDestroy();
	}

	@Implementation
	protected void initialize(ApplicationListener listener, AndroidApplicationConfiguration config) {
		Device.start(realApplication, listener);
	}

	@Implementation
	protected void onResume() {
		reflector(ActivityReflector.class, realApplication).onResume();
		if (!firstResume) {
			Device.post(() -> Device.listener().resume());
		}
		firstResume = false;
	}

	@Implementation
	protected void onPause() {
		reflector(ActivityReflector.class, realApplication).onPause();
		Device.post(() -> Device.listener().pause());
	}

	@Implementation
	protected void onDestroy() {
		reflector(ActivityReflector.class, realApplication).onDestroy();
		Device.stop();
	}
}
