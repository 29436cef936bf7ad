/*
 * Opens DirectorMessageActivity for a tapped director. It passes the designation and name, read
 * back from the fragment's DirectorsAdapter at the tapped position, as intent extras.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class DirectorsItemClickListener implements AdapterView.OnItemClickListener {

	final DirectorsFragment fragment;
	
	DirectorsItemClickListener(DirectorsFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		try
		{

			// String.valueOf turns a null from the adapter into the text "null", so the DESIG and
			// NAME extras are never null.
			String designation = String.valueOf(((DirectorsAdapter)fragment.directorList.getAdapter()).getDesignation(position));
			String name = String.valueOf(((DirectorsAdapter)fragment.directorList.getAdapter()).getName(position));
			
			Intent intent = new Intent(fragment.getActivity(), DirectorMessageActivity.class);
			intent.putExtra("DESIG", designation);
			intent.putExtra("NAME", name);
			fragment.startActivity(intent);	
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
		}
	}
}
