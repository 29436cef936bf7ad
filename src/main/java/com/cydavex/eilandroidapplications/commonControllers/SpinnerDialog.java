/*
 * Shows the caller's items in a spinner with OK and Cancel buttons. onCreate builds the views.
 * SpinnerOkListener and SpinnerCancelListener read the spinner and callback fields and report
 * either the chosen index or a cancel to the listener given to the constructor. The caller maps
 * the index back to its own list.
 */
package com.cydavex.eilandroidapplications.commonControllers;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import com.cydavex.eilandroidapplications.R;

import java.util.ArrayList;

/**
 * Dialog that lets the user pick an item from a spinner and reports the choice to a listener.
 */
public class SpinnerDialog extends Dialog
{

	private String title;
	private ArrayList items;
	/**
	 * Package-visible for SpinnerOkListener. It is null until onCreate has run.
	 */
	Spinner spinner;
	private Context context;
	
	
	SpinnerDialogListener callback;
	public SpinnerDialog(Context context,ArrayList items,String title,SpinnerDialogListener callBack)
	{
		super(context);
		this.callback=callBack;
		this.context=context;
		this.items=items;
		this.title=title;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		try
		{
			super.onCreate(savedInstanceState);
			setContentView(R.layout.spinnerdialog);
			spinner=(Spinner)findViewById(R.id.spinner_spinnerdialog);
			// Each item is displayed by its toString value, using the platform's dropdown item
			// layout.
			ArrayAdapter adapter=new ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item,items);
			spinner.setAdapter(adapter);
			setTitle(title);
			
			Button btn_Ok=(Button)findViewById(R.id.btn_spinnerdialog_OK);
			Button btn_Cancel=(Button)findViewById(R.id.btn_spinnerdialog_Cancel);
			btn_Ok.setOnClickListener(new SpinnerOkListener(this));
			btn_Cancel.setOnClickListener(new SpinnerCancelListener(this));
		}
		catch(Exception e)
		{
			Log.e("SpinnerDialog-onCreate",e.toString());
		}
		
	}

}
