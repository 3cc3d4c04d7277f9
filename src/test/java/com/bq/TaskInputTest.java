/*
 * Drives TaskInput from the main screen's add button. The form is filled, a deadline and an alarm
 * are set on the date wheels, and the task is then saved, copied or left with back. Afterwards the
 * main list, the tasks table and the shadow alarm manager are checked. alarms() is shared with
 * TaskEditTest to count scheduled alarms. Each click goes through the Screens helpers, which idle
 * the main looper so that dialogs and started activities are ready for the next step.
 */
package com.bq;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static com.bq.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TaskInputTest {

	/**
	 * Robolectric's shadow of this service lists the alarms that have been scheduled and
	 * cancelled.
	 */
	static AlarmManager alarms() {
		return (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
	}

	static TaskInput openInput(MainActivity main) {
		click(main, R.id.addtaskbutton);
		return next(main, TaskInput.class);
	}

	@Test
	public void savedTaskShowsInTheListWithItsAlarmScheduled() {
		TaskInput input = openInput(startMain());
		((EditText) input.findViewById(R.id.taskname)).setText("Buy milk");
		((EditText) input.findViewById(R.id.taskdetails)).setText("Two litres");
		click(input, R.id.priority2);
		click(input, R.id.iconbutton);
		// The icon picker's views use the drawable ids as view ids, so i5 is clicked by its
		// drawable id.
		click(input, R.drawable.i5);
		// finishbutton confirms whichever picker is open: here the icon, and below each date set
		// on the wheels.
		click(input, R.id.finishbutton);
		// Taken before the wheels open, so the later comparisons use the same day.
		Calendar tomorrow = fromNow(Calendar.DATE, 1);
		click(input, R.id.deadline2);
		// the wheels open on this year at 23:59
		assertEquals(Arrays.asList(0, 23, 59), Arrays.asList(wheel(input, R.id.year).getCurrentItem(),
				wheel(input, R.id.hours).getCurrentItem(), wheel(input, R.id.mins).getCurrentItem()));
		turnWheels(input, at(tomorrow, 23, 59));
		click(input, R.id.finishbutton);
		// touching the label reopens the confirmed deadline
		input.findViewById(R.id.deadline_label).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		// The year wheel counts from the current year, so it reads 0 unless tomorrow falls in the
		// next year.
		assertEquals(tomorrow.get(Calendar.YEAR) - Calendar.getInstance().get(Calendar.YEAR),
				wheel(input, R.id.year).getCurrentItem());
		click(input, R.id.finishbutton);
		click(input, R.id.alarmon);
		// The alarm wheels start again on this year instead of keeping the deadline.
		assertEquals(0, wheel(input, R.id.year).getCurrentItem());
		turnWheels(input, at(tomorrow, 9, 0));
		click(input, R.id.finishbutton);
		click(input, R.id.updatebutton);

		MainActivity main = next(input, MainActivity.class);
		List<String> rows = rows(main);
		assertEquals("High", rows.get(0));
		// The row reads the title, a bar at 1 of 31, and 1 day left for a deadline of tomorrow at
		// 23:59.
		assertTrue(rows.get(1), rows.get(1).startsWith("Buy milk|bar 1/31|1 day|"));
		assertEquals(R.drawable.i5, row(main, 1).getIcon());
		assertEquals(R.drawable.alarm, row(main, 1).getAlarm());
		Task stored = stored(1);
		assertEquals("Two litres", stored.getDetail());
		// Only the day is compared: at() sets both to 23:59, so any shift in the seconds of the
		// stored time doesn't matter.
		assertEquals(at(tomorrow, 23, 59).getTime(), at(stored.getDeadline(), 23, 59).getTime());
		ScheduledAlarm alarm = shadowOf(alarms()).peekNextScheduledAlarm();
		assertEquals(at(tomorrow, 9, 0).getTimeInMillis(), alarm.getTriggerAtMs());
		// The pending intent's request code is the task id, which is 1 in an empty table.
		assertEquals(1, shadowOf(alarm.operation).getRequestCode());
	}

	@Test
	public void alarmTimeAlreadyPassedIsRefused() {
		TaskInput input = openInput(startMain());
		click(input, R.id.alarmon);
		// Midnight today has already passed when the test runs, so confirming it brings up the
		// refusal dialog.
		turnWheels(input, at(Calendar.getInstance(), 0, 0));
		click(input, R.id.finishbutton);

		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("Alarm already passed", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(getMainLooper()).idle();
		// Dismissing the dialog turns the alarm back off and clears its label.
		assertTrue(((RadioButton) input.findViewById(R.id.alarmoff)).isChecked());
		assertEquals("", ((TextView) input.findViewById(R.id.alarm_label)).getText().toString());
	}

	@Test
	public void copyAddsARowAndStaysWhileBackSavesNothing() {
		MainActivity main = startMain();
		TaskInput input = openInput(main);
		((EditText) input.findViewById(R.id.taskname)).setText("Water plants");
		click(input, R.id.copybutton);
		// Copying twice stores two rows with the same title and leaves the form open.
		click(input, R.id.copybutton);
		assertNull(shadowOf(input).getNextStartedActivity());
		assertEquals("Task copied", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		((EditText) input.findViewById(R.id.taskname)).setText("Not saved");
		// Back leaves without saving the title typed since the copies.
		click(input, R.id.backbutton);

		List<String> titles = MainActivityTest.titles(rows(next(input, MainActivity.class)));
		// Three entries come back, with the copied title at index 2, and the later title was never
		// stored.
		assertEquals(3, titles.size());
		assertEquals("Water plants", titles.get(2));
		assertFalse(titles.contains("Not saved"));
	}
}
