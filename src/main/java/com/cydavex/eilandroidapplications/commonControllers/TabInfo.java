/*
 * Immutable pair of a fragment class and its argument bundle, stored as a tab's tag so the page
 * can be built when it is needed.
 */
package com.cydavex.eilandroidapplications.commonControllers;

import android.os.Bundle;

class TabInfo 
{
	
	
	public final Class fragmentClass;
	public final Bundle arguments;

	public TabInfo(Class fragment, Bundle args)
	{
		this.fragmentClass=fragment;
		this.arguments=args;
	}
}
