/*
 * Signs the user in off the UI thread. onPreExecute shows a progress dialog, and doInBackground
 * asks ServiceInterface to authenticate with the app's version name. onPostExecute dismisses the
 * dialog and acts on the stored Authenticate object. On success it marks the user logged in and
 * the session valid, saves the details if "stay logged in" is checked, opens AllAppScreenActivity
 * and closes the login screen; otherwise a toast reports wrong credentials or no server response.
 */
package com.cydavex.eilandroidapplications.commonControllers;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.Toast;

import com.cydavex.eilandroidapplications.R;
import com.cydavex.eilandroidapplications.allAppController.AllAppScreenActivity;
import com.cydavex.eilandroidapplications.commonServiceInterface.ServiceInterface;
import com.cydavex.eilandroidapplications.connectLite.Authenticate;

/**
 * AsyncTask class to run background process for authentication.
 */
public class LoginTask extends AsyncTask
{

	final LoginActivityController controller;

	private ProgressDialog progressDialog;
	/**
	 * Written on the background thread and read in onLoginResult; null means no answer was
	 * received.
	 */
	private Authenticate authenticationResult;

	public LoginTask(LoginActivityController c) {
		controller = c;
		progressDialog=new ProgressDialog(controller);
		authenticationResult=null;
	}


	/**
	 * Returns "true", "false" or "SERVER_ERROR", and any other exception leaves "false". If the
	 * version name cannot be found, authentication is retried with a null version.
	 */
	protected String loginInBackground(Void... params)
	{
		String toReturn="false";
		try
		{
			String appVersion=controller.getPackageManager().getPackageInfo(controller.getPackageName(), 0 ).versionName;
			authenticationResult=new ServiceInterface().isAuthenticated(appVersion);
			
			if(authenticationResult!=null)
			{
				toReturn=String.valueOf(authenticationResult.isLoggedIn());
			}
			else
			{
				toReturn="SERVER_ERROR";
			}
		}
		catch (PackageManager.NameNotFoundException nnfe) 
		{
			nnfe.printStackTrace();
			try
			{
				// This retry only sets the returned string; authenticationResult stays null, so
				// onLoginResult takes its no-response branch.
				toReturn=String.valueOf((new ServiceInterface()).isAuthenticated(null).isLoggedIn());
				
			}
			catch(Exception e)
			{
				
			}
			
		} 
		catch (Exception e1)
		{
			
			e1.printStackTrace();
			
		}

		return toReturn;
	}


	/**
	 * The authentication result is checked and a login toast is shown to the user. In case of successful login, the user details are stored
	 * to the Shared Preferences file when requested and the user is redirected to the AllAppScreenActivity.
	 */

	protected void onLoginResult(String result)
	{
		try
		{
			// Acts only while the dialog is still showing. If the dialog was dismissed in the
			// meantime, the result is dropped without any message.
			if(progressDialog.isShowing())
			{
				progressDialog.dismiss();
				if(authenticationResult!=null)
				{
					if(authenticationResult.isLoggedIn())
					{
						controller.messenger.showMessage("EIL welcomes you "+ApplicationGlobalData.getEmployeeName(), Toast.LENGTH_SHORT);
						ApplicationGlobalData.setLoggedIn(true);
						ApplicationGlobalData.setSessionValid(true);
						// The checkbox is read when the result arrives, not when sign-in started.
						final CheckBox chk_connectliteLoginStayloggedin=(CheckBox)controller.findViewById(R.id.chkbx_lgnactivity);
						if(chk_connectliteLoginStayloggedin.isChecked())
						{
							SharedPreferences sharedPreferences=controller.getApplicationContext().getSharedPreferences(controller.getResources().getString(R.string.logincredentials_sharedpreference_filename), Context.MODE_PRIVATE);
							SharedPreferences.Editor editor=sharedPreferences.edit();
							// Saves the number, password, name and the server's notification time.
							// LoginActivityController later reads the number and password to sign
							// in automatically.
							editor.putString(controller.getResources().getString(R.string.logincredentials_sharedpreference_key_empno), ApplicationGlobalData.getEmpNo());
							editor.putString(controller.getResources().getString(R.string.logincredentials_sharedpreference_key_emppass), ApplicationGlobalData.getPassword());
							editor.putString(controller.getResources().getString(R.string.logincredentials_sharedpreference_key_empname), ApplicationGlobalData.getEmployeeName());
							editor.putInt(controller.getResources().getString(R.string.sharedpreference_key_autoupdate_time), authenticationResult.getNotificationTime());
							editor.commit();
						}   
						final Intent i = new Intent().setClass(controller, AllAppScreenActivity.class);
						// CLEAR_TOP together with finish() below keeps the login screen off the
						// back stack after a successful sign-in.
						i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						i.putExtra("msg", authenticationResult.getMessage());
						controller.startActivity(i);
						controller.finish();
					}
					else
					{
						controller.messenger.showMessage("Wrong username or password", Toast.LENGTH_SHORT);
					}
				}
				else
				{
					controller.messenger.showMessage("Server not responding, please try again later!", Toast.LENGTH_SHORT);
				}
			}
		} 
		catch (Exception e) 
		{

			Log.e("LoginActivityController-onPostExecute", e.toString());
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		// Casts the raw parameters so the untyped AsyncTask can call the typed method.
		return loginInBackground((Void[])params);
	}

	@Override
	protected void onPostExecute(Object result) 
	{
		onLoginResult((String)result);
	}

	@Override
	protected void onPreExecute() 
	{
		try
		{
			progressDialog.setMessage("Logging in...");
			// Shown on the UI thread before the background work begins, which onLoginResult relies
			// on when it checks isShowing.
			progressDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
