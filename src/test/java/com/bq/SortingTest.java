/*
 * Checks how Sorting.setProgressBar fills a ListRow from a task's deadline: the date, weekday and
 * time texts, the remaining-time text, the bar drawable, and the bar's value and maximum. The bar
 * helpers reset the static green and yellow limits before each call, so the results don't depend
 * on values other tests leave behind.
 */
package com.bq;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SortingTest {

	/** The row that setProgressBar fills for a deadline, with the start settings 31 and 7. */
	static ListRow bar(Calendar deadline) {
		Sorting.green = 31;
		Sorting.yellow = 7;
		Task t = new Task();
		t.setDeadline(deadline);
		ListRow row = new ListRow();
		Sorting.setProgressBar(t, row, RuntimeEnvironment.getApplication().getResources());
		return row;
	}

	/** The deadline amount of field from now, half a minute further on. */
	static ListRow bar(int field, int amount) {
		Calendar c = Screens.fromNow(field, amount);
		// The extra half minute keeps a future deadline from slipping under the whole unit while
		// the test runs. It is left off past deadlines, because moving them later would shorten
		// the overdue span.
		c.add(Calendar.SECOND, amount > 0 ? 30 : 0);
		return bar(c);
	}

	static List<Object> shown(ListRow row) {
		// Progress is cast to int so it compares equal to the Integer values in the expected
		// lists.
		return Arrays.<Object>asList(row.getRem_days(), row.getProgress_color(), (int) row.getProgress(),
				row.getProgress_max());
	}

	@Test
	public void rowShowsTheDeadlinesDateWeekdayAndTime() {
		ListRow row = bar(new GregorianCalendar(2027, Calendar.JANUARY, 31, 10, 0));
		assertEquals(Arrays.<Object>asList("01-31", R.string.sun, "10:00"),
				Arrays.<Object>asList(row.getDeadline_date(), row.getDeadline_week(), row.getDeadline_time()));
	}

	@Test
	public void barsOfOpenDeadlinesTurnYellowWhenTimeRunsShort() {
		// Under a day, the text shows hours and minutes and the bar counts minutes: 5 hours is 300
		// out of 31 * 24 * 60 = 44640.
		assertEquals(Arrays.<Object>asList("5:00 hours", R.drawable.yellow_progress, 300, 31 * 24 * 60),
				shown(bar(Calendar.HOUR_OF_DAY, 5)));
		assertEquals(Arrays.<Object>asList("3 days", R.drawable.yellow_progress, 3, 31), shown(bar(Calendar.DATE, 3)));
		assertEquals(Arrays.<Object>asList("1 day", R.drawable.yellow_progress, 1, 31), shown(bar(Calendar.DATE, 1)));
		assertEquals(Arrays.<Object>asList("10 days", R.drawable.green_progress, 10, 31), shown(bar(Calendar.DATE, 10)));
		// Longer spans are named in coarser units: 45 days reads 1 month with a bar value of 45,
		// and 800 days reads 2 years with a value of 720.
		assertEquals(Arrays.<Object>asList("1 month", R.drawable.green_progress, 45, 31), shown(bar(Calendar.DATE, 45)));
		assertEquals(Arrays.<Object>asList("2 years", R.drawable.green_progress, 720, 31), shown(bar(Calendar.DATE, 800)));
	}

	@Test
	public void barsOfOverdueDeadlinesAreRed() {
		// Overdue deadlines use the same units but take the red drawable, and the amount counts
		// time past the deadline.
		assertEquals(Arrays.<Object>asList("3:00 hours", R.drawable.red_progress, 180, 31 * 24 * 60),
				shown(bar(Calendar.HOUR_OF_DAY, -3)));
		assertEquals(Arrays.<Object>asList("2 days", R.drawable.red_progress, 2, 31), shown(bar(Calendar.DATE, -2)));
		assertEquals(Arrays.<Object>asList("2 months", R.drawable.red_progress, 60, 31), shown(bar(Calendar.DATE, -65)));
	}
}
