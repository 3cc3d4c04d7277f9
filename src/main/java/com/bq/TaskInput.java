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
import android.text.Editable;
import android.text.TextWatcher;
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

/**
 * Form state lives in fields shared by the anonymous listeners built in onCreate and by handler.
 * onCreate only passes savedInstanceState on to super, so a recreated screen starts from its
 * defaults, except for the static fields.
 */
public class TaskInput extends Activity{

    /* declarations */
	WheelView day,month,year,hours,mins;
	TextView alarm_label,deadline_label;
	RadioButton alarmon,alarmoff,deadline1,deadline2;
	RadioGroup alarm,deadline,priority;
	RadioButton priority1,priority2,priority3,priority4;
	RadioGroup ddgroup_1,ddgroup_2,ddgroup,dd_sec;
	RadioButton dd1,dd2,dd11,dd22,dd33,dd_sec1,dd_sec2;
	RelativeLayout wheel;
	Button updatebutton,finishbutton,nexttable,prevtable,backbutton,icon_chooser,b1,b2,copyButton;
	Button icon_button[];
	EditText taskname, taskdetails;
	TableLayout tl, t2;
	/**
	 * The cur* fields hold the latest wheel reading, with a 1-based month, as set by
	 * wheelListener. The flags are ints used as booleans. wheel_select_flag is 0 when the wheel
	 * edits the deadline and 1 for the alarm. w_flag is 1 while the wheel panel is open,
	 * icon_select_flag while the icon table is open, and soft_keyboard_flag after a text field is
	 * touched.
	 */
	int curYear,curMonth,curDay,curHours,curMins,wheel_select_flag=0,icon_select_flag=0,soft_keyboard_flag=0,w_flag=0;
	/**
	 * Static, so the last committed deadline (d_*) and alarm (a_*) outlive this instance and can
	 * be read by the static setAlarm. Months are 1-based and hours run 0-23. Each field stays 0
	 * until the finish button first commits it.
	 */
	static int d_Day,d_Month,d_Year,d_Hours,d_Mins,a_Day,a_Month,a_Year,a_Hours,a_Mins;
	/**
	 * selected_icon is 0 for no icon, otherwise the id of the icon button last clicked. defcheck
	 * is the "def2359" setting that picks the preset time when the wheel opens.
	 */
	int selected_icon=0,defcheck,pad;
	int icon_id[];
	String alarm_value,deadline_date;
	/**
	 * Created once in onCreate. Its YEAR is the base that turns a year-wheel index into a year,
	 * and wheelListener overwrites its MONTH on every wheel change.
	 */
	Calendar calendar;
	static Intent alarmIntent;
	/**
	 * due_done and al_done become true once the deadline or alarm has been committed or its label
	 * touched. already_set is true after a commit or a label touch and false when a radio button
	 * opens the wheel fresh. When it is false, leaving the wheel without Finish turns the radio
	 * back off.
	 */
	boolean due_done,al_done,already_set;
	/**
	 * res and context are static and are assigned in onCreate. setAlarm and the dialogs in handler
	 * use them, so onCreate must have run before either is reached.
	 */
	static Resources res;
	/**
	 * Opened and closed around each use: once for the settings in onCreate, and once per update or
	 * copy.
	 */
	ToDoDBAdapter db;
	static Context context;

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before setContentView; Android throws if a window
        // feature is requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.task_input);
        res = getResources();
        
        /* Get application context */
        context = getApplicationContext();
		
		/* Set icon_id */
		icon_button = new Button[35];
		icon_id = new int[35]; 
		icon_id[0] = R.drawable.i1; icon_id[1] = R.drawable.i2; icon_id[2] = R.drawable.i3; icon_id[3] = R.drawable.i4; icon_id[4] = R.drawable.i5; icon_id[5] = R.drawable.i6; icon_id[6] = R.drawable.i7; icon_id[7] = R.drawable.i8; icon_id[8] = R.drawable.i9; icon_id[9] = R.drawable.i10;
		icon_id[10] = R.drawable.i11; icon_id[11] = R.drawable.i12; icon_id[12] = R.drawable.i13; icon_id[13] = R.drawable.i14; icon_id[14] = R.drawable.i15; icon_id[15] = R.drawable.i16; icon_id[16] = R.drawable.i17; icon_id[17] = R.drawable.i18; icon_id[18] = R.drawable.i19; icon_id[19] = R.drawable.i20;
		icon_id[20] = R.drawable.i21; icon_id[21] = R.drawable.i22; icon_id[22] = R.drawable.i23; icon_id[23] = R.drawable.i24; icon_id[24] = R.drawable.i25; icon_id[25] = R.drawable.i26; icon_id[26] = R.drawable.i27; icon_id[27] = R.drawable.i28; icon_id[28] = R.drawable.i29; icon_id[29] = R.drawable.i30;
		icon_id[30] = R.drawable.i31; icon_id[31] = R.drawable.i32; icon_id[32] = R.drawable.i33; icon_id[33] = R.drawable.i34; icon_id[34] = R.drawable.i35;
        
