/*
 * Stores to-do tasks and six named integer settings in a local SQLite file, and maps table rows to
 * and from Task objects. The nested open helper creates the settings and tasks tables on first
 * use, and drops and recreates both on a version change. Callers construct the adapter, call
 * open() to get the db handle that every other method uses, and call close() when done. Task rows
 * are read by column position, so the readers depend on the column order in the tasks table
 * definition. Deadlines are stored as text written and parsed by Util.
 */
package com.bq;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class ToDoDBAdapter {
	/** for DataBase **/
	private final Context context;

	private toDoDBOpenHelper dbHelper;

	/**
	 * Null until open() runs, so no other method works before it.
	 */
	private SQLiteDatabase db;

	private static final String DATABASE_NAME = "mtodo1.db";

	private static final String DATABASE_TABLE_SETTINGS = "settings";

	private static final String DATABASE_TABLE_TASKS = "tasks";

	private static final int DATABASE_VERSION = 1;

	public static final String FORMAT_YYYYMMDD = "yyyy-MM-dd";

	public static final String KEY_ID = "_id";

	/** --------- Settings Initial Value --------- **/
	// day, def2359, yellow, union, showicon, defmode
	private static final String[] settingsTitle = { "day", "def2359", "yellow", "union", "showicon", "defmode" };

	/**
	 * Paired by index with settingsTitle, so "day" starts at 31 and "defmode" at 0; updateSettings
	 * expects its array in the same order.
	 */
	private static final Integer[] initialSettingsVal = { 31, 1, 7, 1, 0, 0 };

	/** public constructor **/
	public ToDoDBAdapter(Context _context) {
		this.context = _context;
		dbHelper = new toDoDBOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION);
	}
	
	public void close() {
		db.close();
	}

	public void open() throws SQLiteException {
		// If a writable handle cannot be had, falls back to a read-only one, on which the insert,
		// update and delete methods fail; only an error from the read-only attempt reaches the
		// caller.
		try {
			db = dbHelper.getWritableDatabase();
		} catch (SQLiteException ex) {
			db = dbHelper.getReadableDatabase();
		}
	}

	public void insertInitialSettings() {
		ContentValues newSettingValues = new ContentValues();
		for (int i = 0; i < settingsTitle.length; i++) {
			// Each setting gets _id index+1; the same ContentValues is reused, and each pass
			// overwrites all three keys.
			newSettingValues.put(KEY_ID, i + 1);
			newSettingValues.put("_title", settingsTitle[i]);
			newSettingValues.put("_value", initialSettingsVal[i]);
			// _title is the primary key, so on a second call each existing title fails and is
			// skipped, and stored values are never reset.
			try {
				db.insertOrThrow(DATABASE_TABLE_SETTINGS, null, newSettingValues);
			} catch (Exception e) {
				continue;
			}
		}
	}

	public void updateSettings(Integer[] updateVal) {
		// updateVal needs at least six entries, because a shorter array throws out of the loop
		// (the index is read outside the try), leaving earlier settings already changed.
		for (int i = 0; i < settingsTitle.length; i++) {
			String query = "update " + DATABASE_TABLE_SETTINGS + " set " + "_value" + " = " + updateVal[i] + " where "
					+ "_title" + " = '" + settingsTitle[i] + "'";
			try {
				db.execSQL(query);
			} catch (Exception e) {
				continue;
			}
		}
	}

	public HashMap<String, Integer> querySettings() {
		Cursor c = db.query(DATABASE_TABLE_SETTINGS, null, null, null, null, null, null);
		HashMap<String, Integer> settingsMap = new HashMap<String, Integer>();

		// Column 1 is _title and column 2 is _value, so the map is keyed by title, e.g. "day" ->
		// 31 after initial insertion.
		while (c.moveToNext()) {
			settingsMap.put(c.getString(1), c.getInt(2));
		}
		c.close();

		return settingsMap;
	}

	public long insertTask(Task task) {
		// No _id is put, so the autoincrement column assigns it.
		ContentValues newTaskValues = new ContentValues();
		// assign values to fields
		// status
		newTaskValues.put("status1", task.getStatus1());
		newTaskValues.put("status2", task.getStatus2());

		newTaskValues.put("title", task.getTitle());

		newTaskValues.put("deadline_f", task.getDeadline_f());
		// The deadline column is set only for a non-null deadline; a formatting error is swallowed
		// and leaves it NULL.
		try {
			if (task.getDeadline() != null) {
				String deadlineStr = Util.calendarToString(task.getDeadline());
				newTaskValues.put("deadline", deadlineStr);
			}
		} catch (Exception e) {
		}

		newTaskValues.put("important", task.getImportant());

		newTaskValues.put("detail", task.getDetail());
		newTaskValues.put("icon", task.getIcon());
		newTaskValues.put("alert_f", task.getAlert_f());
		newTaskValues.put("alert", task.getAlert());

		// Insert it into the database.
		long rowID = 0;
		// insertOrThrow throws rather than returning -1, so a failure prints the trace and returns
		// 0 instead of a row id.
		try {
			rowID = db.insertOrThrow(DATABASE_TABLE_TASKS, null, newTaskValues);
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return rowID;
	}

	public ArrayList<Task> queryTasks() {
		ArrayList<Task> taskList = new ArrayList<Task>();
		Cursor c = db.query(DATABASE_TABLE_TASKS, null, null, null, null, null, null);
		// Positions follow the tasks table definition: 0 _id, 1 status1, 2 status2, 3 title, 4
		// deadline_f, 5 deadline, 6 important, 7 detail, 8 icon, 9 alert_f, 10 alert.
		while (c.moveToNext()) {// deal with each node of database
			Task task = new Task();
			// keep the id, it is used to delete the task
			task.setId(c.getInt(0));
			task.setStatus1(c.getInt(1));
			task.setStatus2(c.getInt(2));
			task.setTitle(c.getString(3));

			task.setDeadline_f(c.getInt(4));
			// A NULL deadline makes stringToCalendar throw on trim, and "" throws because there is
			// no time part; either way setDeadline is skipped.
			try {
				Calendar cal = Util.stringToCalendar(c.getString(5));
				task.setDeadline(cal);
			} catch (Exception e) {
			}
			task.setImportant(c.getInt(6));
			task.setDetail(c.getString(7));
			task.setIcon(c.getInt(8));
			task.setAlert_f(c.getInt(9));
			task.setAlert(c.getString(10));
			taskList.add(task);
		}
		c.close();
		return taskList;
	}
	
	public ArrayList<Task> queryDoTasks() {
		ArrayList<Task> taskList = new ArrayList<Task>();
		// Same row mapping as queryTasks, limited to status1 = 0; the doing and done readers use 1
		// and 2.
		Cursor c = db.query(DATABASE_TABLE_TASKS, null, "status1 = 0", null, null, null, null);
		while (c.moveToNext()) {//deal with each node of database
			Task task = new Task();
			// keep the id, it is used to delete the task
			task.setId(c.getInt(0));//0
			task.setStatus1(c.getInt(1));//1
			task.setStatus2(c.getInt(2));//2
			task.setTitle(c.getString(3));//3
			
			task.setDeadline_f(c.getInt(4));//4
			try {
				Calendar cal = Util.stringToCalendar(c.getString(5));//5
				task.setDeadline(cal);
			} catch (Exception e) {
			}
			task.setImportant(c.getInt(6));//6
			task.setDetail(c.getString(7));//7
			task.setIcon(c.getInt(8));//8
			task.setAlert(c.getString(10));//10
			task.setAlert_f(c.getInt(9));//9
			taskList.add(task);
		}
		c.close();
		return taskList;
	}
	
	public ArrayList<Task> queryDoingTasks() {
		ArrayList<Task> taskList = new ArrayList<Task>();
		Cursor c = db.query(DATABASE_TABLE_TASKS, null, "status1 = 1", null, null, null, null);
		while (c.moveToNext()) {//deal with each node of database
			Task task = new Task();
			// keep the id, it is used to delete the task
			task.setId(c.getInt(0));
			task.setStatus1(c.getInt(1));
			task.setStatus2(c.getInt(2));
			task.setTitle(c.getString(3));
			
			task.setDeadline_f(c.getInt(4));
			try {
				Calendar cal = Util.stringToCalendar(c.getString(5));
				task.setDeadline(cal);
			} catch (Exception e) {
			}
			task.setImportant(c.getInt(6));
			task.setDetail(c.getString(7));
			task.setIcon(c.getInt(8));
			task.setAlert_f(c.getInt(9));
			task.setAlert(c.getString(10));
			taskList.add(task);
		}
		c.close();
		return taskList;
	}

	public ArrayList<Task> queryDoneTasks() {		
		ArrayList<Task> taskList = new ArrayList<Task>();
		Cursor c = db.query(DATABASE_TABLE_TASKS, null, "status1 = 2", null, null, null, null);
		while (c.moveToNext()) {//deal with each node of database
			Task task = new Task();		
			// keep the id, it is used to delete the task
			task.setId(c.getInt(0));
			task.setStatus1(c.getInt(1));
			task.setStatus2(c.getInt(2));
			task.setTitle(c.getString(3));

			task.setDeadline_f(c.getInt(4));
			try {
				Calendar cal = Util.stringToCalendar(c.getString(5));
				task.setDeadline(cal);
			} catch (Exception e) {
			}
			task.setImportant(c.getInt(6));
			task.setDetail(c.getString(7));
			task.setIcon(c.getInt(8));
			task.setAlert_f(c.getInt(9));
			task.setAlert(c.getString(10));
			taskList.add(task);
		}
		c.close();
		return taskList;
	}

	public void removeTask(int id) {
		// An id with no row deletes nothing and raises no error.
		db.delete(DATABASE_TABLE_TASKS, "_id=" + id, null);
	}

	public Task getTask(int rowId) throws SQLException {
		// Matches by primary key, so at most one row; the reads below assume the id exists.
		Cursor c = db.query(true, DATABASE_TABLE_TASKS, null, "_id=" + rowId, null, null, null, null, null);
		if (c != null) {
			c.moveToFirst();
		}
		
		Task task = new Task();
		
		task.setId(c.getInt(0));
		task.setStatus1(c.getInt(1));
		task.setStatus2(c.getInt(2));
		task.setTitle(c.getString(3));
		
		task.setDeadline_f(c.getInt(4));
		try {
			Calendar cal = Util.stringToCalendar(c.getString(5));
			task.setDeadline(cal);
		} catch (Exception e) {
		}
		task.setImportant(c.getInt(6));
		task.setDetail(c.getString(7));
		task.setIcon(c.getInt(8));
		task.setAlert_f(c.getInt(9));
		task.setAlert(c.getString(10));
		c.close();
		
		return task;
	}

	void alarm_update(int rowID) throws SQLException {
		String alertText = "";
		// Sets alert_f to 0 and alert to the empty string for one row; any SQL error is swallowed
		// and the table stays unchanged.
		String query = "update " + DATABASE_TABLE_TASKS + " set " + "alert_f" + " = 0 " + ", alert" + " = '" + alertText
				+ "'" + " where " + KEY_ID + " = " + rowID;
		try {
			db.execSQL(query);
		} catch (Exception e) {
			// nothing changes
		}
	}
	
	public void updateTask(Task task) {
		// values are bound, so quotes in title or detail cannot break the statement
		String query = "update " + DATABASE_TABLE_TASKS 
				+ " set " + "status1" + " = ?, "
				+ "status2" + " = ?, "
				+ "title" + " = ? , "
				+ "deadline_f" + " = ? , "
				+ "deadline" + " = ? ,  "
				+ "important" + " = ? , "
				+ "detail" + " = ? , "
				+ "icon" + " = ? , "
				+ "alert_f" + " = ?" 
				+ " , " 
				+ "alert" + " = ?" 
				+ " where " + KEY_ID + " = ?";
		// Order must match the placeholders, with the id last for the where clause. A null
		// deadline makes calendarToString return "", which is written to the column and later
		// skipped by the readers.
		Object[] bindArgs = new Object[] { task.getStatus1(), task.getStatus2(), task.getTitle(),
				task.getDeadline_f(), Util.calendarToString(task.getDeadline()), task.getImportant(),
				task.getDetail(), task.getIcon(), task.getAlert_f(), task.getAlert(), task.getId() };
		try {
			db.execSQL(query, bindArgs);
		} catch (Exception e) {
			// nothing changes
		}
	}

	/**
	 * The settings table's primary key is _title, not _id, which is why repeated titles fail to
	 * insert.
	 */
	private static class toDoDBOpenHelper extends SQLiteOpenHelper {
		/** --------- table-1: settings ---------- **/
		private static final String DATABASE_CREATE_SETTINGS = "create table " + DATABASE_TABLE_SETTINGS + " ("
				+ KEY_ID + " integer , " + "_title" + " text not null, " + "_value" + " integer," + " primary key("
				+ "_title" + ")" + ");";

		/** --------- table-2: tasks --------- **/
		private static final String DATABASE_CREATE_TASKS = "create table " + DATABASE_TABLE_TASKS + " ("
				+ KEY_ID + " integer primary key autoincrement, "
				+ "status1" + " integer, " 
				+ "status2" + " integer, " 
				+ "title" + " text , "
				+ "deadline_f" + " integer, "
				+ "deadline" + " text, " 
				+ "important" + " integer, " 
				+ "detail" + " text, " 
				+ "icon" + " integer, " 
				+ "alert_f" + " integer, " 
				+ "alert" + " text" + ");";

		/** --------- deal with version ---------- **/
		public toDoDBOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
			super(context, name, factory, version);
		}

		@Override
		public void onCreate(SQLiteDatabase _db) {
			_db.execSQL(DATABASE_CREATE_SETTINGS);
			_db.execSQL(DATABASE_CREATE_TASKS);
		}

		@Override
		public void onUpgrade(SQLiteDatabase _db, int _oldVersion, int _newVersion) {
			// Any version change drops both tables and recreates them empty, so all tasks and
			// settings are lost until insertInitialSettings runs again.
			_db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE_SETTINGS);
			_db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE_TASKS);
			onCreate(_db);
		}

	}
}
