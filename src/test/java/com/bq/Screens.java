package com.bq;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.bq.numericwheel.WheelView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helpers: they store tasks and drive the screens the way a user does.
 */
class Screens {

	/** The database as the first start leaves it, with its settings rows. */
	static ToDoDBAdapter db() {
		ToDoDBAdapter db = new ToDoDBAdapter(RuntimeEnvironment.getApplication());
		db.open();
		db.insertInitialSettings();
		return db;
	}

	/** A task to do; deadline is the true date, or null for none. */
	static Task task(String title, int importance, Calendar deadline) {
		Task t = new Task();
		t.setTitle(title);
		t.setImportant(importance);
		if (deadline != null) {
			// The screens build the deadline with Date.setYear, so its year is 1900 too high.
			Calendar stored = (Calendar) deadline.clone();
			stored.add(Calendar.YEAR, 1900);
			t.setDeadline(stored);
			t.setDeadline_f(1);
		}
		return t;
	}

	static int insert(Task t) {
		ToDoDBAdapter db = db();
		int id = (int) db.insertTask(t);
		db.close();
		return id;
	}

	static Task stored(int id) {
		ToDoDBAdapter db = db();
		Task t = db.getTask(id);
		db.close();
		return t;
	}

	static HashMap<String, Integer> settings() {
		ToDoDBAdapter db = db();
		HashMap<String, Integer> h = db.querySettings();
		db.close();
		return h;
	}

	static void setSetting(String name, int value) {
		HashMap<String, Integer> h = settings();
		h.put(name, value);
		ToDoDBAdapter db = db();
		db.updateSettings(new Integer[] { h.get("day"), h.get("def2359"), h.get("yellow"), h.get("union"),
				h.get("showicon"), h.get("defmode") });
		db.close();
	}

	/** Now moved by amount of field. */
	static Calendar fromNow(int field, int amount) {
		Calendar c = Calendar.getInstance();
		c.add(field, amount);
		return c;
	}

	/** The day of c at hour:minute. */
	static Calendar at(Calendar c, int hour, int minute) {
		Calendar t = (Calendar) c.clone();
		t.set(Calendar.HOUR_OF_DAY, hour);
		t.set(Calendar.MINUTE, minute);
		t.set(Calendar.SECOND, 0);
		t.set(Calendar.MILLISECOND, 0);
		return t;
	}

	static MainActivity startMain() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(getMainLooper()).idle();
		return main;
	}

	/** The activity that from started, as the system starts it. */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		shadowOf(getMainLooper()).idle();
		return activity;
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		shadowOf(getMainLooper()).idle();
	}

	/** Turns the date wheels of TaskInput or TaskEdit to c. */
	static void turnWheels(Activity activity, Calendar c) {
		wheel(activity, R.id.year).setCurrentItem(c.get(Calendar.YEAR) - Calendar.getInstance().get(Calendar.YEAR));
		wheel(activity, R.id.month).setCurrentItem(c.get(Calendar.MONTH));
		wheel(activity, R.id.day).setCurrentItem(c.get(Calendar.DAY_OF_MONTH) - 1);
		wheel(activity, R.id.hours).setCurrentItem(c.get(Calendar.HOUR_OF_DAY));
		wheel(activity, R.id.mins).setCurrentItem(c.get(Calendar.MINUTE));
	}

	static WheelView wheel(Activity activity, int id) {
		return (WheelView) activity.findViewById(id);
	}

	static ListView list(MainActivity main) {
		return (ListView) main.findViewById(R.id.priority_view);
	}

	/** Each list position as the adapter draws it: a header's text, or a row's texts joined by |. */
	static List<String> rows(MainActivity main) {
		ListView list = list(main);
		ListAdapter adapter = list.getAdapter();
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++)
			rows.add(Launch.screen(adapter.getView(i, null, list)).trim().replace('\n', '|'));
		return rows;
	}

	/** The values that the row at position shows. */
	static ListRow row(MainActivity main, int position) {
		return (ListRow) ((Map<?, ?>) list(main).getItemAtPosition(position)).get(Sorting.ITEM_LIST);
	}

	/** The drawn row view at position. */
	static View rowView(MainActivity main, int position) {
		ListView list = list(main);
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}
}
