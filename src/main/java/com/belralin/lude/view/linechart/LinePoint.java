/*
 * Holds one line-chart point: its position, an in-range visibility flag, three paints for outline,
 * fill and label, a shape, a radius and a label with alignment flags. Both constructors run init,
 * so the paints get their defaults before any position is set. init needs a Context because the
 * stroke width and text size are converted from density-independent units to pixels. Most setters
 * return this so calls can be chained.
 */
package com.belralin.lude.view.linechart;

import android.content.Context;
import android.graphics.Paint;
import android.util.TypedValue;

/**
 * 折线上的点
 *
 */
public class LinePoint {

	public enum Type {
		CIRCLE, SQUARE, TRIANGLE;
	}

	private float x = 0;
	private float y = 0;
	private boolean isVisible = false; // 是否为可见的位置点（包含在图表范围内的位置点）

	private Paint strokePaint = new Paint(); // 外线画笔
	private Paint fillPaint = new Paint(); // 填充画笔
	private Paint textPaint = new Paint(); // 文本画笔

	private Type type = Type.CIRCLE; // 点的类型：圆形、方形、三角形
	private float radius = 5f; // 点的半径
	private String text = "";
	private boolean isTextVisible = false;

	/**
	 * Alignment is a bit mask of TextAlign flags combined with OR, so the default is
	 * HORIZONTAL_CENTER | TOP = 0x10 | 0x04 = 0x14.
	 */
	private int textAlign = TextAlign.HORIZONTAL_CENTER | TextAlign.TOP;
	private boolean isDrawTextBackground = false;

	public LinePoint(Context context) {
		init(context);
	}

	public LinePoint(Context context, float x, float y) {
		init(context);
		this.setPosition(x, y);
	}

	/**
	 * 设置点位置
	 *
	 * @param x
	 * @param y
	 */
	public LinePoint setPosition(float x, float y) {
		this.setX(x);
		this.setY(y);
		return this;
	}

	private void init(Context context) {
		this.getStrokePaint().setColor(0xFF33B5E5);
		this.getStrokePaint().setStyle(Paint.Style.STROKE);
		this.getStrokePaint().setAntiAlias(true);
		// The 2 dp width becomes pixels through the screen density, so a density of 2.0 gives a 4
		// px outline.
		this.getStrokePaint()
				.setStrokeWidth(
						TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
								2, context.getResources().getDisplayMetrics()));
		this.getFillPaint().setColor(0xFFFFFFFF);

		this.getTextPaint().setColor(0xCC444444);
		this.getTextPaint().setAntiAlias(true);
		// The 18 sp label size also scales with the user's font-size setting, not only with
		// density.
		this.getTextPaint()
				.setTextSize(
						TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
								18, context.getResources().getDisplayMetrics()));
	}

	public float getX() {
		return x;
	}

	/**
	 * 设置点x坐标
	 *
	 * @param x
	 */
	public LinePoint setX(float x) {
		this.x = x;
		return this;
	}

	public float getY() {
		return y;
	}

	/**
	 * 设置点y坐标
	 *
	 * @param y
	 */
	public LinePoint setY(float y) {
		this.y = y;
		return this;
	}

	@Override
	public String toString() {
		return "x= " + x + ", y= " + y;
	}

	public boolean isVisible() {
		return isVisible;
	}

	/**
	 * 设置点是否可见（在表格中）
	 *
	 * @param isVisible
	 */
	public LinePoint setVisible(boolean isVisible) {
		this.isVisible = isVisible;
		return this;
	}

	/**
	 * Each paint getter returns the point's own Paint object, so changing the returned paint
	 * changes how this point is drawn. A paint setter swaps in the given object.
	 */
	public Paint getStrokePaint() {
		return strokePaint;
	}

	public LinePoint setStrokePaint(Paint strokePaint) {
		this.strokePaint = strokePaint;
		return this;
	}

	public Paint getFillPaint() {
		return fillPaint;
	}

	public LinePoint setFillPaint(Paint fillPaint) {
		this.fillPaint = fillPaint;
		return this;
	}

	public Paint getTextPaint() {
		return textPaint;
	}

	public LinePoint setTextPaint(Paint textPaint) {
		this.textPaint = textPaint;
		return this;
	}

	public Type getType() {
		return type;
	}

	public LinePoint setType(Type type) {
		this.type = type;
		return this;
	}

	public float getRadius() {
		return radius;
	}

	public LinePoint setRadius(float radius) {
		this.radius = radius;
		return this;
	}

	public String getText() {
		return text;
	}

	public LinePoint setText(String text) {
		this.text = text;
		return this;
	}

	public boolean isTextVisible() {
		return isTextVisible;
	}

	public LinePoint setTextVisible(boolean isTextVisible) {
		this.isTextVisible = isTextVisible;
		return this;
	}

	public int getTextAlign() {
		return textAlign;
	}

	public LinePoint setTextAlign(int textAlign) {
		this.textAlign = textAlign;
		return this;
	}

	public boolean isDrawTextBackground() {
		return isDrawTextBackground;
	}

	/**
	 * Returns void, so unlike the other setters it cannot be used in a call chain.
	 */
	public void setDrawTextBackground(boolean isDrawTextBackground) {
		this.isDrawTextBackground = isDrawTextBackground;
	}
}
