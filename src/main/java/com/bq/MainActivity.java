package com.bq;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * The task list. It is grouped by priority, time or icon (window_select) and shows the tasks of
 * the status button checked: do_doing_finish, or do_finish while the "union" setting is on.
 */
public class MainActivity extends Activity {

	/** 1 while a row shows its delete button; a tap on a row then only hides the button. */
	static int onDel = 0;

	/** The groupings in the order of the "defmode" setting's values. */
	private static final int[] MODES = { R.id.priority_wise, R.id.time_wise, R.id.icon_wise };

	ToDoDBAdapter db;
	ListView list;
	RadioGroup window_select, do_doing_finish, do_finish;
	boolean union;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);
		SeparatedListAdapter.cont = this;

		db = new ToDoDBAdapter(this);
		db.open();
		db.insertInitialSettings();
		db.close();

		list = (ListView) findViewById(R.id.priority_view);
		window_select = (RadioGroup) findViewById(R.id.window_select);
		do_doing_finish = (RadioGroup) findViewById(R.id.do_doing_finish);
		do_finish = (RadioGroup) findViewById(R.id.do_finish);
		window_select.check(MODES[settings().get("defmode")]);
		do_doing_finish.check(R.id.to_do);
		do_finish.check(R.id.to_do1);

		// The grouping picked is stored as "defmode", so the list opens in it next time.
		window_select.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				HashMap<String, Integer> h = settings();
				for (int mode = 0; mode < MODES.length; mode++) {
					if (MODES[mode] == checkedId)
						h.put("defmode", mode);
				}
				saveSettings(h);
				reloadList();
			}
		});
		RadioGroup.OnCheckedChangeListener reload = new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				reloadList();
			}
		};
		do_doing_finish.setOnCheckedChangeListener(reload);
		do_finish.setOnCheckedChangeListener(reload);

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (onDel == 1) {
					reloadList();
					return;
				}
				Map<?, ?> item = (Map<?, ?>) parent.getItemAtPosition(position);
				Intent edit = new Intent(MainActivity.this, TaskEdit.class);
				edit.putExtra("id", (Integer) item.get(Sorting.ITEM_ID));
				startActivity(edit);
			}
		});

		// A sideways fling on a row shows that row's delete button.
		final GestureDetector gestures = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				Object item = list.getItemAtPosition(list.pointToPosition((int) e1.getX(), (int) e1.getY()));
				if (Math.abs(velocityX) <= Math.abs(velocityY) || !(item instanceof Map))
					return false;
				SeparatedListAdapter.pos = (Integer) ((Map<?, ?>) item).get(Sorting.ITEM_ID);
				SeparatedListAdapter.onFling = true;
				SeparatedListAdapter.delAlive = true;
				reloadList();
				return true;
			}
		});
		list.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				return gestures.onTouchEvent(event);
			}
		});

		findViewById(R.id.addtaskbutton).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, TaskInput.class));
			}
		});
		findViewById(R.id.settingsbutton).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showSettings();
			}
		});
	}

	/** Also runs when the screen comes back from another one, so changes show. */
	@Override
	protected void onResume() {
		super.onResume();
		applySettings();
	}

	/** Shows the status buttons that the "union" setting asks for, then rebuilds the list. */
	void applySettings() {
		union = settings().get("union") > 0;
		do_doing_finish.setVisibility(union ? View.GONE : View.VISIBLE);
		do_finish.setVisibility(union ? View.VISIBLE : View.GONE);
		reloadList();
	}

	/**
	 * Rebuilds the list for the grouping and the status button checked. onDel is 1 only while a
	 * fling waits for its row to show the delete button.
	 */
	static void reloadList() {
		MainActivity main = SeparatedListAdapter.cont;
		onDel = SeparatedListAdapter.onFling ? 1 : 0;
		int type = main.union ? main.do_finish.getCheckedRadioButtonId()
				: main.do_doing_finish.getCheckedRadioButtonId();
		SeparatedListAdapter adapter;
		switch (main.window_select.getCheckedRadioButtonId()) {
		case R.id.time_wise:
			adapter = Sorting.time_sorting(type, main, main.getResources());
			break;
		case R.id.icon_wise:
			adapter = Sorting.icon_sorting(type, main, main.getResources());
			break;
		default:
			adapter = Sorting.sorting(type, main, main.getResources());
			break;
		}
		main.list.setAdapter(adapter);
	}

	HashMap<String, Integer> settings() {
		db.open();
		HashMap<String, Integer> h = db.querySettings();
		db.close();
		return h;
	}

	/** Writes the settings back, in the order updateSettings takes them. */
	void saveSettings(HashMap<String, Integer> h) {
		db.open();
		db.updateSettings(new Integer[] { h.get("day"), h.get("def2359"), h.get("yellow"), h.get("union"),
				h.get("showicon"), h.get("defmode") });
		db.close();
	}

	/** The settings dialog: it shows the stored values, and OK saves them, defmode kept. */
	void showSettings() {
		final HashMap<String, Integer> h = settings();
		final View v = getLayoutInflater().inflate(R.layout.settings, null);
		final SeekBar day = seekBar(v, R.id.seekbar_todo, R.id.todo_value, h.get("day"));
		final SeekBar yellow = seekBar(v, R.id.seekbar_colorchange, R.id.colorchange_value, h.get("yellow"));
		final CheckBox def2359 = (CheckBox) v.findViewById(R.id.hh_mm);
		final CheckBox union = (CheckBox) v.findViewById(R.id.do_doing);
		final RadioButton all_tasks = (RadioButton) v.findViewById(R.id.all_tasks);
		def2359.setChecked(h.get("def2359") == 1);
		union.setChecked(h.get("union") > 0);
		((RadioButton) v.findViewById(h.get("showicon") == 1 ? R.id.all_tasks : R.id.deadline_only1))
				.setChecked(true);
		new AlertDialog.Builder(this).setView(v)
				.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						h.put("day", day.getProgress());
						h.put("def2359", def2359.isChecked() ? 1 : 0);
						h.put("yellow", yellow.getProgress());
						h.put("union", union.isChecked() ? 1 : 0);
						h.put("showicon", all_tasks.isChecked() ? 1 : 0);
						saveSettings(h);
						applySettings();
					}
				}).setNegativeButton(R.string.Cancel, null).show();
	}

	/** Sets a seek bar to value; its text view follows the bar. */
	private SeekBar seekBar(View v, int barId, int valueId, int value) {
		SeekBar bar = (SeekBar) v.findViewById(barId);
		final TextView text = (TextView) v.findViewById(valueId);
		bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				text.setText(String.valueOf(progress));
			}

			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
		bar.setProgress(value);
		text.setText(String.valueOf(value));
		return bar;
	}
}