        day = (WheelView) findViewById(R.id.day);
        month = (WheelView) findViewById(R.id.month);
        year = (WheelView) findViewById(R.id.year);
        hours = (WheelView) findViewById(R.id.hours);
        mins = (WheelView) findViewById(R.id.mins);
        
        // All five wheels, and the panel holding them, stay hidden until a deadline or alarm edit
        // opens them.
        day.setVisibility(View.INVISIBLE);
        month.setVisibility(View.INVISIBLE);
        year.setVisibility(View.INVISIBLE);
        hours.setVisibility(View.INVISIBLE);
        mins.setVisibility(View.INVISIBLE);
        
        
        copyButton = (Button)findViewById(R.id.copybutton);
        copyButton.setOnClickListener(handler);
		
		calendar = Calendar.getInstance();
		wheel = (RelativeLayout) findViewById(R.id.wheel);
		wheel.setVisibility(View.INVISIBLE);
		
		/* Get current date and time */
		curMonth = calendar.get(Calendar.MONTH);
		curDay = calendar.get(Calendar.DAY_OF_MONTH);
		curYear = calendar.get(Calendar.YEAR);
		curHours = calendar.get(Calendar.HOUR_OF_DAY);
		curMins = calendar.get(Calendar.MINUTE);
		
		/* Set curent month in the picker */
		month.setViewAdapter(new NumericWheelAdapter(this, 1, 12));
		month.setCyclic(true);
		month.setCurrentItem(calendar.get(Calendar.MONTH));
		
