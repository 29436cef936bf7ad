package com.cydavex.eilandroidapplications.connectLite;

/**
 * Plain holder of five optional string fields; every field stays null until its setter is called.
 */
public class ConnectItem {

	public ConnectItem() {
		
	}
	
	private String label;
	private String value;
	private String detail;
	private String note;
	private String extra;
	
	public String getLabel() {
		return label;
	}
	
	public void setLabel(String label) {
		this.label = label;
	}
	
	public String getValue() {
		return value;
	}
	
	public void setValue(String value) {
		this.value = value;
	}
	
	public String getDetail() {
		return detail;
	}
	
	public void setDetail(String detail) {
		this.detail = detail;
	}
	
	public String getNote() {
		return note;
	}
	
	public void setNote(String note) {
		this.note = note;
	}
	
	public String getExtra() {
		return extra;
	}
	
	public void setExtra(String extra) {
		this.extra = extra;
	}
	
}
