/*
 * Stand-in for B4A's BA. A BA belongs to one module: it raises that module's events by calling its `_` +
 * lower-case event name sub, and keeps the resumable subs that wait for an event (Wait For).
 */
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class BA {
	public static Context applicationContext;
	public static final Locale cul = Locale.US;
	public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();
	public static final Handler handler = new Handler(Looper.getMainLooper());

	public final Context context;
	public final Activity activity;
	public final BA processBA;
	public final SharedProcessBA sharedProcessBA;
	public HashMap<String, Method> htSubs;
	public Service service;
	private final Object eventsTarget;
	private final ArrayList<Object[]> waitingSubs = new ArrayList<Object[]>();
	private boolean activityPaused = true;
	private Exception lastException;

	/** A module's BA; an activity's BA names its module's process BA, to which it hands its events. */
	public BA(Context context, android.view.ViewGroup vg, BA processBA, String notUsed, String className) {
		applicationContext = context.getApplicationContext();
		anywheresoftware.b4a.keywords.Common.Density = context.getResources().getDisplayMetrics().density;
		this.context = context;
		this.activity = context instanceof Activity ? (Activity) context : null;
		this.processBA = processBA;
		this.sharedProcessBA = processBA == null ? new SharedProcessBA() : processBA.sharedProcessBA;
		this.eventsTarget = null;
		if (activity != null)
			sharedProcessBA.activityBA = new WeakReference<BA>(this);
	}

	/** A class instance's BA: its events go to the instance's subs. */
	public BA(BA ba, Object eventsTarget, HashMap<String, Method> htSubs, String className) {
		this.context = ba.context;
		this.activity = ba.activity;
		this.processBA = null;
		this.sharedProcessBA = ba.sharedProcessBA;
		this.eventsTarget = eventsTarget;
		this.htSubs = htSubs;
		this.activityPaused = false;
	}

	public static class SharedProcessBA {
		public WeakReference<BA> activityBA;
		IOnActivityResult onActivityResult;
	}

	public interface IOnActivityResult {
		void ResultArrived(int resultCode, Intent intent);
	}

	public interface SubDelegator {
		Object SubNotFound = new Object();

		Object callSub(String sub, Object sender, Object[] args) throws Exception;
	}

	public abstract static class ResumableSub {
		public int state;
		public Object returnValue;
		/** The BA of the sub that waits for this one to complete. */
		public BA waiter;

		public abstract void resume(BA ba, Object[] result) throws Exception;
	}

	@Retention(RetentionPolicy.RUNTIME)
	public @interface Author { String value(); }

	@Retention(RetentionPolicy.RUNTIME)
	public @interface Version { float value(); }

	@Retention(RetentionPolicy.RUNTIME)
	public @interface ShortName { String value(); }

	@Retention(RetentionPolicy.RUNTIME)
	public @interface ActivityObject { }

	public void loadHtSubs(Class<?> cls) {
		htSubs = new HashMap<String, Method>();
		for (Method m : cls.getDeclaredMethods()) {
			if (m.getName().startsWith("_"))
				htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
		}
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	/** Resumes a sub that waits for the event, else calls the module's sub; a missing sub is skipped. */
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissing,
							  Object... params) {
		if (processBA != null)
			return processBA.raiseEvent2(sender, allowDuringPause, event, throwErrorIfMissing, params);
		event = event.toLowerCase(cul);
		senderHolder.set(sender);
		try {
			for (Object[] w : waitingSubs) {
				if (w[0].equals(event) && (w[2] == null || w[2] == sender)) {
					waitingSubs.remove(w);
					((ResumableSub) w[1]).resume(this, params);
					return null;
				}
			}
			if (activityPaused && !allowDuringPause) {
				LogInfo("ignoring event: " + event);
				return null;
			}
			Method m = htSubs == null ? null : htSubs.get(event);
			if (m == null) {
				if (throwErrorIfMissing)
					throw new RuntimeException("Sub " + event + " was not found.");
				return null;
			}
			return m.invoke(eventsTarget, params);
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
		handler.post(new Runnable() {
			public void run() {
				raiseEvent2(sender, false, event, false, params);
			}
		});
	}

	public void raiseEventFromDifferentThread(Object sender, Object container, int taskId, String event,
											  boolean throwErrorIfMissing, Object[] params) {
		// This stub ignores throwErrorIfMissing, container and taskId, so a missing sub is always
		// skipped here; B4A passes throwErrorIfMissing on to raiseEvent2.
		raiseEventFromUI(sender, event, params);
	}

	public void waitFor(String event, ResumableSub rs, Object senderFilter) {
		if (processBA != null)
			processBA.waitFor(event, rs, senderFilter);
		else
			waitingSubs.add(new Object[] {event.toLowerCase(cul), rs, senderFilter});
	}

	public void startActivityForResult(final IOnActivityResult callback, final Intent intent) {
		handler.post(new Runnable() {
			public void run() {
				sharedProcessBA.onActivityResult = callback;
				sharedProcessBA.activityBA.get().activity.startActivityForResult(intent, 1);
			}
		});
	}

	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		IOnActivityResult callback = sharedProcessBA.onActivityResult;
		sharedProcessBA.onActivityResult = null;
		if (callback != null)
			callback.ResultArrived(resultCode, intent);
	}

	/** Calls the module's sub named after the hook, where it has one. */
	public boolean runHook(String hook, Object target, Object[] args) {
		Method m = htSubs == null ? null : htSubs.get(hook);
		if (m == null)
			return false;
		try {
			return Boolean.TRUE.equals(m.invoke(target, args));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public void setActivityPaused(boolean value) {
		activityPaused = value;
	}

	public void setLastException(Exception e) {
		lastException = e;
	}

	public Exception getLastException() {
		return lastException;
	}

	/** No B4A debugger shell runs here. */
	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public static void LogInfo(String message) {
		Log.i("B4A", message);
	}

	public static int switchObjectToInt(Object test, Object... values) {
		for (int i = 0; i < values.length; i++) {
			if (values[i].equals(test))
				return i;
		}
		return -1;
	}

	public static String ObjectToString(Object o) {
		return String.valueOf(o);
	}

	public static CharSequence ObjectToCharSequence(Object o) {
		return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
	}

	public static String NumberToString(int value) {
		return Integer.toString(value);
	}

	public static double ObjectToNumber(Object o) {
		return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(String.valueOf(o));
	}

	public static boolean ObjectToBoolean(Object o) {
		return Boolean.parseBoolean(String.valueOf(o));
	}

	public static <T extends Enum<T>> T getEnumFromString(Class<T> cls, String name) {
		return Enum.valueOf(cls, name);
	}
}
