// Stand-in for B4A's Common.
package anywheresoftware.b4a.keywords;

import android.app.Service;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

import java.lang.reflect.Method;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static float Density = 1;
	public static final File File = new File();

	/**
	 * The color is dropped here, while B4A shows it in the IDE's log.
	 */
	public static void LogImpl(String id, String message, int color) {
		Log.i("B4A", message);
	}

	/** No progress dialog is ever shown here, so there is none to hide. */
	public static void ProgressDialogHide() {
	}

	public static void ToastMessageShow(CharSequence message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	public static Exception LastException(BA ba) {
		return ba.getLastException();
	}

	public static int DipToCurrent(int length) {
		return (int) (length * Density);
	}

	public static int PerXToCurrent(float percent, BA ba) {
		return (int) (metrics().widthPixels * percent / 100);
	}

	public static int PerYToCurrent(float percent, BA ba) {
		return (int) (metrics().heightPixels * percent / 100);
	}

	private static DisplayMetrics metrics() {
		return BA.applicationContext.getResources().getDisplayMetrics();
	}

	public static Object Sender(BA ba) {
		return BA.senderHolder.get();
	}

	public static void StartService(BA ba, Object component) {
		BA.applicationContext.startService(new Intent(BA.applicationContext, (Class<?>) component));
	}

	public static Object CallSubNew(BA ba, Object component, String sub) throws Exception {
		return callSub(component, sub);
	}

	/** Calls the sub once the main thread is free; a service that has not been created yet is started first. */
	public static void CallSubDelayed2(BA ba, final Object component, final String sub, final Object argument) {
		Runnable call = new Runnable() {
			public void run() {
				try {
					callSub(component, sub, argument);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		};
		Class<?> module = (Class<?>) component;
		if (Service.class.isAssignableFrom(module) && moduleBA(module) == null) {
			anywheresoftware.b4a.objects.ServiceHelper.addCallAfterCreate(module, call);
			StartService(ba, module);
		} else {
			BA.handler.post(call);
		}
	}

	private static BA moduleBA(Class<?> module) {
		try {
			return (BA) module.getField("processBA").get(null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private static Object callSub(Object component, String sub, Object... args) throws Exception {
		String name = "_" + sub.toLowerCase(BA.cul);
		for (Method m : ((Class<?>) component).getMethods()) {
			if (m.getName().equals(name))
				return m.invoke(null, args);
		}
		return null;
	}

	/** Suspends the resumable sub until the event is raised on the BA (by the sender, where one is given). */
	public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object senderFilter) {
		if (senderFilter instanceof ResumableSubWrapper) {
			senderFilter = ((ResumableSubWrapper) senderFilter).getObject();
			((BA.ResumableSub) senderFilter).waiter = ba;
		}
		ba.waitFor(event, rs, senderFilter);
	}

	/** Ends the resumable sub and hands its value to the sub that waits for it to complete. */
	public static void ReturnFromResumableSub(BA.ResumableSub rs, Object value) {
		rs.returnValue = value;
		if (rs.waiter != null)
			rs.waiter.raiseEvent2(rs, true, "complete", false, value);
	}

	public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
	}
}
