/*
 * Runs one inbox sync with no screen attached and returns how many messages it stored.
 * scheduledRefresh authenticates with the saved credentials and compares server and local message
 * ids. It deletes local rows the comparison marks as gone, then fetches the new messages in one
 * getInboxMessages call. Each message is inserted into InboxTable and its attachments into
 * AttachmentTable. A first server id of "-1" instead deletes every local row. Any failure is
 * logged and the count reached so far is returned, so missing credentials or an empty run give 0.
 */
package com.cydavex.eilandroidapplications.eilMailLite;

import android.content.Context;
import android.util.Log;

import com.cydavex.eilandroidapplications.commonControllers.ApplicationGlobalData;
import com.cydavex.eilandroidapplications.eilMailLite.database.AttachmentTable;
import com.cydavex.eilandroidapplications.eilMailLite.database.InboxSync;
import com.cydavex.eilandroidapplications.eilMailLite.database.InboxTable;
import com.cydavex.eilandroidapplications.eilMailLite.objects.AttachmentObject;
import com.cydavex.eilandroidapplications.eilMailLite.objects.Authenticate;
import com.cydavex.eilandroidapplications.eilMailLite.objects.InboxObject;
import com.cydavex.eilandroidapplications.eilMailLite.services.ServiceInterface;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Refreshes the inbox messages from the server on a schedule and stores new ones in the local database.
 *
 */
