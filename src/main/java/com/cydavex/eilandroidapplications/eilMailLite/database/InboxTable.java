/*
 * Defines the inbox message table, whose autoincrement mail_id is the key the attachment table
 * refers to, and reads it through DbTable.customSelect. Each fetch builds its list of column
 * names, stores its SQL in query, and returns a grid whose columns follow that list, or null if
 * the call throws.
 */
package com.cydavex.eilandroidapplications.eilMailLite.database;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;

/*********************************************
**
**     INBOX TABLE INTERFACE CLASS
**     Used for interacting with the Inbox table
**     In the database
**
**********************************************/

public class InboxTable extends DbTable{

    /**
     * Holds the SQL of the most recent fetch.
     */
    public String query = null;

    public InboxTable(Context _context) {
        super(_context, "create table if not exists eilMailLite_inbox_table(" +
                "mail_id integer primary key autoincrement, msg_date text not null, msg_id text unique, msg_from text, msg_to text, msg_cc text, msg_bcc text, " +
                "msg_subject text, msg_body text, msg_attachment_exists text, msg_is_answered text, msg_is_read text, msg_is_html text " +
                "" + ")", "eilMailLite_inbox_table");
    }

    /**********************************************
     //Fetch values methods
     **********************************************/
    public String[][] fetchAllDetailsWithAttachments() {
        String[][] result = null;

        try {
            // The index in this list is the column index in each result row: 0 is msg_id and 12 is
            // the joined attachments.
            ArrayList<String> fields = new ArrayList<String>();
            fields.add("msg_id");
            fields.add("msg_from");
            fields.add("msg_subject");
            fields.add("msg_date");
            fields.add("msg_body");
            fields.add("msg_is_read");
            fields.add("msg_is_html");
            fields.add("msg_is_answered");
            fields.add("msg_attachment_exists");
            fields.add("msg_to");
            fields.add("msg_cc");
            fields.add("msg_bcc");
            fields.add("attachments");

            // The left outer join keeps messages that have no attachments; for them SQLite's ||
            // yields null and group_concat skips nulls, so their attachments column is null.
            // Otherwise each attachment becomes the marker string, its id, '-' and its size,
            // joined by commas, e.g. two attachments give <marker>a1-20,<marker>a2-30. Rows are
            // newest first by msg_date.
            query = "select a.msg_id, a.msg_date, a.msg_from, a.msg_to, a.msg_cc, a.msg_bcc, a.msg_body, a.msg_is_read, a.msg_is_html, a.msg_is_answered, a.msg_attachment_exists, a.msg_subject, group_concat(( 'EILMAILLITESEPERATOR' || b.attachment_id || '-' || b.attachment_size)) as attachments from eilMailLite_inbox_table a left outer join eilMailLite_inbox_attachment_table b on a.mail_id=b.mail_id group by a.msg_id, a.msg_id, a.msg_date, a.msg_from, a.msg_to, a.msg_cc, a.msg_bcc, a.msg_body, a.msg_is_read, a.msg_is_answered, a.msg_attachment_exists, a.msg_subject order by datetime(a.msg_date) desc";

            result = customSelect(query, null, fields);
        }
        catch (Exception e) {
            Log.e("DbInterfaceInboxTable-fetchAllDetailsWithAttachments", e.toString());
        }
        return result;
    }



    public String[][] fetchMsgIDs() {        //Query to fetch the IDs
        String[][] result = null;

        try {
            ArrayList<String> fields = new ArrayList();
            fields.add("msg_id");
            // One-column grid of message ids, newest first.
            query = "select msg_id from eilMailLite_inbox_table order by datetime(msg_date) desc";

            result = customSelect(query, null, fields);
        }
        catch (Exception e) {
            Log.e("DbInterfaceInboxTable-fetchMsgIDs", e.toString());
        }
        return result;
    }
}
