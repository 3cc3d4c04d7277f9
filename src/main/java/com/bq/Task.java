/*
 * Holds one task's columns as plain fields, read and written through getters and setters that do
 * no checks; the comparators order tasks by icon or importance, and DateDifferent reads the
 * deadline and alarm text.
 */
package com.bq;

import java.util.Calendar;

/**
 * One row of the tasks table. status1 is 0 to do, 1 doing, 2 done; status2 is 1 while waiting;
 * important is 0 hurry to 3 low; deadline_f and alert_f are 1 when a deadline or alarm is set.
 */
public class Task {

	private int id;
	private int status1;
	private int status2;
	private String title;
	private int deadline_f;
	/**
	 * Null when the task has no deadline; deadTaskSort skips such tasks, while isExpired must not
	 * be given one.
	 */
	private Calendar deadline;
	private int important;
	private String detail;
	/**
	 * A drawable resource id, or 0 for no icon; CategoryComparator puts lower values first, so
	 * icon 0 comes before any drawable.
	 */
	private int icon;
	private int alert_f;
	/**
	 * The alarm time as text; isExpiredAlarm reads it as "yyyy-MM-dd HH:mm" and counts unreadable
	 * text as passed.
	 */
	private String alert;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getStatus1() {
		return status1;
	}

	public void setStatus1(int status1) {
		this.status1 = status1;
	}

	public int getStatus2() {
		return status2;
	}

	public void setStatus2(int status2) {
		this.status2 = status2;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getDeadline_f() {
		return deadline_f;
	}

	public void setDeadline_f(int deadline_f) {
		this.deadline_f = deadline_f;
	}

	public Calendar getDeadline() {
		return deadline;
	}

	public void setDeadline(Calendar deadline) {
		this.deadline = deadline;
	}

	public int getImportant() {
		return important;
	}

	public void setImportant(int important) {
		this.important = important;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public int getIcon() {
		return icon;
	}

	public void setIcon(int icon) {
		this.icon = icon;
	}

	public int getAlert_f() {
		return alert_f;
	}

	public void setAlert_f(int alert_f) {
		this.alert_f = alert_f;
	}

	public String getAlert() {
		return alert;
	}

	public void setAlert(String alert) {
		this.alert = alert;
	}
}
