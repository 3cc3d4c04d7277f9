package com.bq.numericwheel;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The items of a wheel, each shown as a TextView with the item's text.
 */
public class ArrayWheelAdapter<T> {

	private final Context context;

	private final T[] items;

	public ArrayWheelAdapter(Context context, T[] items) {
		this.context = context;
		this.items = items;
	}

	public int getItemsCount() {
		return items.length;
	}

	/**
	 * The view of item index: cachedView when it is a TextView, otherwise a new one.
	 */
	public View getItem(int index, View cachedView, ViewGroup parent) {
		TextView view = cachedView instanceof TextView ? (TextView) cachedView : new TextView(context);
		view.setText(items[index].toString());
		configureTextView(view);
		return view;
	}

	/**
	 * Sets how an item's text looks.
	 */
	protected void configureTextView(TextView view) {
		view.setGravity(Gravity.CENTER);
		view.setTextColor(Color.BLACK);
		view.setTextSize(20);
	}
}
