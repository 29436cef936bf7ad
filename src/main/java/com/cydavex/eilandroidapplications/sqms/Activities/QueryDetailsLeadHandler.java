/*
 * Builds the detail rows of the opened query on the UI thread once QueryDetailsLeadTask delivers
 * its job leads. It hands the rows to the activity and then starts the attachment loader. Six
 * fixed rows come from the query itself, followed by one row per entry of the lead display map,
 * all wrapped in a single group.
 */
package com.cydavex.eilandroidapplications.sqms.Activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cydavex.eilandroidapplications.eilMailLite.objects.ContactObject;
import com.cydavex.eilandroidapplications.eilMailLite.objects.InboxDetailsChildObject;
import com.cydavex.eilandroidapplications.eilMailLite.objects.InboxDetailsObject;
import com.cydavex.eilandroidapplications.sqms.Objects.JobLeadObject;

import java.util.ArrayList;
import java.util.Hashtable;

class QueryDetailsLeadHandler extends Handler {

	final QueryDetailsActivity activity;
	
	QueryDetailsLeadHandler(QueryDetailsActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		try
		{
			//Bind the data and display.
			Bundle b = msg.getData();
			
			ArrayList<JobLeadObject> result = b.getParcelableArrayList("LEAD");
			
			//Build the detail rows of the query, followed by the job leads.
			ArrayList<InboxDetailsChildObject> msgtoList = new ArrayList<InboxDetailsChildObject>();
			
			msgtoList.add(new InboxDetailsChildObject(ContactObject.fromAddresses(new String[]{activity.query.getQueryNumber()}), "Query No"));
			msgtoList.add(new InboxDetailsChildObject(ContactObject.fromAddresses(new String[]{activity.query.getJobNo()}), "Job No"));
			msgtoList.add(new InboxDetailsChildObject(ContactObject.fromAddresses(new String[]{activity.query.getUnitNo()}), "Unit No"));
			msgtoList.add(new InboxDetailsChildObject(ContactObject.fromAddresses(new String[]{activity.query.getStatus()}), "Status"));
			msgtoList.add(new InboxDetailsChildObject(ContactObject.fromAddresses(new String[]{activity.query.getCategory()}), "Category"));
			msgtoList.add(new InboxDetailsChildObject(ContactObject.fromAddresses(new String[]{activity.query.getSubCategory()}), "Sub Category"));
			
			// A failed fetch leaves "LEAD" absent, so buildDisplayMap is given an empty list
			// rather than null.
			Hashtable<String, String> displayList = JobLeadObject.buildDisplayMap(result != null ? result : new ArrayList<JobLeadObject>());
			// Hashtable key order is unspecified, so the lead rows may appear in any order after
			// the fixed ones.
			for(String displayName : displayList.keySet())
			{
				String value = displayList.get(displayName);
				// A value such as "A, B" splits into two entries. The separator must be a comma
				// followed by one space.
				msgtoList.add(new InboxDetailsChildObject(ContactObject.fromAddresses(value.split(", ")), displayName));
			}
			
			ArrayList<InboxDetailsObject> tempList = new ArrayList<InboxDetailsObject>();
			// The single group is titled with the caller followed by the caller number in brackets.
			tempList.add(new InboxDetailsObject(msgtoList, new String[]{activity.query.getCaller() + " (" + activity.query.getClNo() + ")"}));
			
			// Populating runs before the attachments thread starts. A Thread can be started only
			// once, so a second message to this handler would throw at that call, and the catch
			// below would take it.
			activity.populateReplies(tempList, msgtoList);
			
			//Start loading the attachments.
			activity.attachmentsThread.start();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
