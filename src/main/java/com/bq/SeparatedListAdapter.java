/*
 * Merges several adapters into one list, putting a header row before each section, with the header
 * titles held in a parallel ArrayAdapter. getItem, getItemViewType and getView find a position by
 * walking the sections in insertion order and subtracting each section's size (its item count plus
 * one for its header) until the position falls inside one. Each row item is a Map holding a
 * ListRow under "list" and an Integer under "id". The static fields onFling, pos and delAlive
 * decide whether a row shows a delete button. Confirming a delete turns off the task's alarm,
 * removes it from the database and reloads the list.
 */
package com.bq;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.Map;

public class SeparatedListAdapter extends BaseAdapter {
	
	/**
	 * A row shows its delete button only while onFling is true and the row's id equals pos. Both
	 * are reset once the button is shown, so each fling reveals the button on one row at most.
	 */
	static boolean onFling=false;

	static int pos;
	static MainActivity cont;
	public static final int TYPE_SECTION_HEADER = 0;
	
	public Context mcontext;
	
	static AlertDialog.Builder builder;
	static AlertDialog alert;
	
	Resources res;
	
	static boolean delAlive=true;
	
	public SeparatedListAdapter(Context context,Resources r){
		res=r;
		mcontext=context;
		headers = new ArrayAdapter<String>(context, R.layout.list_header);
	}

	/**
	 * Insertion order must match the order of headers, because getView uses the section's index
	 * into headers. Adding the same name twice adds a second header, but put keeps the first slot
	 * and replaces its adapter.
	 */
	public final Map<String,Adapter> sections = new LinkedHashMap<String,Adapter>();
	public final ArrayAdapter<String> headers;
	ListRow currentRow=new ListRow();
	
	public void addSection(String section, Adapter adapter) {
		headers.add(section);
		sections.put(section, adapter);
	}

	@Override
	public Object getItem(int position) {
		for(Object section : this.sections.keySet()) {
			Adapter adapter = sections.get(section);
			int size = adapter.getCount() + 1;

			// check if position inside this section
			if(position == 0) return section;
			// With sections of 2 and 3 items, position 4 is not below 3, so it becomes 1 in the
			// second section and returns that adapter's item 0.
			if(position < size) return adapter.getItem(position - 1);

			// otherwise jump into next section
			position -= size;
		}
		// Reached only when the position is at or beyond getCount().
		return null;
	}

	@Override
	public int getCount() {
		// total together all sections, plus one for each section header
		int total = 0;
		for(Adapter adapter : this.sections.values())
			total += adapter.getCount() + 1;
		return total;
	}

	@Override
	public int getViewTypeCount() {
		// assume that headers count as one, then total all sections
		int total = 1;
		for(Adapter adapter : this.sections.values())
			total += adapter.getViewTypeCount();
		return total;
	}

	@Override
	public int getItemViewType(int position) {
		int type = 1;
		for(Object section : this.sections.keySet()) {
			Adapter adapter = sections.get(section);
			int size = adapter.getCount() + 1;

			// check if position inside this section
			if(position == 0) return TYPE_SECTION_HEADER;
			// View types are offset so that sections never share numbers. If the first section has
			// one type, the second section's types start at 2.
			if(position < size) return type + adapter.getItemViewType(position - 1);

			// otherwise jump into next section
			position -= size;
			type += adapter.getViewTypeCount();
		}
		return -1;
	}

	public boolean areAllItemsSelectable() {
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		// Header rows report type 0, so they cannot be clicked.
		return (getItemViewType(position) != TYPE_SECTION_HEADER);
	}  

