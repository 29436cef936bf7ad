package com.cydavex.eilandroidapplications.connectLite;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cydavex.eilandroidapplications.commonServiceInterface.ServiceInterface;

/**
 * Fetches one of three lists on a worker thread and posts it to the handler under the key
 * "BIRTHDAYS".
 */
class BirthdayDataLoader implements Runnable {
	final BirthdayActivity activity;
	private final Handler handlerObject;
	
	BirthdayDataLoader(BirthdayActivity activity, Handler handlerObj){
		this.activity = activity;
		handlerObject = handlerObj;
	}
	
	@Override
	public void run() {
		try
		{
			Bundle bundle = new Bundle();
			
			// The UTILITY extra chooses the source: "HOD", "CONTACT_US", or birthdays for any
			// other value. A missing extra throws, and then an empty message is sent.
			if (activity.getIntent().getStringExtra("UTILITY").toString().equals("HOD"))
				bundle.putParcelableArrayList("BIRTHDAYS", new ServiceInterface().getHodList());
			else if (activity.getIntent().getStringExtra("UTILITY").toString().equals("CONTACT_US"))
				bundle.putParcelableArrayList("BIRTHDAYS", new ServiceInterface().getContactUs());
			else
				bundle.putParcelableArrayList("BIRTHDAYS", new ServiceInterface().getBirthdays());
			
			Message m = new Message();
			m.setData(bundle);
			m.setTarget(handlerObject);
			m.sendToTarget();
		}
		catch (Exception ex) {
			ex.printStackTrace();
			handlerObject.sendEmptyMessage(0);
		}
	}

}
