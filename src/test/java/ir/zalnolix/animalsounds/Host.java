package ir.zalnolix.animalsounds;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.util.HashMap;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The Android system's part under Robolectric: launches main, starts each service that the app asks for,
 * and runs the main thread until the app has nothing left to do.
 */
public class Host {
	private final HashMap<String, ServiceController<?>> services = new HashMap<>();
	private int startId;

	public ActivityController<main> launch() throws Exception {
		// Every media source reports 500 ms long with no preparation delay, so the players can
		// start under Robolectric.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
		ActivityController<main> controller = Robolectric.buildActivity(main.class).setup();
		settle();
		return controller;
	}

	/** Runs the main thread and the started services until nothing happened for half a second. */
	public void settle() throws Exception {
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		long quietSince = System.currentTimeMillis();
		// Main-thread work can start services, and services can post more main-thread work, so
		// both are drained in turn until 500 ms pass with nothing done.
		while (System.currentTimeMillis() - quietSince < 500) {
			boolean busy = !looper.isIdle();
			looper.idle();
			Intent intent;
			while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
				busy = true;
				start(intent);
			}
			if (busy)
				quietSince = System.currentTimeMillis();
			else
				Thread.sleep(10);
		}
	}

	private void start(Intent intent) throws Exception {
		String name = intent.getComponent().getClassName();
		ServiceController<?> service = services.get(name);
		// One controller per service class, so a second start reaches the same instance, as it
		// does on a device.
		if (service == null) {
			service = Robolectric.buildService(Class.forName(name).asSubclass(android.app.Service.class), intent).create();
			services.put(name, service);
		}
		// startId counts up across all starts of every service.
		service.withIntent(intent).startCommand(0, ++startId);
	}
}
