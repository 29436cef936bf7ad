/*
 * Holds the signed-in user's details and a few app settings in static fields, so every screen in
 * the process reads and writes one shared copy through static getters and setters. Values come
 * from login input, from the stored login preferences via loadSavedCredentials, or from
 * applyAutoUpdate. applyAutoUpdate also keeps the scheduled update and the stored auto-update flag
 * in step with the in-memory flag. Nothing here is synchronized, and the only field this class
 * writes back to storage is the auto-update flag.
 */
package com.cydavex.eilandroidapplications.commonControllers;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.util.Log;

import com.cydavex.eilandroidapplications.R;
import com.cydavex.eilandroidapplications.commonServiceInterface.ScheduledUpdateBroadcastReciever;

/**
 * This class will be used to store some information common to all the controllers in this application.
 */

public class ApplicationGlobalData 
{
	static private String employeeName=null;
	static private String password=null;
	/**
	 * Stored upper-cased by setEmpNo and stays null until a non-null number is set.
	 */
	static private String empNo=null;
	/**
	 * Set to true by LoginTask after a successful sign-in.
	 */
	static private boolean isLoggedIn=false; //holds whether the user has been logged in or not.
	/** Boolean flag to indicate whether the session is still valid. */
	static private boolean sessionValidity=true;
	/**
	 * Defaults to true. loadSavedCredentials and LoginActivityController overwrite it from the
	 * stored preference whenever that key exists.
	 */
	static private boolean autoUpdate=true;
	/**
	 * Stored lower-cased by setEmailId.
	 */
	static private String mailId=null;
	static private String mailPassword=null;
	static private boolean sessionFlag=false;
	/**
	 * Held only in memory here. LoginTask saves the server's value under its own preference key.
	 */
	static private int notificationTime=0;
	
	public static void setNotificationTime(int time)
	{
		notificationTime=time;
	}
	
	public static int getNotificationTime()
	{
		return notificationTime;
	}
	
	public static void setEmployeeName(String ename)
	{
	
		employeeName=ename;
	}
	
	public static void setAutoUpdate(boolean status)
	{
		autoUpdate=status;
	}

	/**
	 * Sets the flag, then makes the update schedule match it. Turning it on schedules an update
	 * only if none is already scheduled, and turning it off cancels only an existing one, so
	 * repeated calls with the same value do no duplicate work. Any exception is logged and skips
	 * the remaining steps. For example, a failure while scheduling leaves the in-memory flag
	 * changed but not saved.
	 */
	public static void applyAutoUpdate(boolean status, Context applicationContext)
	{
		try 
		{
			autoUpdate=status;
			if(status)
			{
				if(!(new ScheduledUpdateBroadcastReciever().isUpdateScheduled(applicationContext)))
				{ 
					(new ScheduledUpdateBroadcastReciever()).scheduleUpdate(applicationContext);
				}
				
			}
			else
			{
				if((new ScheduledUpdateBroadcastReciever().isUpdateScheduled(applicationContext)))
				{ 
					(new ScheduledUpdateBroadcastReciever()).cancelScheduledUpdate(applicationContext);
				}
			}
			
			// Writes into the same preference file that holds the saved login credentials, under
			// the auto-update key.
			SharedPreferences sharedPreferences=applicationContext.getApplicationContext().getSharedPreferences(applicationContext.getResources().getString(R.string.logincredentials_sharedpreference_filename), Context.MODE_PRIVATE);
			SharedPreferences.Editor editor=sharedPreferences.edit();
			editor.putBoolean(applicationContext.getResources().getString(R.string.sharedpreference_key_autoupdate), status);
			// commit writes synchronously on the caller's thread, so the value is on disk when
			// this returns.
			editor.commit();
			
		} 
		catch (Exception e)
		{
			Log.e("ApplicationGlobalData - setAuto_update", e.toString());
		}
	
	}
	
	public static boolean getAutoUpdate()
	{
		return autoUpdate;
	}
	
	public static String getEmployeeName()
	{
	    return employeeName;	
	}

	/**
	 * A null argument throws inside toUpperCase; the trace is printed and empNo keeps its previous
	 * value. For example, "ab123" is stored as "AB123".
	 */
	public static void setEmpNo(String employeeNumber)
	{
		try 
		{
			empNo=employeeNumber.toUpperCase();
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	public static void setLoggedIn(boolean loginStatus)
	{
	
		isLoggedIn=loginStatus;
	}

	public static String getEmpNo()
	{
		
		return empNo;
	}

	public static void setPassword(String pass)
	{
		
		password=pass;
	}
	

	public static void setSessionValid(boolean sessionstatus)
	{
		sessionValidity=sessionstatus;
		
	}
	
	public static String getPassword()
	{
		
		return password;
	}

	/**
	 * Unlike the other members this is an instance method, so callers need an object. It restores
	 * the stored values group by group: credentials only when the employee-number key exists, mail
	 * details only when the mail-id key exists, and auto-update only when its key exists. Any
	 * group that is absent leaves the current values untouched. Only a missing resource is caught
	 * here; other exceptions reach the caller.
	 */
	public void loadSavedCredentials(Context applicationContext)
	{
		try
		{
			SharedPreferences sharedPreferences=applicationContext.getSharedPreferences(applicationContext.getResources().getString(R.string.logincredentials_sharedpreference_filename), Context.MODE_PRIVATE);
			if(sharedPreferences.contains(applicationContext.getResources().getString(R.string.logincredentials_sharedpreference_key_empno)))
			{
				
				setEmpNo(sharedPreferences.getString(applicationContext.getResources().getString(R.string.logincredentials_sharedpreference_key_empno), null));
				
				// The password is read whenever the number key exists; if its own key is absent,
				// password becomes null.
				setPassword(sharedPreferences.getString(applicationContext.getResources().getString(R.string.logincredentials_sharedpreference_key_emppass), null));
			}
			
			if(sharedPreferences.contains(applicationContext.getResources().getString(R.string.logincredentials_sharedpreference_key_empmailid)))
			{	
				setEmailId(sharedPreferences.getString(applicationContext.getResources().getString(R.string.logincredentials_sharedpreference_key_empmailid), null));
				setEmailPassword(sharedPreferences.getString(applicationContext.getResources().getString(R.string.logincredentials_sharedpreference_key_empmailpassword), null));
			}
			
			if(sharedPreferences.contains(applicationContext.getResources().getString(R.string.sharedpreference_key_autoupdate)))
			{
				// The default of true is never used here, because the key was checked just above.
				autoUpdate=(sharedPreferences.getBoolean(applicationContext.getResources().getString(R.string.sharedpreference_key_autoupdate), true));
			}
			
		}
		catch(Resources.NotFoundException e)
		{
			e.printStackTrace();
		}
		
	}

	/**
	 * A null argument throws in toLowerCase; the trace is printed and the previous value is kept.
	 */
	public static void setEmailId(String emailID)
	{
		try 
		{
			mailId=emailID.toLowerCase();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public static void setSessionFlag(boolean status)
	{
		sessionFlag=status;
	}
	
	public static void setEmailPassword(String pass)
	{
		mailPassword=pass;
	}
	
	
	public static boolean getSessionValid()
	{
		return sessionValidity;
	}
	
	
	public static String getEmailId()
	{
		return mailId;
	}
	
	public static String getEmailPassword()
	{
		return mailPassword;
	}
	
	
}
