/*
 * Shows one salary statement split into four lists: earnings, deductions, contributions and a
 * summary. onCreate looks up the lists, starts a fetch task on a new thread with a callback bound
 * to this activity, and shows a loading dialog. The flat string array that comes back is handed to
 * populateSalaryDetails, which sorts its entries into the four lists, sizes each list to its rows
 * and dismisses the dialog on every path.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.cydavex.eilandroidapplications.R;
import com.cydavex.eilandroidapplications.commonControllers.ListViewHelper;

import java.util.ArrayList;
import java.util.List;

public class SalaryDetailActivity extends SherlockActivity 
{
	ProgressDialog progressDialog = null;
	ListView earningsList;
	ListView deductionsList;
	ListView contributionList;
	ListView summaryList;
	
	@Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
    }
	
	public void onCreate(Bundle savedInstanceState)
	{
		try{
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_connectlite_utilities_salary);
			progressDialog = new ProgressDialog(this);
			earningsList = (ListView)findViewById(R.id.lstvw_earnings_activity_connectlite_utilities_salary);
			deductionsList = (ListView)findViewById(R.id.lstvw_deductions_activity_connectlite_utilities_salary);
			contributionList = (ListView)findViewById(R.id.lstvw_contribution_activity_connectlite_utilities_salary);
			summaryList = (ListView)findViewById(R.id.lstvw_summary_activity_connectlite_utilities_salary);
			SalaryCallback callback = new SalaryCallback(this);
			// The fetch runs off the UI thread; the four ListView fields are looked up before it
			// starts, since populateSalaryDetails fills them when the result arrives.
			new Thread(new SalaryFetchTask(this, callback)).start();
			progressDialog.setMessage("Loading....");
			progressDialog.show();
			Button backButton = (Button) findViewById(R.id.btn_back_activity_connectlite_utilities_salary);
			backButton.setOnClickListener(new SalaryBackListener(this));
		}catch (Exception e) {
			Log.e("SalaryDetailActivity-onCreate", e.toString());
		}
	}
	
	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		finish();
	}
	
	 /**
	  * Element 0 names the statement and the rest come in groups of three. Example: {"Jan", "1",
	  * "Basic", "5000", "2", "Tax", "200"} sets the title to "Salary Details for Jan", adds "Rs.
	  * 5000" with Basic to earnings and "Rs. 200" with Tax to deductions. A code starting with any
	  * other digit, such as 3, is skipped; a null array or a last group shorter than three throws
	  * and lands in the catch.
	  */
	 void populateSalaryDetails(String[] salaryDetailArray)
	{
		 List<WhatsNewObject> earnings = new ArrayList<WhatsNewObject>();
		 List<WhatsNewObject> deductions = new ArrayList<WhatsNewObject>();
		 List<WhatsNewObject> contribution = new ArrayList<WhatsNewObject>();
		 List<WhatsNewObject> summary = new ArrayList<WhatsNewObject>();
		 try{
			// An array holding only the heading, or nothing, just logs its length and dismisses
			// the dialog.
			if(salaryDetailArray.length > 1)
			{
				TextView txtvw_title_activity_connectlite_utilities_salary = (TextView)findViewById(R.id.txtvw_title_activity_connectlite_utilities_salary);
				txtvw_title_activity_connectlite_utilities_salary.setText("Salary Details for " + salaryDetailArray[0]);
				// Entries come in triples: category code, description, amount
				for(int i = 1; i < salaryDetailArray.length; i+=3)
				{
					if(salaryDetailArray[i].startsWith("1"))
					{
						// The amount is passed first with the "Rs. " prefix, and the description
						// second.
						earnings.add(new WhatsNewObject("Rs. "+salaryDetailArray[i+2], salaryDetailArray[i+1]));
					}
					else if(salaryDetailArray[i].startsWith("2"))
					{
						deductions.add(new WhatsNewObject("Rs. "+salaryDetailArray[i+2], salaryDetailArray[i+1]));
					}
					else if(salaryDetailArray[i].startsWith("4"))
					{
						contribution.add(new WhatsNewObject("Rs. "+salaryDetailArray[i+2], salaryDetailArray[i+1]));
					}
					else if(salaryDetailArray[i].startsWith("5"))
					{
						summary.add(new WhatsNewObject("Rs. "+salaryDetailArray[i+2], salaryDetailArray[i+1]));
					}
				}
				WhatsNewAdapter earningsAdapter = new WhatsNewAdapter(this, earnings, true, Color.BLACK, false);
				earningsList.setAdapter(earningsAdapter);
				WhatsNewAdapter deductionsAdapter = new WhatsNewAdapter(this, deductions, true, Color.BLACK, false);
				deductionsList.setAdapter(deductionsAdapter);
				
				// Contributions are optional: when none were parsed, the list and its heading are
				// both hidden rather than showing an empty section.
				if(contribution != null && contribution.size() > 0)
				{
					WhatsNewAdapter contributionAdapter = new WhatsNewAdapter(this, contribution, true, Color.BLACK, false);
					contributionList.setAdapter(contributionAdapter);
					ListViewHelper.setListViewHeightBasedOnChildren(contributionList);
				}
				else
				{
					contributionList.setVisibility(View.GONE);
					((TextView)findViewById(R.id.txtvw_contribution_activity_connectlite_utilities_salary)).setVisibility(View.GONE);
				}
				WhatsNewAdapter summaryAdapter = new WhatsNewAdapter(this, summary, true, Color.BLACK, false);
				summaryList.setAdapter(summaryAdapter);
				
				// Heights are set only after each adapter is in place, so the helper sees the
				// rows.
				ListViewHelper.setListViewHeightBasedOnChildren(earningsList);
				ListViewHelper.setListViewHeightBasedOnChildren(deductionsList);
				ListViewHelper.setListViewHeightBasedOnChildren(summaryList);
				progressDialog.dismiss();
			}
			else
			{
				Log.e("SalaryDetailActivity-populateNews", salaryDetailArray.length+"");
				progressDialog.dismiss();
			}
		}catch(Exception exception)
		{
			// Any parse or view failure still dismisses the dialog, so the screen is not left
			// blocked.
			progressDialog.dismiss();
			Log.e("SalaryDetailActivity-populate_arrar_adapter", exception.toString());
		}
	}
}
