package com.bq;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.bq.numericwheel.ArrayWheelAdapter;
import com.bq.numericwheel.NumericWheelAdapter;
import com.bq.numericwheel.OnWheelChangedListener;
import com.bq.numericwheel.WheelView;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;

public class TaskEdit extends Activity {

	/**
	 * Static, and opened and closed around each use: in onCreate and in the update and copy
	 * branches.
	 */
	static ToDoDBAdapter db;
	Calendar calendar;
	WheelView month, day, year, hours, mins;
	/**
	 * res and context are static so that the static setAlarm, deactivateAlarm and the dialogs can
	 * reach them. onCreate sets them, with context as the application context.
	 */
	static Resources res;
	static Context context;
	RelativeLayout wheel;
	/**
	 * Deadline parts, with the month counted from 1. They are seeded from the stored deadline in
	 * onCreate and replaced when the finish button confirms a deadline. The deadline label touch
	 * uses them to position the wheels, and update and copy use them to build the deadline
	 * Calendar.
	 */
	static int d_Month, d_Day, d_Year, d_Hours, d_Mins;
	/**
	 * Alarm parts, with the month counted from 1. datePadding sets them on load, and the finish
	 * button sets them when it confirms an alarm time. setAlarm and the alert text in update and
	 * copy read them.
	 */
	static int a_Month, a_Day, a_Year, a_Hours, a_Mins;
	TextView alarm_label, deadline_label;
	RadioGroup deadline, alarm;
	RadioButton deadline1, deadline2;
	RadioButton alarmon, alarmoff;
	RadioGroup priority;
	RadioButton priority1, priority2, priority3, priority4;
	RadioGroup ddgroup, ddgroup_1, ddgroup_2;
	RadioGroup dd_sec;
	RadioButton dd1, dd2, dd11, dd22, dd33, dd_sec1, dd_sec2;
	EditText taskname, taskdetails;
	Button b1, b2, backbutton, finishbutton, updatebutton, copyButton, nexttable,
			prevtable, icon_chooser;
	Button[] icon_button;
	int[] icon_id;
	/**
	 * wheel_select_flag is 0 when the wheels edit the deadline and 1 when they edit the alarm.
	 * icon_select_flag and soft_keyboard_flag are 1 while the icon table or the keyboard is open,
	 * and the finish button checks them in that order before the wheels.
	 */
	int wheel_select_flag = 0, icon_select_flag = 0, soft_keyboard_flag = 0;
	/**
	 * w_flag is 1 while the wheels are open. selected_icon is the drawable id shown on
	 * icon_chooser, and 0 means no icon.
	 */
	int w_flag = 0, selected_icon = 0, task_id;
	TableLayout tl, t2;
	/**
	 * Current wheel values, recomputed by the change listener, which sets curMonth counting from
	 * 1. The finish button formats them and copies them into d_* or a_*.
	 */
	int curMonth, curDay, curYear, curHours, curMins;
	String deadline_date;
	String alarm_value;
	/**
	 * Set to true when a date is confirmed, or when an existing one is reopened from its label.
	 * While it is false, leaving open wheels switches the option that opened them back to no
	 * deadline or alarm off.
	 */
	boolean already_set;
	/**
	 * Each one says whether the alarm or the deadline has a value in use. Switching one option on
	 * clears its own flag, and if the other flag is false it switches that other option back off.
	 */
	boolean al_done, due_done;

