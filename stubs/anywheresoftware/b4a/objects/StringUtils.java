// Stand-in for B4A's StringUtils.
package anywheresoftware.b4a.objects;

import android.text.StaticLayout;
import android.widget.TextView;

public class StringUtils {
	/** The height of the text laid out in the width that the view gives it. */
	public int MeasureMultilineTextHeight(TextView view, CharSequence text) {
		int width = ViewWrapper.params(view).width - view.getPaddingLeft() - view.getPaddingRight();
		return StaticLayout.Builder.obtain(text, 0, text.length(), view.getPaint(), Math.max(width, 1)).build().getHeight();
	}
}
