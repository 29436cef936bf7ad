/*
 * Stores site queries in a local SQLite table named SQ_QUERY and reads them back as Query objects,
 * using the row helpers inherited from DbTable. The role-aware reads join SQ_QUERY to SQ_ROLES on
 * job and unit number and keep only rows whose role code equals AppState's current role. They read
 * thirteen columns in one fixed order and map index 12 back to a boolean, while insertQuery writes
 * that flag as "Y" or "N". fetchQueryIds and isStatusChanged are not filtered by role; QuerySync
 * uses them to compare local rows with server data.
 */
package com.cydavex.eilandroidapplications.sqms.storage;

import android.content.Context;
import android.database.DatabaseUtils;
import android.util.Log;

import com.cydavex.eilandroidapplications.eilMailLite.database.DbTable;
import com.cydavex.eilandroidapplications.sqms.Objects.AppState;
import com.cydavex.eilandroidapplications.sqms.Objects.Query;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class QueryDAO extends DbTable {

	/**
	 * Set by isStatusChanged, fetchAllQueries and fetchQueryIds. The filtered path of fetchQueries
	 * builds its SQL in a local builder and leaves this field unchanged.
	 */
	public String lastSql = null; //last executed SQL statement is held in this variable.

	public QueryDAO(Context context) {
		super(context,
				" create table if not exists "
						+ "SQ_QUERY"
						+ "(qid integer PRIMARY KEY, jobno text, unitno text, qcat text, qsubcat text, qname text, status text, cl_no text, cl_name text, cl_dt text, cl_sub text, cl_desc text, hasUnreadItem text "
						+ ")",
				"SQ_QUERY");
		// The statement passed to the superclass uses "if not exists", so building another DAO
		// keeps an existing table and its rows.
		createTable();
	}

	/**
	 * When no filter is set and sortby is 0 or less, this falls back to fetchAllQueries. Otherwise it
	 * builds the same join plus an optional status filter. sortby 1 orders by job, sortby 2 by
	 * status, both newest first within each group. A value above 2 adds no order clause at all.
	 * Returns null on any error.
	 */
	public ArrayList fetchQueries(boolean showResolved, boolean showReplied, boolean showPending, int sortby) {  //fetches the current role's queries, optionally filtered by status and sorted.
		try {
			// With no filter and sortby 0, the result matches what the else branch would build:
			// the same join ordered by date, newest first.
			if (showResolved == false && showReplied == false && showPending == false && sortby < 1) {
				return (fetchAllQueries());
			} else {
				// The order of these names must match the select list below and the indexes 0 to
				// 12 read when each Query is built.
				ArrayList<String> colnm = new ArrayList<String>();
				colnm.add("qid");
				colnm.add("jobno");
				colnm.add("unitno");
				colnm.add("qcat");
				colnm.add("qsubcat");
				colnm.add("qname");
				colnm.add("status");
				colnm.add("cl_no");
				colnm.add("cl_name");
				colnm.add("cl_dt");
				colnm.add("cl_sub");
				colnm.add("cl_desc");
				colnm.add("hasUnreadItem");
				StringBuilder sqlBuilder = new StringBuilder();
				// The role code is wrapped by sqlEscapeString as a quoted literal. The trailing
				// space lets a later status or order clause be appended directly.
				sqlBuilder.append("select a.").append("qid").append(", a.").append("jobno").append(" , a.").append("unitno")
						.append(" , a.").append("qcat").append(" , a.").append("qsubcat").append(" , a.").append("qname")
						.append(" , a.").append("status").append(" , a.").append("cl_no").append(" , a.").append("cl_name")
						.append(" , a.").append("cl_dt").append(" , a.").append("cl_sub").append(" , a.").append("cl_desc")
						.append(" , a.").append("hasUnreadItem")
						.append(" from ").append("SQ_QUERY").append(" a, ").append("SQ_ROLES").append(" b where ")
						.append("a.").append("jobno").append("=b.").append("jobno").append(" and a.").append("unitno").append("=b.").append("unitno")
						.append(" and b.").append("code").append("=").append(DatabaseUtils.sqlEscapeString(String.valueOf(AppState.getCurrentRole().getCode()))).append(" ");
				// A comma goes before a group only when an earlier group was written. For example,
				// showReplied and showPending alone give "in ( 'Replied', 'Partly Replied',
				// 'Pending', ...)".
				if (showResolved == true || showReplied == true || showPending == true) {
					sqlBuilder.append(" and a.").append("status").append(" in (");
					if (showResolved == true) {
						sqlBuilder.append(" 'Resolved at Site', 'Resolved by PC/PM', 'Closed Job'");
					}
					if (showReplied == true) {
						if (showResolved == true) {
							sqlBuilder.append(",");
						}
						sqlBuilder.append(" 'Replied', 'Partly Replied'");
					}
					if (showPending == true) {
						if (showResolved == true || showReplied == true) {
							sqlBuilder.append(",");
						}
						sqlBuilder.append(" 'Pending', 'Forwarded to PC/PM', 'Forwarded to Dealing Engineer'");
					}
					sqlBuilder.append(") ");
				}
				// No leading space is needed here, because the text before always ends in a space.
				// Sortby 3 or higher falls through both tests and leaves the rows unordered.
				if (sortby > 0) {
					if (sortby == 1)
						sqlBuilder.append("order by a.").append("jobno").append(", datetime(").append("cl_dt").append(") desc");
					else if (sortby == 2)
						sqlBuilder.append("order by a.").append("status").append(", datetime(").append("cl_dt").append(") desc");
				} else
					sqlBuilder.append(" order by datetime(").append("cl_dt")
							.append(") desc");
				// Each returned row is a String array in the same order as colnm.
				String[][] q = customSelect(sqlBuilder.toString(), null, colnm);
				ArrayList<Query> queries = new ArrayList<Query>();
				for (String temp[] : q) {
					// Only the exact value "Y" becomes true. A null in that column throws, is
					// caught below, and the whole call then returns null.
					queries.add(new Query(temp[0], temp[1], temp[2], temp[3], temp[4], temp[5], temp[6], temp[7], temp[8], temp[9], temp[10], temp[11], (temp[12]).toString().equals("Y" )));
				}
				return queries;
			}
		} catch (Exception exc) {
			Log.e("QueryDAO-fetchQuery", exc.toString());
			return null;
		}
	}

	public boolean insertQuery(Query query) {    //Inserts one query into the local query table
		boolean inserted = false;
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();

		try {
			map.put("qid", query.getQueryId());
			map.put("jobno", query.getJobNo());
			map.put("unitno", query.getUnitNo());
			map.put("qcat", query.getCategory());
			map.put("qsubcat", query.getSubCategory());
			map.put("qname", query.getQueryNumber());
			map.put("status", query.getStatus());
			map.put("cl_no", query.getClNo());
			map.put("cl_name", query.getCaller());
			map.put("cl_dt", query.getCallDate());
			map.put("cl_sub", query.getSubject());
			map.put("cl_desc", query.getDescription());
			// Written as "Y" or "N" so that the equals("Y") test used by both fetch methods can
			// read it back.
			map.put("hasUnreadItem", query.hasUnreadItem() == true ? "Y" : "N");
			// Success means only that insert did not return -1. Other failures are logged by the
			// catch below and give false.
			if (insert(map) != -1)
				inserted = true;
		} catch (Exception exc) {
			Log.e("QueryDAO-insertQuery", exc.toString());
		}
		return inserted;
	}

	public boolean isStatusChanged(String qid, String status) {
		boolean statusChanged = false;
		try {
			String[][] q;
			ArrayList<String> colnm = new ArrayList<String>();
			colnm.add("status");
			lastSql = "select status from SQ_QUERY where qid=" + DatabaseUtils.sqlEscapeString(String.valueOf(qid));
			q = customSelect(lastSql, null, colnm);
			// Only the first row is read, and the comparison is an exact, case-sensitive equals.
			// Any exception here is logged, and the method then reports that nothing changed.
			if (!(q[0][0]).equals(status)) {
				statusChanged = true;
			}
		} catch (Exception exc) {
			Log.e("QuerDAO-isStatusChanged", exc.toString());
		}
		return statusChanged;
	}

	public ArrayList fetchAllQueries() {
		String q[][];

		try {
			ArrayList<String> colnm = new ArrayList<String>();
			colnm.add("qid");
			colnm.add("jobno");
			colnm.add("unitno");
			colnm.add("qcat");
			colnm.add("qsubcat");
			colnm.add("qname");
			colnm.add("status");
			colnm.add("cl_no");
			colnm.add("cl_name");
			colnm.add("cl_dt");
			colnm.add("cl_sub");
			colnm.add("cl_desc");
			colnm.add("hasUnreadItem");
			// Gives the same rows as fetchQueries with no status filter and sortby 0 or less: the
			// current role's queries, newest call date first.
			lastSql = "select a.qid, a.jobno , a.unitno , a.qcat , a.qsubcat , a.qname , a.status , a.cl_no , a.cl_name , a.cl_dt , a.cl_sub , a.cl_desc , a.hasUnreadItem" +
					" from SQ_QUERY a, SQ_ROLES b where a.jobno=b.jobno and a.unitno=b.unitno and b.code=" + DatabaseUtils.sqlEscapeString(String.valueOf(AppState.getCurrentRole().getCode())) + "  order by datetime(cl_dt) desc";
			q = customSelect(lastSql, null, colnm);

			ArrayList<Query> queries = new ArrayList<Query>();
			for (String temp[] : q) {
				queries.add(new Query(temp[0], temp[1], temp[2], temp[3], temp[4], temp[5], temp[6], temp[7], temp[8], temp[9], temp[10], temp[11], (temp[12]).toString().equals("Y" )));
			}
			return queries;
		} catch (Exception exc) {
			Log.e("QueryDAO-fetchQuery", exc.toString());
			return null;
		}
	}

	public ArrayList fetchQueryIds() {
		ArrayList queryIdList = new ArrayList();
		try {
			ArrayList<String> colnm = new ArrayList<String>();
			colnm.add("qid");
			// No role filter is applied, so every stored id is listed, highest first. QuerySync
			// compares this list with the server's ids to decide which rows to delete, update or
			// insert.
			lastSql = "select qid from SQ_QUERY order by qid desc";
			String[][] q = customSelect(lastSql, null, colnm);
			for (String temp[] : q) {
				queryIdList.add(temp[0]);
			}
			return queryIdList;
		} catch (Exception exc) {
			Log.e("QuerDAO-fetchQueryIDs", exc.toString());
			return null;
		}
	}
 }