	static int id,delid;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		int sectionnum = 0;
		for(Object section : this.sections.keySet()) {
			Adapter adapter = sections.get(section);
			int size = adapter.getCount() + 1;

			// check if position inside this section 
			if(position == 0) return headers.getView(sectionnum, v, parent);
			if(position < size){
				// When the section adapter's getItemId returns the position, as ArrayAdapter's
				// does, this fetches the item at position - 1, its index within the section.
				Map<String,Object> hm=(Map<String, Object>)adapter.getItem((int) (adapter.getItemId(position)-1)); 

				currentRow=(ListRow)hm.get("list");
				id=(Integer)hm.get("id");

				LayoutInflater inflater=(LayoutInflater)mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

				// A new row is inflated every time and convertView is ignored, so a reused view
				// never carries over a visible delete button.
				v=inflater.inflate(R.layout.list_complex, parent, false);

				Button del=(Button)v.findViewById(R.id.delButton);
				if(onFling && id==pos && delAlive){
					// delid is static, so the dialog acts on the id recorded when the button was
					// last shown, not on the id of the row that was clicked.
					delid=id;

					del.setVisibility(View.VISIBLE);

					//set delete button listener
					del.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							builder = new AlertDialog.Builder(cont);
							builder.setMessage(res.getString(R.string.delete_suru_detail))
							.setCancelable(false)
							.setPositiveButton("Yes", new DialogInterface.OnClickListener()  {
								@Override
								public void onClick(DialogInterface dialog, int which) {

									final ToDoDBAdapter db=new ToDoDBAdapter(mcontext);
									db.open();
									TaskEdit.context=mcontext;
									// The alarm is turned off before the row is removed.
									TaskEdit.deactivateAlarm(delid);
									db.removeTask(delid);
									db.close();

									MainActivity.reloadList();
									dialog.cancel();
								}
							})
							.setNegativeButton("No", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// A fling on a row sets delAlive back to true.
									delAlive=false;
									MainActivity.onDel=0;

									MainActivity.reloadList();

									dialog.cancel();
								}
							});
							alert = builder.create();
							alert.show();


						}
					});
					pos=-1;
					onFling=false;   
				}

				TextView rem=(TextView)v.findViewById(R.id.list_task_period);
				rem.setText(currentRow.getRem_days());
				ProgressBar prog=(ProgressBar)v.findViewById(R.id.prog);
				prog.setMax(currentRow.getProgress_max());
				if(currentRow.getProgress_color()!=0){
					prog.setProgressDrawable(res.getDrawable(currentRow.getProgress_color()));
				}else{
					//progress_color = 0, only when there is no date
					rem.setText(res.getString(R.string.no_date));
					prog.setProgressDrawable(res.getDrawable(R.drawable.blank_progress));	        	
				}
				prog.setProgress((int)currentRow.getProgress());
				TextView head=(TextView)v.findViewById(R.id.list_task_name);
				head.setText(currentRow.getTitle());
				TextView date=(TextView)v.findViewById(R.id.deadline_date);
				date.setText(currentRow.getDeadline_date());
				// A value of 0 is not a string resource, so the week text is left as the layout
				// sets it.
				if(currentRow.getDeadline_week()!=0){
			        TextView week=(TextView)v.findViewById(R.id.deadline_week);
				    week.setText(res.getString(currentRow.getDeadline_week()));
				}
				TextView time=(TextView)v.findViewById(R.id.deadline_time);
				time.setText(currentRow.getDeadline_time());
				ImageView image=(ImageView)v.findViewById(R.id.symbol);
				image.setBackgroundResource(currentRow.getPriority());

				ImageView topicon=(ImageView)v.findViewById(R.id.topicon);
				topicon.setBackgroundResource(currentRow.getIcon());

				ImageView alarm=(ImageView)v.findViewById(R.id.alarm_image);
				alarm.setBackgroundResource(currentRow.getAlarm());

				ImageView wait=(ImageView)v.findViewById(R.id.wait);
				wait.setBackgroundResource(currentRow.getWait()); 

				return(v);

			}

			// otherwise jump into next section
			position -= size;
			sectionnum++;
		}
		// Past the last section, the recycled view, which may be null, is returned unchanged.
		return convertView;
	}

	@Override
	public long getItemId(int position) {
		// Ids equal positions, which the lookup at the top of getView relies on for each section
		// adapter.
		return position;
	}
}
