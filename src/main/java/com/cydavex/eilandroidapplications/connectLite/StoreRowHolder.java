/*
 * Caches a row's three TextViews so recycled rows skip lookups.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.widget.TextView;

 class StoreRowHolder
{	
	TextView outletNameView;	
	TextView categoryView;
	TextView addressView;	
}
