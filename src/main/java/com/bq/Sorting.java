package com.bq;

import android.content.Context;
import android.content.res.Resources;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class Sorting {

	public static final String FORMAT_YYYYMMDD = "yyyy-MM-dd";
	/**
	 * Replaced with a new adapter at the start of each builder call and closed just before that
	 * call returns.
	 */
	static ToDoDBAdapter db;
	/**
	 * Keys of each row map built by createItem: ITEM_ID holds the task id and ITEM_LIST holds the
	 * ListRow for that task.
	 */
	public static final String ITEM_ID = "id";
	public static final String ITEM_LIST = "list";
	/**
	 * String resource ids of the unit labels shown after a count.
	 */
	static int month_label = R.string.lab2_month;
	static int months_label = R.string.lab2_months;
	static int hour_label = R.string.lab2_hour;
	static int day_label = R.string.lab2_day;
	static int days_label = R.string.lab2_days;
	static int years_label = R.string.lab2_years;
	static int year_label = R.string.lab2_year;

	/**
	 * Unit words that may follow the count in the remaining-time text from DateDifferent.dateDiff;
	 * setProgressBar switches on them, and NOVALUE stands for text that matches none of them.
	 */
	public enum Time {

		hours, days, years, months, NOVALUE;

		/**
		 * valueOf matches enum names exactly and case-sensitively, so "days" maps to days, but
		 * "Days", a trailing space or null all land in the catch and yield NOVALUE instead of
		 * throwing.
		 */
		public static Time fromString(String text) {
			Time time;
			try {
				time = valueOf(text);
			} catch (Exception e) {
				time = NOVALUE;
			}

			return time;
		};
	};

	/**
	 * Set by each builder from the settings keys "day" and "yellow" before any row is built;
	 * setProgressBar uses green as the usual bar maximum and both values as day thresholds for the
	 * bar color.
	 */
	static int green, yellow; // vorgegebene Farbgrenze

	/**
	 * Wraps one row as a two-entry map, the shape each section's SimpleAdapter receives in its
	 * data list.
	 */
	public static Map<String, ?> createItem(int id, Object list) {

		Map<String, Object> item = new HashMap<String, Object>();
		item.put(ITEM_ID, id);
		item.put(ITEM_LIST, list);
		return item;
	}

	/**
	 * Builds the priority view: Util.prioritySort groups the tasks under the keys urgent, high,
	 * medium and low, and each non-empty group becomes one section, added in that order so
	 * sections run from most to least urgent.
	 */
	static SeparatedListAdapter sorting(int type, Context context,
			Resources res) {

		db = new ToDoDBAdapter(context);
		db.open();

		ArrayList<Task> taskList = new ArrayList<Task>();
		// to_do1 merges the to-do tasks with the doing tasks, to-do first; finished1 gives the
		// same set as finished; any other id leaves the list empty, which yields an adapter with
		// no sections.
		switch (type) {
		case R.id.to_do:
			taskList = db.queryDoTasks();
			break;
		case R.id.doing:
			taskList = db.queryDoingTasks();
			break;
		case R.id.finished:
			taskList = db.queryDoneTasks();
			break;
		case R.id.to_do1:
			taskList = db.queryDoTasks();
			taskList.addAll(db.queryDoingTasks());
			break;
		case R.id.finished1:
			taskList = db.queryDoneTasks();
			break;
		default:
			break;

		}

		// The settings map must contain both keys, since unboxing a missing value into the int
		// fields throws NullPointerException before any row is built.
		HashMap<String, Integer> h = db.querySettings();
		green = h.get("day");
		yellow = h.get("yellow");
		HashMap<String, LinkedList<Task>> sortedMap = Util.prioritySort(taskList);

		List<Map<String, ?>> urgent = new LinkedList<Map<String, ?>>();
		List<Map<String, ?>> high = new LinkedList<Map<String, ?>>();
		List<Map<String, ?>> med = new LinkedList<Map<String, ?>>();
		List<Map<String, ?>> low = new LinkedList<Map<String, ?>>();

		SeparatedListAdapter adapter = new SeparatedListAdapter(context, res);

		// A missing or empty group adds no section at all, so no header appears without rows.
		if (sortedMap.get("urgent") != null && !sortedMap.get("urgent").isEmpty()) {

			for (Task t : sortedMap.get("urgent")) {
				ListRow list = new ListRow();
				list.setTitle(t.getTitle());
				// Label index 0 is the urgent label; the high, medium and low groups below use 1,
				// 2 and 3, and index 4 is the waiting label.
				list.setPriority(Importance.getImportLabel(0, res));
				list.setIcon(t.getIcon());

				// Deadline text and progress bar are filled only when the deadline flag is 1 and a
				// deadline exists; other flag values leave those ListRow fields unset.
				switch (t.getDeadline_f()) {
				case 0:
					break;
				case 1:
					if (t != null && t.getDeadline() != null)
						setProgressBar(t, list, res);
					break;
				default:
					break;
				}

				// An alert flag of 1 shows the alarm icon; below, a status2 of 1 adds the waiting
				// label.
				switch (t.getAlert_f()) {
				case 0:
					break;
				case 1:
					list.setAlarm(R.drawable.alarm);
					break;
				default:
					break;
				}

				switch (t.getStatus2()) {
				case 0:
					break;
				case 1:
					list.setWait(Importance.getImportLabel(4, res));
					break;
				default:
					break;
				}
				urgent.add(createItem(t.getId(), list));
			}
			// The SimpleAdapter gets layout id 0 and no from/to mappings, so here it only carries
			// the row maps into the section headed by the string resource.
			adapter.addSection(res.getString(R.string.Hurry),new SimpleAdapter(context, urgent, 0, null, null));
		}

		if (sortedMap.get("high") != null && !sortedMap.get("high").isEmpty()) {

			for (Task t : sortedMap.get("high")) {
				ListRow list = new ListRow();
				list.setTitle(t.getTitle());
				list.setPriority(Importance.getImportLabel(1, res));
				list.setIcon(t.getIcon());

				switch (t.getDeadline_f()) {
				case 0:
					break;
				case 1:
					if (t != null && t.getDeadline() != null)
						setProgressBar(t, list, res);
					break;
				default:
					break;
				}

				switch (t.getAlert_f()) {
				case 0:
					break;
				case 1:
					list.setAlarm(R.drawable.alarm);
					break;
				default:
					break;
				}

				switch (t.getStatus2()) {
				case 0:
					break;
				case 1:
					list.setWait(Importance.getImportLabel(4, res));
					break;
				default:
					break;
				}

				high.add(createItem(t.getId(), list));

			}
			adapter.addSection(res.getString(R.string.High),new SimpleAdapter(context, high, 0, null, null));

		}

		if (sortedMap.get("medium") != null
				&& !sortedMap.get("medium").isEmpty()) {

			for (Task t : sortedMap.get("medium")) {
				ListRow list = new ListRow();
				list.setTitle(t.getTitle());
				list.setPriority(Importance.getImportLabel(2, res));

				list.setIcon(t.getIcon());
				switch (t.getDeadline_f()) {
				case 0:
					break;
				case 1:
					if (t != null && t.getDeadline() != null)
						setProgressBar(t, list, res);
					break;
				default:
					break;
				}

				switch (t.getAlert_f()) {
				case 0:
					break;
				case 1:
					list.setAlarm(R.drawable.alarm);
					break;
				default:
					break;
				}

				switch (t.getStatus2()) {
				case 0:
					break;
				case 1:
					list.setWait(Importance.getImportLabel(4, res));
					break;
				default:
					break;
				}

				med.add(createItem(t.getId(), list));

			}
			adapter.addSection(res.getString(R.string.Mid),new SimpleAdapter(context, med, 0, null, null));

		}

		if (sortedMap.get("low") != null && !sortedMap.get("low").isEmpty()) {

			for (Task t : sortedMap.get("low")) {
				ListRow list = new ListRow();
				list.setTitle(t.getTitle());
				list.setPriority(Importance.getImportLabel(3, res));
				list.setIcon(t.getIcon());

				switch (t.getDeadline_f()) {
				case 0:
					break;
				case 1:
					if (t != null && t.getDeadline() != null)
						setProgressBar(t, list, res);
					break;
				default:
					break;
				}

				switch (t.getAlert_f()) {
				case 0:
					break;
				case 1:
					list.setAlarm(R.drawable.alarm);
					break;
				default:
					break;
				}

				switch (t.getStatus2()) {
				case 0:
					break;
				case 1:
					list.setWait(Importance.getImportLabel(4, res));
					break;
				default:
					break;
				}
				low.add(createItem(t.getId(), list));

			}
			adapter.addSection(res.getString(R.string.Low),new SimpleAdapter(context, low, 0, null, null));

		}

		db.close();

		return adapter;

	}

	/**
	 * Builds the due-time view: Util.timeBasedSort splits the tasks into nine keyed groups, and
	 * non-empty groups become sections in a fixed order: overdue, no date, within 24 hours, then
	 * after one day, one week, one month, three months, six months and one year. Task selection by
	 * view id and threshold loading work as in sorting.
	 */
	static SeparatedListAdapter time_sorting(int type, Context context,
			Resources res) {

		db = new ToDoDBAdapter(context);
		db.open();

		ArrayList<Task> taskList = new ArrayList<Task>();
		switch (type) {
		case R.id.to_do:
			taskList = db.queryDoTasks();
			break;
		case R.id.doing:
			taskList = db.queryDoingTasks();
			break;
		case R.id.finished:
			taskList = db.queryDoneTasks();
			break;
		case R.id.to_do1:
			taskList = db.queryDoTasks();
			taskList.addAll(db.queryDoingTasks());
			break;
		case R.id.finished1:
			taskList = db.queryDoneTasks();
			break;
		default:
			break;

		}

		HashMap<String, Integer> h = db.querySettings();
		green = h.get("day");
		yellow = h.get("yellow");

		HashMap<String, LinkedList<Task>> sortedMap = Util.timeBasedSort(taskList);

		List<Map<String, ?>> head_ago = new LinkedList<Map<String, ?>>();
		List<Map<String, ?>> head_no_date = new LinkedList<Map<String, ?>>();
		List<Map<String, ?>> head_24h = new LinkedList<Map<String, ?>>();
		List<Map<String, ?>> head_1d_after = new LinkedList<Map<String, ?>>();
		List<Map<String, ?>> head_1w_after = new LinkedList<Map<String, ?>>();
		List<Map<String, ?>> head_1m_after = new LinkedList<Map<String, ?>>();
		List<Map<String, ?>> head_3m_after = new LinkedList<Map<String, ?>>();
		List<Map<String, ?>> head_6m_after = new LinkedList<Map<String, ?>>();
		List<Map<String, ?>> head_1y_after = new LinkedList<Map<String, ?>>();

		SeparatedListAdapter adapter = new SeparatedListAdapter(context, res);
		

		// Unlike the priority view, a group here mixes priorities, so each row's label comes from
		// the task's own importance value.
		if (sortedMap.get("head_ago") != null
				&& !sortedMap.get("head_ago").isEmpty()) {

			for (Task t : sortedMap.get("head_ago")) {
				ListRow list = new ListRow();
				list.setTitle(t.getTitle());
				list.setIcon(t.getIcon());

				// Importance 0 to 3 maps straight to label index 0 to 3; any other value leaves
				// the row without a priority label.
				switch (t.getImportant()) {
				case 0:
					list.setPriority(Importance.getImportLabel(0, res));
					break;
				case 1:
					list.setPriority(Importance.getImportLabel(1, res));
					break;
				case 2:
					list.setPriority(Importance.getImportLabel(2, res));
					break;
				case 3:
					list.setPriority(Importance.getImportLabel(3, res));
					break;
				default:
					break;
				}

				switch (t.getDeadline_f()) {
				case 0:
					break;
				case 1:
					if (t != null && t.getDeadline() != null)
						setProgressBar(t, list, res);
					break;
				default:
					break;
				}

				switch (t.getAlert_f()) {
				case 0:
					break;
				case 1:
					list.setAlarm(R.drawable.alarm);
					break;
				default:
					break;
				}

				switch (t.getStatus2()) {
				case 0:
					break;
				case 1:
					list.setWait(Importance.getImportLabel(4, res));
					break;
				default:
					break;
				}
				head_ago.add(createItem(t.getId(), list));

			}
			// Section titles are string resources named after the group keys.
			adapter.addSection(res.getString(R.string.head_ago),new SimpleAdapter(context, head_ago, 0, null, null));

		}

		if (sortedMap.get("head_no_date") != null
				&& !sortedMap.get("head_no_date").isEmpty()) {

			for (Task t : sortedMap.get("head_no_date")) {
				ListRow list = new ListRow();
				list.setTitle(t.getTitle());
				list.setIcon(t.getIcon());

				switch (t.getImportant()) {
				case 0:
					list.setPriority(Importance.getImportLabel(0, res));
					break;
				case 1:
					list.setPriority(Importance.getImportLabel(1, res));
					break;
				case 2:
					list.setPriority(Importance.getImportLabel(2, res));
					break;
				case 3:
					list.setPriority(Importance.getImportLabel(3, res));
					break;
				default:
					break;
				}

				switch (t.getDeadline_f()) {
				case 0:
					break;
				case 1:
					if (t != null && t.getDeadline() != null)
						setProgressBar(t, list, res);
					break;
				default:
					break;
				}

				switch (t.getAlert_f()) {
				case 0:
					break;
				case 1:
					list.setAlarm(R.drawable.alarm);
					break;
				default:
					break;
				}

				switch (t.getStatus2()) {
				case 0:
					break;
				case 1:
					list.setWait(Importance.getImportLabel(4, res));
					break;
				default:
					break;
				}
				head_no_date.add(createItem(t.getId(), list));

			}
			adapter.addSection(res.getString(R.string.head_no_date),new SimpleAdapter(context, head_no_date, 0, null, null));

		}

		if (sortedMap.get("head_24h") != null
				&& !sortedMap.get("head_24h").isEmpty()) {

			for (Task t : sortedMap.get("head_24h")) {
				ListRow list = new ListRow();
				list.setTitle(t.getTitle());
				list.setIcon(t.getIcon());

				switch (t.getImportant()) {
				case 0:
					list.setPriority(Importance.getImportLabel(0, res));
					break;
				case 1:
					list.setPriority(Importance.getImportLabel(1, res));
					break;
				case 2:
					list.setPriority(Importance.getImportLabel(2, res));
					break;
				case 3:
					list.setPriority(Importance.getImportLabel(3, res));
					break;
				default:
					break;
				}

				switch (t.getDeadline_f()) {
				case 0:
					break;
				case 1:
					if (t != null && t.getDeadline() != null)
						setProgressBar(t, list, res);
					break;
				default:
					break;
				}

				switch (t.getAlert_f()) {
				case 0:
					break;
				case 1:
					list.setAlarm(R.drawable.alarm);
					break;
				default:
					break;
				}

				switch (t.getStatus2()) {
				case 0:
					break;
				case 1:
					list.setWait(Importance.getImportLabel(4, res));
					break;
				default:
					break;
				}
				head_24h.add(createItem(t.getId(), list));

			}
			adapter.addSection(res.getString(R.string.head_24h), new SimpleAdapter(context, head_24h, 0, null, null));

		}

		if (sortedMap.get("head_1d_after") != null
				&& !sortedMap.get("head_1d_after").isEmpty()) {

			for (Task t : sortedMap.get("head_1d_after")) {
				ListRow list = new ListRow();
				list.setTitle(t.getTitle());
				list.setIcon(t.getIcon());

				switch (t.getImportant()) {
				case 0:
					list.setPriority(Importance.getImportLabel(0, res));
					break;
				case 1:
					list.setPriority(Importance.getImportLabel(1, res));
					break;
				case 2:
					list.setPriority(Importance.getImportLabel(2, res));
					break;
				case 3:
					list.setPriority(Importance.getImportLabel(3, res));
					break;
				default:
					break;
				}

				switch (t.getDeadline_f()) {
				case 0:
					break;
				case 1:
					if (t != null && t.getDeadline() != null)
						setProgressBar(t, list, res);
					break;
				default:
					break;
				}

				switch (t.getAlert_f()) {
				case 0:
					break;
				case 1:
					list.setAlarm(R.drawable.alarm);
					break;
				default:
					break;
				}

				switch (t.getStatus2()) {
				case 0:
					break;
				case 1:
					list.setWait(Importance.getImportLabel(4, res));
					break;
				default:
					break;
				}

				head_1d_after.add(createItem(t.getId(), list));

			}
			adapter.addSection(res.getString(R.string.head_1d_after),new SimpleAdapter(context, head_1d_after, 0, null, null));

		}

		if (sortedMap.get("head_1w_after") != null
				&& !sortedMap.get("head_1w_after").isEmpty()) {

			for (Task t : sortedMap.get("head_1w_after")) {
				ListRow list = new ListRow();
				list.setTitle(t.getTitle());
				list.setIcon(t.getIcon());

				switch (t.getImportant()) {
				case 0:
					list.setPriority(Importance.getImportLabel(0, res));
					break;
				case 1:
					list.setPriority(Importance.getImportLabel(1, res));
					break;
				case 2:
					list.setPriority(Importance.getImportLabel(2, res));
					break;
				case 3:
					list.setPriority(Importance.getImportLabel(3, res));
					break;
				default:
					break;
				}

				switch (t.getDeadline_f()) {
				case 0:
					break;
				case 1:
					if (t != null && t.getDeadline() != null)
						setProgressBar(t, list, res);
					break;
				default:
					break;
				}

				switch (t.getAlert_f()) {
				case 0:
					break;
				case 1:
					list.setAlarm(R.drawable.alarm);
					break;
				default:
					break;
				}

				switch (t.getStatus2()) {
				case 0:
					break;
				case 1:
					list.setWait(Importance.getImportLabel(4, res));
					break;
				default:
					break;
				}

				head_1w_after.add(createItem(t.getId(), list));

			}
			adapter.addSection(res.getString(R.string.head_1w_after),new SimpleAdapter(context, head_1w_after, 0, null, null));

		}

		if (sortedMap.get("head_1m_after") != null
				&& !sortedMap.get("head_1m_after").isEmpty()) {

			for (Task t : sortedMap.get("head_1m_after")) {
				ListRow list = new ListRow();
				list.setTitle(t.getTitle());
				list.setIcon(t.getIcon());

				switch (t.getImportant()) {
				case 0:
					list.setPriority(Importance.getImportLabel(0, res));
					break;
				case 1:
					list.setPriority(Importance.getImportLabel(1, res));
					break;
				case 2:
					list.setPriority(Importance.getImportLabel(2, res));
					break;
				case 3:
					list.setPriority(Importance.getImportLabel(3, res));
					break;
				default:
					break;
				}

				switch (t.getDeadline_f()) {
				case 0:
					break;
				case 1:
					if (t != null && t.getDeadline() != null)
						setProgressBar(t, list, res);
					break;
				default:
					break;
				}

				switch (t.getAlert_f()) {
				case 0:
					break;
				case 1:
					list.setAlarm(R.drawable.alarm);
					break;
				default:
					break;
				}

				switch (t.getStatus2()) {
				case 0:
					break;
				case 1:
					list.setWait(Importance.getImportLabel(4, res));
					break;
				default:
					break;
				}

				head_1m_after.add(createItem(t.getId(), list));

			}
			adapter.addSection(res.getString(R.string.head_1m_after),new SimpleAdapter(context, head_1m_after, 0, null, null));

		}

		if (sortedMap.get("head_3m_after") != null
				&& !sortedMap.get("head_3m_after").isEmpty()) {

			for (Task t : sortedMap.get("head_3m_after")) {
				ListRow list = new ListRow();
				list.setTitle(t.getTitle());
				list.setIcon(t.getIcon());

				switch (t.getImportant()) {
				case 0:
					list.setPriority(Importance.getImportLabel(0, res));
					break;
				case 1:
					list.setPriority(Importance.getImportLabel(1, res));
					break;
				case 2:
					list.setPriority(Importance.getImportLabel(2, res));
					break;
				case 3:
					list.setPriority(Importance.getImportLabel(3, res));
					break;
				default:
					break;
				}

				switch (t.getDeadline_f()) {
				case 0:
					break;
				case 1:
					if (t != null && t.getDeadline() != null)
						setProgressBar(t, list, res);
					break;
				default:
					break;
				}

				switch (t.getAlert_f()) {
				case 0:
					break;
				case 1:
					list.setAlarm(R.drawable.alarm);
					break;
				default:
					break;
				}

				switch (t.getStatus2()) {
				case 0:
					break;
				case 1:
					list.setWait(Importance.getImportLabel(4, res));
					break;
				default:
					break;
				}
				head_3m_after.add(createItem(t.getId(), list));

			}
			adapter.addSection(res.getString(R.string.head_3m_after),new SimpleAdapter(context, head_3m_after, 0, null, null));

		}

		if (sortedMap.get("head_6m_after") != null
				&& !sortedMap.get("head_6m_after").isEmpty()) {

			for (Task t : sortedMap.get("head_6m_after")) {
				ListRow list = new ListRow();
				list.setTitle(t.getTitle());
				list.setIcon(t.getIcon());

				switch (t.getImportant()) {
				case 0:
					list.setPriority(Importance.getImportLabel(0, res));
					break;
				case 1:
					list.setPriority(Importance.getImportLabel(1, res));
					break;
				case 2:
					list.setPriority(Importance.getImportLabel(2, res));
					break;
				case 3:
					list.setPriority(Importance.getImportLabel(3, res));
					break;
				default:
					break;
				}

				switch (t.getDeadline_f()) {
				case 0:
					break;
				case 1:
					if (t != null && t.getDeadline() != null)
						setProgressBar(t, list, res);
					break;
				default:
					break;
				}

				switch (t.getAlert_f()) {
				case 0:
					break;
				case 1:
					list.setAlarm(R.drawable.alarm);
					break;
				default:
					break;
				}

				switch (t.getStatus2()) {
				case 0:
					break;
				case 1:
					list.setWait(Importance.getImportLabel(4, res));
					break;
				default:
					break;
				}
				head_6m_after.add(createItem(t.getId(), list));

			}
			adapter.addSection(res.getString(R.string.head_6m_after),new SimpleAdapter(context, head_6m_after, 0, null, null));

		}

		// The one-year group is added last, so it is the bottom section.
		if (sortedMap.get("head_1y_after") != null
				&& !sortedMap.get("head_1y_after").isEmpty()) {

			for (Task t : sortedMap.get("head_1y_after")) {
				ListRow list = new ListRow();
				list.setTitle(t.getTitle());
				list.setIcon(t.getIcon());

				switch (t.getImportant()) {
				case 0:
					list.setPriority(Importance.getImportLabel(0, res));
					break;
				case 1:
					list.setPriority(Importance.getImportLabel(1, res));
					break;
				case 2:
					list.setPriority(Importance.getImportLabel(2, res));
					break;
				case 3:
					list.setPriority(Importance.getImportLabel(3, res));
					break;
				default:
					break;
				}

				switch (t.getDeadline_f()) {
				case 0:
					break;
				case 1:
					if (t != null && t.getDeadline() != null)
						setProgressBar(t, list, res);
					break;
				default:
					break;
				}

				switch (t.getAlert_f()) {
				case 0:
					break;
				case 1:
					list.setAlarm(R.drawable.alarm);
					break;
				default:
					break;
				}

				switch (t.getStatus2()) {
				case 0:
					break;
				case 1:
					list.setWait(Importance.getImportLabel(4, res));
					break;
				default:
					break;
				}

				head_1y_after.add(createItem(t.getId(), list));
			}
			adapter.addSection(res.getString(R.string.head_1y_after),new SimpleAdapter(context, head_1y_after, 0, null, null));

		}
		db.close();
		return adapter;

	}

	/**
	 * Builds one flat list in the order returned by Util.categorySort, under a single section with
	 * an empty title. Unlike the other builders, this section is added even when no task matches,
	 * so the adapter ends up with one section.
	 */
	static SeparatedListAdapter icon_sorting(int type, Context context,
			Resources res) {

		db = new ToDoDBAdapter(context);
		db.open();

		ArrayList<Task> taskList = new ArrayList<Task>();
		switch (type) {
		case R.id.to_do:
			taskList = db.queryDoTasks();
			break;
		case R.id.doing:
			taskList = db.queryDoingTasks();
			break;
		case R.id.finished:
			taskList = db.queryDoneTasks();
			break;
		case R.id.to_do1:
			taskList = db.queryDoTasks();
			taskList.addAll(db.queryDoingTasks());
			break;
		case R.id.finished1:
			taskList = db.queryDoneTasks();
			break;
		default:
			break;

		}

		HashMap<String, Integer> h = db.querySettings();
		green = h.get("day");
		yellow = h.get("yellow");

		ArrayList<Task> sortedList = Util.categorySort(taskList);

		List<Map<String, ?>> icon_sort = new LinkedList<Map<String, ?>>();

		SeparatedListAdapter adapter = new SeparatedListAdapter(context, res);

		for (Task t : sortedList) {
			ListRow list = new ListRow();
			list.setTitle(t.getTitle());
			list.setIcon(t.getIcon());

			switch (t.getImportant()) {
			case 0:
				list.setPriority(Importance.getImportLabel(0, res));
				break;
			case 1:
				list.setPriority(Importance.getImportLabel(1, res));
				break;
			case 2:
				list.setPriority(Importance.getImportLabel(2, res));
				break;
			case 3:
				list.setPriority(Importance.getImportLabel(3, res));
				break;
			default:
				break;
			}
			switch (t.getDeadline_f()) {
			case 0:
				break;
			case 1:
				if (t != null && t.getDeadline() != null)
					setProgressBar(t, list, res);
				break;
			default:
				break;
			}

			switch (t.getAlert_f()) {
			case 0:
				break;
			case 1:
				list.setAlarm(R.drawable.alarm);
				break;
			default:
				break;
			}

			switch (t.getStatus2()) {
			case 0:
				break;
			case 1:
				list.setWait(Importance.getImportLabel(4, res));
				break;
			default:
				break;
			}
			icon_sort.add(createItem(t.getId(), list));

		}
		adapter.addSection("", new SimpleAdapter(context, icon_sort, 0, null, null));

		db.close();
		return adapter;

	}
	
	/**
	 * Formats a calendar as month-day and hour:minute separated by one space, the form
	 * setProgressBar splits on that space. Month, day and minute are padded to two digits but the
	 * hour is not, so 14:30 on the first of December gives "12-01 14:30" and 7:30 gives "7:30".
	 * Any exception stops the formatting and returns whatever was appended so far, possibly an
	 * empty string.
	 */
	public static final String taskToString(Calendar cal) {
		StringBuffer ret = new StringBuffer();
		try {

			// A calendar with MONTH field 3, day 7 and time 9:05 yields "04-07 9:05".
			int val = cal.get(Calendar.MONTH) + 1;

			// Calendar.MONTH counts from 0 for January, hence the added 1.
			String txt;
			if (val < 10)
				txt = "0" + val;
			else
				txt = "" + val;

			ret.append(txt);
			ret.append("-");

			// Day of Month
			val = cal.get(Calendar.DAY_OF_MONTH);
			if (val < 10){
				txt = "0" + val;
			}
			else{
				txt = "" + val;
			}
			
			ret.append(txt);
			ret.append(" ");

			// Hour of Day
			val = cal.get(Calendar.HOUR_OF_DAY);

			// The hour gets no leading zero, unlike the other fields.
			txt = "" + val;
			ret.append(txt);

			ret.append(":");

			// Minute
			val = cal.get(Calendar.MINUTE);

			if (val < 10)
				txt = "0" + val;
			else
				txt = "" + val;
			ret.append(txt);
		} catch (Exception e2) {
		}

		return ret.toString();
	}

	/**
	 * Fills a row's deadline date, weekday and time from the task's deadline, then sets the
	 * remaining or overdue text, bar color, maximum and position from DateDifferent.dateDiff. The
	 * unit word after the first space of the remaining text picks the case. Callers must have set
	 * green and yellow first, and the task must have a non-null deadline.
	 */
	static void setProgressBar(Task t, ListRow list, Resources res) {

		String rem = "";

		int value = 0;

		int week = 0;
		float dMonth = 0;

		// GregorianCalendar uses the default time zone, so the date, weekday and time below are
		// local.
		Calendar cal = new GregorianCalendar();
		cal.clear();
		cal.setTime(t.getDeadline().getTime());

		// arr[0] is the month-day part and arr[1] the hour:minute part of taskToString's output.
		String[] arr = taskToString(cal).split(" ");

		// The deadline's weekday. An unmatched value leaves week at 0.
		switch (cal.get(Calendar.DAY_OF_WEEK)) {
		case Calendar.SUNDAY:
			week = R.string.sun;
			break;
		case Calendar.MONDAY:
			week = R.string.mon;
			break;
		case Calendar.TUESDAY:
			week = R.string.tue;
			break;
		case Calendar.WEDNESDAY:
			week = R.string.wed;
			break;
		case Calendar.THURSDAY:
			week = R.string.thu;
			break;
		case Calendar.FRIDAY:
			week = R.string.fri;
			break;
		case Calendar.SATURDAY:
			week = R.string.sat;
			break;
		default:
			break;
		}

		// The weekday is stored as a string resource id rather than resolved text.
		list.setDeadline_date(arr[0]);
		list.setDeadline_week(week);
		list.setDeadline_time(arr[1]);

		// dDiff[0] is the remaining-time text, a count then a unit word; dDiff[1] is read as a
		// fractional month count, used only by the months case while not expired.
		String[] dDiff = DateDifferent.dateDiff(cal);
		rem = dDiff[0];

		// A null, empty or unparseable second entry leaves dMonth at 0.
		try {
			if (dDiff[1] != null && !dDiff[1].equals(""))
				dMonth = Float.parseFloat(dDiff[1]);
			else
				dMonth = 0;
		} catch (NumberFormatException e) {
		}

		// Takes everything after the first space, so "5 days" gives "days"; with no space, indexOf
		// returns -1 and the whole text is kept, which maps to NOVALUE unless the text is itself a
		// unit name.
		String format = rem.substring(rem.indexOf(" ") + 1, rem.length());
		// value is the whole count parsed from the same text by DateDifferent.getNumber.
		value = DateDifferent.getNumber(rem);

		if (!DateDifferent.isExpired(t)) {
			// The unit is trimmed here, so a trailing space after it still matches.
			switch (Time.fromString(format.trim())) {
			case hours:
				int min = 0;
				list.setProgress_color(R.drawable.yellow_progress);
				String status = "";
				try {

					// Here the count is hours and minutes, such as "3:45", which gives 3 * 60 + 45
					// = 225 minutes; the maximum is green days in minutes, 7 * 24 * 60 = 10080
					// when green is 7. With no colon or a non-numeric part, the exception is
					// swallowed and the bar stays at 0 minutes, while the status text set first is
					// kept.
					String[] st = rem.split(" ");
					status = st[0] + " " + res.getString(hour_label);
					String[] hrs = st[0].split(":");
					min = Integer.parseInt(hrs[0]) * 60 + Integer.parseInt(hrs[1]);
				} catch (Exception e) {
				}
				int min_max = green * 24 * 60;
				list.setRem_days(status);
				list.setProgress_max(min_max);
				list.setProgress(min);
				break;

			case days:
				// The singular label is used for 0 and 1, the plural above 1.
				status="";
				if(value>1){
					status = value + " " + res.getString(days_label);
				}else{
					status = value + " " + res.getString(day_label);
				}
					
				// gruen Fall
				if (value < green) {

					// Below both thresholds is yellow; anything else is green. With green 7 and
					// yellow 3, a value of 2 is yellow while 5 and 10 are green.
					if (value < yellow) {
						list.setProgress_color(R.drawable.yellow_progress);
					} else
						list.setProgress_color(R.drawable.green_progress);
				} else
					list.setProgress_color(R.drawable.green_progress);

				// The day count is shown against a maximum of green days.
				list.setProgress_max(green);

				list.setProgress(value);

				list.setRem_days(status);
				break;

			case years:
				// A year counts as 12 * 30 = 360 days, so 2 years gives a position of 720 against
				// a maximum of green; this case never uses yellow.
				int y = value * 12 * 30;
				list.setProgress_color(R.drawable.green_progress);
				if(value>1){
					status = value + " " + res.getString(years_label);
				}else{
					status = value + " " + res.getString(year_label);
				}					

				list.setProgress_max(green);

				list.setProgress(y);
				list.setRem_days(status);

				break;

			case months:
				// Uses the fractional month count from dDiff[1] rather than value, so 1.5 months
				// gives 45 days, while the label still uses the whole count value.
				float days = 30 * dMonth;
				if(value>1){
					status = value + " " + res.getString(months_label);
				}else{
					status = value + " " + res.getString(month_label);
				}
					
				// gruen Fall
				if (days < green) {

					// Same thresholds as the days case, compared against the converted day count.
					if (days < yellow) {
						list.setProgress_color(R.drawable.yellow_progress);
					} else
						list.setProgress_color(R.drawable.green_progress);
				} else
					list.setProgress_color(R.drawable.green_progress);

				list.setProgress_max(green);

				list.setProgress(days);

				list.setRem_days(status);
				break;

			// NOVALUE leaves the bar and status text unset.
			default:
				break;
			}

		} else { // ueberfallig
			// Every overdue case uses the red bar; this maximum holds for all units except hours,
			// which replaces it with minutes below.
			list.setProgress_max(green);
			// Unlike the branch above, format is not trimmed here, so the unit must match an enum
			// name exactly.
			switch (Time.fromString(format)) {
			case hours:
				// Parsed as in the not-expired hours case: "1:30" gives 90 minutes against green *
				// 24 * 60.
				list.setProgress_color(R.drawable.red_progress);
				int min = 0;
				String status = "";
				try {
					String[] st = rem.split(" ");

					status = st[0] + " " + res.getString(hour_label);
					String[] hrs = st[0].split(":");
					min = Integer.parseInt(hrs[0]) * 60 + Integer.parseInt(hrs[1]);
				} catch (Exception e) {
				}
				int min_max = green * 24 * 60;
				list.setRem_days(status);
				list.setProgress_max(min_max);
				list.setProgress(min);

				break;

			case days:
				list.setProgress_color(R.drawable.red_progress);
				// The overdue day count is shown against the green maximum, with no threshold
				// checks.
				list.setProgress(value);
				
				if(value>1){
					status = value + " " + res.getString(days_label);
				}else{
					status = value + " " + res.getString(day_label);
				}			

				list.setRem_days(status);
				break;

			case years:
				list.setProgress_color(R.drawable.red_progress);
				// Years again count as 360 days each.
				int y = value * 12 * 30;
				list.setProgress(y);
				if(value>1){
					status = value + " " + res.getString(years_label);
				}else{
					status =  value + " " + res.getString(year_label);
				}
				list.setRem_days(status);

				break;
			case months:
				// Overdue months come from the whole count value, not dMonth, so 2 months gives 60
				// days.
				float days = value * 30;
				list.setProgress_color(R.drawable.red_progress);
				list.setProgress(days);
				if(value>1){
					status =  value + " " + res.getString(months_label);
				}else{
					status = value + " " + res.getString(month_label);
				}			
				list.setRem_days(status);

				break;

			default:
				break;
			}

		}

	}
}
