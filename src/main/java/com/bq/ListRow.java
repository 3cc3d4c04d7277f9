/*
 * Holds the display values for one list row as plain fields, each written and read through its own
 * accessor pair. There is no validation and no derived state. No field depends on another, so
 * progress and progress_max are stored independently and any ratio between them is left to whoever
 * reads the row.
 */
package com.bq;

public class ListRow {

	private int icon;
	private int wait;
	private int priority;
	/**
	 * progress is a float while progress_max is an int, and nothing clamps progress to the range 0
	 * to progress_max.
	 */
	private float progress;
	private int progress_max;
	/**
	 * The String fields stay null until set, and setters store the reference passed in as is.
	 */
	private String title;
	private int progress_color;
	private String deadline_date;
	private int deadline_week;
	private String deadline_time;
	private String rem_days;
	private int alarm;

	public ListRow() {
		super();
	}

	public void setIcon(int icon) {
		this.icon = icon;
	}

	public int getIcon() {
		return this.icon;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public int getPriority() {
		return this.priority;
	}

	public void setDeadline_date(String deadline_date) {
		this.deadline_date = deadline_date;
	}

	public String getDeadline_date() {
		return this.deadline_date;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return this.title;
	}

	public void setRem_days(String rem_days) {
		this.rem_days = rem_days;
	}

	public String getRem_days() {
		return this.rem_days;
	}

	public void setAlarm(int alarm) {
		this.alarm = alarm;
	}

	public int getAlarm() {
		return this.alarm;
	}

	public void setWait(int wait) {
		this.wait = wait;
	}

	public int getWait() {
		return this.wait;
	}

	public void setProgress_color(int progress_color) {
		this.progress_color = progress_color;
	}

	public int getProgress_color() {
		return this.progress_color;
	}

	public void setDeadline_week(int deadline_week) {
		this.deadline_week = deadline_week;
	}

	public int getDeadline_week() {
		return this.deadline_week;
	}

	public void setDeadline_time(String deadline_time) {
		this.deadline_time = deadline_time;
	}

	public String getDeadline_time() {
		return this.deadline_time;
	}

	public void setProgress_max(int progress_max) {
		this.progress_max = progress_max;
	}

	public int getProgress_max() {
		return this.progress_max;
	}

	public float getProgress() {
		return progress;
	}

	public void setProgress(float progress) {
		this.progress = progress;
	}

}
