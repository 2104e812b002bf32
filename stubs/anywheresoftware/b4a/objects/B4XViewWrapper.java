// Stand-in for B4A's B4XView: a view of any kind.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class B4XViewWrapper extends ViewWrapper<View> {
	private TextView textView() {
		return (TextView) getObject();
	}

	public void AddView(View child, int left, int top, int width, int height) {
		addView((ViewGroup) getObject(), child, left, top, width, height);
	}

	public void RemoveViewFromParent() {
		((ViewGroup) getObject().getParent()).removeView(getObject());
	}

	/**
	 * This stub ignores duration and moves the view at once, unlike B4A, which animates the change
	 * over that many milliseconds.
	 */
	public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
		setLayout(getObject(), left, top, width, height);
	}

	public void setColor(int color) {
		getObject().setBackgroundColor(color);
	}

	public void SetColorAndBorder(int color, int borderWidth, int borderColor, int cornerRadius) {
		android.graphics.drawable.GradientDrawable background = new android.graphics.drawable.GradientDrawable();
		background.setColor(color);
		background.setStroke(borderWidth, borderColor);
		background.setCornerRadius(cornerRadius);
		getObject().setBackground(background);
	}

	public String getText() {
		return textView().getText().toString();
	}

	public void setTextColor(int color) {
		textView().setTextColor(color);
	}

	public void setTextSize(float size) {
		textView().setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, size);
	}

	public static class XUI {
		public static final int Color_Black = Color.BLACK;
		public static final int Color_White = Color.WHITE;
		public static final int Color_Blue = Color.BLUE;
		public static final int Color_DarkGray = Color.DKGRAY;

		public static int Color_ARGB(int alpha, int red, int green, int blue) {
			return Color.argb(alpha, red, green, blue);
		}

		public B4XViewWrapper CreatePanel(BA ba, String eventName) {
			PanelWrapper panel = new PanelWrapper();
			panel.Initialize(ba, eventName);
			return AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), panel.getObject());
		}
	}

	public static class B4XBitmapWrapper extends AbsObjectWrapper<Bitmap> {
	}
}
