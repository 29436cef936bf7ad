/*
 * Holds one attachment's file name, size text and an optional extra string, and carries it across
 * Android parcels. Static helpers convert between attachment arrays and "name-size" strings. The
 * writing side joins name and size with '-', and the reading side splits at the last '-', so
 * hyphens inside a name survive. Every conversion returns null for null or empty input, and also
 * when any element fails, rather than a partial array. The extra value is not carried by the
 * string form.
 */
package com.cydavex.eilandroidapplications.eilMailLite.objects;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

/**
 * Parcel order is fileName, fileSize, extra; the reading constructor and writeToParcel must keep the
 * same order.
 */
public class AttachmentObject implements Parcelable{
	private String fileName;
	private String fileSize;
	private String extra;
	
	public AttachmentObject(){
		
	}
	
	public AttachmentObject(Parcel in){
		try{
			fileName = in.readString();
			fileSize = in.readString();
			extra = in.readString();
		}
		catch(Exception e){
			Log.e("AttachmentObject-AttachmentObject",e.toString());
		}
	}

	/**
	 * Two-argument form used by the string conversions; extra stays null.
	 */
	public AttachmentObject(String fileNameParam,String fileSizeParam){
		fileName = fileNameParam;
		fileSize = fileSizeParam;
		extra=null;
	}
	
	public AttachmentObject(String fileNameParam,String fileSizeParam,String extraParam){
		fileName = fileNameParam;
		fileSize = fileSizeParam;
		extra = extraParam;
	}
	
	// Convert String[] to AttachmentObject[]
	public static AttachmentObject[] fromStringArray(String[] attachmentArrayParam){
		AttachmentObject[] returnValue = null;
		try{
			// Example: "report-v2.pdf-2048" splits at the last '-' into name "report-v2.pdf" and
			// size "2048". An entry with no '-' makes lastIndexOf return -1, so substring(0,-1)
			// throws and the whole result becomes null.
			if(attachmentArrayParam!=null && attachmentArrayParam.length>0){
				returnValue = new AttachmentObject[attachmentArrayParam.length];
				for(int i=0;i<attachmentArrayParam.length;i++){
					AttachmentObject temp = new AttachmentObject(
							attachmentArrayParam[i].substring(0,attachmentArrayParam[i].lastIndexOf('-')),
							attachmentArrayParam[i].substring(attachmentArrayParam[i].lastIndexOf('-')+1));
					returnValue[i] = temp;
				}//For
			}//If
		}//Try
		catch(Exception e){
			Log.e("AttachmentObject-toAttachmentObjectArray", e.toString());
			// The partly filled array is dropped, so callers get either a fully filled array or
			// null.
			returnValue = null;
		}//Catch
		return returnValue;
	}//public static AttachmentObject[] fromStringArray
	
	// Convert AttachmentObject[] to String[]
	public static String[] toStringArray(AttachmentObject[] attachmentObjectArrayParam){
		String[] returnValue = null;
		try{			
			if(attachmentObjectArrayParam != null 
					&& attachmentObjectArrayParam.length > 0){
				returnValue = new String[attachmentObjectArrayParam.length];
				for(int i=0;i<attachmentObjectArrayParam.length;i++){
					// This joined form is exactly what fromStringArray splits, so a round trip
					// keeps name and size but drops extra.
					returnValue[i] = 
							attachmentObjectArrayParam[i].getFileName()+"-"+
							attachmentObjectArrayParam[i].getFileSize();
				}
			}
		}
		catch(Exception e){
			Log.e("AttachmentObject-toStringArray",e.toString());
			returnValue = null;
		}
		
		return returnValue;		
	}//public static String[] toStringArray

	// Convert AttachmentObject[] Object version to String[]
	public static String[] toStringArrayFromObjects(Object[] attachmentArrayParam){
	    String[] returnValue = null;
		try{
			if(attachmentArrayParam!=null && attachmentArrayParam.length>0){
				returnValue = new String[attachmentArrayParam.length];
				for(int i=0;i<attachmentArrayParam.length;i++){
					returnValue[i] = 
							((AttachmentObject)attachmentArrayParam[i]).getFileName()+"-"+
							((AttachmentObject)attachmentArrayParam[i]).getFileSize();
				}//For
			}//If
		}//Try
		catch(Exception e){
			Log.e("AttachmentObject-toStringArray", e.toString());
			returnValue = null;
		}//Catch
		
		return returnValue;
	}//public static String[] toStringArrayFromObjects
	
	public String getFileName(){return fileName;}
	public String getFileSize(){return fileSize;}
	public String getExtra(){return extra;}
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		try{
			dest.writeString(fileName);
			dest.writeString(fileSize);
			dest.writeString(extra);
		}
		catch(Exception e){
			Log.e("AttachmentObject-writeToParcel",e.toString());
		}
	}//public void writeToParcel
	/**
	 * The raw Creator type returns Object from createFromParcel, so callers must cast the result.
	 */
	public static final Parcelable.Creator CREATOR = 
			new AttachmentObjectCreator();	
}//public class AttachmentObject
