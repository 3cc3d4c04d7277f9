/*
 * Checks the main list: the settings written on first start, each row's bar, time text and colours
 * under priority grouping, the order under time and icon grouping, and which tasks each status
 * button shows.
 */
package com.bq;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import static com.bq.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** What a row shows of its deadline: date, weekday and time. */
	private static String shown(Calendar c) {
		// English names keep the weekday text the same on any machine the test runs on.
		return new SimpleDateFormat("MM-dd|EEEE|H:mm", Locale.ENGLISH).format(c.getTime());
	}

	@Test
	public void firstStartCreatesTheSettingsAndListsTasksByPriority() {
		Calendar soon = fromNow(Calendar.HOUR_OF_DAY, 3);
		Calendar later = fromNow(Calendar.DATE, 45);
		Calendar overdue = fromNow(Calendar.DATE, -2);
		insert(task("Pay rent", 0, soon));
		insert(task("Plan trip", 1, later));
		insert(task("Call mum", 2, null));
		insert(task("Old bill", 3, overdue));

		MainActivity main = startMain();

		HashMap<String, Integer> h = settings();
		// The stored defaults, in the order saveSettings passes them to updateSettings.
		assertEquals(Arrays.asList(31, 1, 7, 1, 0, 0), Arrays.asList(h.get("day"), h.get("def2359"),
				h.get("yellow"), h.get("union"), h.get("showicon"), h.get("defmode")));
		List<String> rows = rows(main);
		assertEquals("Hurry", rows.get(0));
		// The bar counts minutes when under a day, so its maximum is 31 days × 1440 = 44640; the
		// minutes left drift as the test runs, so the digits are matched loosely.
		assertTrue(rows.get(1), rows.get(1).matches("Pay rent\\|bar \\d+/44640\\|2:5\\d hours\\|" + Pattern.quote(shown(soon))));
		assertEquals("High", rows.get(2));
		// 45 days ahead is past the 31-day setting, so the bar is full at 31/31.
		assertEquals("Plan trip|bar 31/31|1 month|" + shown(later), rows.get(3));
		assertEquals("Mid", rows.get(4));
		assertEquals("Call mum|bar 0/0|no date", rows.get(5));
		assertEquals("Low", rows.get(6));
		// Two days overdue gives a bar of 2 out of 31.
		assertEquals("Old bill|bar 2/31|2 days|" + shown(overdue), rows.get(7));
		// The task three hours away is yellow, the one 45 days away green, and the overdue one
		// red.
		assertEquals(R.drawable.yellow_progress, row(main, 1).getProgress_color());
		assertEquals(R.drawable.green_progress, row(main, 3).getProgress_color());
		assertEquals(R.drawable.red_progress, row(main, 7).getProgress_color());
		assertEquals(R.drawable.e_hurry, row(main, 1).getPriority());
		assertEquals(R.drawable.e_low, row(main, 7).getPriority());
	}

	@Test
	public void timeGroupingSortsByDeadlineAndIsKeptForTheNextStart() {
		insert(task("Next year", 2, fromNow(Calendar.DATE, 400)));
		insert(task("Undated", 2, null));
		insert(task("In two weeks", 2, fromNow(Calendar.DATE, 14)));
		insert(task("In ten days", 2, fromNow(Calendar.DATE, 10)));
		insert(task("Yesterday", 2, fromNow(Calendar.DATE, -1)));
		insert(task("In an hour", 2, fromNow(Calendar.HOUR_OF_DAY, 1)));
		insert(task("In four months", 2, fromNow(Calendar.DATE, 120)));
		MainActivity main = startMain();

		// Checking time grouping stores defmode 1, its index in MODES.
		click(main, R.id.time_wise);

		List<String> titles = titles(rows(main));
		// Sections run from overdue through undated to ever further deadlines, each holding its
		// tasks in deadline order.
		assertEquals(Arrays.asList("Overdue", "Yesterday", "No date", "Undated", "Within 24 hours", "In an hour",
				"After 1 week", "In ten days", "In two weeks", "After 3 months", "In four months", "After 1 year",
				"Next year"), titles);
		assertEquals(1, (int) settings().get("defmode"));
		// A fresh start reads defmode and opens in time grouping again.
		assertEquals(titles, titles(rows(startMain())));
	}

	@Test
	public void iconGroupingKeepsTasksWithOneIconTogether() {
		String[] titles = { "Star one", "Moon one", "Star two", "None" };
		int[] icons = { R.drawable.i7, R.drawable.i2, R.drawable.i7, 0 };
		for (int i = 0; i < titles.length; i++) {
			Task t = task(titles[i], 2, null);
			t.setIcon(icons[i]);
			insert(t);
		}
		MainActivity main = startMain();

		click(main, R.id.icon_wise);

		// The first position of this grouping shows no text; the task without an icon comes first,
		// and tasks sharing an icon stay together.
		assertEquals(Arrays.asList("", "None", "Moon one", "Star one", "Star two"), titles(rows(main)));
		assertEquals(R.drawable.i7, row(main, 4).getIcon());
	}

	@Test
	public void statusButtonsShowTheirTasks() {
		String[] titles = { "Open", "Started", "Finished" };
		for (int status = 0; status < 3; status++) {
			Task t = task(titles[status], 2, null);
			t.setStatus1(status);
			insert(t);
		}
		MainActivity main = startMain();
		// The default union setting shows do_finish, whose first button lists to-do and doing
		// tasks together.
		assertEquals(Arrays.asList("Mid", "Open", "Started"), titles(rows(main)));
		click(main, R.id.finished1);
		assertEquals(Arrays.asList("Mid", "Finished"), titles(rows(main)));

		// With union off, do_doing_finish is shown and each of its three buttons lists one status.
		setSetting("union", 0);
		main = startMain();
		assertEquals(Arrays.asList("Mid", "Open"), titles(rows(main)));
		click(main, R.id.doing);
		assertEquals(Arrays.asList("Mid", "Started"), titles(rows(main)));
		click(main, R.id.finished);
		assertEquals(Arrays.asList("Mid", "Finished"), titles(rows(main)));
	}

	/** The first text of each list position: a section name or a task's title. */
	static List<String> titles(List<String> rows) {
		// Keeps only the text before the first "|" and rewrites the given list in place.
		for (int i = 0; i < rows.size(); i++)
			rows.set(i, rows.get(i).split("\\|")[0]);
		return rows;
	}
}
