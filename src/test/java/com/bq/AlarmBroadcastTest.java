/*
 * Checks that a fired alarm shows the task's title and alarm time, clears its alarm flag and
 * removes the alarm mark from its row.
 */
package com.bq;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static android.os.Looper.getMainLooper;
import static com.bq.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AlarmBroadcastTest {

	@Test
	public void firedAlarmTellsTheTaskAndClearsItsMark() {
		int year = fromNow(Calendar.YEAR, 1).get(Calendar.YEAR);
		Task t = task("Buy milk", 1, null);
		t.setAlert_f(1);
		// One year ahead keeps the alarm in the future; the unpadded month, day and time are what
		// the toast below is expected to repeat exactly.
		t.setAlert(year + "-1-2 9:5");
		int id = insert(t);
		TaskEdit edit = TaskEditTest.openRow(startMain(), 1);
		click(edit, R.id.updatebutton);
		MainActivity main = next(edit, MainActivity.class);
		assertEquals(R.drawable.alarm, row(main, 1).getAlarm());

		ShadowAlarmManager alarms = shadowOf(TaskInputTest.alarms());
		alarms.fireAlarm(alarms.peekNextScheduledAlarm());
		// Runs the broadcast on the main looper so the receiver has finished before the checks.
		shadowOf(getMainLooper()).idle();

		assertEquals("Buy milk\n" + year + "-1-2 9:5", ShadowToast.getTextOfLatestToast());
		assertEquals(0, stored(id).getAlert_f());
		assertEquals(0, row(main, 1).getAlarm());
	}
}
