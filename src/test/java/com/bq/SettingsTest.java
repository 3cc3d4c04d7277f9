/*
 * Drives the settings dialog from the main screen from start to finish. A task ten days out first
 * shows a green bar. The dialog's seek bars, check boxes and radio buttons are then checked
 * against their start values, changed, and saved with the positive button. The test then reads
 * back the settings rows, the redrawn row's colour and maximum, a fresh main screen's buttons, and
 * the hour wheel in a new task form. The steps only work in this order, since each screen is
 * reached from the one before and the looper is idled after each click.
 */
package com.bq;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;

import static android.os.Looper.getMainLooper;
import static com.bq.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	@Test
	public void settingsShowTheStoredValuesAndChangesAreUsedAndKept() {
		insert(task("Ten days", 2, fromNow(Calendar.DATE, 10)));
		MainActivity main = startMain();
		// Position 1 is the task row because position 0 holds its group header; with the start
		// yellow of 7, a deadline ten days away stays green.
		assertEquals(R.drawable.green_progress, row(main, 1).getProgress_color());

		click(main, R.id.settingsbutton);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		SeekBar day = (SeekBar) dialog.findViewById(R.id.seekbar_todo);
		SeekBar yellow = (SeekBar) dialog.findViewById(R.id.seekbar_colorchange);
		CheckBox def2359 = (CheckBox) dialog.findViewById(R.id.hh_mm);
		CheckBox union = (CheckBox) dialog.findViewById(R.id.do_doing);
		// Start values: day 31, yellow 7, both boxes ticked and the first deadline radio chosen.
		assertEquals(Arrays.asList(31, 7, true, true, true), Arrays.asList(day.getProgress(), yellow.getProgress(),
				def2359.isChecked(), union.isChecked(), ((RadioButton) dialog.findViewById(R.id.deadline_only1)).isChecked()));
		assertEquals("7", ((TextView) dialog.findViewById(R.id.colorchange_value)).getText().toString());
		day.setProgress(20);
		yellow.setProgress(14);
		// The label next to the yellow bar follows the seek bar at once, before the dialog is
		// confirmed.
		assertEquals("14", ((TextView) dialog.findViewById(R.id.colorchange_value)).getText().toString());
		def2359.setChecked(false);
		union.setChecked(false);
		((RadioButton) dialog.findViewById(R.id.all_tasks)).setChecked(true);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(getMainLooper()).idle();

		HashMap<String, Integer> h = settings();
		// Unticked boxes are stored as 0 and the all_tasks choice as defmode 0, while showicon,
		// which this test never touches, reads 1.
		assertEquals(Arrays.asList(20, 0, 14, 0, 1, 0), Arrays.asList(h.get("day"), h.get("def2359"),
				h.get("yellow"), h.get("union"), h.get("showicon"), h.get("defmode")));
		// With yellow now 14, the same ten-day deadline falls inside the yellow span, and the
		// bar's maximum follows day.
		assertEquals(R.drawable.yellow_progress, row(main, 1).getProgress_color());
		assertEquals(20, row(main, 1).getProgress_max());
		main = startMain();
		assertEquals(View.VISIBLE, main.findViewById(R.id.do_doing_finish).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.do_finish).getVisibility());

		click(main, R.id.addtaskbutton);
		TaskInput input = next(main, TaskInput.class);
		int before = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		click(input, R.id.deadline2);
		int hour = wheel(input, R.id.hours).getCurrentItem();
		// With def2359 off, the hour wheel opens on the current hour; both readings are accepted
		// because the hour may roll over between the two reads.
		assertTrue(hour == before || hour == Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
		assertEquals(View.VISIBLE, input.findViewById(R.id.dd_group1).getVisibility());
	}
}
