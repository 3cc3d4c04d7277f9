/*
 * Turns Calendars into dash-separated date plus HH:mm text and back, measures how far such a
 * string lies from now, and groups task lists for display. The grouping methods sort the caller's
 * list in place with comparators, then copy tasks into named LinkedList buckets, and each bucket
 * keeps the sorted order.
 */
package com.bq;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;

public class Util {

	private static Date date;

	/**
	 * Used only by dateToString.
	 */
	private static DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");

	public static final String FORMAT_YYYYMMDD = "yyyy-MM-dd";

	public static final String calendarToString(Calendar cal) {
		StringBuffer ret = new StringBuffer();
		// On any exception, e.g. a null cal, the text built so far is returned, which is "" for
		// null.
		try {
			ret.append(cal.get(Calendar.YEAR) - 1900);
			ret.append("-");
			int mo = cal.get(Calendar.MONTH) + 1;
			String month;
			// Month, day, hour and minute are each padded to two digits, so March 5 at 9:07 gives
			// "03-05 09:07"; Calendar.MONTH counts from 0, hence the +1.
			if (mo < 10) {
				month = "0" + mo;
			} else {
				month = "" + mo;
			}
			ret.append(month);
			ret.append("-");
			int dt = cal.get(Calendar.DATE);
			String date;
			if (dt < 10) {
				date = "0" + dt;
			} else {
				date = "" + dt;
			}
			ret.append(date);

			ret.append(" ");
			int hr = cal.get(Calendar.HOUR_OF_DAY);
			String hour = hr + "";
			if (hr < 10) {
				hour = "0" + hr;
			} else {
				hour = "" + hr;
			}
			ret.append(hour);
			ret.append(":");
			int min = cal.get(Calendar.MINUTE);
			String minute;
			if (min < 10) {
				minute = "0" + min;
			} else {
				minute = "" + min;
			}
			ret.append(minute);

		} catch (Exception e) {
			// does nothing
		}
		return ret.toString();
	}

	public static Calendar stringToCalendar(String dateStr) {
		// Expects date and time separated by one space; a null string, a missing time part or a
		// non-numeric field throws to the caller.
		String[] dateTimeArray = dateStr.trim().split(" ");// at least two
														// elements, date and
														// time
		String[] dateArray = dateTimeArray[0].trim().split("-");// year month
															// day
		String[] timeArray = dateTimeArray[1].trim().split(":");// 21:13 at least
															// two, hour and
															// minute
		Calendar calendar = Calendar.getInstance();
		// The written month counts from 1, Calendar's from 0. Seconds and milliseconds keep their
		// values from getInstance().
		calendar.set(Integer.parseInt(dateArray[0]), Integer.parseInt(dateArray[1]) - 1, Integer.parseInt(dateArray[2]),
				Integer.parseInt(timeArray[0]), Integer.parseInt(timeArray[1]));
		return calendar;
	}

	public static long calDiff(String str) {
		Calendar then = Util.stringToCalendar(str);
		Calendar now = Calendar.getInstance();
		now.setTime(new Date());
		// Milliseconds, positive when the parsed time is later than now and negative when earlier;
		// one hour ahead gives about 3,600,000.
		return then.getTimeInMillis() - now.getTimeInMillis();
	}

