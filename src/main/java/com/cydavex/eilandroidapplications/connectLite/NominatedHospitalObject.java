package com.cydavex.eilandroidapplications.connectLite;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable hospital entry: id, name and region contact info.
 */
public class NominatedHospitalObject implements Parcelable
{
	private String hospitalName;
	private HospitalContactInfo region;
	
	private String hospitalId;
	
	public String getHospitalId()
	{
		return hospitalId;
	}
	
	public void setRegion(HospitalContactInfo iRegion)
	{
		region = iRegion;
	}

	public void setHospitalId(String iHospitalId)
	{
		hospitalId = iHospitalId;
	}
	public String getHospitalName()
	{
		return hospitalName;
	}

	public void setHospitalName(String iHospitalName)
	{
		hospitalName = iHospitalName;
	}

	public HospitalContactInfo getRegion()
	{
		return region;
	}

	
	@Override
	public int describeContents() 
	{
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel parcel, int flags) 
	{
		// Write order is id, name, region code, region name; any reader must use the same order. A
		// null region throws here and is swallowed, leaving a partly written parcel.
		try{
		    parcel.writeString(hospitalId);
		    parcel.writeString(hospitalName);
		    parcel.writeString(region.getPhone());
		    parcel.writeString(region.getName());
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		
	}
	
}
