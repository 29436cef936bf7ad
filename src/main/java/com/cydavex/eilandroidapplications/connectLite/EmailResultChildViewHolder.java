/*
 * Caches a child row's five TextViews so recycled rows skip findViewById.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.widget.TextView;

class EmailResultChildViewHolder {
    TextView designation;

    TextView department;

    TextView email;
    TextView extension;
    TextView mobile;
}
