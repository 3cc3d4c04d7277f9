/*
 * Tests the numeric WheelView on a 0 to 59 adapter laid out 60 by 120 pixels, which shows three
 * items. setCurrentItem, drags and flings are checked through the texts of the visible children
 * and through a listener that records each change as old>new. A cyclic wheel wraps past either
 * end, a non-cyclic one clamps, and a shorter adapter pulls the current item onto its last.
 */
package com.bq;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.bq.numericwheel.NumericWheelAdapter;
import com.bq.numericwheel.OnWheelChangedListener;
import com.bq.numericwheel.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WheelViewTest {

	WheelView wheel;
	/**
	 * Filled by the listener; each test sees only its own changes because JUnit creates a new
	 * instance for each test.
	 */
	List<String> changes = new ArrayList<String>();

	@Before
	public void minutesWheel() {
		wheel = new WheelView(RuntimeEnvironment.getApplication(), null);
		// %02d pads to two digits, so 0 shows as 00.
		wheel.setViewAdapter(new NumericWheelAdapter(RuntimeEnvironment.getApplication(), 0, 59, "%02d"));
		wheel.setCyclic(true);
		wheel.layout(0, 0, 60, 120);
		wheel.addChangingListener(new OnWheelChangedListener() {
			public void onChanged(WheelView w, int oldValue, int newValue) {
				changes.add(oldValue + ">" + newValue);
			}
		});
	}

	/** The texts the wheel shows, top to bottom. */
	List<String> shown() {
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < wheel.getChildCount(); i++)
			texts.add(((TextView) wheel.getChildAt(i)).getText().toString());
		return texts;
	}

	@Test
	public void cyclicWheelWrapsAndTellsEachChange() {
		// -1 wraps to 59, drawn with 58 above and 00 below, and the listener reports 0>59.
		wheel.setCurrentItem(-1);
		assertEquals(Arrays.asList("58", "59", "00"), shown());
		wheel.setCurrentItem(59);
		// 61 wraps to 1, while setting 59 again reports nothing because it is already current.
		wheel.setCurrentItem(61);
		assertEquals(Arrays.asList("00", "01", "02"), shown());
		assertEquals(Arrays.asList("0>59", "59>1"), changes);
	}

	@Test
	public void wheelThatIsNotCyclicStopsAtItsEnds() {
		wheel.setCyclic(false);
		wheel.setCurrentItem(-5);
		// Out of range on a non-cyclic wheel, -5 is clamped to 0 with an empty row above, and 75
		// is clamped to 59; only the move to 59 is reported.
		assertEquals(Arrays.asList("", "00", "01"), shown());
		wheel.setCurrentItem(75);
		assertEquals(59, wheel.getCurrentItem());
		assertEquals(Arrays.asList("0>59"), changes);
	}

	@Test
	public void dragAndFlingTurnTheWheel() {
		long t = SystemClock.uptimeMillis();
		// Dragging up 85 pixels over 1.5 seconds moves two items, reported one step at a time.
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 30, 110, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, 30, 60, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 30, 25, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1500, MotionEvent.ACTION_UP, 30, 25, 0));
		assertEquals(2, wheel.getCurrentItem());

		t += 2000;
		// A fast 100-pixel downward stroke in 20 ms is a fling; it turns the wheel backwards and
		// is reported as a single change.
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 30, 10, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 30, 40, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 30, 110, 0));
		// the downward fling turns it back past 00
		assertEquals(3, changes.size());
		assertTrue(changes.get(2), changes.get(2).startsWith("2>") && wheel.getCurrentItem() > 50);
		assertEquals(Arrays.asList("0>1", "1>2"), changes.subList(0, 2));
	}

	@Test
	public void shorterAdapterMovesTheCurrentItemToItsLast() {
		wheel.setCurrentItem(30);
		wheel.setViewAdapter(new NumericWheelAdapter(RuntimeEnvironment.getApplication(), 1, 28));
		// Item 30 doesn't fit the 28 items of 1 to 28, so the current item becomes 27, the last
		// index, showing 28 between 27 and the wrapped 1.
		assertEquals(27, wheel.getCurrentItem());
		assertEquals(Arrays.asList("27", "28", "1"), shown());
		assertEquals(Arrays.asList("0>30", "30>27"), changes);
	}
}
