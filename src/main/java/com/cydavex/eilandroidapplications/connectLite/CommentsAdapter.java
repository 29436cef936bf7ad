/*
 * Feeds a list of comments to a list view, one inflated row per comment. Each row shows when the
 * comment was made, its text, and the commenter's name, designation, department, location and
 * email. Rows follow the view-holder pattern: a new row is inflated once and tagged with its
 * holder, and a recycled row reuses that holder. The optional text colour and alternate-row
 * shading are fixed at construction and applied on every bind.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cydavex.eilandroidapplications.R;

import java.util.List;

public class CommentsAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    protected Context context;


    /**
     * Raw list; getView casts each element to CommentsObject, so any other element type fails at
     * bind time.
     */
    private List comments;
    /**
     * When true, textColor is an ARGB colour int applied to every text view of each row; when
     * false, the layout's own colours stay.
     */
    private boolean useTextColor;
    private int textColor;

    /**
     * When true, odd positions get light grey and even positions white; when false, every row is
     * white.
     */
    private boolean alternateRows;

    CommentsAdapter(Context context, List comments, boolean useTextColor, int textColor,
            boolean alternateRows) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.comments = comments;
        this.useTextColor = useTextColor;
        this.textColor = textColor;
        this.alternateRows = alternateRows;
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int pos) {
        return comments.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        // Ids are plain positions, which matches hasStableIds staying at BaseAdapter's default of
        // false.
        return pos;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View rowView = null;

        try {
            CommentsViewHolder holder;

            // A null convertView means there is no row to recycle, so the layout is inflated and
            // its views are looked up once.
            if (convertView == null) {
                rowView = inflater.inflate(
                        R.layout.vw_activity_connectlite_newdetail_viewcomments, parent, false);
                holder = new CommentsViewHolder();
                holder.commentedOnView = (TextView) rowView
                        .findViewById(R.id.txtvw_commented_on_vw_activity_connectlite_newsdetail_viewcomments);
                holder.commentView = (TextView) rowView
                        .findViewById(R.id.txtvw_comment_vw_activity_connectlite_newsdetail_viewcomments);
                holder.empNameView = (TextView) rowView
                        .findViewById(R.id.txtvw_emp_name_vw_activity_connectlite_newsdetail_viewcomments);
                holder.designationView = (TextView) rowView
                        .findViewById(R.id.txtvw_designation_vw_activity_connectlite_newsdetail_viewcomments);
                holder.departmentView = (TextView) rowView
                        .findViewById(R.id.txtvw_department_vw_activity_connectlite_newsdetail_viewcomments);
                holder.locationView = (TextView) rowView
                        .findViewById(R.id.txtvw_loc_vw_activity_connectlite_newsdetail_viewcomments);
                holder.emailView = (TextView) rowView
                        .findViewById(R.id.txtvw_email_vw_activity_connectlite_newsdetail_viewcomments);
                // The holder travels with the row through its tag; the else branch relies on every
                // recycled row having been built here.
                rowView.setTag(holder);
            } else {
                rowView = convertView;
                holder = (CommentsViewHolder) rowView.getTag();
            }

            // Populate the text
            CommentsObject commentObj = (CommentsObject) this.comments.get(position);
            holder.commentedOnView.setText(commentObj.getCommentedOn());
            holder.commentView.setText(commentObj.getComment());
            holder.empNameView.setText(commentObj.getEmpName());
            holder.designationView.setText(commentObj.getDesignation());
            holder.departmentView.setText(commentObj.getDepartment());
            holder.locationView.setText(commentObj.getLocation());
            holder.emailView.setText(commentObj.getEmail());

            if (useTextColor) {
                holder.commentedOnView.setTextColor(this.textColor);
                holder.commentView.setTextColor(this.textColor);
                holder.empNameView.setTextColor(this.textColor);
                holder.designationView.setTextColor(this.textColor);
                holder.departmentView.setTextColor(this.textColor);
                holder.locationView.setTextColor(this.textColor);
                holder.emailView.setTextColor(this.textColor);

            }

            // Both branches set a colour because a recycled row keeps its previous background;
            // with alternateRows on, position 3 gives light grey and position 4 white.
            if ((position % 2) == 1 && alternateRows) {
                rowView.setBackgroundColor(this.context.getResources().getColor(R.color.light_grey));
            } else {
                rowView.setBackgroundColor(this.context.getResources().getColor(R.color.white));
            }
        } catch (Exception e) {
            Log.e("CommentsObjectCustomAdapter-getView", e.toString());
            rowView = null;
        }

        return rowView;
    }
}
