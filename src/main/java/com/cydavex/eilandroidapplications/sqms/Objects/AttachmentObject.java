/*
 * Carries one attachment's file name, local path, size text, remote path and downloaded flag. It
 * is passed between Android components as a Parcelable through CREATOR. The parcel constructor
 * reads fields in exactly the order writeToParcel writes them. getFormattedSize turns the
 * byte-count text into a readable label.
 */
package com.cydavex.eilandroidapplications.sqms.Objects;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.DecimalFormat;

public class AttachmentObject implements Parcelable {
    String fileName, localPath, sizeText, path;
    boolean downloaded;

    public AttachmentObject(String fileName, String localPath, String sizeText, boolean downloaded, String path) {
        this.fileName = fileName;
        this.localPath = localPath;
        this.sizeText = sizeText;
		this.downloaded = downloaded;
		this.path = path;
    }

    AttachmentObject(Parcel in) {
        fileName = in.readString();
        localPath = in.readString();
        sizeText = in.readString();
        path = in.readString();
        // The flag arrives as a one-element boolean array, matching the array that writeToParcel
        // writes last.
        downloaded = in.createBooleanArray()[0];
    }

    public static final Parcelable.Creator<AttachmentObject> CREATOR = new Parcelable.Creator<AttachmentObject>() {
        @Override
        public AttachmentObject createFromParcel (Parcel in) {
            return new AttachmentObject (in);
        }
        @Override
        public AttachmentObject[] newArray (int size) {
            return new AttachmentObject[size];
        }
    };

	public String getPath() {
		return path;
	}
    public String getFileName() {
        return fileName;
    }
    public String getLocalPath() {
        return localPath;
    }

    //Format and display attachment size
    public String getFormattedSize() {
        try {
            DecimalFormat formatter = new DecimalFormat("#.##");
            // sizeText must be an integer byte count. For example, "500" gives "500 Bytes", "1536"
            // gives "1.5 KB" and "3145728" gives "3 MB". The "#.##" format keeps at most two
            // decimals and drops trailing zeros. Text such as "12.5", or a number beyond int
            // range, throws here and makes the method return null.
            if (Integer.parseInt(sizeText) < 1024) { //Less than 1 KB. Print in bytes
                return sizeText + " Bytes";
            } else if (Integer.parseInt(sizeText) >= 1024 && Integer.parseInt(sizeText) < 1048576) { //At least 1 KB (1024 bytes) but less than 1 MB (1048576 bytes). Print in KB
                return formatter.format(Double.parseDouble(sizeText) / 1024) + " KB";
            } else { //At least 1 MB (1048576 bytes). Print in MB
                return formatter.format(Double.parseDouble(sizeText) / 1048576) + " MB";
            }
        } catch (NumberFormatException exp) {
            exp.printStackTrace();
            return null;
        }
    }

    @Override
    public int describeContents () {
        return 0;
    }

    @Override
    public void writeToParcel (Parcel dest, int flags) {
        try {
            dest.writeString (fileName);
            dest.writeString (localPath);
            dest.writeString (sizeText);
			dest.writeString (path);
            // Written last, as an array, so that createBooleanArray()[0] in the parcel constructor
            // reads it back.
            dest.writeBooleanArray (new boolean[] {downloaded});
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }
}
