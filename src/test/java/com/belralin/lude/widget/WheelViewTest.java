/*
 * Checks how WheelView handles touch on an adapter of three plain TextViews. An upward drag
 * scrolls to the next item and notifies the scrolling and changing listeners. A tap without
 * movement then reports a click on the current item. Events from all three listener kinds go into
 * one list, so their relative order is asserted as well as their content.
 */
package com.belralin.lude.widget;

import static org.junit.Assert.assertEquals;

import android.database.DataSetObserver;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WheelViewTest {
	/**
	 * Sends down, move and up at x 10 with event times 0, 10 and 20 ms; when fromY equals toY the
	 * gesture is a tap with no movement.
	 */
	private static void touch(View v, float fromY, float toY) {
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, fromY, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, toY, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, toY, 0));
	}

	/** 向上拖过一个条目的高度切到下一条，不拖动的点击通知当前条目 */
	@Test
	public void dragMovesTheItemAndTapClicksIt() {
		WheelView wheel = new WheelView(RuntimeEnvironment.getApplication());
		wheel.setViewAdapter(new WheelViewAdapter() {
			public View getItem(int index, View cachedView, ViewGroup parent) {
				TextView text = new TextView(parent.getContext());
				text.setText("条目" + index);
				return text;
			}

			public int getItemsCount() {
				return 3;
			}

			public View getEmptyItem(View cachedView, ViewGroup parent) {
				// Returning null is enough here because the test never scrolls beyond the three
				// items.
				return null;
			}

			public void registerDataSetObserver(DataSetObserver observer) {
			}

			public void unregisterDataSetObserver(DataSetObserver observer) {
			}
		});
		// The wheel is laid out 100 by 40 so it has a size before any touch arrives.
		wheel.layout(0, 0, 100, 40);
		List<String> events = new ArrayList<String>();
		wheel.addChangingListener((w, oldValue, newValue) -> events.add("changed " + oldValue + " " + newValue));
		wheel.addScrollingListener(new OnWheelScrollListener() {
			public void onScrollingStarted(WheelView w) {
				events.add("started");
			}

			public void onScrollingFinished(WheelView w) {
				events.add("finished");
			}
		});
		wheel.addClickingListener((w, index) -> events.add("clicked " + index));
		// A 50 px upward drag (y 100 to 50) must move exactly one item, so child 0 then shows item
		// 1.
		touch(wheel, 100, 50);
		assertEquals("条目1", ((TextView) wheel.getChildAt(0)).getText().toString());
		touch(wheel, 20, 20);
		// The expected order is scroll start, change from 0 to 1, scroll finish, then the tap's
		// click on item 1.
		assertEquals(Arrays.asList("started", "changed 0 1", "finished", "clicked 1"), events);
	}
}
