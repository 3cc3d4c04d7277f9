/*
 * Checks the date helpers in Util. A deadline written by calendarToString and read by
 * stringToCalendar keeps its date, calDiff is negative for a past date, and timeBasedSort splits
 * tasks into groups keyed by header names. Deadlines are built the way the screens store them,
 * with the year 1900 too high, and passed through the string form so the sort sees what the tasks
 * table gives back.
 */
package com.bq;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class UtilTest {

	/** The deadline as the screens store it and the tasks table gives it back. */
	static Calendar storedAndRead(Calendar deadline) {
		// The empty title and 0 importance don't matter here; only the deadline is used.
		return Util.stringToCalendar(Util.calendarToString(Screens.task("", 0, deadline).getDeadline()));
	}

	@Test
	public void storedDeadlinesReadBackAsTheSameDate() {
		// stringToCalendar reads plain text as the true date, with no 1900 offset applied.
		assertEquals("2027-01-31 10:00", String.format("%tF %<tR", Util.stringToCalendar("2027-01-31 10:00")));
		for (Calendar c : Arrays.asList(new GregorianCalendar(2027, Calendar.JANUARY, 31, 10, 0),
				new GregorianCalendar(2028, Calendar.FEBRUARY, 29, 0, 5),
				new GregorianCalendar(2026, Calendar.DECEMBER, 31, 23, 59))) {
			assertEquals(String.format("%tF %<tR", c), String.format("%tF %<tR", storedAndRead(c)));
		}
		// A date two weeks ago gives a negative difference.
		assertTrue(Util.calDiff(String.format("%tF %<tR", Screens.fromNow(Calendar.DATE, -14))) < 0);
	}

	static Task dated(String title, int field, int amount) {
		Task t = Screens.task(title, 2, null);
		Calendar deadline = Screens.fromNow(field, amount);
		// Moving each deadline one more minute away from now keeps it inside its group while the
		// test runs: +1 day stays past 24 hours, and -1 hour stays overdue.
		deadline.add(Calendar.MINUTE, amount > 0 ? 1 : -1);
		t.setDeadline(storedAndRead(deadline));
		return t;
	}

	static List<String> titles(LinkedList<Task> tasks) {
		List<String> titles = new ArrayList<String>();
		for (Task t : tasks)
			titles.add(t.getTitle());
		return titles;
	}

	@Test
	public void timeBasedSortPutsEachTaskInItsGroupInDeadlineOrder() {
		// The input order is mixed, so the order within each group can only come from the sort.
		ArrayList<Task> tasks = new ArrayList<Task>(Arrays.asList(dated("later week", Calendar.DATE, 20),
				Screens.task("undated", 2, null), dated("hour ago", Calendar.HOUR_OF_DAY, -1),
				dated("two hours", Calendar.HOUR_OF_DAY, 2), dated("week", Calendar.DATE, 8),
				Screens.task("undated too", 2, null), dated("day", Calendar.DATE, 1), dated("days", Calendar.DATE, 6),
				dated("month", Calendar.DATE, 40), dated("quarter", Calendar.DATE, 100),
				dated("half year", Calendar.DATE, 200), dated("years", Calendar.DATE, 800),
				dated("year", Calendar.DATE, 400)));

		HashMap<String, LinkedList<Task>> groups = Util.timeBasedSort(tasks);

		// Each key holds its tasks by ascending deadline: 1 and 6 days share a group, as do 8 and
		// 20 days, and 400 and 800 days.
		assertEquals(Arrays.asList("hour ago"), titles(groups.get("head_ago")));
		assertEquals(Arrays.asList("undated", "undated too"), titles(groups.get("head_no_date")));
		assertEquals(Arrays.asList("two hours"), titles(groups.get("head_24h")));
		assertEquals(Arrays.asList("day", "days"), titles(groups.get("head_1d_after")));
		assertEquals(Arrays.asList("week", "later week"), titles(groups.get("head_1w_after")));
		assertEquals(Arrays.asList("month"), titles(groups.get("head_1m_after")));
		assertEquals(Arrays.asList("quarter"), titles(groups.get("head_3m_after")));
		assertEquals(Arrays.asList("half year"), titles(groups.get("head_6m_after")));
		assertEquals(Arrays.asList("year", "years"), titles(groups.get("head_1y_after")));
		// The sort also reorders the list it was given, leaving an undated task last.
		assertTrue(tasks.get(tasks.size() - 1).getDeadline() == null);
	}
}
