/*
 * Opens a stored task from the main list in TaskEdit, checks the fields it shows, then updates or
 * copies it. The first test schedules the task's alarm through TaskEdit.setAlarm. It then expects
 * update to write back the title, status, importance and alarm flag, cancel that alarm, and return
 * to a main screen where the task appears only after the doing button is pressed. The second test
 * expects copy to insert a second row and start no activity.
 */
package com.bq;

import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;

import static com.bq.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TaskEditTest {

	/**
	 * Clicks the drawn row as a user would and builds the TaskEdit it starts; position 1 is the
	 * first task under its header.
	 */
	static TaskEdit openRow(MainActivity main, int position) {
		list(main).performItemClick(rowView(main, position), position, position);
		return next(main, TaskEdit.class);
	}

	@Test
	public void updateWritesTheTaskBackAndCancelsItsAlarm() {
		setSetting("union", 0);
		Calendar tomorrow = fromNow(Calendar.DATE, 1);
		Task t = task("Buy milk", 1, new GregorianCalendar(2027, Calendar.JANUARY, 31, 10, 0));
		t.setDetail("Two litres");
		t.setAlert_f(1);
		// The alarm text is year-month-day h:m, with a 1-based month and no zero padding; the
		// screen still shows the time as 09:00.
		t.setAlert(tomorrow.get(Calendar.YEAR) + "-" + (tomorrow.get(Calendar.MONTH) + 1) + "-"
				+ tomorrow.get(Calendar.DAY_OF_MONTH) + " 9:0");
		int id = insert(t);
		MainActivity main = startMain();

		TaskEdit edit = openRow(main, 1);
		EditText name = (EditText) edit.findViewById(R.id.taskname);
		assertEquals("Buy milk", name.getText().toString());
		assertEquals("Two litres", ((EditText) edit.findViewById(R.id.taskdetails)).getText().toString());
		assertTrue(((RadioButton) edit.findViewById(R.id.priority2)).isChecked());
		assertTrue(((RadioButton) edit.findViewById(R.id.dd11)).isChecked());
		// The label shows the true date, so the 1900 years added by task() are taken off again
		// when the task is read.
		assertEquals("2027-01-31 10:00", ((TextView) edit.findViewById(R.id.deadline_label)).getText().toString());
		assertTrue(((TextView) edit.findViewById(R.id.alarm_label)).getText().toString().endsWith(" 09:00"));
		// The alarm is scheduled by hand from the stored task so the update can be seen to cancel
		// it.
		TaskEdit.setAlarm(stored(id), id);
		assertEquals(1, shadowOf(TaskInputTest.alarms()).getScheduledAlarms().size());

		name.setText("Buy oat milk");
		click(edit, R.id.dd33);
		click(edit, R.id.priority4);
		click(edit, R.id.alarmoff);
		click(edit, R.id.updatebutton);

		Task stored = stored(id);
		// After these clicks the stored status is 1, the importance 3 and the alarm flag 0, while
		// the title holds the new text.
		assertEquals(Arrays.asList("Buy oat milk", 1, 3, 0), Arrays.asList(stored.getTitle(), stored.getStatus1(),
				stored.getImportant(), stored.getAlert_f()));
		// None of the clicks changed the deadline itself.
		assertEquals("2027-01-31 10:00", String.format("%tF %<tR", stored.getDeadline()));
		assertEquals(0, shadowOf(TaskInputTest.alarms()).getScheduledAlarms().size());
		// Update returns to a new main screen whose first list is empty; the task shows under the
		// Low header only once the doing button is pressed.
		main = next(edit, MainActivity.class);
		assertEquals(0, rows(main).size());
		click(main, R.id.doing);
		assertEquals("Low", rows(main).get(0));
		assertTrue(rows(main).get(1).startsWith("Buy oat milk|"));

		// a task read by id can be written back
		ToDoDBAdapter db = db();
		Task read = db.getTask(id);
		read.setTitle("Buy rice milk");
		db.updateTask(read);
		assertEquals("Buy rice milk", db.getTask(id).getTitle());
		db.close();
	}

	@Test
	public void copyInsertsANewTaskAndStays() {
		insert(task("Buy milk", 1, null));
		TaskEdit edit = openRow(startMain(), 1);

		click(edit, R.id.copybutton);

		// Copy starts no activity, so the edit screen stays open, and the copy takes id 2 after
		// the original's 1.
		assertEquals(null, shadowOf(edit).getNextStartedActivity());
		assertEquals("Buy milk", stored(2).getTitle());
	}
}