		/* Set  current day in picker */
		day.setViewAdapter(new NumericWheelAdapter(this, 1, 31));
		day.setCyclic(true);
		day.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH));
		
		/* Set current year in picker */
		year.setViewAdapter(new DateNumericAdapter(this, curYear, curYear+50, 0));
		year.setCyclic(true);
		year.setCurrentItem(calendar.get(Calendar.YEAR));
		
		/* Set current hour in picker */
		hours.setViewAdapter(new NumericWheelAdapter(this, 00, 23));
		hours.setCyclic(true);
		hours.setCurrentItem(calendar.get(Calendar.HOUR_OF_DAY));
		
		/* Set current minute in picker */
		mins.setViewAdapter(new NumericWheelAdapter(this, 00, 59, "%02d"));
		mins.setCyclic(true);
		mins.setCurrentItem(calendar.get(Calendar.MINUTE));
		
		/* Widget instantiation */
		alarm_label = (TextView) findViewById(R.id.alarm_label);
		deadline_label = (TextView) findViewById(R.id.deadline_label);
		deadline = (RadioGroup) findViewById(R.id.deadline);
		deadline1 = (RadioButton) findViewById(R.id.deadline1);
		deadline2 = (RadioButton) findViewById(R.id.deadline2);
		alarm =(RadioGroup)findViewById(R.id.alarm);
		alarmon = (RadioButton) findViewById(R.id.alarmon);
		alarmoff = (RadioButton) findViewById(R.id.alarmoff);
		ddgroup_1 = (RadioGroup)findViewById(R.id.dd_group1);
		ddgroup_2 = (RadioGroup)findViewById(R.id.dd_group2);
		dd1 = (RadioButton)findViewById(R.id.dd1);
		dd2 = (RadioButton)findViewById(R.id.dd2);
		dd11 = (RadioButton) findViewById(R.id.dd11);
		dd22 = (RadioButton)findViewById(R.id.dd22);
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
		// Both icon tables start hidden. iconbutton shows tl, and nextpage/prevpage swap between
		// tl and t2.
		tl.setVisibility(View.INVISIBLE);
		t2.setVisibility(View.INVISIBLE);
		
		/* Icon buttons instantiation */
		b1 = (Button) findViewById(R.id.b1);
		b2 = (Button) findViewById(R.id.b2);
		
		/* Task Manager buttons instantiation */
		backbutton = (Button) findViewById(R.id.backbutton);
        updatebutton = (Button) findViewById(R.id.updatebutton);
        finishbutton = (Button) findViewById(R.id.finishbutton);
        // The finish button is shown while an overlay or the keyboard is open, and the update
        // button takes its place otherwise. Nearly every handler below swaps the pair.
        finishbutton.setVisibility(View.INVISIBLE);
		icon_chooser = (Button) findViewById(R.id.iconbutton);
		nexttable = (Button) findViewById(R.id.nextpage);
        prevtable = (Button) findViewById(R.id.prevpage);
		
		/* Set handlers for buttons (icon and task manager) */
		icon_chooser.setOnClickListener(handler);
		nexttable.setOnClickListener(handler);
		prevtable.setOnClickListener(handler);
		backbutton.setOnClickListener(handler);
        updatebutton.setOnClickListener(handler);
        finishbutton.setOnClickListener(handler);
		b1.setOnClickListener(handler);
		b2.setOnClickListener(handler);		
		
		
		// Each icon button is looked up with the same drawable id stored in icon_id, so its view
		// id equals its drawable id. The default branch of handler relies on this when it shows
		// the chosen icon.
		for(int i=0;i<35;i++) {
			icon_button[i] = (Button) findViewById(icon_id[i]);
			icon_button[i].setOnClickListener(handler);		
		}
		
		 /* Touch handlers on the labels - 
			 * instantaneous wheel rendering, when user touches
			 * the textviews */
				deadline_label.setOnTouchListener(new View.OnTouchListener(){
					public boolean onTouch(View v, MotionEvent event) {

						due_done = true;
						
						InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(taskdetails.getWindowToken(), 0);
						imm.hideSoftInputFromWindow(taskname.getWindowToken(), 0); // also for title
						already_set = true;
						finishbutton.setVisibility(Button.VISIBLE);
						updatebutton.setVisibility(Button.INVISIBLE);
						
						/* Set respectively */
						month.setCurrentItem(d_Month-1);
						day.setCurrentItem(d_Day-1);
						// Turns the committed year back into a wheel offset; for a deadline set in
						// the following year this gives item 1.
						year.setCurrentItem(d_Year-calendar.get(Calendar.YEAR));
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
						icon_select_flag=0;
						soft_keyboard_flag = 0;
						return false;
					}
					
				});
				
				// Same as the deadline label, but uses the committed a_* values and marks the
				// wheel as editing the alarm.
				alarm_label.setOnTouchListener(new View.OnTouchListener(){
					public boolean onTouch(View v, MotionEvent event) {
						
						al_done = true;
						
						InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(taskdetails.getWindowToken(), 0);
						imm.hideSoftInputFromWindow(taskname.getWindowToken(), 0); // also for title
						already_set = true;
						finishbutton.setVisibility(Button.VISIBLE);
						updatebutton.setVisibility(Button.INVISIBLE);
						
						/* Set respectively */
						month.setCurrentItem(a_Month-1);
						day.setCurrentItem(a_Day-1);
						year.setCurrentItem(a_Year-calendar.get(Calendar.YEAR));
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
						icon_select_flag=0;	
						soft_keyboard_flag = 0;
						return false;
					}
					
				});
				
		// If a radio button opened the wheel and nothing was committed, the matching radio goes
		// back to off. That fires its group listener, which clears the label and hides the wheel
		// before the lines below hide everything anyway. Setting soft_keyboard_flag makes the next
		// Finish tap close the keyboard.
		taskdetails.setOnTouchListener(new View.OnTouchListener(){
			public boolean onTouch(View v, MotionEvent event) {
				/* If already choosing some value on wheel, bring it back to the previous one */
				if(already_set == false && w_flag==1) {
					switch(wheel_select_flag) {
					case 0: 
						deadline1.setChecked(true);
						deadline2.setChecked(false);
						break;
					case 1:
						alarmoff.setChecked(true);
						alarmon.setChecked(false);
						break;
					}
				}

				
				finishbutton.setVisibility(Button.VISIBLE);
				updatebutton.setVisibility(Button.INVISIBLE);
				tl.setVisibility(View.INVISIBLE);
				t2.setVisibility(View.INVISIBLE);
				wheel.setVisibility(View.INVISIBLE);
				day.setVisibility(View.INVISIBLE);
				month.setVisibility(View.INVISIBLE);
				year.setVisibility(View.INVISIBLE);
				hours.setVisibility(View.INVISIBLE);
				mins.setVisibility(View.INVISIBLE);
				soft_keyboard_flag = 1;
				w_flag = 0;
				icon_select_flag=0;
				return false;
			}
			
		});
		
		// Same behavior as the details field, for the title field.
		taskname.setOnTouchListener(new View.OnTouchListener(){
			public boolean onTouch(View v, MotionEvent event) {
				/* If already choosing some value on wheel, bring it back to the previous one */
				if(already_set == false && w_flag==1) {
					switch(wheel_select_flag) {
					case 0: 
						deadline1.setChecked(true);
						deadline2.setChecked(false);
						break;
					case 1:
						alarmoff.setChecked(true);
						alarmon.setChecked(false);
						break;
					}
				}
				
				finishbutton.setVisibility(Button.VISIBLE);
				updatebutton.setVisibility(Button.INVISIBLE);
				tl.setVisibility(View.INVISIBLE);
				t2.setVisibility(View.INVISIBLE);
				wheel.setVisibility(View.INVISIBLE);
				day.setVisibility(View.INVISIBLE);
				month.setVisibility(View.INVISIBLE);
				year.setVisibility(View.INVISIBLE);
				hours.setVisibility(View.INVISIBLE);
				mins.setVisibility(View.INVISIBLE);
				soft_keyboard_flag = 1;
				w_flag = 0;
				icon_select_flag=0;
				return false;
			}
			
		});			
		
		/* Set the radio groups */
		deadline1.setChecked(true);
		alarmoff.setChecked(true);
		dd_sec1.setChecked(true);
		dd1.setChecked(true);
		dd11.setChecked(true);
		priority3.setChecked(true);
		
		// Both "union" and "def2359" must be in the settings map, because each value is unboxed to
		// an int. A "union" value above 0 shows ddgroup_2, otherwise ddgroup_1. ddgroup then
		// points at the visible group, and update and copy read only that one.
		db=new ToDoDBAdapter(this);
		db.open();
		HashMap<String,Integer> h = db.querySettings();
		boolean check;
		if(h.get("union") > 0) check = true;
		else check = false;
		defcheck = h.get("def2359");
		db.close();
		if(check == false) {
			ddgroup_1.setVisibility(View.VISIBLE);
			ddgroup_2.setVisibility(View.INVISIBLE);
			ddgroup = ddgroup_1;
		} else {
			ddgroup_2.setVisibility(View.VISIBLE);
			ddgroup_1.setVisibility(View.INVISIBLE);
			ddgroup = ddgroup_2;
		}
		
		
		// Checking deadline2 opens the wheel preset to now; checking deadline1 clears the deadline
		// label and closes the wheel.
		deadline.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){

			public void onCheckedChanged(RadioGroup g, int id) {
					if(id == R.id.deadline2) { 
						
						due_done = false;
						
						// An alarm that was switched on but not committed is turned off first. Its
						// listener hides the wheel and swaps the buttons, and the code below then
						// undoes that, so this step must stay before the wheel is shown.
						if(al_done == false) {
							
								alarmoff.setChecked(true);
								alarmon.setChecked(false);
								
						} 
						tl.setVisibility(View.INVISIBLE);
						t2.setVisibility(View.INVISIBLE);
						InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(taskdetails.getWindowToken(), 0);
						imm.hideSoftInputFromWindow(taskname.getWindowToken(), 0); // also for title
						
						already_set = false;
						finishbutton.setVisibility(Button.VISIBLE);
						updatebutton.setVisibility(Button.INVISIBLE);
						
						/* Set respectively */
						Calendar c = Calendar.getInstance();
						// Month uses Calendar.MONTH directly because it is already 0-based; the
						// day needs -1, and the year becomes an offset from calendar's year.
						month.setCurrentItem(c.get(Calendar.MONTH));
						day.setCurrentItem(c.get(Calendar.DAY_OF_MONTH)-1);
						year.setCurrentItem(c.get(Calendar.YEAR)-calendar.get(Calendar.YEAR));
						
						// defcheck 1 presets 23:59 and 0 presets the current time. Any other value
						// leaves the hour and minute wheels where they were.
						switch(defcheck) {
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
						w_flag = 1;
						icon_select_flag=0;	
						soft_keyboard_flag = 0;
					} else if(id == R.id.deadline1) {
						// d_* keeps its old values here; only the label is cleared, and update
						// ignores d_* while deadline1 is checked.
						already_set = false;
						finishbutton.setVisibility(Button.INVISIBLE);
						updatebutton.setVisibility(Button.VISIBLE);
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
		
		
		// Mirrors the deadline listener for the alarm. It marks the wheel as editing the alarm and
		// turns an uncommitted deadline back off.
		alarm.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){

			public void onCheckedChanged(RadioGroup group, int checkedId) {
					if(checkedId == R.id.alarmon) {
						
						al_done = false;
						
						// Turning the uncommitted deadline off fires the deadline listener, which
						// hides the wheel; that must happen before the wheel is reopened below.
						if(due_done == false) {
							
								deadline1.setChecked(true);
								deadline2.setChecked(false);
							
							
						}
						
						tl.setVisibility(View.INVISIBLE);
						t2.setVisibility(View.INVISIBLE);
						InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(taskdetails.getWindowToken(), 0);
						imm.hideSoftInputFromWindow(taskname.getWindowToken(), 0); // also for title
						
						already_set = false;
						finishbutton.setVisibility(Button.VISIBLE);
						updatebutton.setVisibility(Button.INVISIBLE);
						
						/* Set respectively */
						Calendar c = Calendar.getInstance();
						month.setCurrentItem(c.get(Calendar.MONTH));
						day.setCurrentItem(c.get(Calendar.DAY_OF_MONTH)-1);
						year.setCurrentItem(c.get(Calendar.YEAR)-calendar.get(Calendar.YEAR));
						
						switch(defcheck) {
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
						w_flag = 1;
						icon_select_flag=0;	
						soft_keyboard_flag = 0;
					} else if(checkedId == R.id.alarmoff) {
						already_set = false;
						finishbutton.setVisibility(Button.INVISIBLE);
						updatebutton.setVisibility(Button.VISIBLE);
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
		
		
		taskdetails.addTextChangedListener(new TextWatcher(){

			public void afterTextChanged(Editable s) {
			}

			public void beforeTextChanged(CharSequence s, int start,int count, int after) {
			
			}

			public void onTextChanged(CharSequence s, int start,int before, int count) {
			}
			
		});
		
		taskname.addTextChangedListener(new TextWatcher(){

			public void afterTextChanged(Editable s) {
			}

			public void beforeTextChanged(CharSequence s, int start,int count, int after) {
			
			}

			public void onTextChanged(CharSequence s, int start,int before, int count) {
			}
			
		});
		
		/* Change wheel listener */
		OnWheelChangedListener wheelListener = new OnWheelChangedListener() {
			// Runs on every change of any wheel. It rebuilds the day range for the chosen month
			// and year, then refreshes all five cur* values that the finish button commits.
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				
				// Month items 0-11 match Calendar.MONTH, so maxDays is that month's length in the
				// year wheel's year. Item 1 gives 28 or 29.
				calendar.set(Calendar.MONTH, month.getCurrentItem());
				// year item + calendar's year gives the real year, so February of a leap year
				// yields 29 and April yields 30.
				int maxDays = new GregorianCalendar(year.getCurrentItem()+calendar.get(Calendar.YEAR), month.getCurrentItem(), 1).getActualMaximum(Calendar.DAY_OF_MONTH);
			
				// Installing a fresh adapter each time keeps the day wheel's length in step with
				// the month.
				day.setViewAdapter(new DateNumericAdapter(getApplicationContext(),1,maxDays,calendar.get(Calendar.DAY_OF_MONTH)-1));
				
				// Clamps a day past the month's end. With the day wheel on item 30 (day 31) and
				// maxDays 30, curDay becomes min(30, 31) = 30.
				curDay = Math.min(maxDays, day.getCurrentItem()+1);
				// Wheel indexes are 0-based, so the month gets +1 to match the 1-based d_* and a_*
				// fields.
				curMonth = month.getCurrentItem()+1;
				curYear = year.getCurrentItem()+calendar.get(Calendar.YEAR);
				curHours = hours.getCurrentItem();
				curMins = mins.getCurrentItem();
			}
		};
		
		day.addChangingListener(wheelListener);
		month.addChangingListener(wheelListener);
		year.addChangingListener(wheelListener);
		hours.addChangingListener(wheelListener);
		mins.addChangingListener(wheelListener);
    }
    
    /**
     * NumericWheelAdapter that also stores the value passed as current and records the last index
     * it built a view for; its text setup is the parent's.
     */
    private class DateNumericAdapter extends NumericWheelAdapter {
    	int currentItem,currentValue;

    	public DateNumericAdapter(Context context, int minValue, int maxValue,int current) {
    		super(context, minValue, maxValue);
    		this.currentValue = current;
    	}
    
    @Override
    protected void configureTextView(TextView view) {
    	super.configureTextView(view);    
    }
    
    /**
     * Records the index before delegating, so currentItem always holds the most recently requested
     * item.
     */
    public View getItem(int index, View cachedView, ViewGroup parent) {
    	currentItem = index;
    	return super.getItem(index, cachedView, parent);
    }
    }

    private class DateArrayAdapter extends ArrayWheelAdapter<String> {
    	// Index of current item
    	int currentItem;
    	// Index of item to be highlighted
    	int currentValue;

    public DateArrayAdapter(Context context, String[] items, int current) {
    	super(context, items);
    	this.currentValue = current;
    }
    
    @Override
    protected void configureTextView(TextView view) {
    	super.configureTextView(view);
    }

    public View getItem(int index, View cachedView, ViewGroup parent) {
	   currentItem = index;
	   return super.getItem(index, cachedView, parent);
	}
    }
    
    /* Button handler 
	 * icon - display and 
	 * taskmanager - update and backbutton - and next and prev */
		View.OnClickListener handler = new View.OnClickListener() {
			
			// Dispatches on the clicked view's id. Any id not listed falls to default, which
			// treats the view as one of the 35 icon buttons.
			public void onClick(View v) {
				switch(v.getId()) {
				
/************************************** 	Icon chooser 	*******************************************************************************************/
				case R.id.iconbutton:
						// With the wheel open, the radio it belongs to is set back to off before
						// the icon table opens. This check does not look at already_set.
						if(w_flag==1) {
							switch(wheel_select_flag) {
							case 0: 
								deadline1.setChecked(true);
								deadline2.setChecked(false);
								break;
							case 1:
								alarmoff.setChecked(true);
								alarmon.setChecked(false);
								break;
							}
						}
						tl.setVisibility(View.VISIBLE);
						t2.setVisibility(View.INVISIBLE);
						finishbutton.setVisibility(Button.VISIBLE);
						updatebutton.setVisibility(Button.INVISIBLE);
						icon_select_flag = 1;
						w_flag = 0;
						soft_keyboard_flag = 0;
						InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(taskdetails.getWindowToken(), 0);
						imm.hideSoftInputFromWindow(taskname.getWindowToken(), 0); // also for title
						wheel.setVisibility(View.INVISIBLE);
						day.setVisibility(View.INVISIBLE);
						month.setVisibility(View.INVISIBLE);
						year.setVisibility(View.INVISIBLE);
						hours.setVisibility(View.INVISIBLE);
						mins.setVisibility(View.INVISIBLE);
						break;
/***************************************** 	TaskManager - update and backbutton 	***********************************************************************/
				case R.id.updatebutton: /* saves the task and goes back to the main screen */
						Task t = new Task();
						db.open();
						int value = 0;
						boolean all_done = false;
						// The status mapping is dd1 or dd11 → 0, dd33 → 1, and dd2 or dd22 → 2. A
						// status of 2 also sets all_done, which later stops the alarm from being
						// stored or scheduled.
						switch(ddgroup.getCheckedRadioButtonId()) {
						case R.id.dd1:
							value = 0;
							break;
						case R.id.dd2:
							value = 2;
							all_done = true;
							break;
						case R.id.dd11:
							value = 0;
							break;
						case R.id.dd22:
							value = 2;
							all_done = true;
							break;
						case R.id.dd33:
							value = 1;
							break;
						default:
							break;
						}
						t.setStatus1(value);
						// The groups share one variable. When no button in a group is checked,
						// default keeps the value left by the previous switch.
						switch(dd_sec.getCheckedRadioButtonId()) {
						case R.id.dd_sec1:
							value = 0;
							break;
						case R.id.dd_sec2:
							value = 1;
							break;
						default:
							break;
						}
						t.setStatus2(value);
						switch(deadline.getCheckedRadioButtonId()) {
						case R.id.deadline1:
							value = 0; 
							break;
						case R.id.deadline2:
							value = 1; 
							
							// The deadline is built from the committed d_* fields with Date
							// setters and then moved into a Calendar for the Task.
							Calendar c = new GregorianCalendar();
			        		Date date = new Date();
			        		date.setYear(d_Year);
							date.setDate(1); // today's day could run past the chosen month
							date.setMonth(d_Month-1);
							date.setDate(d_Day);
							date.setHours(d_Hours);
							date.setMinutes(d_Mins);
			        		c.clear();
			        		c.setTime(date);
			        		t.setDeadline(c);
			        		break;
						default:
							break;
						}
						t.setDeadline_f(value);
						switch(alarm.getCheckedRadioButtonId()) {
						case R.id.alarmon:
							// Even with alarm on, a task whose status is 2 gets alert flag 0 and
							// no alert string. The string is not padded, so March 7 at 9:05 is
							// stored as a_Year-3-7 9:5.
							if(all_done == false) {
								value = 1;
								t.setAlert(a_Year + "-" + a_Month+ "-" + a_Day + " " + a_Hours + ":" + a_Mins);
							} else
								value = 0;
							break;
						case R.id.alarmoff:
							value = 0;
							break;
						default:
							break;
						}
						t.setAlert_f(value);
						switch(priority.getCheckedRadioButtonId()) {
						case R.id.priority1:
							value = 0;
							break;
						case R.id.priority2:
							value = 1;
							break;
						case R.id.priority3:
							value = 2;
							break;
						case R.id.priority4:
							value = 3;
							break;
						default:
							break;
						}
						t.setImportant(value);
						t.setTitle(taskname.getText().toString());
						t.setDetail(taskdetails.getText().toString());
						t.setIcon(selected_icon);
						// The row id returned by the insert becomes the alarm's request code and
						// its "ID" extra, so the alarm is scheduled only after the insert.
						long rowID = db.insertTask(t);
						
						/* Schedule the alarm if one was set */
						switch(alarm.getCheckedRadioButtonId()) {
						case R.id.alarmon:
							if(all_done == false) setAlarm(t,rowID);
							break;
						}
						db.close();
						Intent mainIntent = new Intent(v.getContext(), MainActivity.class);
						// With CLEAR_TOP, if MainActivity is already in the task, it comes to the
						// front and the activities above it, this one included, are finished.
						mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    				startActivityForResult(mainIntent, 0); 
	    				break;
	    				
/******************************************	Finish Button	***********************************************************************************************/
				case R.id.finishbutton:
						// Finish closes whichever state is open, tested in this order: the
						// keyboard, then the icon table, then the wheel.
						if(soft_keyboard_flag == 1) {
							InputMethodManager ime = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
							ime.hideSoftInputFromWindow(taskdetails.getWindowToken(), 0);
							ime.hideSoftInputFromWindow(taskname.getWindowToken(), 0); // also for title
							soft_keyboard_flag = 0;
							finishbutton.setVisibility(Button.INVISIBLE);
							updatebutton.setVisibility(Button.VISIBLE);
							tl.setVisibility(View.INVISIBLE);
							t2.setVisibility(View.INVISIBLE);
						} else if(icon_select_flag == 1) {
							tl.setVisibility(View.INVISIBLE);
							t2.setVisibility(View.INVISIBLE);
							icon_select_flag = 0;
							icon_chooser.setEnabled(true);
							finishbutton.setVisibility(Button.INVISIBLE);
							updatebutton.setVisibility(Button.VISIBLE);
						} else if(w_flag == 1) {
							
							tl.setVisibility(View.INVISIBLE);
							t2.setVisibility(View.INVISIBLE);
							
							switch(wheel_select_flag) {
							case 0:
								String str_1,str_2,str_3,str_4;
								// Pads each part to two digits: curMonth 3, curDay 7, curHours 9
								// and curMins 5 give curYear-03-07 09:05.
								if(curMonth < 10) str_1 = "0"+curMonth; else str_1 = ""+curMonth;
								if(curDay < 10) str_2 = "0"+curDay; else str_2 = ""+curDay;
								if(curHours < 10) str_3 = "0"+curHours; else str_3 = ""+curHours;
								if(curMins < 10) str_4 = "0"+curMins; else str_4 = ""+curMins;
								deadline_date = curYear + "-" + str_1+ "-" + str_2 + " " + str_3 + ":" + str_4;
								w_flag = 0;
								deadline_label.setText(deadline_date);
								already_set = true;
								due_done = true;
								finishbutton.setVisibility(Button.INVISIBLE);
								updatebutton.setVisibility(Button.VISIBLE);
								wheel.setVisibility(View.INVISIBLE);
								day.setVisibility(View.INVISIBLE);
								month.setVisibility(View.INVISIBLE);
								year.setVisibility(View.INVISIBLE);
								hours.setVisibility(View.INVISIBLE);
								mins.setVisibility(View.INVISIBLE);
								// Commits the wheel reading as the deadline. The deadline labels
								// and the update and copy paths read these static fields.
								d_Day = curDay;
								d_Month = curMonth;
								d_Year = curYear;
								d_Hours = curHours;
								d_Mins = curMins;
								break;
							case 1:
								if(curMonth < 10) str_1 = "0"+curMonth; else str_1 = ""+curMonth;
								if(curDay < 10) str_2 = "0"+curDay; else str_2 = ""+curDay;
								if(curHours < 10) str_3 = "0"+curHours; else str_3 = ""+curHours;
								if(curMins < 10) str_4 = "0"+curMins; else str_4 = ""+curMins;
								alarm_value = curYear + "-" + str_1+ "-" + str_2 + " " + str_3 + ":" + str_4;
								// Only the alarm is tested against the current time; a deadline in
								// the past is accepted.
								if(DateDifferent.isExpiredAlarm(alarm_value) == false) {
									w_flag = 0;
									alarm_label.setText(alarm_value);
									already_set = true;
									al_done = true;
									finishbutton.setVisibility(Button.INVISIBLE);
									updatebutton.setVisibility(Button.VISIBLE);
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
									// On rejection, nothing is copied into a_*. The dialog cannot
									// be cancelled, so OK is the only way out. OK turns an
									// uncommitted alarm back off and closes the wheel.
									AlertDialog.Builder builder = new AlertDialog.Builder(TaskInput.this);
									builder.setMessage("Alarm already passed")
									       .setCancelable(false)
									       .setPositiveButton(res.getString(R.string.OK), new DialogInterface.OnClickListener() {
									           public void onClick(DialogInterface dialog, int id) {
									        	   if(already_set == false && w_flag==1) {
										        	 	switch(wheel_select_flag) {
										        			case 0: 
										        				deadline1.setChecked(true);
										        				deadline2.setChecked(false);
										        				break;
										        			case 1:
										        				alarmoff.setChecked(true);
										        				alarmon.setChecked(false);
										        				break;
										        			}
									        		    }
									        		finishbutton.setVisibility(Button.INVISIBLE);
													updatebutton.setVisibility(Button.VISIBLE);
													wheel.setVisibility(View.INVISIBLE);
													day.setVisibility(View.INVISIBLE);
													month.setVisibility(View.INVISIBLE);
													year.setVisibility(View.INVISIBLE);
													hours.setVisibility(View.INVISIBLE);
													mins.setVisibility(View.INVISIBLE);
									           }
									           });
									builder.create().show();
								}
								break;
							}
						}
						break;
/**************************************	These are for the icon chooser option in the view			********************************************************/
				case R.id.b1:
					// b1 and b2 both remove the chooser's drawable and reset selected_icon to 0,
					// meaning no icon.
					icon_chooser.setCompoundDrawablesWithIntrinsicBounds(0,0, 0, 0);
					selected_icon = 0;
					break;
				case R.id.b2:
					icon_chooser.setCompoundDrawablesWithIntrinsicBounds(0,0, 0, 0);
					selected_icon = 0;
					break;
/**********************************			Nexttable and prevtable	******************************************************************************************/
				case R.id.nextpage:
					tl.setVisibility(View.INVISIBLE);
					t2.setVisibility(View.VISIBLE);
					break;
				case R.id.prevpage:
					t2.setVisibility(View.INVISIBLE);
					tl.setVisibility(View.VISIBLE);
					break;
/***********************************			Backbutton	******************************************************************************************/
				case R.id.backbutton:
						// Leaves without saving anything, after hiding the keyboard from both text
						// fields.
						InputMethodManager imm1 = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
						imm1.hideSoftInputFromWindow(taskdetails.getWindowToken(), 0);
						imm1.hideSoftInputFromWindow(taskname.getWindowToken(), 0); // also for title
						Intent myIntent = new Intent(v.getContext(), MainActivity.class);
						myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    				startActivityForResult(myIntent, 0); 
	    				break;
/*******************************************************  copy button case		*****************************************************************************/
				case R.id.copybutton:
					// Builds and inserts a Task exactly as update does, but stays on this screen
					// and confirms with a dialog. The form is not reset, so each tap inserts
					// another row with the same values.
					Task t1 = new Task();
					
					db.open();
					
					int value1 = 0;
					boolean all_done1 = false;
					switch(ddgroup.getCheckedRadioButtonId()) {
					case R.id.dd1:
						value1 = 0;
						break;
					case R.id.dd2:
						value1 = 2;
						all_done1 = true;
						break;
					case R.id.dd11:
						value1 = 0;
						break;
					case R.id.dd22:
						value1 = 2;
						all_done1 = true;
						break;
					case R.id.dd33:
						value1 = 1;
						break;
					default:
						break;
					}
					t1.setStatus1(value1);
					switch(dd_sec.getCheckedRadioButtonId()) {
					case R.id.dd_sec1:
						value1 = 0;
						break;
					case R.id.dd_sec2:
						value1 = 1;
						break;
					default:
						break;
					}
					t1.setStatus2(value1);
					switch(deadline.getCheckedRadioButtonId()) {
					case R.id.deadline1:
						value1 = 0; 
						break;
					case R.id.deadline2:
						value1 = 1; 
						
						Calendar tempCal = new GregorianCalendar();
		        		Date tempDate = new Date();
		        		tempDate.setYear(d_Year);
		        		tempDate.setDate(1); // today's day could run past the chosen month
		        		tempDate.setMonth(d_Month-1);
		        		tempDate.setDate(d_Day);
		        		tempDate.setHours(d_Hours);
		        		tempDate.setMinutes(d_Mins);
		        		tempCal.clear();
		        		tempCal.setTime(tempDate);
		        		t1.setDeadline(tempCal);
		        		break;
					default:
						break;
					}
					t1.setDeadline_f(value1);
					switch(alarm.getCheckedRadioButtonId()) {
					case R.id.alarmon:
						if(all_done1 == false) {
							value1 = 1;
							t1.setAlert(a_Year + "-" + a_Month+ "-" + a_Day + " " + a_Hours + ":" + a_Mins);
						} else
							value1 = 0;
						break;
					case R.id.alarmoff:
						value1 = 0;
						break;
					default:
						break;
					}
					t1.setAlert_f(value1);
					switch(priority.getCheckedRadioButtonId()) {
					case R.id.priority1:
						value1 = 0;
						break;
					case R.id.priority2:
						value1 = 1;
						break;
					case R.id.priority3:
						value1 = 2;
						break;
					case R.id.priority4:
						value1 = 3;
						break;
					default:
						break;
					}
					t1.setImportant(value1);
					t1.setTitle(taskname.getText().toString());
					t1.setDetail(taskdetails.getText().toString());
					t1.setIcon(selected_icon);
					long rowID1 = db.insertTask(t1);
					switch(alarm.getCheckedRadioButtonId()) {
					case R.id.alarmon:
						if(all_done1 == false)
							setAlarm(t1,rowID1);
						break;
					}

					db.close();
					
					AlertDialog.Builder builder = new AlertDialog.Builder(TaskInput.this);
					builder.setMessage(res.getString(R.string.task_copied))
					       .setCancelable(false)
					       .setPositiveButton(res.getString(R.string.OK), new DialogInterface.OnClickListener() {
					           public void onClick(DialogInterface dialog, int id) {
					           }
					           });
					builder.create().show();
					
					break;
/***************************************************	copy button ends here	****************************************************************************/
/***************************************************	default: THE ICON CHANGES	*************************************************************************/
                default: /* the case in which any of the icon id's matched resulting in the switch statement to come
                           in here */
						icon_chooser.setCompoundDrawablesWithIntrinsicBounds(0,v.getId(), 0, 0);
						selected_icon = v.getId();
				}
			}
			
		};
		
		 /* Schedules the alarm broadcast for the task at the chosen alarm time */
		public static void setAlarm(Task task,long rowID) {
			Calendar c = Calendar.getInstance();
    		// clear() zeroes seconds and milliseconds, so the alarm fires on the exact minute
    		// chosen.
    		c.clear();
    		c.set(Calendar.YEAR,a_Year);
    		// a_Month is 1-based while Calendar.MONTH is 0-based, so month 3 is stored as 2.
    		c.set(Calendar.MONTH,a_Month - 1);
    		c.set(Calendar.DATE, a_Day);
    		c.set(Calendar.HOUR_OF_DAY, a_Hours);
    		c.set(Calendar.MINUTE, a_Mins);

    		Intent intent = new Intent(context, Alarm_Broadcast.class);
    		String task_title="";
    		// If reading the title throws, the broadcast is sent with an empty title.
    		try {
    			task_title = task.getTitle().toString();
    		} catch(Exception e) { }
    		String task_alarm = a_Year + "-" + a_Month+ "-" + a_Day + " " + a_Hours + ":" + a_Mins;
    		intent.putExtra("task_title", task_title);
    		intent.putExtra("task_alarm",task_alarm);
    		intent.putExtra("ID", (int)rowID);
    		// The row id as request code gives each task its own PendingIntent.
    		// FLAG_CANCEL_CURRENT cancels any matching one for the same row before creating the
    		// new one. The int cast keeps only the low 32 bits of rowID.
    		PendingIntent mAlarmSender = PendingIntent.getBroadcast(context,(int)rowID, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    		AlarmManager am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
    		// RTC_WAKEUP uses wall-clock time and wakes the device. A trigger time already in the
    		// past makes the alarm fire right away.
    		am.set(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(),mAlarmSender);
		}

}
