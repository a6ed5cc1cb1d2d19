/*
 * A button that draws an icon bitmap centred horizontally at its top edge and draws its text
 * shifted down below the icon. The icon's resource id comes from an "icon" attribute in a custom
 * XML namespace and falls back to the launcher drawable. Either setIcon overload replaces the
 * bitmap and redraws the button.
 */
package com.belralin.lude.view.wheel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.Button;

import com.belralin.lude.R;

public class ImageTextButton extends Button {
	private final String namespace = "http://www.javaeye.com/custom";
	private Bitmap bitmap;
	private int resourceId = 0;

	public ImageTextButton(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		this.setClickable(true);
		resourceId = attributeSet.getAttributeResourceValue(namespace, "icon",
				R.drawable.ic_launcher);
		bitmap = BitmapFactory.decodeResource(getResources(), resourceId);
		this.setTextSize(12);
	}

	protected void onDraw(Canvas canvas) {
		// Centres the icon: with a measured width of 200 and a 48 px bitmap, left = 152 >> 1 = 76.
		int left = (getMeasuredWidth() - this.bitmap.getWidth()) >> 1;
		// Moves the text by half the height minus the text size in pixels. For a height of 100 and
		// a 24 px text size, the text is drawn 26 px lower.
		int top = (getMeasuredHeight() >> 1) - (int) this.getTextSize();
		canvas.drawBitmap(bitmap, left, 0, null);
		canvas.translate(0.0f, top);
		super.onDraw(canvas);
	}

	public void setIcon(Bitmap bitmap) {
		this.bitmap = bitmap;
		invalidate();
	}

	public void setIcon(int resourceId) {
		this.bitmap = BitmapFactory.decodeResource(getResources(), resourceId);
		invalidate();
	}
}
