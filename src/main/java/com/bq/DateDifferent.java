package com.bq;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Time left to or past a task's deadline, and which deadlines and alarm times have passed. The
 * calendars passed in hold the true date.
 */
public class DateDifferent {

	private static final long MINUTE = 60 * 1000L;

	private static final long DAY = 24 * 60 * MINUTE;

	/**
	 * The time between now and then, either way, as {"<count> <unit>", the months as a decimal}.
	 * The unit is a Sorting.Time name: under a day "H:MM hours", under 30 days "N days", under a
	 * year "N months", else "N years".
	 */
	public static String[] dateDiff(Calendar then) {
		long diff = Math.abs(then.getTimeInMillis() - Calendar.getInstance().getTimeInMillis());
		long days = diff / DAY;
		String count;
		if (days < 1) {
			long min = diff / MINUTE;
			count = min / 60 + ":" + (min % 60 < 10 ? "0" : "") + min % 60 + " " + Sorting.Time.hours;
		} else if (days < 30) {
			count = days + " " + Sorting.Time.days;
		} else if (days < 365) {
			count = days / 30 + " " + Sorting.Time.months;
		} else {
			count = days / 365 + " " + Sorting.Time.years;
		}
		return new String[] { count, Float.toString(diff / (float) (30 * DAY)) };
	}

	/**
	 * The whole number that text starts with, so "5:30 hours" gives 5; 0 when it starts with none.
	 */
	public static int getNumber(String text) {
		int end = 0;
		while (end < text.length() && Character.isDigit(text.charAt(end)))
			end++;
		return end == 0 ? 0 : Integer.parseInt(text.substring(0, end));
	}

	/**
	 * Whether the task's deadline has passed. The task must have a deadline.
	 */
	public static boolean isExpired(Task t) {
		return t.getDeadline().before(Calendar.getInstance());
	}

	/**
	 * Whether the alarm time "yyyy-MM-dd HH:mm" is not in the future. A text that does not read
	 * as such a time counts as passed.
	 */
	public static boolean isExpiredAlarm(String alarm) {
		try {
			return !new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(alarm).after(new Date());
		} catch (ParseException e) {
			return true;
		}
	}

	/**
	 * The tasks due today or overdue, in their order. Tasks without a deadline are left out.
	 */
	public static ArrayList<Task> deadTaskSort(ArrayList<Task> tasks) {
		Calendar tomorrow = Calendar.getInstance();
		tomorrow.set(Calendar.HOUR_OF_DAY, 0);
		tomorrow.set(Calendar.MINUTE, 0);
		tomorrow.set(Calendar.SECOND, 0);
		tomorrow.set(Calendar.MILLISECOND, 0);
		tomorrow.add(Calendar.DATE, 1);
		ArrayList<Task> due = new ArrayList<Task>();
		for (Task t : tasks) {
			if (t.getDeadline() != null && t.getDeadline().before(tomorrow))
				due.add(t);
		}
		return due;
	}
}
