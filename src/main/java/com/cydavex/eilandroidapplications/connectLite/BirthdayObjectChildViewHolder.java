/*
 * Caches the five TextViews of an expanded detail row so recycled rows skip findViewById.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.widget.TextView;

class BirthdayObjectChildViewHolder {
 	TextView designation;
 	TextView department;
 	TextView email;
 	TextView icom;
 	TextView mobileNo;
}
