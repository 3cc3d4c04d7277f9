/*
 * Turns a range of ints into formatted strings and hands them to ArrayWheelAdapter, which shows
 * them on a wheel.
 */
package com.bq.numericwheel;

import android.content.Context;

/**
 * The numbers minValue to maxValue, each written with format.
 */
public class NumericWheelAdapter extends ArrayWheelAdapter<String> {

	public NumericWheelAdapter(Context context, int minValue, int maxValue) {
		this(context, minValue, maxValue, "%d");
	}

	public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
		super(context, numbers(minValue, maxValue, format));
	}

	private static String[] numbers(int minValue, int maxValue, String format) {
		// Both ends are included, so 0 to 59 with "%02d" gives 60 items, "00" to "59".
		String[] items = new String[maxValue - minValue + 1];
		for (int i = 0; i < items.length; i++)
			items[i] = String.format(format, minValue + i);
		return items;
	}
}
