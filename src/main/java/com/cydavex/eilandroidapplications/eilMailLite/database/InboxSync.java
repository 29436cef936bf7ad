package com.cydavex.eilandroidapplications.eilMailLite.database;

import android.util.Log;

import java.util.ArrayList;

public class InboxSync {

    //Find the difference between the lists
    //Returns the values in the first array which
    //do not occur in the second
    public Object[] difference(String[] newList, String[] currentList) {
        Object[] differenceArray = null;

        try {
            //Handle if either of the lists are null
            if (currentList == null || currentList.length==0) {
                differenceArray = newList;
            }
            else if(newList==null || newList.length==0){
                // Returns null for an empty or null newList, as it does when nothing differs.
                differenceArray = null;
            }
            else {
                //Remove the elements of the second list from the first one
                //To get the different elements as an array
                ArrayList<String> diffArray = new ArrayList<String>();
                boolean match = false;
                for(int i=0; i<newList.length; i++) {
                    match = false;
                    for(String ids: currentList) {
                        if(ids.equals(newList[i])){
                            match = true;
                            break;
                        }
                    }
                    //Add if there is no match
                    if(!match) {
                        diffArray.add(newList[i]);
                    }
                }
                //Stays null when nothing differs
                if(diffArray.size()!=0) {
                    differenceArray = diffArray.toArray();
                }
            }
        }
        catch (Exception e) {
            Log.e("InboxDatabaseSync-sync", e.toString());
        }
        return differenceArray;
    }
}