	/**
	 * dateToString covert the date to String
	 * 
	 * @param date
	 * @return string
	 */
	public static String dateToString(Date date) {
		String df = "";
		try {
			// A failed format, such as a null date, prints the trace and returns "".
			df = formatter.format(date);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return df;
	}
	
	public static HashMap<String, LinkedList<Task>> prioritySort(ArrayList<Task> list) {
		HashMap<String, LinkedList<Task>> sortedMap = new HashMap<String, LinkedList<Task>>();

		sortedMap.put("urgent", new LinkedList<Task>());
		sortedMap.put("high", new LinkedList<Task>());
		sortedMap.put("medium", new LinkedList<Task>());
		sortedMap.put("low", new LinkedList<Task>());

		// Sorts the caller's list in place, then buckets by important: 0 urgent, 1 high, 2 medium,
		// 3 low. Any other value is left out, while all four keys are always present.
		Collections.sort(list, new PriorityComparator());
		for (Task task : list) { 
			int priority = task.getImportant();
			switch (priority) {
			case 0:
				sortedMap.get("urgent").add(task);
				break;
			case 1:
				sortedMap.get("high").add(task);
				break;
			case 2:
				sortedMap.get("medium").add(task);
				break;
			case 3:
				sortedMap.get("low").add(task);
				break;
			default:
				break;
			}
		}
		return sortedMap;
	}

	public static HashMap<String, LinkedList<Task>> timeBasedSort(ArrayList<Task> list) {

		try {
			// Also sorts the caller's list in place. Tasks without a deadline sort last.
			Collections.sort(list, new TimeBasedComparator());
		} catch (Exception e) {
		}

		HashMap<String, LinkedList<Task>> timeSortedMap = new HashMap<String, LinkedList<Task>>();
		timeSortedMap.put("head_ago", new LinkedList<Task>());
		timeSortedMap.put("head_no_date", new LinkedList<Task>());
		timeSortedMap.put("head_24h", new LinkedList<Task>());
		timeSortedMap.put("head_1d_after", new LinkedList<Task>());
		timeSortedMap.put("head_1w_after", new LinkedList<Task>());
		timeSortedMap.put("head_1m_after", new LinkedList<Task>());
		timeSortedMap.put("head_3m_after", new LinkedList<Task>());
		timeSortedMap.put("head_6m_after", new LinkedList<Task>());
		timeSortedMap.put("head_1y_after", new LinkedList<Task>());

		Calendar now = Calendar.getInstance();
		now.setTime(new Date());
		// Now is read once, so every task is measured against the same instant; then is reused
		// across iterations.
		long nowTimeInMilli = now.getTimeInMillis();
		long diffInDays;
		long diffTime;
		Calendar then = Calendar.getInstance();

		for (Task task : list) {
			try {
				// A null deadline throws here and the task goes to head_no_date.
				then.setTime(task.getDeadline().getTime());
				long thenTimeInMilli = then.getTimeInMillis();
				diffTime = thenTimeInMilli - nowTimeInMilli;
				// Integer division truncates toward zero: 10 hours ahead gives 0 and 30 hours
				// ahead gives 1, while 5 hours past also gives 0, so diffTime tells those cases
				// apart.
				diffInDays = (thenTimeInMilli - nowTimeInMilli) / (86400000);
				
			} catch (Exception e) {
				timeSortedMap.get("head_no_date").add(task);
				continue;
			}
			// Every past deadline lands here. Day ranges: 1 to 7 is head_1d_after, 8 to 30
			// head_1w_after, 31 to 90 head_1m_after, 91 to 180 head_3m_after, 181 to 365
			// head_6m_after, above 365 head_1y_after. A deadline exactly at now (diffTime 0)
			// matches no branch and goes in no bucket.
			if (diffInDays <= 0 && diffTime < 0) {
				timeSortedMap.get("head_ago").add(task);
			}
			/* years larger */
			else if (diffInDays > 365) {
				timeSortedMap.get("head_1y_after").add(task);
			} else if (diffInDays > 180) {
				timeSortedMap.get("head_6m_after").add(task);
			} else if (diffInDays > 90) {
				timeSortedMap.get("head_3m_after").add(task);
			}
			/* month larger */
			else if (diffInDays > 30) {
				timeSortedMap.get("head_1m_after").add(task);
			}
			/* weeks larger */
			else if (diffInDays > 7) {
				timeSortedMap.get("head_1w_after").add(task);
			}
			/* days larger */
			else if (diffInDays >= 1) {
				timeSortedMap.get("head_1d_after").add(task);
			}
			/* hours larger */
			else if (diffInDays == 0 && diffTime > 0) {
				timeSortedMap.get("head_24h").add(task);
			}

		}
		return timeSortedMap;
	}

	public static ArrayList<Task> categorySort(ArrayList<Task> list) {
		// Sorts in place and returns the same list object, not a copy.
		Collections.sort(list, new CategoryComparator());
		return list;
	}
}
