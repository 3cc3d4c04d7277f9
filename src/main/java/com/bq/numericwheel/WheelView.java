package com.bq.numericwheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel that shows its adapter's items around the current one. Dragging or flinging
 * it up or down turns it, wrapping round when it is cyclic. Every change of the current item is
 * told to the listeners.
 */
public class WheelView extends LinearLayout {

	/** Items shown at once, the current one in the middle. */
	private static final int VISIBLE_ITEMS = 3;

	/** Fling speed, in pixels a second, that turns the wheel by one item. */
	private static final int FLING_SPEED_PER_ITEM = 1000;

	private ArrayWheelAdapter<?> adapter;

	private boolean cyclic;

	private int currentItem;

	private final List<OnWheelChangedListener> listeners = new ArrayList<OnWheelChangedListener>();

	private final GestureDetector gestures;

	/** How far a drag has gone since the wheel last turned by an item. */
	private float dragged;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				dragged = 0;
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				int itemHeight = Math.max(1, getHeight() / VISIBLE_ITEMS);
				dragged += distanceY;
				int items = (int) (dragged / itemHeight);
				dragged -= items * itemHeight;
				setCurrentItem(currentItem + items);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				setCurrentItem(currentItem - (int) velocityY / FLING_SPEED_PER_ITEM);
				return true;
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gestures.onTouchEvent(event);
	}

	/**
	 * A current item past the new adapter's last item moves to that last item.
	 */
	public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
		this.adapter = adapter;
		if (currentItem >= adapter.getItemsCount())
			setCurrentItem(adapter.getItemsCount() - 1);
		else
			showItems();
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
		showItems();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * Makes index the current item: wrapped into range when the wheel is cyclic, else held in it.
	 */
	public void setCurrentItem(int index) {
		int count = adapter.getItemsCount();
		index = cyclic ? wrap(index, count) : Math.max(0, Math.min(count - 1, index));
		if (index == currentItem)
			return;
		int old = currentItem;
		currentItem = index;
		showItems();
		for (OnWheelChangedListener listener : listeners)
			listener.onChanged(this, old, index);
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		listeners.add(listener);
	}

	private static int wrap(int index, int count) {
		return (index % count + count) % count;
	}

	private void showItems() {
		removeAllViews();
		if (adapter == null)
			return;
		int count = adapter.getItemsCount();
		for (int i = currentItem - VISIBLE_ITEMS / 2; i <= currentItem + VISIBLE_ITEMS / 2; i++) {
			int index = cyclic ? wrap(i, count) : i;
			View item = index >= 0 && index < count ? adapter.getItem(index, null, this) : new TextView(getContext());
			item.setAlpha(i == currentItem ? 1f : 0.4f);
			addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		}
	}
}
