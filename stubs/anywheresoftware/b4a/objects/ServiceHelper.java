/*
 * Stand-in for B4A's ServiceHelper. StarterHelper holds back the other modules' create events until the
 * starter service has run its Service_Start.
 */
package anywheresoftware.b4a.objects;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public class ServiceHelper {
	private static final HashMap<String, ArrayList<Runnable>> callsAfterCreate = new HashMap<String, ArrayList<Runnable>>();
	private final Service service;

	/** Made at the service's create: the calls that waited for the service run next on the main thread. */
	public ServiceHelper(Service service) {
		this.service = service;
		ArrayList<Runnable> calls = callsAfterCreate.remove(service.getClass().getName());
		for (int i = 0; calls != null && i < calls.size(); i++)
			BA.handler.post(calls.get(i));
	}

	/** Nothing to prepare: no service here runs in automatic foreground mode. */
	public static void init() {
	}

	public void StopAutomaticForeground() {
		service.stopForeground(Service.STOP_FOREGROUND_REMOVE);
	}

	public static void addCallAfterCreate(Class<?> module, Runnable call) {
		if (!callsAfterCreate.containsKey(module.getName()))
			callsAfterCreate.put(module.getName(), new ArrayList<Runnable>());
		callsAfterCreate.get(module.getName()).add(call);
	}

	public static class StarterHelper {
		private static boolean starterStarted, starterDone, running;
		private static final ArrayList<Runnable> waitForLayout = new ArrayList<Runnable>();
		private static final HashSet<BA> createPending = new HashSet<BA>();

		/**
		 * The foreground flag is ignored here, where B4A would start a foreground service.
		 */
		public static void startServiceFromReceiver(Context context, Intent intent, boolean foreground, Class<?> ba) {
			context.startService(intent);
		}

		/** True when the service may raise its create event now: it is the starter, or the starter has run. */
		public static boolean startFromServiceCreate(BA processBA, boolean isStarter) {
			if (isStarter || starterDone)
				return true;
			createPending.add(processBA);
			startStarter();
			return false;
		}

		/** Runs the start at once, unless the service's create event is still held back. */
		public static boolean onStartCommand(BA processBA, Runnable handleStart) {
			if (createPending.remove(processBA))
				return false;
			handleStart.run();
			return true;
		}

		/** Queues what waits for the starter; each queued runnable removes itself when done. */
		public static void addWaitForLayout(Runnable r) {
			waitForLayout.add(r);
			if (starterDone)
				runWaitForLayouts();
			else
				startStarter();
		}

		public static void removeWaitForLayout() {
			waitForLayout.remove(0);
		}

		/** The starter's Service_Start has run: what waited goes on, in order. */
		public static void runWaitForLayouts() {
			starterDone = true;
			if (running)
				return;
			running = true;
			while (!waitForLayout.isEmpty())
				waitForLayout.get(0).run();
			running = false;
		}

		private static void startStarter() {
			if (starterStarted)
				return;
			starterStarted = true;
			Intent intent = new Intent().setClassName(BA.applicationContext, BA.applicationContext.getPackageName() + ".starter");
			BA.applicationContext.startService(intent);
		}

		public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA processBA) {
			IntentWrapper iw = new IntentWrapper();
			iw.setObject(intent != null && intent.hasExtra("b4a_internal_intent")
					? (Intent) intent.getParcelableExtra("b4a_internal_intent") : intent);
			return iw;
		}
	}
}