public class InboxScheduledRefresher
{
    /**
     * Static and given only a Context, so it can run without InboxActivity. It does not touch the
     * activity's authenticate field or the refreshing indicator.
     */
    public static int scheduledRefresh(Context context)
    {
        // Raised once per message inserted, and still 0 on every exit taken before the insert
        // loop.
        int newEmailsCount=0;

        try
        {
            // Without both stored credentials no server call is made and 0 is returned.
            if(ApplicationGlobalData.getEmailId()!=null&&ApplicationGlobalData.getEmailPassword()!=null)
            {
                //creates a object to web service interface class
                ServiceInterface serviceInterface=new ServiceInterface();
                Authenticate authenticate=serviceInterface.authenticate(ApplicationGlobalData.getEmailId(), ApplicationGlobalData.getEmailPassword(), "");
                if(authenticate!=null&&authenticate.isEnabled())
                {

                    String[] stringMsgIds=authenticate.getMessageIds();

                    if(stringMsgIds!=null&&stringMsgIds.length>0&&!stringMsgIds[0].equals("-1"))
                    {
                        InboxTable db_inbox=new InboxTable(context);

                        String[][] localDatabaseMail=db_inbox.fetchMsgIDs();
                        // Stays null when fetchMsgIDs returns null, and is then passed to
                        // difference as null. Unlike InboxRefresher, an empty local table has no
                        // separate branch here.
                        String[] localDatabaseMailParsed=null;
                        if(localDatabaseMail!=null)
                        {
                            localDatabaseMailParsed=new String[localDatabaseMail.length];
                            for(int i=0; i<localDatabaseMail.length; i++)
                            {
                                localDatabaseMailParsed[i]=localDatabaseMail[i][0];
                            }
                        }
                        InboxSync inboxSyncDiff=new InboxSync();
                        // difference(server, local) gives the ids to fetch, and difference(local,
                        // server) gives the ids to delete below.
                        Object[] differenceItemsList=inboxSyncDiff.difference(stringMsgIds, localDatabaseMailParsed);
                        Object[] differenceItemsDelete=inboxSyncDiff.difference(localDatabaseMailParsed, stringMsgIds);
                        // One map is reused for every delete: msg_id is set, the row is deleted,
                        // and the key is removed, so each delete carries a single id.
                        HashMap<String, String> deleteVal=new HashMap<String, String>();

                        if(differenceItemsDelete!=null)
                        {
                            if(differenceItemsDelete.length>0)
                            {
                                for(int j=0; j<differenceItemsDelete.length; j++)
                                {
                                    deleteVal.put("msg_id", differenceItemsDelete[j].toString());
                                    db_inbox=new InboxTable(context);
                                    db_inbox.delete(deleteVal);
                                    deleteVal.remove("msg_id");

                                }
                            }
                        }

                        if(differenceItemsList!=null&&differenceItemsList.length>0)
                        {
                            // Joins the new ids with commas, e.g. ids 4, 9 and 13 give "4,9,13".
                            // The first id is appended alone so there is no leading comma.
                            StringBuilder messageIds=new StringBuilder();

                            //appends msgIds to a string separated by ','
                            messageIds.append(differenceItemsList[0]);
                            for(int i=1; i<differenceItemsList.length; i++)
                            {
                                messageIds.append(","+differenceItemsList[i]);
                            }

                            ServiceInterface serviceInterface2=new ServiceInterface();
                            // One request returns all new messages. If it throws, the local
                            // deletes above stay done, nothing is inserted, and 0 is returned.
                            Collection<InboxObject> response=serviceInterface2.getInboxMessages(ApplicationGlobalData.getEmailId(), ApplicationGlobalData.getEmailPassword(), messageIds.toString());

                            //cycles thru result, parses and puts in database

                            for(InboxObject inboxObject : response)
                            {
                                HashMap<String, String> values=new HashMap<String, String>();
                                String[] msgToAddrs=inboxObject.getToAddresses();
                                // Each address array and the label array are joined the same way
                                // with ", ", e.g. {"a","b"} gives "a, b". A null or empty array
                                // leaves its builder empty, so that column is stored as an empty
                                // string.
                                StringBuilder msgFrom=new StringBuilder();
                                if(msgToAddrs!=null&&msgToAddrs.length>0)
                                {
                                    msgFrom.append(msgToAddrs[0]);
                                    for(int i=1; i<msgToAddrs.length; i++)
                                    {
                                        msgFrom.append(", "+msgToAddrs[i]);
                                    }
                                }
                                String[] msgCcAddrs=inboxObject.getCcAddresses();
                                StringBuilder msgTo=new StringBuilder();
                                if(msgCcAddrs!=null&&msgCcAddrs.length>0)
                                {
                                    msgTo.append(msgCcAddrs[0]);
                                    for(int i=1; i<msgCcAddrs.length; i++)
                                    {
                                        msgTo.append(", "+msgCcAddrs[i]);
                                    }
                                }
                                String[] msgBccAddrs=inboxObject.getBccAddresses();
                                StringBuilder msgCc=new StringBuilder();
                                if(msgBccAddrs!=null&&msgBccAddrs.length>0)
                                {
                                    msgCc.append(msgBccAddrs[0]);
                                    for(int i=1; i<msgBccAddrs.length; i++)
                                    {
                                        msgCc.append(", "+msgBccAddrs[i]);
                                    }
                                }

                                String[] labels=inboxObject.getLabels();
                                StringBuilder msgBcc=new StringBuilder();
                                if(labels!=null&&labels.length>0)
                                {
                                    msgBcc.append(labels[0]);
                                    for(int i=1; i<labels.length; i++)
                                    {
                                        msgBcc.append(", "+labels[i]);
                                    }
                                }
                                values.put("msg_date", inboxObject.getDate());
                                values.put("msg_id", inboxObject.getMessageId()+"");
                                values.put("msg_from", msgFrom.toString());
                                values.put("msg_to", msgTo.toString());
                                values.put("msg_cc", msgCc.toString());
                                values.put("msg_bcc", msgBcc.toString());
                                values.put("msg_body", inboxObject.getPreview());
                                // The values are stored as "true" or "false" text.
                                values.put("msg_attachment_exists", inboxObject.hasAttachments()+"");
                                values.put("msg_is_read", inboxObject.getRead()+"");
                                values.put("msg_is_html", inboxObject.isHtml()+"");
                                values.put("msg_is_answered", inboxObject.isAnswered()+"");
                                values.put("msg_subject", inboxObject.getSubject());
                                // The message row must be inserted before the attachment lookup
                                // below, which finds it again by msg_id.
                                db_inbox=new InboxTable(context);
                                db_inbox.insert(values);

                                AttachmentTable db_attachment=new AttachmentTable(context);
                                HashMap<String, String> valuesAttachment=new HashMap<String, String>();

                                AttachmentObject[] attachments=inboxObject.getAttachments();
                                if(attachments!=null&&attachments.length>0)
                                {
                                    // Selects the mail_id column of rows whose msg_id equals this
                                    // message's id. The LinkedHashMaps keep column and condition
                                    // order.
                                    LinkedHashMap<String, String> selectColumns=new LinkedHashMap<String, String>();
                                    selectColumns.put("mail_id", "");

                                    LinkedHashMap<String, String> whereFields=new LinkedHashMap<String, String>();
                                    whereFields.put("msg_id", inboxObject.getMessageId());

                                    db_inbox=new InboxTable(context);
                                    // mailIdRows[0][0] is the local mail_id of the row just
                                    // inserted. Each attachment row is linked to it.
                                    String[][] mailIdRows=db_inbox.fetchDetails(selectColumns, whereFields);

                                    // Every attachment reuses the one valuesAttachment map. All
                                    // three keys are overwritten on each pass, so no value carries
                                    // over from the previous attachment.
                                    for(int i=0; i<attachments.length; i++)
                                    {
                                        AttachmentObject attachmentObject=attachments[i];
                                        valuesAttachment.put("mail_id", mailIdRows[0][0]);
                                        // attachment_id gets the file name and attachment_size
                                        // gets the file size. DetailsAttachmentClickListener reads the
                                        // label shown from this data.
                                        valuesAttachment.put("attachment_id", attachmentObject.getFileName());
                                        valuesAttachment.put("attachment_size", attachmentObject.getFileSize());
                                        db_attachment.insert(valuesAttachment);
                                    }
                                }

                                // Counted whether or not the message has attachments. An exception
                                // inside the loop ends it, and the messages already inserted stay
                                // stored and counted.
                                newEmailsCount++;
                            }
                        }
                    }
                    else if(stringMsgIds!=null&&stringMsgIds.length>0&&stringMsgIds[0].equals("-1"))
                    {
                        // Treats "-1" as an empty server inbox and removes the local rows one id
                        // at a time. The count stays 0 on this path.
                        InboxTable db_inbox=new InboxTable(context);
                        String[][] localDatabaseMail=db_inbox.fetchMsgIDs();

                        HashMap<String, String> deleteVal=new HashMap<String, String>();

                        for(String[] localDatabaseMailIndv : localDatabaseMail)
                        {
                            deleteVal.put("msg_id", localDatabaseMailIndv[0]);

                            db_inbox=new InboxTable(context);
                            db_inbox.delete(deleteVal);
                            deleteVal.remove("msg_id");
                        }
                    }
                }
            }

        }
        catch(Exception e)
        {
            // Only logged; the method still returns the count reached before the failure.
            Log.e("InboxActivity-InboxScheduledRefresh", e.toString());
        }

        //number of mails downloaded in this scheduled run
        return newEmailsCount;
    }
}
