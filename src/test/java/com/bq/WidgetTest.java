/*
 * Checks the count shown by the widget of SampleWidgetProvider2_2 against four stored tasks: one
 * overdue, one doing, one undated and one done. The count reads 1 when the widget is created, and
 * 3 after showicon is set to 1 and an update broadcast is sent for the widget's id. HomeScreen
 * shadows AppWidgetManager so that an update sent for the provider's component also reaches each
 * widget id; without it, the created widget's view would not change.
 */
package com.bq;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.Calendar;

import static android.os.Looper.getMainLooper;
import static com.bq.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetTest.HomeScreen.class)
public class WidgetTest {

	/** The home screen's part: an update for the provider reaches each of its widgets. */
	@Implements(AppWidgetManager.class)
	public static class HomeScreen extends ShadowAppWidgetManager {
		@Implementation
		protected void updateAppWidget(ComponentName provider, RemoteViews views) {
			// Forwards to the id-based update, which the shadow applies to the views it returns
			// from getViewFor.
			updateAppWidget(getAppWidgetIds(provider), views);
		}
	}

	@Test
	public void widgetCountsOpenTasksOrThoseDueToday() {
		insert(task("Overdue", 2, fromNow(Calendar.DATE, -1)));
		Task doing = task("Doing", 2, fromNow(Calendar.DATE, 3));
		doing.setStatus1(1);
		insert(doing);
		insert(task("Undated", 2, null));
		Task done = task("Done", 2, fromNow(Calendar.DATE, -1));
		done.setStatus1(2);
		insert(done);
		Context app = RuntimeEnvironment.getApplication();
		ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

		// Creating the widget runs its provider's first update, which fills in the count.
		int id = widgets.createWidget(SampleWidgetProvider2_2.class, R.layout.widget_layout_2_2);
		TextView count = (TextView) widgets.getViewFor(id).findViewById(R.id.word_text);
		assertEquals("1", count.getText().toString());

		// setSetting rewrites all six settings rows, keeping the other values.
		setSetting("showicon", 1);
		app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(app.getPackageName())
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] { id }));
		shadowOf(getMainLooper()).idle();
		// With showicon 1, three of the four tasks are counted.
		assertEquals("3", count.getText().toString());
	}
}
