/*
 * Models one inbox message (addresses, subject, timestamps, preview text, flags, attachments and
 * labels) and moves it between components as a Parcelable. The parcel constructor must mirror
 * writeToParcel field for field: message id, to-addresses, subject, date, caption, preview,
 * attachment strings, the four flags, cc-addresses, labels, then bcc-addresses, with a count
 * before each array. Static formatters turn stored date strings into captions or tags, and
 * toObjectList turns rows of strings into InboxObject instances. isToUser and isCcUser compare
 * addresses against the email id held in ApplicationGlobalData.
 */
package com.cydavex.eilandroidapplications.eilMailLite.objects;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.cydavex.eilandroidapplications.commonControllers.ApplicationGlobalData;
import com.cydavex.eilandroidapplications.eilMailLite.utils.DateController;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class InboxObject implements Parcelable{
	private String messageId;
	private String toAddresses[];
	private String ccAddresses[];
	private String bccAddresses[];	
	private String subject;
	/**
	 * Raw date string, expected in yyyy-MM-dd HH:mm:ss form by formatDateCaption; dateCaption is
	 * derived from it.
	 */
	private String date;
	private String dateCaption;
	private String preview;
	private boolean read;
	private boolean html;
	private boolean answered;
	private boolean hasAttachments;
	private AttachmentObject[] attachments;
	private String[] labels;	
	
	public InboxObject(){
		
	}
	
	public InboxObject(Parcel in){
		try{
			messageId = in.readString();
			// To-addresses are always written with a count, so unlike labels and bcc they come
			// back as an array even when empty.
			toAddresses = new String[in.readInt()];
			in.readStringArray(toAddresses);
			subject = in.readString();
			date = in.readString();
			dateCaption = in.readString();
			preview = in.readString();
			// Attachment strings follow only when the count is non-zero, matching writeToParcel,
			// and fromStringArray splits them back into name and size.
			int attachmentCount = in.readInt();
			if(attachmentCount != 0){
				String[] attachmentsArray = new String[attachmentCount];
				in.readStringArray(attachmentsArray);
				attachments= AttachmentObject.fromStringArray(attachmentsArray);
			}
			// The flag array order is read, html, answered, hasAttachments.
			boolean[] readFlagged = new boolean[4];
			in.readBooleanArray(readFlagged);			
			read = readFlagged[0];
			html = readFlagged[1];
			answered = readFlagged[2];
			hasAttachments = readFlagged[3];

			// Cc uses the same unconditional count-then-array form as the to-addresses.
			ccAddresses = new String[in.readInt()];
			in.readStringArray(ccAddresses);
			// Labels and bcc stay null when their count is zero, so an empty array on the sending
			// side arrives as null.
			int labelsCount = in.readInt();
			if(labelsCount > 0){
				labels = new String[labelsCount];
				in.readStringArray(labels);
			}
			int bccCount = in.readInt();
            if(bccCount > 0){
                bccAddresses = new String[bccCount];
                in.readStringArray(bccAddresses);
            }
		}//try
		catch(Exception e){
			// A failure stops reading midway, leaving the remaining fields at their defaults.
			Log.e("InboxObject-InboxObject", e.toString());
		}//catch
	}//public InboxObject
	
	public InboxObject(String messageIdParam,String[] toAddressesParam,
    	String subjectParam,String dateParam,String preViewParam,
    	boolean readParam,boolean htmlParam,boolean answeredParam,
    	boolean hasAttachmentsParam, String[] ccAddressesParam,
    	String[] bccAddressesParam, String[] labelsParam,
		AttachmentObject[] attachmentsParam){
		messageId = messageIdParam;
		toAddresses = toAddressesParam;
		subject = subjectParam;
		date = dateParam;
		preview = preViewParam;
		read = readParam;
		html = htmlParam;
		hasAttachments = hasAttachmentsParam;
		answered = answeredParam;
		ccAddresses = ccAddressesParam;
		bccAddresses = bccAddressesParam;
		labels = labelsParam;
		// The caption is derived here, whereas the parcel constructor reads it back as it was
		// written.
		dateCaption = formatDateCaption(date);
		attachments = attachmentsParam;
	}
	
	/**
	 * Parses a yyyy-MM-dd HH:mm:ss string and passes the Date to DateController.getDateTag; an
	 * unparseable string is logged and gives null.
	 */
	public static String formatShortTime(String dateString){
		String returnValue = null;
		try{
			SimpleDateFormat inputtDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			DateController controller = new DateController();						
			try{					
				returnValue = controller.getDateTag(inputtDateFormat.parse(dateString));
			}
			catch(ParseException e){
				Log.e("InboxObject - getMsgTimeInShort", e.toString());
			}
		}
		catch(Exception e){
			Log.e("InboxObject-getMsgTimeShort", e.toString());
		}
		
		return returnValue; 
	}//public static String formatShortTime
	
	/**
	 * Works like formatShortTime but expects the "MMM dd, yyyy KK:mm:ss a" form, with a 0-11 hour
	 * and an AM/PM marker.
	 */
	public static String formatLongTime(String dateString){
		String returnValue = null;
		try{			
			SimpleDateFormat inputtDateFormat=new SimpleDateFormat("MMM dd, yyyy KK:mm:ss a");
			DateController controller = new DateController();						
			try{					
				returnValue = controller.getDateTag(inputtDateFormat.parse(dateString));
			}
			catch(ParseException e){
				Log.e("InboxObject - getMsgTimeInShort", e.toString());
			}
		}
		catch(Exception e){
			Log.e("InboxObject-getMsgTimeShort", e.toString());
		}
		
		return returnValue; 
	}//public static String formatLongTime
	
	/**
	 * Reformats a stored yyyy-MM-dd HH:mm:ss value into a caption of weekday, month, day and year,
	 * then "at" and a 12-hour time with AM/PM. A parse failure prints the stack trace and returns
	 * null. A null input throws inside parse, is caught by the outer handler, and also gives null.
	 */
	public static String formatDateCaption(String dateString){
    	String returnValue = null;
    	try{
			SimpleDateFormat formatDate=new SimpleDateFormat("EEEE, MMM dd, yyyy 'at' hh:mm a");
			SimpleDateFormat formatTime=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date date = null;
			
			try {
				date = formatTime.parse(dateString);				
				
				returnValue = formatDate.format(date);
				
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		catch(Exception e){
			Log.e("InboxObject-getMsgTimeCaption",e.toString());
		}
		return returnValue;
    }//public static String formatDateCaption
	
	public String getMessageId(){
		return messageId;
	}//getMessageId
	
	/**
	 * Reads each row by fixed position: 0 message id, 1 to-addresses, 2 subject, 3 date, 4
	 * preview, 5 to 8 the read, html, answered and hasAttachments flags, 9 cc, 10 bcc, 11 labels,
	 * 12 attachments. Address and label columns are split on ", ". A failure in any row discards
	 * the whole list and returns null. No fields of this instance are used.
	 */
	public ArrayList toObjectList(String[][] messages){
		ArrayList returnValue = null;
		try{
			returnValue = new ArrayList();
			for(String[] message:messages){
				AttachmentObject[] attachments = null;
				// Attachment text of 20 characters or fewer counts as no attachments, so the array
				// stays null.
				if((message[12] != null) && 
						(message[12].toString().length()>20)){
					// Entries are split on ",EILMAILLITESEPERATOR"; inside each entry, name and size
					// are split at the last '-'.
					String[] singleAttachment = message[12].
							split(",EILMAILLITESEPERATOR");
					String fileName,fileSize;
					if(singleAttachment!=null && singleAttachment.length>0){
						attachments = new AttachmentObject[singleAttachment.length];
						// The first entry starts with a 20 character prefix
						singleAttachment[0] = singleAttachment[0].substring(20);
						for(int i=0;i<singleAttachment.length;i++){
							fileName = singleAttachment[i].substring(0,singleAttachment[i].lastIndexOf("-"));
							fileSize = singleAttachment[i].substring(singleAttachment[i].lastIndexOf("-")+1);
							attachments[i] = new AttachmentObject(fileName,fileSize);
						}
					}
				}//if
				
				// Columns 2 to 4 must be non-null because toString is called on them;
				// Boolean.parseBoolean gives false for anything but "true" in any case, including
				// null.
				returnValue.add(
					new InboxObject(
						message[0],message[1].split(", "),message[2].toString(),
						message[3].toString(),message[4].toString(),
						Boolean.parseBoolean(message[5]),Boolean.parseBoolean(message[6]),
						Boolean.parseBoolean(message[7]),Boolean.parseBoolean(message[8]),
						message[9].split(", "), message[10].split(", "), message[11].split(", "), attachments
					)
				);
			}//for
		}
		catch(Exception e){
			Log.e("InboxObject-convertToList",e.toString());
			returnValue = null;
		}
		return returnValue;
	}//public ArrayList toObjectList
	
    public void setMessageId(String messageIdParam){
        messageId = messageIdParam;
    }
	
    public void setHasAttachments(boolean hasAttachmentsParam) {
        hasAttachments = hasAttachmentsParam;
    }
    
    public void setAttachments(AttachmentObject[] attachmentsParam) {
    	attachments = attachmentsParam;
    }
    
    public void setToAddresses(String[] address){
        toAddresses = address;
    }
    
    public void setSubject(String textParam){
        subject = textParam;
    }
	
    public void setCcAddresses(String[] textParam) {
        ccAddresses = textParam;
    }
	
    public void setRead(boolean readParam) {
        read = readParam;
    }
	
    public String[] getToAddresses(){
        return toAddresses;
    }
    
    /**
     * The caption is recomputed only for non-null input, so setting null keeps the previous
     * caption while date becomes null.
     */
    public void setDate(String dateText){
    	if(dateText != null){
    		dateCaption = formatDateCaption(dateText);    		
    	}
    	date = dateText;
    }
    
    public void setHtml(boolean htmlState){
    	html = htmlState;
    }
    
    /**
     * Copies each string into a new array; null or empty input leaves the existing bcc addresses
     * unchanged rather than clearing them.
     */
    public void setBccAddresses(String[] bccAddressParam){
        if(bccAddressParam != null && bccAddressParam.length > 0){
            bccAddresses = new String[bccAddressParam.length];
            for(int i = 0; i < bccAddressParam.length; i++){
                bccAddresses[i] = new String(bccAddressParam[i]);
            }
        }
    }
    
	public boolean hasAttachments(){
		return hasAttachments;
	}//hasAttachments
	
	public String getSubject(){
		return subject;
	}//getSubject
	
	public void setAnswered(boolean answeredState){
		answered = answeredState;
	}//setAnswered
	
	public void setLabels(String[] labelParam){
		labels = labelParam;
	}//setLabels
	
	@Override
	public int describeContents() {
		return 0;
	}//describeContents
	
	public String getDate(){
		return date;
	}//getDate
	
	public String getPreview(){
		return preview;
	}//getPreview
	
	public void setPreview(String previewParam){
		preview = previewParam;
	}//setPreview
	
	public boolean getRead(){
		return read;
	}//getRead
	
	public boolean isHtml(){
		return html;
	}//isHtml
	
    public String[] getCcAddresses() {
        return ccAddresses;
    }//getCcAddresses
    
    public String[] getBccAddresses(){
        return bccAddresses;
    }
	
	public String[] getLabels(){
		return labels;
	}//getLabels
	
	public AttachmentObject[] getAttachments() {
		return attachments;
	}//getAttachments
	
	public boolean isAnswered(){
		return answered;
	}//isAnswered
	
	public String getDateCaption(){
		return dateCaption;
	}//getDateCaption
	
	/**
	 * Matches by case-insensitive substring, so an entry that wraps the id inside a display name
	 * still matches. The loop stops at the first hit.
	 */
	public boolean isCcUser(){
	    boolean returnValue = false;
	    if(ccAddresses != null){
            String[] addresses = ccAddresses;
            for(String address:addresses){
                if(address.toLowerCase().contains(
                        ApplicationGlobalData.getEmailId().toLowerCase())){
                    returnValue = true;
                    break;
                }    
            }            
        }
	    return returnValue;
	}
	
	/**
	 * Applies the same matching as isCcUser to the to-addresses.
	 */
	public boolean isToUser(){
	    boolean returnValue = false;
        if(toAddresses != null){
            String[] addresses = toAddresses;
            for(String address:addresses){
                if(address.toLowerCase().contains(
                        ApplicationGlobalData.getEmailId().toLowerCase())){
                    returnValue = true;
                    break;
                }    
            }            
        }
        return returnValue;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		try{		    
			dest.writeString(messageId);
			// Both to-addresses and cc-addresses are written with their lengths unconditionally,
			// so both must be non-null for the parcel to be complete.
			dest.writeInt(toAddresses.length);
			dest.writeStringArray(toAddresses);
			dest.writeString(subject);
			dest.writeString(date);
			dest.writeString(dateCaption);
			dest.writeString(preview);
			// Null attachments are written as count zero with no array, which the reader turns
			// back into a null field.
			int	attachmentCount = (attachments != null )?attachments.length:0;
			dest.writeInt(attachmentCount);
			if(attachmentCount != 0){				
				dest.writeStringArray(AttachmentObject.toStringArray(attachments));
			}			
			// The four flags are packed into one array in the same order the reader unpacks them.
			dest.writeBooleanArray(
					new boolean[] {
							read,html,
							answered,hasAttachments});
            
			dest.writeInt(ccAddresses.length);
			dest.writeStringArray(ccAddresses);
			// The reader only reads an array when its count is positive
			int labelsCount = labels == null ? 0 : labels.length;
			dest.writeInt(labelsCount);
			if(labelsCount > 0){
				dest.writeStringArray(labels);
			}
			int bccCount = bccAddresses == null ? 0 : bccAddresses.length;
			dest.writeInt(bccCount);
			if(bccCount > 0){
				dest.writeStringArray(bccAddresses);
			}
			
		}//try
		catch(Exception e){
			Log.e("InboxObject-writeToParcel",e.toString());
		}//catch
	}//public void writeToParcel
	
	/**
	 * The raw Creator type returns Object from createFromParcel, so callers must cast the result.
	 */
	public static final Parcelable.Creator CREATOR = 
			new InboxObjectCreator();	
}//public class InboxObject
