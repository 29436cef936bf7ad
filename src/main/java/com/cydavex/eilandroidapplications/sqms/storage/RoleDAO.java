package com.cydavex.eilandroidapplications.sqms.storage;

import android.content.Context;
import android.database.DatabaseUtils;
import android.util.Log;

import com.cydavex.eilandroidapplications.eilMailLite.database.DbTable;
import com.cydavex.eilandroidapplications.sqms.Objects.AppState;
import com.cydavex.eilandroidapplications.sqms.Objects.Role;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Holds one row per role code, job number and unit number; a role spanning several units therefore
 * has several rows. Like QueryDAO, the constructor creates the table.
 */
public class RoleDAO extends DbTable {

	public String lastSql=null; //last executed SQL statement is held in this variable.
	public RoleDAO(Context context) {
		super(context,
				" create table if not exists "
						+ "SQ_ROLES"
						+ "(code text, desc text not null, jobno text NOT NULL, unitno text NOT NULL )",
				"SQ_ROLES");
		createTable();
	}
	/**
	 * Lists the distinct units of one job for the current role, in text order. Returns null on
	 * error.
	 */
	public ArrayList fetchUnitNos(String jobno) {
		try {
			ArrayList<String> colnm = new ArrayList<String>();
			colnm.add("unitno");
			lastSql = "select distinct unitno from SQ_ROLES where code=" + DatabaseUtils.sqlEscapeString(String.valueOf(AppState.getCurrentRole().getCode())) + " and jobno=" + DatabaseUtils.sqlEscapeString(String.valueOf(jobno)) + " order by unitno";
			String[][] q = customSelect(lastSql, null, colnm);
			ArrayList<String> unitno = new ArrayList<String>();
			for (String temp[] : q) {
				unitno.add(temp[0].toString());

			}
			return unitno;

		} catch (Exception exc) {
			Log.e("RoleDAO-fetchJobNo", exc.toString());
			return null;
		}
	}

	/**
	 * Writes one row for each jobno and unitno pair in the hierarchy. The result reflects only the
	 * last insert, so an earlier failure can be hidden, and an empty hierarchy returns false.
	 */
	public boolean insertRoles(Role role) {
		boolean inserted=false;
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();

		try
		{
			map.put("code", role.getCode());
			delete(map); // rows of an earlier fetch are replaced, not repeated
			String hierarchy[][]=role.getHierarchy();
			for(String temp[]:hierarchy)
			{
				map.clear();
				map.put("code", role.getCode());
				map.put("desc", role.getName());
				map.put("jobno", temp[0]);
				map.put("unitno", temp[1]);
				// the result of the last insert is returned
				inserted = insert(map) != -1;
			}
		}
		catch(Exception exc)
		{
			Log.e("RoleDAO-insertRole", exc.toString());
			inserted=false;
		}
		return inserted;
	}

	/**
	 * Lists the distinct jobnos for the current role, in text order. Returns null on error.
	 */
	public ArrayList fetchJobNos() {
		try {
			ArrayList<String> colnm = new ArrayList<String>();
			colnm.add("jobno");
			lastSql = "select distinct jobno from SQ_ROLES where code=" + DatabaseUtils.sqlEscapeString(String.valueOf(AppState.getCurrentRole().getCode())) + " order by jobno";
			String[][] q = customSelect(lastSql, null, colnm);
			ArrayList<String> jobnos = new ArrayList<String>();
			for (String temp[] : q) {
			jobnos.add(temp[0].toString());

			}
			return jobnos;

		} catch (Exception exc) {
			Log.e("RoleDAO-fetchJobNo", exc.toString());
			return null;
		}
		}


}
