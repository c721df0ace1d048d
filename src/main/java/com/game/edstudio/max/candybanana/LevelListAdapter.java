/*
 * List adapter that shows one white text row per name in the owning MList's appNames. The
 * constructor stores a layout inflater on that MList, which getView uses to build each row.
 */
package com.game.edstudio.max.candybanana;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

final class LevelListAdapter extends BaseAdapter {

	public LevelListAdapter(MList mlist, Context context1) {
		owner = mlist;
		context = context1;
		mlist.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * One row for each name in owner.appNames.
	 */
	public final int getCount()
	{
		return owner.appNames.length;
	}

	/**
	 * Rows carry no item objects or ids: getItem is null and getItemId is 0 for every position, so
	 * callers must map a position back to appNames themselves.
	 */
	public final Object getItem(int i)
	{
		return null;
	}

	public final long getItemId(int i)
	{
		return 0L;
	}

	public final View getView(int i, View view, ViewGroup viewgroup)
	{
		// A fresh row is inflated on each call; the recycled view passed in is replaced, not
		// reused.
		view = owner.inflater.inflate(R.layout.rowlayout, null);
		view.findViewById(R.id.lno1);
		TextView textview = view.findViewById(R.id.lna1);
		textview.setTextColor(Color.WHITE);
		textview.setText(owner.appNames[i]);
		return view;
	}

	
	final MList owner;
	private Context context;
}
