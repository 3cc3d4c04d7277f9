package com.bq;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * Receives the alarm that setAlarm schedules: tells the user the task's title and alarm time and
 * clears the task's alarm flag, so the list drops its alarm mark.
 */
public class Alarm_Broadcast extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Toast.makeText(context, intent.getStringExtra("task_title") + "\n" + intent.getStringExtra("task_alarm"),
				Toast.LENGTH_LONG).show();
		ToDoDBAdapter db = new ToDoDBAdapter(context);
		db.open();
		db.alarm_update(intent.getIntExtra("ID", 0));
		db.close();
		// The list is rebuilt only when the main screen has been started in this process.
		if (SeparatedListAdapter.cont != null)
			MainActivity.reloadList();
	}
}
