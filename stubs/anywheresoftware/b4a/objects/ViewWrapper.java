/*
 * Stand-in for B4A's ViewWrapper: wraps an Android view that sits at an absolute place in its parent, and
 * raises its click event by event name.
 */
package anywheresoftware.b4a.objects;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

@SuppressWarnings("deprecation")
public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	/**
	 * This stub wires only the click event, unlike B4A, which also raises the view's long-click
	 * event.
	 */
	protected void innerInitialize(final BA ba, String eventName, T view) {
		setObject(view);
		final String click = eventName.toLowerCase(BA.cul) + "_click";
		if (eventName.length() > 0) {
			view.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					ba.raiseEvent(v, click);
				}
			});
		}
	}

	static void addView(ViewGroup parent, View view, int left, int top, int width, int height) {
		parent.addView(view, new AbsoluteLayout.LayoutParams(width, height, left, top));
	}

	static AbsoluteLayout.LayoutParams params(View view) {
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		if (lp instanceof AbsoluteLayout.LayoutParams)
			return (AbsoluteLayout.LayoutParams) lp;
		AbsoluteLayout.LayoutParams absolute = lp == null
				? new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0)
				: new AbsoluteLayout.LayoutParams(lp.width, lp.height, 0, 0);
		view.setLayoutParams(absolute);
		return absolute;
	}

	static void setLayout(View view, int left, int top, int width, int height) {
		AbsoluteLayout.LayoutParams lp = params(view);
		lp.x = left;
		lp.y = top;
		lp.width = width;
		lp.height = height;
		view.setLayoutParams(lp);
	}

	public void setLeft(int left) {
		AbsoluteLayout.LayoutParams lp = params(getObject());
		setLayout(getObject(), left, lp.y, lp.width, lp.height);
	}

	public int getWidth() {
		return params(getObject()).width;
	}

	public void setWidth(int width) {
		AbsoluteLayout.LayoutParams lp = params(getObject());
		setLayout(getObject(), lp.x, lp.y, width, lp.height);
	}

	public int getHeight() {
		return params(getObject()).height;
	}

	public int[] getPadding() {
		View v = getObject();
		return new int[] {v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), v.getPaddingBottom()};
	}

	public Object getTag() {
		return getObject().getTag();
	}

	public void setTag(Object tag) {
		getObject().setTag(tag);
	}

	public void setBackground(Drawable drawable) {
		getObject().setBackground(drawable);
	}

	public Object getParent() {
		return getObject().getParent();
	}
}
