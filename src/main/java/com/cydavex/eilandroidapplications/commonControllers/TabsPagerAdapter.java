package com.cydavex.eilandroidapplications.commonControllers;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps pager pages and action bar tabs in step: a swipe selects the tab, and selecting a tab
 * moves the page. Tab i matches tabInfos[i] because both are added in the same order.
 */
class TabsPagerAdapter extends FragmentPagerAdapter implements  ViewPager.OnPageChangeListener,ActionBar.TabListener 
{

	private final SherlockFragmentActivity activity;
	private final ActionBar actionBar;
	private final ViewPager viewPager;
	
	private List tabInfos=new ArrayList();

	/** Only one constructor which is used to create the Tab Adapter*/
	
	public TabsPagerAdapter(SherlockFragmentActivity activity, ViewPager pager)
	{
		super(activity.getSupportFragmentManager());
		this.activity = activity;
		this.actionBar=activity.getSupportActionBar();
		this.viewPager=pager;


		// Tab navigation mode is set here so tabs added later are shown.
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
	}

/**
 * Implements the Method of ViewPager.OnPageChangeListener. Selects the action bar tab of the selected page.
 */
	public void onPageSelected(int position)
	   {
		 try 
		   {
			// This triggers onTabSelected, which asks for the page that is already current.
			actionBar.setSelectedNavigationItem(position);
			
		   }
		 catch (Exception e)
		   {
			e.printStackTrace();
		   }  
	   }
	
	/**
	 * Implements the Method of ViewPager.OnPageChangeListener. This is empty Unimplemented
	 */
	
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) 
	{
		
	}

	/**
	 * This method is used to Add the Tabs.
	 */
	
	public void addTab(CharSequence tabName,Class controllerClass, Bundle arguments)
	{
		try
		{
			TabInfo tabInfo = new TabInfo(controllerClass, arguments);
			ActionBar.Tab tab=actionBar.newTab();
			tab.setText(tabName);
			tab.setTabListener(this);
			tab.setTag(tabInfo);
			// Added before actionBar.addTab, because adding the first tab selects it and
			// onTabSelected then looks it up in tabInfos.
			tabInfos.add(tabInfo);
			actionBar.addTab(tab);
			// FragmentPagerAdapter must be told when the count changes, or the pager keeps the old
			// page count.
			notifyDataSetChanged();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

	}

	/**
	 * This method is used to Implements the Method of ViewPager.OnPageChangeListener. This is empty Unimplemented
	 */
	
	public void onPageScrollStateChanged(int position)
	{
	}

	
	/**
	 * This method returns the number of tab info.
	 */
	
	@Override
	public int getCount()
	{
		// -1 is returned only if reading the size throws.
		int toReturn=-1;
		try
		{
			toReturn= tabInfos.size();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return toReturn;
	}


	
/**
 * This method creates the fragment of the tab at the given position with the tab's arguments. 
 */
	@Override
	public Fragment getItem(int position)
	{
		Fragment returntab=null;
		try
		{
			TabInfo info = (TabInfo)tabInfos.get(position);
			// FragmentPagerAdapter calls this only when no fragment exists yet for the position.
			returntab=Fragment.instantiate(activity, info.fragmentClass.getName(), info.arguments);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return returntab;
	}

	
	/**
	 * This method is overridden from ActionBar.TabListener. This is empty not implemented
	 */

	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft)
	{
	}

	/**
	 * This method is for Tab selection.
	 */
	
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft)
	{
		try
		{
			TabInfo tabInfo = (TabInfo)tab.getTag();
			for(int i=0; i <tabInfos.size();i++)
			{
				// An identity check works because the tag is the same TabInfo object that was
				// stored in the list.
				if (tabInfos.get(i)==tabInfo)
				{
					viewPager.setCurrentItem(i);
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

	}
/**
 * This method is for Tab UnSelection.
 */
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft)
	{
	}

}
