/*
 * Robolectric tests for the latest salary slip screen, using the shared base for server setup and
 * helpers. E1001's slip fills four lists (earnings, deductions, contribution and summary) whose
 * rows are read as "amount desc". E1002's slip has no contribution, so that list and its heading
 * are hidden, and for E1003, who has no slip, both a normal load and a load with the server
 * stopped leave the title unchanged and no earnings adapter.
 */
package com.cydavex.eilandroidapplications.connectLite;

import static com.cydavex.eilandroidapplications.TestSupport.serverDown;
import static com.cydavex.eilandroidapplications.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cydavex.eilandroidapplications.R;
import com.cydavex.eilandroidapplications.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class SalaryDetailTest extends UtilityTestBase {
	/**
	 * The salary rows reuse the What's New list item layout, so its title and date ids hold the
	 * amount and the description.
	 */
	private static final int AMOUNT = R.id.txtvw_title_activity_connectlite_whatsnew_list_item;
	private static final int DESC = R.id.txtvw_date_activity_connectlite_whatsnew_list_item;

	/** The rows of a list as "amount desc". */
	private static String rows(ListView list) throws Exception {
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = row(list, i);
			// Rows are joined with ", " and no leading separator, e.g. two rows give "Rs. 52000
			// Basic Pay, Rs. 15600 House Rent Allowance".
			out.append(i == 0 ? "" : ", ").append(text(row, AMOUNT)).append(" ").append(text(row, DESC));
		}
		return out.toString();
	}

	private static String title(SalaryDetailActivity a) {
		return ((TextView) a.findViewById(R.id.txtvw_title_activity_connectlite_utilities_salary)).getText().toString();
	}

	@Test
	public void latestSlipIsSplitByTheFirstDigitOfEachCode() throws Exception {
		SalaryDetailActivity a = open(SalaryDetailActivity.class, intent(SalaryDetailActivity.class));
		// Only the summary adapter is awaited before every list is read, so the other lists are
		// expected to be filled by the time it is set.
		assertTrue(waitFor(() -> a.summaryList.getAdapter() != null));
		assertEquals("Salary Details for March 2024", title(a));
		assertEquals("Rs. 52000 Basic Pay, Rs. 15600 House Rent Allowance", rows(a.earningsList));
		assertEquals("Rs. 6240 Provident Fund, Rs. 8400 Income Tax", rows(a.deductionsList));
		assertEquals("Rs. 6240 Employer PF Contribution", rows(a.contributionList));
		assertEquals("Rs. 67600 Gross Earnings, Rs. 52960 Net Pay", rows(a.summaryList));
		assertEquals(View.VISIBLE, a.findViewById(R.id.txtvw_contribution_activity_connectlite_utilities_salary).getVisibility());
		// The progress dialog must be gone once the lists are shown.
		assertTrue(!a.progressDialog.isShowing());
		a.findViewById(R.id.btn_back_activity_connectlite_utilities_salary).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void slipWithoutContributionHidesItsListAndNoSlipOrServerDownShowsNone() throws Exception {
		// Signing in again changes the employee whose slip the server returns.
		TestSupport.signIn("E1002", "pass1002");
		SalaryDetailActivity a = open(SalaryDetailActivity.class, intent(SalaryDetailActivity.class));
		assertTrue(waitFor(() -> a.summaryList.getAdapter() != null));
		assertEquals("Rs. 43000 Basic Pay", rows(a.earningsList));
		assertEquals(View.GONE, a.contributionList.getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.txtvw_contribution_activity_connectlite_utilities_salary).getVisibility());

		TestSupport.signIn("E1003", "pass1003");
		// Two passes: the first with the server up and no slip for E1003, the second after
		// serverDown; both must leave the screen as it started.
		for (int i = 0; i < 2; i++) {
			SalaryDetailActivity b = open(SalaryDetailActivity.class, intent(SalaryDetailActivity.class));
			// The title is captured before loading ends, so the later check proves the load did
			// not change it.
			String initial = title(b);
			assertTrue(waitFor(() -> !b.progressDialog.isShowing()));
			assertEquals(initial, title(b));
			// A null earnings adapter means no rows were ever shown.
			assertEquals(null, b.earningsList.getAdapter());
			if (i == 0) {
				serverDown();
			}
		}
	}
}
