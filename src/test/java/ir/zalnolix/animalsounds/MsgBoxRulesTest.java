/*
 * Opens xmsgbx on a plain activity whose content is an AbsoluteLayout wrapped like B4A's, with an
 * activity BA whose parent is a process BA. It checks where the buttons go for one, two and three
 * answers, that the clicked button's tag becomes the answer, and that _settextcustomsize picks a
 * size that fits the label. open reads the box panel, the first child of the newest overlay, and
 * returns each child's x and width; buttons start at index 2.
 */
package ir.zalnolix.animalsounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.StringUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The message box's layout rules, its answer and its text sizing, on an activity as B4A makes one. */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("deprecation")
public class MsgBoxRulesTest {
	private AbsoluteLayout layout;
	private xmsgbx box;
	private int boxWidth;

	@Before
	public void initialize() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		layout = new AbsoluteLayout(activity);
		activity.setContentView(layout);
		ActivityWrapper wrapper = new ActivityWrapper();
		wrapper.setObject(layout);
		box = new xmsgbx();
		box._initialize(new BA(activity, layout, new BA(activity, null, null, "", "test"), "", "test"), wrapper);
	}

	/** Opens the box; gives each view of it: left, width. */
	private int[][] open(String positive, String cancel, String negative) throws Exception {
		box._msgboxc("message", "title", positive, cancel, negative);
		// Each call adds a new overlay, so the last child of the layout is always the box that was
		// just opened.
		ViewGroup views = (ViewGroup) ((ViewGroup) layout.getChildAt(layout.getChildCount() - 1)).getChildAt(0);
		boxWidth = views.getLayoutParams().width;
		int[][] places = new int[views.getChildCount()][];
		for (int i = 0; i < places.length; i++) {
			AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) views.getChildAt(i).getLayoutParams();
			places[i] = new int[] {lp.x, lp.width};
		}
		return places;
	}

	@Test
	public void buttonsTakeTheirSlots() throws Exception {
		int[][] one = open("Ok", " ", "");
		assertEquals(3, one.length);
		// A single button is centred: its left edge is half of what its width leaves free, within
		// one pixel.
		assertEquals((boxWidth - one[2][1]) / 2.0, one[2][0], 1);

		// With three answers each button is one third wide: positive at the gap, negative at 2 *
		// gap + third, and cancel against the right edge at boxWidth - third - gap.
		int[][] three = open("Yes", "Later", "No");
		int third = three[2][1], gap = Common.DipToCurrent(10);
		assertEquals(gap, three[2][0]);
		assertEquals(2 * gap + third, three[4][0]);
		assertEquals(boxWidth - third - gap, three[3][0]);
		assertEquals(third, three[3][1]);
		assertEquals(third, three[4][1]);

		int[][] two = open("Yes", "Later", "");
		// Two buttons share the width less three gaps; for example a 300px box with 10px gaps
		// gives (300 - 30) / 2 = 135, and the second button starts at 300 - 135 - 10 = 155.
		int half = (boxWidth - 3 * gap) / 2;
		assertEquals(half, two[2][1]);
		assertEquals(half, two[3][1]);
		assertEquals(boxWidth - half - gap, two[3][0]);
	}

	@Test
	public void clickedButtonsTagIsTheAnswer() throws Exception {
		Common.ResumableSubWrapper answer = box._msgboxc("message", "title", "Yes", "", "No");
		ViewGroup overlay = (ViewGroup) layout.getChildAt(layout.getChildCount() - 1);
		((ViewGroup) overlay.getChildAt(0)).getChildAt(3).performClick();
		assertEquals(DialogResponse.NEGATIVE, answer.getObject().returnValue);
		// Answering also removes the overlay from the layout.
		assertEquals(-1, layout.indexOfChild(overlay));
	}

	@Test
	public void textSizeFitsTheLabelsHeight() throws Exception {
		TextView view = new TextView(layout.getContext());
		view.setPadding(8, 8, 8, 8);
		layout.addView(view, new AbsoluteLayout.LayoutParams(200, 60, 0, 0));
		LabelWrapper label = new LabelWrapper();
		label.setObject(view);
		String text = "a message long enough to need more than one line of text";
		label.setTextSize(box._settextcustomsize(label, text));
		// The measured text height plus 24 must fit the label's 60px height; the padding alone
		// takes 16 of that.
		assertTrue(new StringUtils().MeasureMultilineTextHeight(view, text) + 24 <= 60);
	}
}
