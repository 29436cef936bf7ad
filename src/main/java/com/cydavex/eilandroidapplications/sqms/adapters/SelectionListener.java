/*
 * Keeps EmployeeAdapter's selection in step with a row's checkbox: checking stores the tagged
 * employee's id with its email, and unchecking removes the id. Both are skipped while the
 * adapter's suppressListener is set.
 */
package com.cydavex.eilandroidapplications.sqms.adapters;

import android.widget.CompoundButton;

import com.cydavex.eilandroidapplications.sqms.Objects.EmployeeObject;

class SelectionListener implements CompoundButton.OnCheckedChangeListener
{
    final EmployeeAdapter adapter;

    SelectionListener(EmployeeAdapter adapter)
    {
        this.adapter = adapter;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        try
        {
            // A tag that is not an EmployeeObject throws, and the exception is caught and printed.
            EmployeeObject employee = (EmployeeObject) buttonView.getTag();
            if (isChecked && !adapter.suppressListener)
            {
                adapter.selectedItems.put(employee.getId(), employee.getEmail());
            }
            else if (!isChecked && !adapter.suppressListener)
            {
                adapter.selectedItems.remove(employee.getId());
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
