/*
 * Checks deleting from the list: a sideways fling shows a row's delete button, No hides it, Yes
 * removes the task and its alarm, and a tap while the button shows only hides it.
 */
package com.bq;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

import static android.os.Looper.getMainLooper;
import static com.bq.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DeleteTest {

	/** A quick sideways swipe over the row at position. */
	static void fling(MainActivity main, int position) {
		ListView list = list(main);
		View row = rowView(main, position);
		// Touching the middle of the row lets pointToPosition find that row from the fling's first
		// event.
		float y = row.getTop() + row.getHeight() / 2f;
		long start = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, 10, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(start, start + 20, MotionEvent.ACTION_MOVE, 150, y, 0));
		// 290 pixels across in 40 ms and none down makes the horizontal speed far larger than the
		// vertical, which MainActivity's fling handler needs.
		list.dispatchTouchEvent(MotionEvent.obtain(start, start + 40, MotionEvent.ACTION_UP, 300, y, 0));
		shadowOf(getMainLooper()).idle();
	}

	static int deleteButton(MainActivity main, int position) {
		return rowView(main, position).findViewById(R.id.delButton).getVisibility();
	}

	/**
	 * Checks that the confirmation dialog is the delete question before pressing a button on it.
	 */
	static void answer(int which) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Delete this task?", shadowOf(dialog).getMessage().toString());
		dialog.getButton(which).performClick();
		shadowOf(getMainLooper()).idle();
	}

	@Test
	public void flingShowsTheDeleteButtonAndYesRemovesTheTask() {
		Task keep = task("Keep", 2, null);
		// Both tasks share one importance, so position 0 is their section header and the tasks are
		// at 1 and 2.
		Task drop = task("Drop", 2, null);
		drop.setAlert_f(1);
		insert(keep);
		int id = insert(drop);
		MainActivity main = startMain();
		// setAlarm uses TaskEdit.context, so it is set first; the alarm scheduled next must be
		// gone after the delete.
		TaskEdit.context = main;
		TaskEdit.setAlarm(drop, id);

		fling(main, 2);
		assertEquals(View.VISIBLE, deleteButton(main, 2));
		assertEquals(View.GONE, deleteButton(main, 1));
		// onDel stays 1 while the button shows, so reloadList has been run with onFling set.
		assertEquals(1, MainActivity.onDel);
		rowView(main, 2).findViewById(R.id.delButton).performClick();
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(View.GONE, deleteButton(main, 2));
		assertEquals(0, MainActivity.onDel);

		fling(main, 2);
		assertEquals(View.VISIBLE, deleteButton(main, 2));
		rowView(main, 2).findViewById(R.id.delButton).performClick();
		answer(DialogInterface.BUTTON_POSITIVE);

		// Only the header and the kept task remain.
		assertEquals(Arrays.asList("Mid", "Keep"), MainActivityTest.titles(rows(main)));
		assertEquals(1, db().queryTasks().size());
		assertEquals(0, shadowOf(TaskInputTest.alarms()).getScheduledAlarms().size());
	}

	@Test
	public void tapWhileTheButtonShowsOnlyHidesIt() {
		insert(task("Keep", 2, null));
		MainActivity main = startMain();
		fling(main, 1);

		// With onDel 1, onItemClick only rebuilds the list, so no edit screen opens.
		list(main).performItemClick(rowView(main, 1), 1, 1);
		shadowOf(getMainLooper()).idle();

		assertNull(shadowOf(main).getNextStartedActivity());
		assertEquals(View.GONE, deleteButton(main, 1));
		assertEquals(0, MainActivity.onDel);
	}
}
