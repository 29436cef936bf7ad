/*
 * Caches one employee row's checkbox, name and department views.
 */
package com.cydavex.eilandroidapplications.sqms.adapters;

import android.widget.CheckBox;
import android.widget.TextView;

class ForwardItemHolder
{
    CheckBox checkBox;
    TextView nameText, deptText;
}
