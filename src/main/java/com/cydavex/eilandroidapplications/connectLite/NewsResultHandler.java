/*
 * Hands the fetched news to TopStoriesFragment on the handler's thread.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cydavex.eilandroidapplications.commonControllers.ApplicationGlobalData;

import java.util.List;

class NewsResultHandler extends Handler {
    final TopStoriesFragment fragment;	
	
	NewsResultHandler(TopStoriesFragment _fragment)
	{
		super();
		this.fragment=_fragment;
	}
	
	@Override
    public void handleMessage( Message msg ) {		
		List news=null;		   		   		    			    		    
    	    try
    	    {
    	    	Bundle bundle=msg.getData();
        		news=bundle.getParcelableArrayList("NEWS");    		             	        	        		  
        		fragment.populateNews(news);
        		// After a failed fetch the bundle is empty, so populateNews gets null. If the
        		// session flag is set, showBreakingNews then also gets null and shows nothing, and
        		// the flag is cleared as well.
        		if(ApplicationGlobalData.getSessionValid())
        		{
        			ApplicationGlobalData.setSessionValid(false);
        			news=bundle.getParcelableArrayList("BNEWS");
        			fragment.showBreakingNews(news);
        		}
    	    }
    	    catch(Exception e)
    	    {
    	    	e.printStackTrace();
    	    }
    	      
	  }
}