	/**
	 * One listener serves every button and dispatches on the view id. Any id not listed falls to
	 * the default branch, which treats the view as an icon button.
	 */
	View.OnClickListener handler = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// Reads every control into a Task that carries the edited row's id, saves it with
			// updateTask, reschedules or cancels that row's alarm, and returns to MainActivity.
			case R.id.updatebutton:
				Task task = new Task();
				task.setId(task_id);
				int status_1;
				boolean re_alarm = false;
				db.open();
				// Maps the shown status group to a number: dd1 and dd11 give 0, dd33 gives 1, and
				// dd2 and dd22 give 2. Status 2 also sets re_alarm, which keeps the alarm off. For
				// example, dd22 with the alarm switched on saves alert flag 0 and cancels the
				// row's alarm.
				switch (ddgroup.getCheckedRadioButtonId()) {
				case R.id.dd1:
					status_1 = 0;
					break;
				case R.id.dd2:
					status_1 = 2;
					re_alarm = true;
					break;
				case R.id.dd11:
					status_1 = 0;
					break;
				case R.id.dd33:
					status_1 = 1;
					break;
				case R.id.dd22:
					status_1 = 2;
					re_alarm = true;
					break;
				default:
					status_1 = 1;
					break;
				}
				task.setStatus1(status_1);
				// A group with nothing checked keeps the previous value
				int status_2 = status_1;
				switch (dd_sec.getCheckedRadioButtonId()) {
				case R.id.dd_sec1:
					status_2 = 0;
					break;
				case R.id.dd_sec2:
					status_2 = 1;
					break;
				}
				task.setStatus2(status_2);
				int deadline_2 = status_2;
				switch (deadline.getCheckedRadioButtonId()) {
				case R.id.deadline1:
					deadline_2 = 0;
					break;
				case R.id.deadline2:
					deadline_2 = 1;
					// Builds the deadline from the confirmed d_* parts through a Date, then copies
					// it into a cleared GregorianCalendar.
					GregorianCalendar cal = new GregorianCalendar();
					Date date = new Date();
					date.setYear(d_Year);
					date.setDate(1); // today's day could run past the chosen month
					date.setMonth(d_Month - 1);
					date.setDate(d_Day);
					date.setHours(d_Hours);
					date.setMinutes(d_Mins);
					cal.clear();
					cal.setTime(date);
					task.setDeadline(cal);
					break;
				}
				task.setDeadline_f(deadline_2);
				int alarm_flag_2 = deadline_2;
				switch (alarm.getCheckedRadioButtonId()) {
				case R.id.alarmon:
					if (!re_alarm) {
						alarm_flag_2 = 1;
						StringBuilder alarmv_2 = new StringBuilder();
						// Stored alert text has no zero padding: hour 9 and minute 5 give "9:5".
						// datePadding reads this format back when the task is loaded.
						alarmv_2.append(a_Year).append("-").append(a_Month)
								.append("-").append(a_Day).append(" ")
								.append(a_Hours).append(":").append(a_Mins);
						task.setAlert(alarmv_2.toString());
					} else
						alarm_flag_2 = 0;
					break;
				case R.id.alarmoff:
					alarm_flag_2 = 0;
					task.setAlert("");
					break;
				}
				task.setAlert_f(alarm_flag_2);
				int prio = alarm_flag_2;
				switch (priority.getCheckedRadioButtonId()) {
				case R.id.priority1:
					prio = 0;
					break;
				case R.id.priority2:
					prio = 1;
					break;
				case R.id.priority3:
					prio = 2;
					break;
				case R.id.priority4:
					prio = 3;
					break;
				}
				task.setImportant(prio);
				task.setTitle(taskname.getText().toString());
				task.setDetail(taskdetails.getText().toString());
				task.setIcon(selected_icon);
				db.updateTask(task);
				db.getTask(task_id);
				// Alarms are keyed by row id. Off, or on with status 2, cancels the one set for
				// this task, and on replaces it through FLAG_CANCEL_CURRENT in setAlarm.
				switch (alarm.getCheckedRadioButtonId()) {
				case R.id.alarmoff:
					deactivateAlarm(task_id);
					break;
				case R.id.alarmon:
					if (!re_alarm)
						setAlarm(task, task_id);
					else
						deactivateAlarm(task_id);
					break;
				}
				// The database is closed before navigating. FLAG_ACTIVITY_CLEAR_TOP returns to an
				// existing MainActivity instead of stacking a new one on top of it.
				db.close();
				Intent myIntent_2 = new Intent(v.getContext(),
						MainActivity.class);
				myIntent_2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivityForResult(myIntent_2, 0);
				break;
			// Reads the controls the same way as update, but inserts a new row and stays on this
			// screen, showing a dialog. status_1_copy starts at 0 and stays 0 when none of the
			// listed buttons is checked.
			case R.id.copybutton:
				Task copy = new Task();
				db.open();
				int status_1_copy = 0;
				boolean re_alarm_copy = false;
				switch (ddgroup.getCheckedRadioButtonId()) {
				case R.id.dd1:
					status_1_copy = 0;
					break;
				case R.id.dd2:
					status_1_copy = 2;
					re_alarm_copy = true;
					break;
				case R.id.dd11:
					status_1_copy = 0;
					break;
				case R.id.dd33:
					status_1_copy = 1;
					break;
				case R.id.dd22:
					status_1_copy = 2;
					re_alarm_copy = true;
					break;
				}
				copy.setStatus1(status_1_copy);
				int status_2_copy = status_1_copy;
				switch (dd_sec.getCheckedRadioButtonId()) {
				case R.id.dd_sec1:
					status_2_copy = 0;
					break;
				case R.id.dd_sec2:
					status_2_copy = 1;
					break;
				}
				copy.setStatus2(status_2_copy);
				int deadline_2_copy = status_2_copy;
				switch (deadline.getCheckedRadioButtonId()) {
				case R.id.deadline1:
					deadline_2_copy = 0;
					break;
				case R.id.deadline2:
					deadline_2_copy = 1;
					GregorianCalendar cal = new GregorianCalendar();
					Date date = new Date();
					date.setYear(d_Year);
					date.setDate(1); // today's day could run past the chosen month
					date.setMonth(d_Month - 1);
					date.setDate(d_Day);
					date.setHours(d_Hours);
					date.setMinutes(d_Mins);
					cal.clear();
					cal.setTime(date);
					copy.setDeadline(cal);
					break;
				}
				copy.setDeadline_f(deadline_2_copy);
				int alarm_flag_2_copy = deadline_2_copy;
				switch (alarm.getCheckedRadioButtonId()) {
				case R.id.alarmon:
					if (!re_alarm_copy) {
						alarm_flag_2_copy = 1;
						StringBuilder alarmv_2 = new StringBuilder();
						alarmv_2.append(a_Year).append("-").append(a_Month)
								.append("-").append(a_Day).append(" ")
								.append(a_Hours).append(":").append(a_Mins);
						copy.setAlert(alarmv_2.toString());
					} else
						alarm_flag_2_copy = 0;
					break;
				// Unlike the update branch, this branch sets no alert text, so the copy keeps
				// whatever text its Task starts with.
				case R.id.alarmoff:
					alarm_flag_2_copy = 0;
					break;
				}
				copy.setAlert_f(alarm_flag_2_copy);
				int prio_copy = alarm_flag_2_copy;
				switch (priority.getCheckedRadioButtonId()) {
				case R.id.priority1:
					prio_copy = 0;
					break;
				case R.id.priority2:
					prio_copy = 1;
					break;
				case R.id.priority3:
					prio_copy = 2;
					break;
				case R.id.priority4:
					prio_copy = 3;
					break;
				}
				copy.setImportant(prio_copy);
				copy.setTitle(taskname.getText().toString());
				copy.setDetail(taskdetails.getText().toString());
				copy.setIcon(selected_icon);
				// insertTask returns the new row id. That id becomes the alarm's request code, so
				// the copy's alarm is separate from the original's.
				long ID_copy = db.insertTask(copy);

