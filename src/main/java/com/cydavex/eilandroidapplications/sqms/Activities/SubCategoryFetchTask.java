/*
 * Looks up the sub categories of one category on a worker thread and posts them to the reply
 * handler under "SCAT".
 */
package com.cydavex.eilandroidapplications.sqms.Activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cydavex.eilandroidapplications.sqms.Objects.DropDownObject;
import com.cydavex.eilandroidapplications.sqms.Services.SiteQueryService;

import java.util.ArrayList;

class SubCategoryFetchTask implements Runnable {

	final SubCategoryListener listener;
	private final DropDownObject category;
	private final Handler replyHandler;
	
	SubCategoryFetchTask(SubCategoryListener listener, DropDownObject category, Handler replyHandler)
	{
		this.listener = listener;
		this.category = category;
		this.replyHandler = replyHandler;
	}
	
	@Override
	public void run() {
		try
		{
			Bundle msg = new Bundle();
			// The category's id is the lookup key, and the placeholder entry is looked up like any
			// other.
			ArrayList<DropDownObject> dt = new SiteQueryService().getSubCategory(category.getId());
			msg.putParcelableArrayList("SCAT", dt);
			
			Message m = new Message();
			m.setData(msg);
			m.setTarget(replyHandler);
			m.sendToTarget();
		}
		catch(Exception e)
		{
			e.printStackTrace();
			// On failure an empty message is sent, which SubCategoryHandler turns into a list
			// holding only the placeholder.
			Message.obtain(replyHandler).sendToTarget();
		}
	}
}
