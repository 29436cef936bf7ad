/*
 * Lists employees with a checkbox each and tracks which ones are ticked. getView binds a row and
 * attaches a SelectionListener, which adds or removes the employee in selectedItems as the user
 * ticks. suppressListener stays true while getView sets the checkbox from selectedItems, so
 * restoring a recycled row's state does not itself change the selection. selectedItems maps
 * employee id to email, and getSelectedItems returns the live map.
 */
package com.cydavex.eilandroidapplications.sqms.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cydavex.eilandroidapplications.R;
import com.cydavex.eilandroidapplications.sqms.Objects.EmployeeObject;

import java.util.ArrayList;
import java.util.HashMap;

public class EmployeeAdapter extends BaseAdapter
{
    /**
     * Read by SelectionListener; getView sets it to true while it binds a row.
     */
    boolean suppressListener = false;
    private ArrayList items = null;
    HashMap selectedItems = new HashMap();
    Context context = null;
    private boolean highlightRows;
    private int highlightColor;

    /**
     * Leaves items null, so getCount returns -1 and getItem returns null until setItems is called.
     */
    EmployeeAdapter()
    {
        items = null;
    }

    public EmployeeAdapter(Context context, ArrayList items,boolean highlightRows,int highlightColor)
    {
        this.items = items;
        selectedItems = new HashMap();
        this.context = context;
        this.highlightRows = highlightRows;
        this.highlightColor = highlightColor;
    }

    public HashMap getSelectedItems()
    {
        return selectedItems;
    }

    public void setItems(ArrayList items)
    {
        this.items = items;
    }

    public void clearAll()
    {
        try
        {
            // Clears the caller's list itself, because the constructor and setItems keep the
            // reference without copying.
            this.items.clear();
            this.selectedItems.clear();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public ArrayList getItems()
    {
        return items;
    }

    public int getCount()
    {
        try
        {
            return items.size();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return -1;
    }

    public Object getItem(int position)
    {
        try
        {
            return items.get(position);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    public long getItemId(int position)
    {
        return position;
    }

    public View getView(final int position, View convertView, final ViewGroup parent)
    {
        View toReturn = null;
        ForwardItemHolder holder = null;
        try{

            suppressListener = true;

            if (convertView == null) {
                toReturn = LayoutInflater.from(context).inflate(R.layout.listitem_sq_addquery_fwrdlst, parent,
                        false);
                holder = new ForwardItemHolder();
                holder.checkBox = (CheckBox) toReturn.findViewById(R.id.chkbx_listitem_sq_addquery_fwrdlst);
                holder.nameText = (TextView) toReturn.findViewById(R.id.txtvw_name_listitem_sq_addquery_fwrdlst);
                holder.deptText = (TextView) toReturn.findViewById(R.id.txtvw_dept_listitem_sq_addquery_fwrdlst);
                toReturn.setTag(holder);
            }
            else {
                toReturn = convertView;
                holder = (ForwardItemHolder) toReturn.getTag();
            }
            holder.nameText.setText(((EmployeeObject) items.get(position)).getName()+" ("+((EmployeeObject) items.get(position)).getCode()+")");
            holder.deptText.setText(((EmployeeObject) items.get(position)).getDepartment());

            // Odd positions get light grey and even positions get white, which gives alternating
            // stripes.
            if(position%2 == 1)
            {
                toReturn.setBackgroundColor(context.getResources().getColor(R.color.light_grey));
            }
            else
            {
                toReturn.setBackgroundColor(context.getResources().getColor(R.color.white));
            }
            // Text color changes only when highlighting is on.
            if(highlightRows)
            {
                holder.nameText.setTextColor(highlightColor);
                holder.deptText.setTextColor(highlightColor);
            }

            holder.checkBox.setFocusable(false);

            // A fresh listener is set before setChecked below, so the resulting change arrives
            // while suppressListener is still true and is ignored.
            holder.checkBox.setOnCheckedChangeListener(new SelectionListener(this));

            // The tag carries the employee to the listener, which reads its id and email.
            holder.checkBox.setTag(items.get(position));
            if (selectedItems.containsKey(
                    ((EmployeeObject) holder.checkBox.getTag()).getId()))
            {
                holder.checkBox.setChecked(true);
            }
            else
            {
                holder.checkBox.setChecked(false);
            }
            suppressListener = false;
            return toReturn;
        }
        catch (Resources.NotFoundException e)
        {
            e.printStackTrace();
            toReturn = null;
        }
        return toReturn;

    }

}
