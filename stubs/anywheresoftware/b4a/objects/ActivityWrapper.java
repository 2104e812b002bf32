// Stand-in for B4A's ActivityWrapper: the activity's layout, as wide and high as the screen.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class ActivityWrapper extends ViewWrapper<ViewGroup> {
	public void AddView(View view, int left, int top, int width, int height) {
		addView(getObject(), view, left, top, width, height);
	}

	@Override
	public int getWidth() {
		return getObject().getResources().getDisplayMetrics().widthPixels;
	}

	@Override
	public int getHeight() {
		return getObject().getResources().getDisplayMetrics().heightPixels;
	}

	public void Finish() {
		((Activity) getObject().getContext()).finish();
	}
}
