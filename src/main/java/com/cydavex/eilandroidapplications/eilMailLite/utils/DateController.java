package com.cydavex.eilandroidapplications.eilMailLite.utils;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateController {

	//Format a parameter date according to its distance from current date

	SimpleDateFormat dateFormat, timeFormat, dayFormat,shortDateFormat,monthFormat;

	//Method to retrieve the number of days between two dates
	public int daysBetween(Date firstDate,Date lastDate)
	{
		int difference=-1;

		try
		{
			// Both dates are copied so that zeroing their time fields below does not change the
			// caller's objects.
			Date date1=new Date(firstDate.getTime());
			Date date2=new Date(lastDate.getTime());

			date1.setHours(0); date1.setMinutes(0); date1.setSeconds(0); //Setting times to zero, only to compare dates
			date2.setHours(0); date2.setMinutes(0); date2.setSeconds(0);

			long diff=date2.getTime()-date1.getTime();
			// Rounded to whole days, so a 23- or 25-hour day across a clock change, or a span a
			// few milliseconds short of a day (the milliseconds are not zeroed), counts as one.
			difference=(int)Math.round(diff / (1000.0*60*60*24));

			//result will be negative if date1 is later than date2
			if (difference<=0)
				difference *= -1;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		// Returns -1 only when an exception was caught, for example when either date is null;
		// otherwise the result is 0 or more.
		return difference;
	}

	public String getDateTag(Date dt)
	{
		//Return TIME if message is sent today
		//Return Yesterday if message is sent yesterday
		//Return DAY if message is sent in last week
		//Return MMM d if message is sent within the last 365 days
		//Return MMM yyyy if message is sent earlier

		String dateTag="";

		try
		{
			 dateFormat = new SimpleDateFormat("dd.MM.yyyy");
			 timeFormat = new SimpleDateFormat("hh:mm a");
			 dayFormat = new SimpleDateFormat("EEEE");
			 shortDateFormat = new SimpleDateFormat("MMM d");
			 monthFormat = new SimpleDateFormat("MMM yyyy");

			// Distance is measured in whole calendar days, not full 24-hour periods. A message
			// from 23:59 yesterday gives 1 even if it is only minutes old.
			int days=daysBetween(dt, new Date());			

			if (days==0)
				dateTag=timeFormat.format(dt);
			else if (days==1)
				dateTag="Yesterday";
			else if (days>1 && days<=7)
				dateTag=dayFormat.format(dt);
			else if (days>7 && days<=365)
				dateTag=shortDateFormat.format(dt);
			else
				dateTag=monthFormat.format(dt);
		}
		catch (Exception e)
		{
			Log.e("DateController - getDateTag", e.toString());
			// Callers get the literal text "error" instead of an exception.
			dateTag="error";
		}

		return dateTag;
	}

}
