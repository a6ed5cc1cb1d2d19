/*
 * Shows one adapter item at a time and turns vertical drags into item changes. It intercepts every
 * touch, so the shown item's own views get none. A drag past the touch slop fires the
 * scrolling-started listeners, then each full view height dragged moves the item by one through
 * setCurrentItem, which clamps, redraws and fires the change listeners. A release with no drag
 * fires the click listeners instead, and adapter data changes redraw the current item.
 */
package com.belralin.lude.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮：显示当前条目，竖向拖动切换条目，点击通知点击监听
 */
public class WheelView extends FrameLayout {
	private WheelViewAdapter viewAdapter;
	private int currentItem = 0;
	private List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
	private List<OnWheelClickedListener> clickingListeners = new ArrayList<OnWheelClickedListener>();
	private float downY, lastY;
	private boolean isScrolling;
	private DataSetObserver dataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			showItem();
		}
	};

	public WheelView(Context context) {
		super(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setViewAdapter(WheelViewAdapter viewAdapter) {
		if (this.viewAdapter != null) {
			this.viewAdapter.unregisterDataSetObserver(dataObserver);
		}
		this.viewAdapter = viewAdapter;
		if (viewAdapter != null) {
			viewAdapter.registerDataSetObserver(dataObserver);
		}
		showItem();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/** 设置当前条目并通知改变监听 */
	public void setCurrentItem(int index) {
		if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
			return;
		}
		// Clamps into range: with 5 items, a request of 7 becomes 4 and -2 becomes 0. Listeners
		// fire only when the clamped index differs from the current one.
		index = Math.max(0, Math.min(index, viewAdapter.getItemsCount() - 1));
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			showItem();
			for (OnWheelChangedListener listener : changingListeners) {
				listener.onChanged(this, old, currentItem);
			}
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	public void addClickingListener(OnWheelClickedListener listener) {
		clickingListeners.add(listener);
	}

	/** 显示适配器给出的当前条目 */
	private void showItem() {
		// The previous child is handed to the adapter as a view to reuse. It is removed first so
		// the returned view, possibly the same one, can be added again.
		View cached = getChildCount() > 0 ? getChildAt(0) : null;
		removeAllViews();
		if (viewAdapter == null) {
			return;
		}
		View item = viewAdapter.getItemsCount() > 0 ? viewAdapter.getItem(currentItem, cached, this)
				: viewAdapter.getEmptyItem(cached, this);
		if (item != null) {
			addView(item);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = lastY = y;
			isScrolling = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (!isScrolling && Math.abs(y - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
				isScrolling = true;
				for (OnWheelScrollListener listener : scrollingListeners) {
					listener.onScrollingStarted(this);
				}
			}
			// 每拖过一个条目的高度，切换一个条目
			int step = Math.max(1, getHeight());
			// lastY minus y is positive for an upward drag, so dragging up 2.5 view heights gives
			// 2 and advances two items. The truncated half height stays in lastY for the next
			// move. step is at least 1 so the divisor is nonzero before layout.
			int items = (int) ((lastY - y) / step);
			if (isScrolling && items != 0) {
				setCurrentItem(currentItem + items);
				lastY -= items * step;
			}
			break;
		case MotionEvent.ACTION_UP:
			// isScrolling is reset on every down, so an up after moves that stayed within the slop
			// counts as a click.
			if (isScrolling) {
				for (OnWheelScrollListener listener : scrollingListeners) {
					listener.onScrollingFinished(this);
				}
			} else {
				for (OnWheelClickedListener listener : clickingListeners) {
					listener.onItemClicked(this, currentItem);
				}
			}
			break;
		default:
			break;
		}
		return true;
	}
}
