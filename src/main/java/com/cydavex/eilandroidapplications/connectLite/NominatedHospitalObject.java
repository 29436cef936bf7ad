package com.cydavex.eilandroidapplications.connectLite;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable hospital entry: name, type and region contact info.
 */
public class NominatedHospitalObject implements Parcelable
{
	private String type;
	private HospitalContactInfo region;
	
	private String name;
	
	public String getName()
	{
		return name;
	}
	
	public void setRegion(HospitalContactInfo iRegion)
	{
		region = iRegion;
	}

	public void setName(String iName)
	{
		name = iName;
	}
	public String getType()
	{
		return type;
	}

	public void setType(String iType)
	{
		type = iType;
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
		// Write order is name, type, region phone, region address; any reader must use the same
		// order. A null region throws here and is swallowed, leaving a partly written parcel.
		try{
		    parcel.writeString(name);
		    parcel.writeString(type);
		    parcel.writeString(region.getPhone());
		    parcel.writeString(region.getAddress());
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		
	}
	
}
