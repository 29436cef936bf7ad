/*
 * Opens the screen for a tapped utility. It reads the tapped entry's title from the list's adapter
 * and compares it with the fixed titles; Birthdays and HOD List both open BirthdayActivity, told
 * apart by the UTILITY extra, while six other titles each open their own activity with no extras.
 * Titles that match none go to CommonUtilityActivity.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class UtilityItemClickListener implements AdapterView.OnItemClickListener {
	
	UtilitiesFragment fragment;
	
	UtilityItemClickListener(UtilitiesFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
 		
		try {
			// Matching is exact and case-sensitive, so a service entry titled exactly like a fixed
			// one opens that fixed screen instead of the generic one.
			String itemName = String.valueOf((((UtilitiesObjectAdapter)fragment.listView.getAdapter()).getTitle(position)));
			if(itemName.equals("Birthdays"))
			{
				Intent intent = new Intent().setClass(fragment.getActivity(), BirthdayActivity.class);
				// BirthdayActivity receives BIRTHDAY here and HOD for the HOD List entry.
				intent.putExtra("UTILITY","BIRTHDAY");
				fragment.startActivity(intent);
			}
			else if(itemName.equals("Search Employee"))
			{
				Intent intent = new Intent().setClass(fragment.getActivity(), SearchEmployeeActivity.class);
				fragment.startActivity(intent);
			}
			else if(itemName.equals("Salary (Latest)"))
			{
				Intent intent = new Intent().setClass(fragment.getActivity(), SalaryDetailActivity.class);
				fragment.startActivity(intent);
			}
			else if(itemName.equals("Nominated Hospitals"))
			{
				Intent intent = new Intent().setClass(fragment.getActivity(), NominatedHospitalActivity.class);
				fragment.startActivity(intent);
			}
			else if(itemName.equals("HOD List"))
			{
				Intent intent = new Intent().setClass(fragment.getActivity(), BirthdayActivity.class);
				intent.putExtra("UTILITY","HOD");
				fragment.startActivity(intent);
			}
			else if(itemName.equals("Emergency Contacts"))
			{
				Intent intent = new Intent().setClass(fragment.getActivity(), EmergencyContactActivity.class);
				fragment.startActivity(intent);
			}
			else if(itemName.equals("Sodexo Directory"))
			{
				Intent intent = new Intent().setClass(fragment.getActivity(), SodexoDirActivity.class);
				fragment.startActivity(intent);
			}
			else if(itemName.equals("List of Holidays"))
			{
				Intent intent = new Intent().setClass(fragment.getActivity(), HolidayListActivity.class);
				fragment.startActivity(intent);
			}
			else {
				// Service-loaded items land here, passing the name as title and getSubType() as
				// subtype.
				Intent intent = new Intent().setClass(fragment.getActivity(), CommonUtilityActivity.class);
				// Name and subtype are read from the entry at the same position as the title, so
				// all three come from one item.
				intent.putExtra("TITLE", ((UtilitiesObjectAdapter) fragment.listView.getAdapter()).getUtilitiesObject(position).getName());
				intent.putExtra("SUBTYPE", ((UtilitiesObjectAdapter) fragment.listView.getAdapter()).getUtilitiesObject(position).getSubType());
				fragment.startActivity(intent);
			}
		}
        catch(Exception e)
        {
        	e.printStackTrace();
        }
	}
}
