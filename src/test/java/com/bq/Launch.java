package com.bq;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * Starts the app the way its launcher does (MainActivity, under Robolectric) and prints what the
 * screen shows: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() {
		Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(getMainLooper()).idle();
		System.out.println(screen(main.getWindow().getDecorView()));
	}

	/** The visible texts of a view tree, one line each; (x) marks a checked button. */
	static String screen(View view) {
		StringBuilder out = new StringBuilder();
		if (view.getVisibility() != View.VISIBLE)
			return "";
		if (view instanceof CompoundButton)
			out.append(((CompoundButton) view).isChecked() ? "(x) " : "( ) ");
		if (view instanceof TextView && ((TextView) view).getText().length() > 0 || view instanceof CompoundButton)
			out.append(((TextView) view).getText()).append('\n');
		if (view instanceof ProgressBar && !(view instanceof android.widget.SeekBar))
			out.append("bar ").append(((ProgressBar) view).getProgress()).append('/')
					.append(((ProgressBar) view).getMax()).append('\n');
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				out.append(screen(((ViewGroup) view).getChildAt(i)));
		}
		return out.toString();
	}
}
