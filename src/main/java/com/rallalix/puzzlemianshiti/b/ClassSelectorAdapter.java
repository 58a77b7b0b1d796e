/*
 * Lists Record entries by name and marks the one whose type equals the current subject's category
 * key from QuestionManager with a fixed background color, while other rows get a selector
 * drawable. Rows are recycled, so both the background and the title color are set again on every
 * call and a reused row never keeps the previous entry's look.
 */
package com.rallalix.puzzlemianshiti.b;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rallalix.puzzlemianshiti.QuestionManager;
import com.rallalix.puzzlemianshiti.R;
import com.rallalix.puzzlemianshiti.d.Record;

import java.util.ArrayList;

public class ClassSelectorAdapter extends BaseAdapter{

	Context context;
	ArrayList<Record> classItems;
	
	public ClassSelectorAdapter(ArrayList<Record> classItems, Context context) {
		this.classItems = classItems;
		this.context = context;
	}
	
	public Record getClassItem(int position){
		return classItems.get(position);
	}
	
	@Override
	public int getCount() {
		return classItems.size();
	}

	@Override
	public Object getItem(int position) {
		return getClassItem(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null)
			convertView = LayoutInflater.from(context).inflate(R.layout.class_selector_listview_item, null);
		TextView title = (TextView) convertView.findViewById(R.id.title);
		title.setText(classItems.get(position).getName());
		String value = classItems.get(position).getType();
		// The current subject is asked for on each row, so after the subject changes a refresh of
		// the list moves the highlight. The record's type must be non-null, since equals is called
		// on it.
		if(value.equals(QuestionManager.getInstance().getCurrentSubject().getCategoryKey())){
			convertView.setBackgroundColor(context.getResources().getColor(R.color.question_class_selector_drawer_item_bg));
		}else
			convertView.setBackgroundResource(R.drawable.class_select_item_selector);
		// The "recommend" entry gets its own title color, the others the layout's black.
		if(value.equals("recommend"))
			title.setTextColor(context.getResources().getColor(R.color.type_recommend_text));
		else
			title.setTextColor(context.getResources().getColor(R.color.black));
		return convertView;
	}

}
