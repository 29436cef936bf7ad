package com.cydavex.eilandroidapplications.sqms.storage;

import android.content.Context;
import android.util.Log;

import com.cydavex.eilandroidapplications.sqms.Objects.Query;
import com.cydavex.eilandroidapplications.sqms.Services.SiteQueryService;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Reconciles the local SQ_QUERY table with the server's list of qids.
 */
public class QuerySync  {
	Context context;
	public QuerySync(Context context) {
		this.context=context;
	}
    /**
     * The order is: delete local rows the server no longer lists, update the rows both sides
     * share, then insert the server-only ones. The return value counts new queries plus shared
     * ones whose status changed, or -1 on any error. A failure partway through leaves the earlier
     * steps applied.
     */
    public int syncTable() {
		ArrayList<Query> queries;
		try {
			int i,count=0;
			SiteQueryService siteQueryService = new SiteQueryService();
			Object serverQids[] = siteQueryService.getTopQIDs();
			QueryDAO queryDAO = new QueryDAO(context);
			LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
			// Local ids are strings, so equality with the server ids only holds if the service
			// also returns strings.
			Object localQids[] = (queryDAO.fetchQueryIds()).toArray();
			Object localOnlyQids[] = findMissing(localQids, serverQids);      //find qid not in global but in local
			if (localOnlyQids != null && localOnlyQids.length > 0) {
				for (Object temp : localOnlyQids) {
					map.clear();
					map.put("qid", temp.toString());
					queryDAO.delete(map);
				}
			}
			map.clear();

			Object commonQids[] = findCommon(serverQids, localQids);      //find qid present both in global and in local (these may be incremental updates)
			if (commonQids != null && commonQids.length > 0) {
				// The ids are joined with commas and no spaces, for example 12,15,20.
				StringBuilder preQID = new StringBuilder();

				preQID.append(commonQids[0].toString());
				for (i = 1; i < commonQids.length; i++) {
					preQID.append(",").append(commonQids[i].toString());
				}
				queries = siteQueryService.getQuerryUpdateDetails(preQID.toString());
				for (Query temp : queries) {
					LinkedHashMap<String, String> updRow = new LinkedHashMap<String, String>();
					updRow.put("qcat", temp.getCategory());
					updRow.put("qsubcat", temp.getSubCategory());
					updRow.put("status", temp.getStatus());
					LinkedHashMap<String, String> condition = new LinkedHashMap<String, String>();
					condition.put("qid", temp.getQueryId());  //these are the query ids whose statuses are to be updated
					// The status is compared before the update; after the update the stored value
					// would always match.
					if ((queryDAO.isStatusChanged(temp.getQueryId(), temp.getStatus()))) {
						count++;
						updRow.put("hasUnreadItem", "Y" );   //marks the query as having an unread change
					}

					queryDAO.update(updRow, condition); //updates the local row of the common query
				}
			}
			map.clear();
			Object serverOnlyQids[] = findMissing(serverQids, localQids);      //find qid not present in local but in global( these are new added queries)
			if (serverOnlyQids != null && serverOnlyQids.length > 0) {
				StringBuilder preQID = new StringBuilder();
				preQID.append(serverOnlyQids[0].toString());
				for (i = 1; i < serverOnlyQids.length; i++) {
					preQID.append(",").append(serverOnlyQids[i].toString());
				}
				queries = siteQueryService.getQuerryDetails(preQID.toString());
				for (Query temp : queries) {
					queryDAO.insertQuery(temp);
					count++;
				}
			}
			map.clear();
			return count;
		}
		catch(Exception exc) {
			Log.e("QueryDAOSync-syncTable", exc.toString());
			return -1;
		}

	}

	/**
	 * Uses a nested scan, so its cost grows with the product of the two array lengths. Returns an
	 * empty array when nothing is missing, or null if either input is null.
	 */
	public Object[] findMissing(Object[] qids, Object[] otherQids) {   //returns the ids of the first array that are not in the second

		try {
			ArrayList<Object> notFoundArray = new ArrayList<Object>();
			boolean exists;
			for (int i = 0; i < qids.length; i++) {
				exists = false;
				for (Object temp2 : otherQids) {
					if (temp2.equals(qids[i])) {    //if found then exists is true and the loop is breaked
						exists = true;
						break;
					}
				}
				if (exists == false)
					notFoundArray.add(qids[i]);
			}
			return ( notFoundArray.toArray());


		} catch (Exception exc) {
			Log.e("QueryDaoSync-sync", exc.toString());
			return null;
		}
	}

	/**
	 * A server id repeated in the array is added once per match, so the result can hold
	 * duplicates.
	 */
	public Object[] findCommon(Object[] serverQid, Object[] localQid) {   //find common query ids present in server and in local which may need to update

		try {
			ArrayList<Object> commonIds = new ArrayList<Object>();
			for (int i = 0; i < serverQid.length; i++) {
				for (Object temp2 : localQid) {
					if (temp2.equals(serverQid[i])) {
						commonIds.add(temp2);
					}
				}
			}
			return ( commonIds.toArray());
		} catch (Exception exc) {
			Log.e("QueryDaoSync-getCommon", exc.toString());
			return null;
		}
	}
}
