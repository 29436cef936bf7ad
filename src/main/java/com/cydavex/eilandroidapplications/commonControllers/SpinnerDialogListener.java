/*
 * Callback contract for SpinnerDialog: it receives either the selected position or a cancel.
 */
package com.cydavex.eilandroidapplications.commonControllers;

public interface SpinnerDialogListener
{

	public abstract void onItemSelected(int i);

	public abstract void onCancel();

}
