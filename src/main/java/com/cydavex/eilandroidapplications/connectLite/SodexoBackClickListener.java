/*
 * Click handler that finishes the SodexoDirActivity it was given and does nothing else.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.view.View;

class SodexoBackClickListener implements View.OnClickListener{
	
  final SodexoDirActivity activity;
	
   SodexoBackClickListener(SodexoDirActivity _activity)
   {
	  this.activity=_activity;
   }
		
	@Override
	public void onClick(View v) 
	{		
		activity.finish();
	}
	
}
