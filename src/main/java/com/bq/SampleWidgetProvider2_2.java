package com.bq;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.widget.RemoteViews;

import java.util.ArrayList;

/**
 * Home-screen widget that shows how many tasks are still to do or in progress.
 */
public class SampleWidgetProvider2_2 extends AppWidgetProvider { 
  
	ToDoDBAdapter db;

	@Override 
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		super.onUpdate(context, appWidgetManager, appWidgetIds);
		
		//this is the container to which the widget layout has been set
		RemoteViews views=new RemoteViews(context.getPackageName(),
				R.layout.widget_layout_2_2);
		
		ArrayList<Task> tasks=new ArrayList<Task>();
		
		db=new ToDoDBAdapter(context);
    	db.open();
    	
		int allTasksCount=0;
		
		// Any showicon value other than 0 or 1 leaves the count at 0. Case 0 counts only the tasks
		// due today or overdue, case 1 all of them.
		switch(db.querySettings().get("showicon")){
			case 0:
				tasks=db.queryDoTasks();
				tasks.addAll(db.queryDoingTasks());
				tasks=DateDifferent.deadTaskSort(tasks);
				allTasksCount=tasks.size();
				break;
			case 1:
				tasks=db.queryDoTasks();
				tasks.addAll(db.queryDoingTasks());
				allTasksCount=tasks.size();
				break;
		}
		
		views.setTextViewText(R.id.word_text, allTasksCount+"");
		db.close();
		
		//ComponentName: identifies a specific application component 
		ComponentName thisWidget=new ComponentName(context, 
				SampleWidgetProvider2_2.class);
		
		//AppWidgetManage: updates the specified widget ID with the content that's in 
		//the RemoteViews object.  
		AppWidgetManager manager=AppWidgetManager.getInstance(context);
		// Pushes the same views to every instance of this provider, not only to appWidgetIds.
		manager.updateAppWidget(thisWidget, views);
	}
}
