/*
 * Checks DateDifferent's units and month decimal, its reading of leading numbers, its expiry of
 * deadlines and alarm texts, and which tasks count as due.
 */
package com.bq;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import static com.bq.Screens.fromNow;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class DateDifferentTest {

	/**
	 * Time passes between building the calendar and dateDiff reading the clock, so a future time
	 * shrinks a little; the extra seconds keep, say, 90 minutes from reading as 1:29. Past times
	 * only grow, so they need none.
	 */
	static Calendar ahead(int field, int amount, int seconds) {
		Calendar c = Screens.fromNow(field, amount);
		c.add(Calendar.SECOND, seconds);
		return c;
	}

	@Test
	public void dateDiffGivesTheTimeEitherWayInItsUnitAndInMonths() {
		assertEquals("1:30 hours", DateDifferent.dateDiff(ahead(Calendar.MINUTE, 90, 30))[0]);
		assertEquals("1:30 hours", DateDifferent.dateDiff(ahead(Calendar.MINUTE, -90, 0))[0]);
		assertEquals("3 days", DateDifferent.dateDiff(ahead(Calendar.DATE, 3, 30))[0]);
		// 45 days gives 45 / 30 = 1 whole month as text, and 1.5 as the months decimal.
		assertArrayEquals(new String[] { "1 months", "1.5" }, DateDifferent.dateDiff(ahead(Calendar.DATE, -45, 0)));
		// 340 / 30 = 11 months; below, 800 / 365 = 2 years.
		assertEquals("11 months", DateDifferent.dateDiff(ahead(Calendar.DATE, 340, 30))[0]);
		assertEquals("2 years", DateDifferent.dateDiff(ahead(Calendar.DATE, 800, 30))[0]);
	}

	@Test
	public void getNumberReadsTheLeadingWholeNumber() {
		assertEquals(12, DateDifferent.getNumber("12 days"));
		assertEquals(5, DateDifferent.getNumber("5:30 hours"));
		assertEquals(0, DateDifferent.getNumber("days"));
	}

	@Test
	public void expiryOfDeadlinesAndAlarmTimes() {
		assertTrue(DateDifferent.isExpired(task(fromNow(Calendar.MINUTE, -1))));
		assertFalse(DateDifferent.isExpired(task(fromNow(Calendar.MINUTE, 1))));
		// The format gives "yyyy-MM-dd HH:mm"; two minutes ahead stays in the future after the
		// seconds are dropped.
		assertFalse(DateDifferent.isExpiredAlarm(String.format("%tF %<tR", fromNow(Calendar.MINUTE, 2))));
		// The current minute without its seconds is not after now, so it counts as passed.
		assertTrue(DateDifferent.isExpiredAlarm(String.format("%tF %<tR", Calendar.getInstance())));
		assertTrue(DateDifferent.isExpiredAlarm("tomorrow"));
	}

	@Test
	public void deadTaskSortKeepsTasksDueTodayOrOverdue() {
		// Midnight starting tomorrow is left out because before is strict, while one minute
		// earlier still counts as today.
		Calendar tomorrow = Screens.at(fromNow(Calendar.DATE, 1), 0, 0);
		Calendar endOfToday = (Calendar) tomorrow.clone();
		endOfToday.add(Calendar.MINUTE, -1);
		Task overdue = task(fromNow(Calendar.DATE, -3)), today = task(endOfToday), undated = task(null);
		ArrayList<Task> due = DateDifferent.deadTaskSort(
				new ArrayList<Task>(Arrays.asList(overdue, task(tomorrow), undated, today)));
		assertEquals(Arrays.asList(overdue, today), due);
	}

	/** A task whose deadline holds the true date, as the tasks table gives it back. */
	static Task task(Calendar deadline) {
		Task t = new Task();
		t.setDeadline(deadline);
		return t;
	}
}
