/*
 * Stand-in for B4A's PanelWrapper: a view group that places its views at absolute places and raises its touch
 * event, which it keeps from the views below it.
 */
package anywheresoftware.b4a.objects;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.BA;

@SuppressWarnings("deprecation")
public class PanelWrapper extends ViewWrapper<ViewGroup> {
	public void Initialize(final BA ba, String eventName) {
		setObject(new AbsoluteLayout(ba.context));
		final String touch = eventName.toLowerCase(BA.cul) + "_touch";
		getObject().setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent e) {
				ba.raiseEvent(v, touch, e.getAction(), e.getX(), e.getY());
				return true;
			}
		});
	}

	public void AddView(View view, int left, int top, int width, int height) {
		addView(getObject(), view, left, top, width, height);
	}
}
