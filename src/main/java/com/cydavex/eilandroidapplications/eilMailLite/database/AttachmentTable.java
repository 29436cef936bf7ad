/*
 * Defines the attachment table: one row per attachment keyed by mail id and attachment id, with
 * mail_id declared as a cascading foreign key to the inbox table.
 */
package com.cydavex.eilandroidapplications.eilMailLite.database;

import android.content.Context;

public class AttachmentTable extends DbTable {

    public AttachmentTable(Context _context) {
        super(_context, "create table if not exists eilMailLite_inbox_attachment_table(" + "" +
                "mail_id integer, attachment_id text, Mime_type text, attachment_size text, primary key(mail_id,attachment_id), foreign key(mail_id) references  eilMailLite_inbox_table(mail_id) on delete cascade on update cascade)", "eilMailLite_inbox_attachment_table");
    }
}
