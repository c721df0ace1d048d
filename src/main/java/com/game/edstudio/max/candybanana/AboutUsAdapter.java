/*
 * Supplies a one-row list adapter for the AboutUs screen. The constructor gets a LayoutInflater
 * and stores it in the activity's shared inflater field. getView then uses that field to build the
 * single row, an image holding the aboutus drawable.
 */
package com.game.edstudio.max.candybanana;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

final class AboutUsAdapter extends BaseAdapter
{    
   
    private Context context;
    final AboutUs activity;
        
    public AboutUsAdapter( AboutUs activity, Context context ) 
    {
    	super();
    	this.activity = activity;
        this.context = context;
        // getView reads activity.inflater, so the adapter must be constructed before the list asks
        // for any view.
        activity.inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() 
    {
    	// The list always shows exactly one row; getItem and getItemId return fixed placeholders
    	// because no data backs it.
    	return 1;
    }

    @Override
    public Object getItem(int position) 
    {        
        return null;
    }

    @Override
    public long getItemId(int position) 
    {        
        return 0;
    }     
	public View getView(int position, View convertView, ViewGroup parent) 
	{
			
		// convertView is never reused, so each call inflates a fresh row with no parent.
		View vi = activity.inflater.inflate(R.layout.aboutusrowlayout, null);
		ImageView imageTitle = vi.findViewById(R.id.imageView1);		
		imageTitle.setBackgroundResource(R.drawable.aboutus);
		return vi;
	}          
  
}