				switch (alarm.getCheckedRadioButtonId()) {
				case R.id.alarmon:
					if (!re_alarm_copy) {
						setAlarm(copy, ID_copy);
					}
					break;
				}
				db.close();
				// The dialog only acknowledges the copy, and its OK button does nothing.
				AlertDialog.Builder dialog = new AlertDialog.Builder(TaskEdit.this);
				dialog.setMessage(res.getString(R.string.task_copied))
						.setCancelable(false)
						.setPositiveButton(res.getString(R.string.OK),
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog, int which) {

									}
								});
				dialog.create().show();
				break;
			case R.id.backbutton:
				// Leaves without saving anything.
				Intent myIntent = new Intent(v.getContext(), MainActivity.class);
				myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivityForResult(myIntent, 0);
				break;
			// Closes whichever panel is open. The keyboard is checked first, then the icon table,
			// then the wheels, and only the first open one is handled per click.
			case R.id.finishbutton:
				if (soft_keyboard_flag == 1) {
					InputMethodManager imm = (InputMethodManager) getSystemService(
							INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(
							taskdetails.getWindowToken(), 0);
					imm.hideSoftInputFromWindow(taskname.getWindowToken(), 0);
					soft_keyboard_flag = 0;
					finishbutton.setVisibility(View.INVISIBLE);
					updatebutton.setVisibility(View.VISIBLE);
					tl.setVisibility(View.INVISIBLE);
					t2.setVisibility(View.INVISIBLE);
					break;
				} else if (icon_select_flag == 1) {
					tl.setVisibility(View.INVISIBLE);
					t2.setVisibility(View.INVISIBLE);
					icon_select_flag = 0;
					finishbutton.setVisibility(View.INVISIBLE);
					updatebutton.setVisibility(View.VISIBLE);
					break;
				} else if (w_flag == 1) {

					tl.setVisibility(View.INVISIBLE);
					t2.setVisibility(View.INVISIBLE);
					switch (wheel_select_flag) {

					// Confirms a deadline by zero-padding the wheel values, so month 3 becomes
					// "03", and copying them into d_*. Update and copy later read these d_*
					// values.
					case 0:
						String m = curMonth < 10 ? "0" + curMonth : ""
								+ curMonth;
						String d = curDay < 10 ? "0" + curDay : "" + curDay;
						String h = curHours < 10 ? "0" + curHours : ""
								+ curHours;
						String mi = curMins < 10 ? "0" + curMins : ""
								+ curMins;
						deadline_date = new StringBuilder().append(curYear)
								.append("-").append(m).append("-").append(d)
								.append(" ").append(h).append(":").append(mi)
								.toString();
						w_flag = 0;
						deadline_label.setText(deadline_date);
						already_set = true;
						due_done = true;
						finishbutton.setVisibility(View.INVISIBLE);
						updatebutton.setVisibility(View.VISIBLE);
						wheel.setVisibility(View.INVISIBLE);
						day.setVisibility(View.INVISIBLE);
						month.setVisibility(View.INVISIBLE);
						year.setVisibility(View.INVISIBLE);
						hours.setVisibility(View.INVISIBLE);
						mins.setVisibility(View.INVISIBLE);
						d_Day = curDay;
						d_Month = curMonth;
						d_Year = curYear;
						d_Hours = curHours;
						d_Mins = curMins;
						break;

					// Confirms an alarm only when DateDifferent.isExpiredAlarm reports the padded
					// time as not passed. Otherwise the wheels stay open until the dialog's OK
					// button is pressed.
					case 1:
						String m1 = curMonth < 10 ? "0" + curMonth : ""
								+ curMonth;
						String d1 = curDay < 10 ? "0" + curDay : "" + curDay;
						String h1 = curHours < 10 ? "0" + curHours : ""
								+ curHours;
						String mi1 = curMins < 10 ? "0" + curMins : ""
								+ curMins;
						alarm_value = new StringBuilder().append(curYear)
								.append("-").append(m1).append("-").append(d1)
								.append(" ").append(h1).append(":").append(mi1)
								.toString();
						if (!DateDifferent.isExpiredAlarm(alarm_value)) {
							w_flag = 0;
							alarm_label.setText(alarm_value);
							already_set = true;
							al_done = true;
							finishbutton.setVisibility(View.INVISIBLE);
							updatebutton.setVisibility(View.VISIBLE);
							wheel.setVisibility(View.INVISIBLE);
							day.setVisibility(View.INVISIBLE);
							month.setVisibility(View.INVISIBLE);
							year.setVisibility(View.INVISIBLE);
							hours.setVisibility(View.INVISIBLE);
							mins.setVisibility(View.INVISIBLE);
							a_Day = curDay;
							a_Month = curMonth;
							a_Year = curYear;
							a_Hours = curHours;
							a_Mins = curMins;
						} else {
							AlertDialog.Builder dialog2 = new AlertDialog.Builder(
									TaskEdit.this);
							dialog2.setMessage("Alarm already passed")
									.setCancelable(false)
									.setPositiveButton(
											res.getString(R.string.OK),
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int which) {
													// When the alarm was switched on but never
													// confirmed, OK turns it back off. If the wheels
													// were reopened from the label, already_set is true
													// and the earlier a_* time stays.
													if (!already_set)
														if (w_flag == 1)
															switch (wheel_select_flag) {
															case 0:
																deadline1
																		.setChecked(true);
																deadline2
																		.setChecked(false);
																break;
															case 1:
																alarmoff
																		.setChecked(true);
																alarmon.setChecked(false);
																break;
															}
													finishbutton
															.setVisibility(View.INVISIBLE);
													updatebutton
															.setVisibility(View.VISIBLE);
													wheel.setVisibility(View.INVISIBLE);
													day.setVisibility(View.INVISIBLE);
													month.setVisibility(View.INVISIBLE);
													year.setVisibility(View.INVISIBLE);
													hours.setVisibility(View.INVISIBLE);
													mins.setVisibility(View.INVISIBLE);
												}
											});

							dialog2.create().show();
						}

						break;
					}
				}
				break;
			// Any open wheel is abandoned, and its deadline or alarm is switched back off whatever
			// already_set is. Then the first icon page is shown and the keyboard is hidden.
			case R.id.iconbutton:
				if (w_flag == 1)
					switch (wheel_select_flag) {
					case 0:
						deadline1.setChecked(true);
						deadline2.setChecked(false);
						break;
					case 1:
						alarmoff.setChecked(true);
						alarmon.setChecked(false);
						break;
					}
				tl.setVisibility(View.VISIBLE);
				t2.setVisibility(View.INVISIBLE);
				finishbutton.setVisibility(View.VISIBLE);
				updatebutton.setVisibility(View.INVISIBLE);
				icon_select_flag = 1;
				soft_keyboard_flag = 0;
				w_flag = 0;
				InputMethodManager imm = (InputMethodManager) getSystemService(
						INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(taskdetails.getWindowToken(), 0);
				imm.hideSoftInputFromWindow(taskname.getWindowToken(), 0);
				wheel.setVisibility(View.INVISIBLE);
				day.setVisibility(View.INVISIBLE);
				month.setVisibility(View.INVISIBLE);
				year.setVisibility(View.INVISIBLE);
				hours.setVisibility(View.INVISIBLE);
				mins.setVisibility(View.INVISIBLE);
				break;

			// The icons are split over two tables, and these two buttons swap which table is
			// visible.
			case R.id.nextpage:
				tl.setVisibility(View.INVISIBLE);
				t2.setVisibility(View.VISIBLE);
				break;

			case R.id.prevpage:
				t2.setVisibility(View.INVISIBLE);
				tl.setVisibility(View.VISIBLE);
				break;

			// b1 and b2 both remove the icon, and 0 is saved as "no icon".
			case R.id.b1:
				icon_chooser.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,
						0);
				selected_icon = 0;
				break;

			case R.id.b2:
				icon_chooser.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,
						0);
				selected_icon = 0;
				break;

			default:
				// The icon buttons are looked up by the drawable ids in icon_id. So the clicked
				// view's id is also the drawable to show and the value saved as the task's icon.
				icon_chooser.setCompoundDrawablesWithIntrinsicBounds(0,
						v.getId(), 0, 0);
				selected_icon = v.getId();
				break;
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.task_input);
		res = getResources();

		context = getApplicationContext();

		// Both arrays hold 35 entries, and the loop that attaches the handler indexes them by the
		// same count.
		icon_button = new Button[35];
		icon_id = new int[35];
		icon_id[0] = R.drawable.i1;
		icon_id[1] = R.drawable.i2;
		icon_id[2] = R.drawable.i3;
		icon_id[3] = R.drawable.i4;
		icon_id[4] = R.drawable.i5;
		icon_id[5] = R.drawable.i6;
		icon_id[6] = R.drawable.i7;
		icon_id[7] = R.drawable.i8;
		icon_id[8] = R.drawable.i9;
		icon_id[9] = R.drawable.i10;
		icon_id[10] = R.drawable.i11;
		icon_id[11] = R.drawable.i12;
		icon_id[12] = R.drawable.i13;
		icon_id[13] = R.drawable.i14;
		icon_id[14] = R.drawable.i15;
		icon_id[15] = R.drawable.i16;
		icon_id[16] = R.drawable.i17;
		icon_id[17] = R.drawable.i18;
		icon_id[18] = R.drawable.i19;
		icon_id[19] = R.drawable.i20;
		icon_id[20] = R.drawable.i21;
		icon_id[21] = R.drawable.i22;
		icon_id[22] = R.drawable.i23;
		icon_id[23] = R.drawable.i24;
		icon_id[24] = R.drawable.i25;
		icon_id[25] = R.drawable.i26;
		icon_id[26] = R.drawable.i27;
		icon_id[27] = R.drawable.i28;
		icon_id[28] = R.drawable.i29;
		icon_id[29] = R.drawable.i30;
		icon_id[30] = R.drawable.i31;
		icon_id[31] = R.drawable.i32;
		icon_id[32] = R.drawable.i33;
		icon_id[33] = R.drawable.i34;
		icon_id[34] = R.drawable.i35;

		day = (WheelView) findViewById(R.id.day);
		month = (WheelView) findViewById(R.id.month);
		year = (WheelView) findViewById(R.id.year);
		hours = (WheelView) findViewById(R.id.hours);
		mins = (WheelView) findViewById(R.id.mins);

		day.setVisibility(View.INVISIBLE);
		month.setVisibility(View.INVISIBLE);
		year.setVisibility(View.INVISIBLE);
		hours.setVisibility(View.INVISIBLE);
		mins.setVisibility(View.INVISIBLE);

		copyButton = (Button) findViewById(R.id.copybutton);
		copyButton.setOnClickListener(handler);

		calendar = Calendar.getInstance();
		wheel = (RelativeLayout) findViewById(R.id.wheel);
		wheel.setVisibility(View.INVISIBLE);

		// Initial wheel values, used if the finish button is pressed before any wheel moves.
		curMonth = calendar.get(Calendar.MONTH);
		curDay = calendar.get(Calendar.DAY_OF_MONTH);
		curYear = calendar.get(Calendar.YEAR);
		curHours = calendar.get(Calendar.HOUR_OF_DAY);
		curMins = calendar.get(Calendar.MINUTE);

		// Wheel indices start at 0. For example, month index 0 shows 1, and an hours or minutes
		// index equals its value.
		month.setViewAdapter(new NumericWheelAdapter(this, 1, 12));
		month.setCyclic(true);
		month.setCurrentItem(calendar.get(Calendar.MONTH));

		day.setViewAdapter(new NumericWheelAdapter(this, 1, 31));
		day.setCyclic(true);
		day.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH));

		// The year wheel covers this year to 50 years ahead, so index 0 is calendar's year. The
		// touch handlers use this when they set the index to a year minus calendar's year.
		year.setViewAdapter(new DateNumericAdapter(this, curYear, curYear + 50, 0));
		year.setCyclic(true);
		year.setCurrentItem(calendar.get(Calendar.YEAR));

		hours.setViewAdapter(new NumericWheelAdapter(this, 0, 23));
		hours.setCyclic(true);
		hours.setCurrentItem(calendar.get(Calendar.HOUR_OF_DAY));

		mins.setViewAdapter(new NumericWheelAdapter(this, 0, 59, "%02d"));
		mins.setCyclic(true);
		mins.setCurrentItem(calendar.get(Calendar.MINUTE));

		alarm_label = (TextView) findViewById(R.id.alarm_label);
		deadline_label = (TextView) findViewById(R.id.deadline_label);

		deadline = (RadioGroup) findViewById(R.id.deadline);
		deadline1 = (RadioButton) findViewById(R.id.deadline1);
		deadline2 = (RadioButton) findViewById(R.id.deadline2);

		alarm = (RadioGroup) findViewById(R.id.alarm);
		alarmon = (RadioButton) findViewById(R.id.alarmon);
		alarmoff = (RadioButton) findViewById(R.id.alarmoff);

		ddgroup_1 = (RadioGroup) findViewById(R.id.dd_group1);
		ddgroup_2 = (RadioGroup) findViewById(R.id.dd_group2);

		dd1 = (RadioButton) findViewById(R.id.dd1);
		dd2 = (RadioButton) findViewById(R.id.dd2);
		dd11 = (RadioButton) findViewById(R.id.dd11);
		dd22 = (RadioButton) findViewById(R.id.dd22);
		dd33 = (RadioButton) findViewById(R.id.dd33);

		dd_sec = (RadioGroup) findViewById(R.id.dd_sec);
		dd_sec1 = (RadioButton) findViewById(R.id.dd_sec1);
		dd_sec2 = (RadioButton) findViewById(R.id.dd_sec2);

		priority = (RadioGroup) findViewById(R.id.priority);
		priority1 = (RadioButton) findViewById(R.id.priority1);
		priority2 = (RadioButton) findViewById(R.id.priority2);
		priority3 = (RadioButton) findViewById(R.id.priority3);
		priority4 = (RadioButton) findViewById(R.id.priority4);

		taskname = (EditText) findViewById(R.id.taskname);
		taskdetails = (EditText) findViewById(R.id.taskdetails);

		tl = (TableLayout) findViewById(R.id.tablefirstpage);
		t2 = (TableLayout) findViewById(R.id.tablenextpage);

		tl.setVisibility(View.INVISIBLE);
		t2.setVisibility(View.INVISIBLE);

		b1 = (Button) findViewById(R.id.b1);
		b2 = (Button) findViewById(R.id.b2);

		backbutton = (Button) findViewById(R.id.backbutton);
		updatebutton = (Button) findViewById(R.id.updatebutton);
		finishbutton = (Button) findViewById(R.id.finishbutton);

		finishbutton.setVisibility(View.INVISIBLE);

		taskdetails = (EditText) findViewById(R.id.taskdetails);

		icon_chooser = (Button) findViewById(R.id.iconbutton);

		nexttable = (Button) findViewById(R.id.nextpage);
		prevtable = (Button) findViewById(R.id.prevpage);

		icon_chooser.setOnClickListener(handler);
		nexttable.setOnClickListener(handler);
		prevtable.setOnClickListener(handler);
		backbutton.setOnClickListener(handler);
		updatebutton.setOnClickListener(handler);
		finishbutton.setOnClickListener(handler);
		b1.setOnClickListener(handler);
		b2.setOnClickListener(handler);

		for (int i = 0; i < 35; i++) {
			icon_button[i] = (Button) findViewById(icon_id[i]);
			icon_button[i].setOnClickListener(handler);
		}

		// The extra is read through toString, so a missing extra throws NullPointerException and
		// text that is not a number throws NumberFormatException.
		task_id = Integer.parseInt(getIntent().getSerializableExtra("id").toString());

		db = new ToDoDBAdapter(this);
		db.open();

		// The settings map must hold "union" and "def2359", because unboxing a missing value
		// throws. With def2359 set to 1, newly opened wheels start at 23:59 instead of the current
		// time.
		final HashMap<String, Integer> h = db.querySettings();
		final boolean check = h.get("union") > 0 ? true : false;
		final int defcheck = h.get("def2359");
		// Fills the controls from the stored row while the database is open. Every branch below
		// only checks buttons, so a code that matches no case leaves its group as the layout
		// defines it.
		Task task = db.getTask(task_id);
		selected_icon = task.getIcon();
		icon_chooser.setCompoundDrawablesWithIntrinsicBounds(0,
				task.getIcon(), 0, 0);
		taskname.setText(task.getTitle());
		taskdetails.setText(task.getDetail());

		switch (task.getDeadline_f()) {
		case 0:
			due_done = false;
			deadline1.setChecked(true);
			deadline2.setChecked(false);
			break;
		case 1:
			due_done = true;
			deadline2.setChecked(true);
			deadline1.setChecked(false);
			// parts holds year, month, day, hour and minute from splitCalendar. These seed d_*, so
			// saving without touching the wheel keeps the stored deadline.
			int[] parts = splitCalendar(task.getDeadline());
			String m_2 = parts[1] < 10 ? "0"
					+ Integer.toString(parts[1])
					: Integer.toString(parts[1]);
			String d_2 = parts[2] < 10 ? "0"
					+ Integer.toString(parts[2])
					: Integer.toString(parts[2]);
			String hr_2 = parts[3] < 10 ? "0"
					+ Integer.toString(parts[3])
					: Integer.toString(parts[3]);
			String mi_2 = parts[4] < 10 ? "0"
					+ Integer.toString(parts[4])
					: Integer.toString(parts[4]);
			deadline_label.setText(new StringBuilder().append(parts[0])
					.append("-").append(m_2).append("-").append(d_2)
					.append(" ").append(hr_2).append(":").append(mi_2)
					.toString());
			d_Day = parts[2];
			d_Month = parts[1];
			d_Year = parts[0];
			d_Hours = parts[3];
			d_Mins = parts[4];
			break;
		}
		// For an alarm that is on, datePadding pads the label text and also loads a_*. This lets a
		// save without touching the wheels reschedule the stored time.
		switch (task.getAlert_f()) {
		case 0:
			al_done = false;
			alarmoff.setChecked(true);
			break;
		case 1:
			al_done = true;
			alarmon.setChecked(true);
			alarm_label.setText(datePadding(task.getAlert()));
			break;
		}
		// Status 0 and 2 check a button in both status groups, because either group may be the one
		// shown. Status 1 checks only dd33.
		switch (task.getStatus1()) {
		case 0:
			dd1.setChecked(true);
			dd11.setChecked(true);
			break;
		case 1:
			dd33.setChecked(true);
			break;
		case 2:
			dd2.setChecked(true);
			dd22.setChecked(true);
			break;
		}
		switch (task.getStatus2()) {
		case 0:
			dd_sec1.setChecked(true);
			dd_sec2.setChecked(false);
			break;
		case 1:
			dd_sec2.setChecked(true);
			dd_sec1.setChecked(false);
			break;
		}
		switch (task.getImportant()) {
		case 0:
			priority1.setChecked(true);
			break;
		case 1:
			priority2.setChecked(true);
			break;
		case 2:
			priority3.setChecked(true);
			break;
		case 3:
			priority4.setChecked(true);
		}
		db.close();
		// The "union" setting decides which status group is shown and read
		if (!check) {
			ddgroup_1.setVisibility(View.VISIBLE);
			ddgroup_2.setVisibility(View.INVISIBLE);
			ddgroup = ddgroup_1;
		} else {
			ddgroup_2.setVisibility(View.VISIBLE);
			ddgroup_1.setVisibility(View.INVISIBLE);
			ddgroup = ddgroup_2;
		}
		// Touching the deadline label reopens the wheels at the stored d_* values. For example,
		// d_Year two years past calendar's year gives year index 2. Returning false leaves the
		// touch unconsumed.
		deadline_label.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				due_done = true;
				InputMethodManager imm = (InputMethodManager) getSystemService(
						INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(taskdetails.getWindowToken(), 0);
				imm.hideSoftInputFromWindow(taskname.getWindowToken(), 0);
				already_set = true;
				finishbutton.setVisibility(View.VISIBLE);
				updatebutton.setVisibility(View.INVISIBLE);

				month.setCurrentItem(d_Month - 1);
				day.setCurrentItem(d_Day - 1);
				year.setCurrentItem(d_Year - calendar.get(Calendar.YEAR));
				hours.setCurrentItem(d_Hours);
				mins.setCurrentItem(d_Mins);

				wheel.setVisibility(View.VISIBLE);

				day.setVisibility(View.VISIBLE);
				month.setVisibility(View.VISIBLE);
				year.setVisibility(View.VISIBLE);
				hours.setVisibility(View.VISIBLE);
				mins.setVisibility(View.VISIBLE);

				wheel_select_flag = 0;
				w_flag = 1;
				icon_select_flag = 0;
				soft_keyboard_flag = 0;
				return false;
			}
		});
		// Same as the deadline label, but with a_* and wheel_select_flag 1, so the finish button
		// confirms an alarm.
		alarm_label.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				al_done = true;
				InputMethodManager imm = (InputMethodManager) getSystemService(
						INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(taskdetails.getWindowToken(), 0);
				imm.hideSoftInputFromWindow(taskname.getWindowToken(), 0);
				already_set = true;
				finishbutton.setVisibility(View.VISIBLE);
				updatebutton.setVisibility(View.INVISIBLE);

				month.setCurrentItem(a_Month - 1);
				day.setCurrentItem(a_Day - 1);
				year.setCurrentItem(a_Year - calendar.get(Calendar.YEAR));
				hours.setCurrentItem(a_Hours);
				mins.setCurrentItem(a_Mins);

				wheel.setVisibility(View.VISIBLE);

				day.setVisibility(View.VISIBLE);
				month.setVisibility(View.VISIBLE);
				year.setVisibility(View.VISIBLE);
				hours.setVisibility(View.VISIBLE);
				mins.setVisibility(View.VISIBLE);

				wheel_select_flag = 1;
				w_flag = 1;
				icon_select_flag = 0;
				soft_keyboard_flag = 0;
				return false;
			}
		});
		// Choosing a deadline opens the wheels at today's date, or at today's date with 23:59 when
		// def2359 is 1. already_set is false, so abandoning the wheels undoes the choice. Choosing
		// no deadline clears the label and hides the wheels.
		deadline.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.deadline2) {
					due_done = false;
					if (!al_done) {
						alarmoff.setChecked(true);
						alarmon.setChecked(false);
					}
					tl.setVisibility(View.INVISIBLE);
					t2.setVisibility(View.INVISIBLE);
					InputMethodManager imm = (InputMethodManager) getSystemService(
							INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(taskdetails.getWindowToken(),
							0);
					imm.hideSoftInputFromWindow(taskname.getWindowToken(), 0);
					already_set = false;
					finishbutton.setVisibility(View.VISIBLE);
					updatebutton.setVisibility(View.INVISIBLE);
					Calendar c = Calendar.getInstance();

					month.setCurrentItem(c.get(Calendar.MONTH));
					// Day and year indices subtract their offsets here. Month uses Calendar.MONTH
					// directly, because that value already counts from 0.
					day.setCurrentItem(c.get(Calendar.DAY_OF_MONTH) - 1);
					year.setCurrentItem(c.get(Calendar.YEAR) - calendar.get(Calendar.YEAR));
					switch (defcheck){
					case 0:
						hours.setCurrentItem(c.get(Calendar.HOUR_OF_DAY));
						mins.setCurrentItem(c.get(Calendar.MINUTE));
						break;
					case 1:
						hours.setCurrentItem(23);
						mins.setCurrentItem(59);
						break;
					}
					wheel.setVisibility(View.VISIBLE);

					day.setVisibility(View.VISIBLE);
					month.setVisibility(View.VISIBLE);
					year.setVisibility(View.VISIBLE);
					hours.setVisibility(View.VISIBLE);
					mins.setVisibility(View.VISIBLE);
					wheel_select_flag = 0;
					icon_select_flag = 0;
					soft_keyboard_flag = 0;
					w_flag = 1;
				} else if (checkedId == R.id.deadline1) {
					already_set = false;
					finishbutton.setVisibility(View.INVISIBLE);
					updatebutton.setVisibility(View.VISIBLE);
					deadline_label.setText("");
					wheel.setVisibility(View.INVISIBLE);

					day.setVisibility(View.INVISIBLE);
					month.setVisibility(View.INVISIBLE);
					year.setVisibility(View.INVISIBLE);
					hours.setVisibility(View.INVISIBLE);
					mins.setVisibility(View.INVISIBLE);
				}
			}
		});

		// Mirrors the deadline listener for the alarm group, with wheel_select_flag 1.
		alarm.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.alarmon) {
					al_done = false;
					if (!due_done) {
						deadline1.setChecked(true);
						deadline2.setChecked(false);
					}
					tl.setVisibility(View.INVISIBLE);
					t2.setVisibility(View.INVISIBLE);
					InputMethodManager imm = (InputMethodManager) getSystemService(
							INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(taskdetails.getWindowToken(),
							0);
					imm.hideSoftInputFromWindow(taskname.getWindowToken(), 0);
					already_set = false;
					finishbutton.setVisibility(View.VISIBLE);
					updatebutton.setVisibility(View.INVISIBLE);
					Calendar c = Calendar.getInstance();

					month.setCurrentItem(c.get(Calendar.MONTH));
					day.setCurrentItem(c.get(Calendar.DAY_OF_MONTH) - 1);
					year.setCurrentItem(c.get(Calendar.YEAR) - calendar.get(Calendar.YEAR));
					switch (defcheck){
					case 0:
						hours.setCurrentItem(c.get(Calendar.HOUR_OF_DAY));
						mins.setCurrentItem(c.get(Calendar.MINUTE));
						break;
					case 1:
						hours.setCurrentItem(23);
						mins.setCurrentItem(59);
						break;
					}
					wheel.setVisibility(View.VISIBLE);

					day.setVisibility(View.VISIBLE);
					month.setVisibility(View.VISIBLE);
					year.setVisibility(View.VISIBLE);
					hours.setVisibility(View.VISIBLE);
					mins.setVisibility(View.VISIBLE);

					wheel_select_flag = 1;
					icon_select_flag = 0;
					soft_keyboard_flag = 0;
					w_flag = 1;
				} else if (checkedId == R.id.alarmoff) {
					already_set = false;
					finishbutton.setVisibility(View.INVISIBLE);
					updatebutton.setVisibility(View.VISIBLE);
					alarm_label.setText("");
					wheel.setVisibility(View.INVISIBLE);

					day.setVisibility(View.INVISIBLE);
					month.setVisibility(View.INVISIBLE);
					year.setVisibility(View.INVISIBLE);
					hours.setVisibility(View.INVISIBLE);
					mins.setVisibility(View.INVISIBLE);
				}
			}
		});

		// Touching a text field abandons any unconfirmed wheel and hides the panels. Setting
		// soft_keyboard_flag makes the next finish press hide the keyboard.
		taskdetails.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (!already_set)
					if (w_flag == 1)
						switch (wheel_select_flag) {
						case 0:
							deadline1.setChecked(true);
							deadline2.setChecked(false);
							break;
						case 1:
							alarmoff.setChecked(true);
							alarmon.setChecked(false);
							break;
						}
				finishbutton.setVisibility(View.VISIBLE);
				updatebutton.setVisibility(View.INVISIBLE);
				tl.setVisibility(View.INVISIBLE);
				t2.setVisibility(View.INVISIBLE);
				wheel.setVisibility(View.INVISIBLE);

				day.setVisibility(View.INVISIBLE);
				month.setVisibility(View.INVISIBLE);
				year.setVisibility(View.INVISIBLE);
				hours.setVisibility(View.INVISIBLE);
				mins.setVisibility(View.INVISIBLE);
				icon_select_flag = 0;
				soft_keyboard_flag = 1;
				w_flag = 0;
				return false;
			}

		});

		// Same handling as the details field.
		taskname.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (!already_set)
					if (w_flag == 1)
						switch (wheel_select_flag) {
						case 0:
							deadline1.setChecked(true);
							deadline2.setChecked(false);
							break;
						case 1:
							alarmoff.setChecked(true);
							alarmon.setChecked(false);
							break;
						}
				finishbutton.setVisibility(View.VISIBLE);
				updatebutton.setVisibility(View.INVISIBLE);
				tl.setVisibility(View.INVISIBLE);
				t2.setVisibility(View.INVISIBLE);
				wheel.setVisibility(View.INVISIBLE);

				day.setVisibility(View.INVISIBLE);
				month.setVisibility(View.INVISIBLE);
				year.setVisibility(View.INVISIBLE);
				hours.setVisibility(View.INVISIBLE);
				mins.setVisibility(View.INVISIBLE);
				icon_select_flag = 0;
				soft_keyboard_flag = 1;
				w_flag = 0;
				return false;
			}
		});

		// Runs on every wheel scroll. The day wheel is rebuilt to the length of the selected
		// month in the selected year, such as 30 for month index 3. curDay is capped at that
		// length, so 31 becomes 30. curMonth is 1-based, and curYear adds the year index to
		// calendar's year.
		OnWheelChangedListener listener = new OnWheelChangedListener() {
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// Writing the month into the shared calendar changes calendar itself, which the
				// year offsets elsewhere also read.
				calendar.set(Calendar.MONTH, month.getCurrentItem());

				int maxDays = new GregorianCalendar(year.getCurrentItem() + calendar.get(Calendar.YEAR),
						month.getCurrentItem(), 1).getActualMaximum(Calendar.DAY_OF_MONTH);
				day.setViewAdapter(new DateNumericAdapter(
						getApplicationContext(), 1, maxDays, calendar
								.get(Calendar.DAY_OF_MONTH) - 1));

				curDay = Math.min(maxDays, day.getCurrentItem() + 1);
				curMonth = month.getCurrentItem() + 1;
				curYear = year.getCurrentItem() + calendar.get(Calendar.YEAR);
				curHours = hours.getCurrentItem();
				curMins = mins.getCurrentItem();
			}
		};
		// All five wheels share one listener, so any change recomputes all five cur* values
		// together.
		day.addChangingListener(listener);
		month.addChangingListener(listener);
		year.addChangingListener(listener);
		hours.addChangingListener(listener);
		mins.addChangingListener(listener);

	}

	/**
	 * Splits cal into year, month, day, hour and minute. Month counts from 1, so MONTH 5 gives 6.
	 */
	public static final int[] splitCalendar(Calendar cal) {
		int[] arr = new int[5];
		arr[0] = cal.get(Calendar.YEAR);
		arr[1] = cal.get(Calendar.MONTH) + 1;
		arr[2] = cal.get(Calendar.DAY_OF_MONTH);
		arr[3] = cal.get(Calendar.HOUR_OF_DAY);
		arr[4] = cal.get(Calendar.MINUTE);
		return arr;
	}

	/**
	 * Numeric wheel adapter that remembers the index of the last item it built and the value it
	 * was given as current. Display is left to NumericWheelAdapter.
	 */
	private class DateNumericAdapter extends NumericWheelAdapter {
		// Index of current item
		int currentItem;
		// Value passed in as the current one
		int currentValue;
		public DateNumericAdapter(Context context, int minValue, int maxValue,
				int current) {
			super(context, minValue, maxValue);
			currentValue = current;
		}

		@Override
		protected void configureTextView(TextView view) {
			super.configureTextView(view);
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			currentItem = index;
			return super.getItem(index, cachedView, parent);
		}
	}

	/**
	 * String-array counterpart of DateNumericAdapter, with the same two remembered values.
	 */
	private class DateArrayAdapter extends ArrayWheelAdapter<String> {
		// Index of current item
		int currentItem;
		// Value passed in as the current one
		int currentValue;

		public DateArrayAdapter(Context context, String[] items, int current) {
			super(context, items);
			currentValue = current;
		}

		@Override
		protected void configureTextView(TextView view) {
			super.configureTextView(view);
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			currentItem = index;
			return super.getItem(index, cachedView, parent);
		}
	}

	/**
	 * Parses stored alert text of the form "y-m-d h:m" and returns it zero-padded, so hour 9 and
	 * minute 5 give "09:05". As a side effect it loads each part into a_*. Text with no space or
	 * too few fields throws ArrayIndexOutOfBoundsException, and non-numeric parts throw
	 * NumberFormatException.
	 */
	public static String datePadding(String date) {
		String[] array = date.trim().split(" ");
		String[] ddate = array[0].trim().split("-");
		String[] dtime = array[1].trim().split(":");
		StringBuffer result = new StringBuffer();
		result.append(Integer.parseInt(ddate[0]));
		a_Year = Integer.parseInt(ddate[0]);
		result.append("-");
		String m = Integer.parseInt(ddate[1]) < 10 ? "0"
				+ Integer.parseInt(ddate[1]) : "" + Integer.parseInt(ddate[1]);
		a_Month = Integer.parseInt(ddate[1]);
		result.append(m);
		result.append("-");
		String d = Integer.parseInt(ddate[2]) < 10 ? "0"
				+ Integer.parseInt(ddate[2]) : "" + Integer.parseInt(ddate[2]);
		a_Day = Integer.parseInt(ddate[2]);
		result.append(d);
		result.append(" ");
		String h = Integer.parseInt(dtime[0]) < 10 ? "0"
				+ Integer.parseInt(dtime[0]) : "" + Integer.parseInt(dtime[0]);
		a_Hours = Integer.parseInt(dtime[0]);
		result.append(h);
		result.append(":");
		String min = Integer.parseInt(dtime[1]) < 10 ? "0"
				+ Integer.parseInt(dtime[1]) : "" + Integer.parseInt(dtime[1]);
		a_Mins = Integer.parseInt(dtime[1]);
		result.append(min);

		return result.toString();
	}

	/**
	 * Schedules a wake-up broadcast to Alarm_Broadcast at the a_* time, with the month reduced by
	 * 1 for Calendar. The extras carry the title, the unpadded time text and the row id. The row
	 * id, cast to int, is also the request code, so FLAG_CANCEL_CURRENT replaces any earlier alarm
	 * for the same row.
	 */
	public static void setAlarm(Task task, long rowID) {
		Calendar cal = Calendar.getInstance();
		cal.clear();
		cal.set(Calendar.YEAR, a_Year);
		cal.set(Calendar.MONTH, a_Month - 1);
		cal.set(Calendar.DAY_OF_MONTH, a_Day);
		cal.set(Calendar.HOUR_OF_DAY, a_Hours);
		cal.set(Calendar.MINUTE, a_Mins);
		Intent intent = new Intent(context, Alarm_Broadcast.class);
		String title = "";
		try {
			// If reading the title throws, the alarm is still set, with an empty title.
			title = task.getTitle().toString();
		} catch (Exception ex) {

		}
		String dateinfo = new StringBuilder().append(a_Year).append("-")
				.append(a_Month).append("-").append(a_Day).append(" ")
				.append(a_Hours).append(":").append(a_Mins).toString();
		intent.putExtra("task_title", title);
		intent.putExtra("task_alarm", dateinfo);
		intent.putExtra("ID", (int) rowID);
		PendingIntent mAlarmSender = PendingIntent.getBroadcast(context,
				(int) rowID, intent, PendingIntent.FLAG_CANCEL_CURRENT);
		AlarmManager am = (AlarmManager) context
				.getSystemService(Activity.ALARM_SERVICE);
		am.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), mAlarmSender);
	}

	/**
	 * Rebuilds a PendingIntent with the same target and request code that setAlarm uses, then
	 * cancels it. Intent matching ignores extras, so this one matches the alarm set for that row.
	 */
	static void deactivateAlarm(long rowID) {
		Intent intent2 = new Intent(context, Alarm_Broadcast.class);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
				(int) rowID, intent2, PendingIntent.FLAG_CANCEL_CURRENT);
		AlarmManager alarmManager = (AlarmManager) context
				.getSystemService(Activity.ALARM_SERVICE);
		alarmManager.cancel(pendingIntent);
	}

}
