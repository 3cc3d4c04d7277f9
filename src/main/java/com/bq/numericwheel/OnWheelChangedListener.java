package com.bq.numericwheel;

/**
 * Told of every change of a wheel's current item, from code or from touch.
 */
public interface OnWheelChangedListener {

	void onChanged(WheelView wheel, int oldValue, int newValue);
}
