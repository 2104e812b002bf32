/*
 * Launches the app's main activity through Host while a FolderServer, set as the proxy, answers
 * its requests from a folder. It then stops the server and prints three things: the view tree
 * under the content root with each view's class, text and absolute placement; each toast's text;
 * and each log message tagged B4A.
 */
package ir.zalnolix.animalsounds;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import appservers.FolderServer;

/**
 * Starts the app under Robolectric, with the servers' stand-in serving the folder named by -Dfolder
 * (sample-servers by default), then prints what the screen shows, the toasts and the app's log.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void run() throws Exception {
		FolderServer server = new FolderServer(new File(System.getProperty("folder", "sample-servers")));
		server.useAsProxy();
		main activity = new Host().launch().get();
		server.stop();
		System.out.println("== screen ==");
		print((View) activity.findViewById(android.R.id.content), "");
		System.out.println("== toasts ==");
		for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts())
			System.out.println((String) ReflectionHelpers.getField(Shadow.extract(toast), "text"));
		System.out.println("== log ==");
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("B4A"))
			System.out.println(item.msg);
	}

	@SuppressWarnings("deprecation")
	private static void print(View view, String indent) {
		String place = "";
		// Only views laid out by an AbsoluteLayout get a place. For example, x 10, y 20, width 100
		// and height 50 print " at (10, 20) size 100 x 50"; any other view prints no place.
		if (view.getLayoutParams() instanceof AbsoluteLayout.LayoutParams) {
			AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) view.getLayoutParams();
			place = " at (" + lp.x + ", " + lp.y + ") size " + lp.width + " x " + lp.height;
		}
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		System.out.println(indent + view.getClass().getSimpleName() + text + place);
		if (view instanceof ViewGroup) {
			// Recurses into each child with two more spaces of indent, so the output shows the
			// depth of the tree.
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
		}
	}
}
