package com.cydavex.eilandroidapplications.commonControllers;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;

import com.actionbarsherlock.app.SherlockFragmentActivity;

/**
 * Base class for activities showing action bar tabs backed by a ViewPager.
 * Each tab is defined by its own fragment class and arguments.
 */ 
public abstract class TabSwipeActivityController extends SherlockFragmentActivity
{
	
	private ViewPager viewPager;
	private TabsPagerAdapter pagerAdapter;
	

	/**
 	* Function to add the Tabs.
 	* @param tabName
 	* @param controllerClass
 	* @param arguments
 	*/

	protected void addTab(CharSequence tabName,Class<?> controllerClass, Bundle arguments)
	{
		// pagerAdapter exists only after onCreate. Calling this earlier throws, the error is only
		// logged, and the tab is dropped.
		try 
		{
			pagerAdapter.addTab(tabName,controllerClass,arguments);
		}
		catch (Exception e) 
		{
			Log.e("TabSwipeActivityController-addTab",e.toString());
		}	
	}
		
	
	/** Creates the view pager with its tab adapter and shows it as the content view. */
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		try
		{
			viewPager=new ViewPager(this);
			pagerAdapter=new TabsPagerAdapter(this,viewPager);
			viewPager.setAdapter(pagerAdapter);
			viewPager.setOnPageChangeListener(pagerAdapter);
			// A ViewPager built in code has no id, but FragmentPagerAdapter needs one to add its
			// fragments to the container and to name them.
			viewPager.setId(2131034096);
			super.onCreate(savedInstanceState);
			// The pager is the whole content view, so subclasses should add tabs rather than set
			// their own layout.
			setContentView(viewPager);
		}
		catch(Exception e)
		{
			Log.e("TabSwipeActivityController-onCreate",e.toString());
		}
		
	}
	/**
	 * Releases the view pager and its adapter.
	 */
	@Override
	protected void onDestroy() 
	{
		viewPager = null;
		pagerAdapter = null;
		super.onDestroy();
		
	}
	
}
