/*
 * Checks the back-key dialog by collecting the text views of the overlay that the message box adds
 * last to main's layout. The dialog must show title, message, YES and NO. NO must remove the
 * overlay and keep the screen open; YES in a second box must finish the activity.
 */
package ir.zalnolix.animalsounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The back key asks whether to leave: the negative answer stays, the positive one closes the screen. */
@RunWith(RobolectricTestRunner.class)
public class ExitBoxTest {
	/**
	 * Walks the tree depth-first in child order, so texts come out in layout order; buttons count
	 * because Button extends TextView.
	 */
	static ArrayList<TextView> texts(View view, ArrayList<TextView> found) {
		if (view instanceof TextView)
			found.add((TextView) view);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				texts(((ViewGroup) view).getChildAt(i), found);
		}
		return found;
	}

	private static ArrayList<TextView> openBox(main activity, Host host) throws Exception {
		// The key goes through onKeyDown to activity_keypress, which opens the box; settle lets
		// the box appear.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		host.settle();
		ViewGroup layout = activity.layout;
		// the box is the overlay panel that the message box adds last
		return texts(layout.getChildAt(layout.getChildCount() - 1), new ArrayList<>());
	}

	@Test
	public void backAsksAndOnlyPositiveLeaves() throws Exception {
		Host host = new Host();
		main activity = host.launch().get();
		int screenViews = activity.layout.getChildCount();
		ArrayList<TextView> box = openBox(activity, host);
		// The empty cancel text leaves four texts: title, message and the two buttons.
		assertEquals(4, box.size());
		assertEquals("Exit", box.get(0).getText().toString());
		assertEquals("Do you want to leave?", box.get(1).getText().toString());
		assertEquals("YES", box.get(2).getText().toString());
		assertEquals("NO", box.get(3).getText().toString());

		box.get(3).performClick();
		host.settle();
		assertFalse(activity.isFinishing());
		// The view count equal to the one before the box shows that the overlay was removed.
		assertEquals(screenViews, activity.layout.getChildCount());

		openBox(activity, host).get(2).performClick();
		host.settle();
		assertTrue(activity.isFinishing());
	}
}
