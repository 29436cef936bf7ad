/*
 * Wraps one SQLite table in the app's shared database. Subclasses pass in the create statement and
 * the table name. Each public method opens a fresh DbHelper and writable database, runs one
 * statement, and closes the helper in a finally block. Maps of column names to string values
 * become ContentValues, or where clauses of the form column=? joined by and, with the values
 * passed as bound arguments. Query methods copy cursor rows into a String[rows][columns] grid, so
 * no cursor outlives the call.
 */
package com.cydavex.eilandroidapplications.eilMailLite.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/*********************************************
 **
 **     DATABASE INTERFACE CLASS
 **     Used for interacting with the Sqlite database
 **
 *********************************************/

public class DbTable {

    /**
     * Set by openDb on each call, and still pointing at the last opened connection after closeDb.
     */
    protected SQLiteDatabase database;
    protected final Context context;
    protected DbHelper helper;
    /**
     * DbHelper.onCreate runs this when the database file is first created, and createTable runs it
     * directly.
     */
    protected String createSql;
    protected String tableName;

    public DbTable(Context context, String createSql, String tableName) {
        this.context = context;
        this.createSql = createSql;
        this.tableName = tableName;
    }

    /******************************************************
     //Supporting methods
     ******************************************************/

    //Open database
    private DbTable openDb() {
        try {
            // Creates a new helper on each call; getWritableDatabase runs DbHelper's onCreate or
            // onUpgrade when the file is new or older than version 3. Exceptions are logged, not
            // rethrown.
            helper = new DbHelper(this, context);
            database = helper.getWritableDatabase();
        } catch (Exception e) {
            Log.e("DbInterface-open", e.toString());
        }
        return this;
    }

    //Close database
    private void closeDb() {
        try {
            // Closing the helper closes the database it opened, so database must not be used again
            // until openDb runs.
            helper.close();
        } catch (Exception e) {
            Log.e("DbInterface-close", e.toString());
        }
    }

    /*****************************************************
     //Insert methods
     ******************************************************/
    public long insert(HashMap<String, String> values) {
        try {
            this.openDb();

            ContentValues initialValues = new ContentValues();

            // HashMap keySet and values iterate in the same order, so index i pairs each column
            // with its own value; both arrays are rebuilt on every pass.
            for (int i = 0; i < values.size(); i++) {
                initialValues.put((String)values.keySet().toArray()[i], (String)values.values().toArray()[i]);
            }
            // Returns the new row id, or -1 when SQLite rejects the row, for example on a
            // duplicate primary key.
            return database.insert(tableName, null, initialValues);
        } finally {
            this.closeDb();
        }
    }

    /*****************************************************
     //Create Table methods
     ******************************************************/

    //Create table
    public boolean createTable() {
        try {
            this.openDb();

            // Needed because DbHelper runs createSql only when the database file itself is
            // created; the if not exists clause makes a repeat call harmless.
            database.execSQL(createSql);
            return true;
        } finally {
            this.closeDb();
        }
    }

    //Drop the table
    public boolean dropTable() {
        try {
            this.openDb();

            database.execSQL("DROP TABLE IF EXISTS " + tableName);
            return true;
        } finally {
            this.closeDb();
        }
    }

    /**********************************************
     //Delete methods
     **********************************************/

    //Delete entry based on the provided conditions
    public boolean delete(HashMap<String, String> values) {
        try {
            this.openDb();

            StringBuilder whereClause = new StringBuilder();
            ArrayList<String> whereArgs = new ArrayList<String>();

            //Create where clause
            for (int i = 0; i < values.size(); i++) {
                // Example: {mail_id=5, attachment_id=a1} gives "mail_id=? and attachment_id=? and
                // " with args [5, a1], in the map's iteration order.
                whereClause.append(values.keySet().toArray()[i] + "=? and ");
                whereArgs.add(String.valueOf(values.values().toArray()[i]));

            }
            // Strips the trailing " and " (5 chars). An empty map leaves no where clause.
            if (whereClause.length() > 0)
                whereClause.replace((whereClause.length() - 5), whereClause.length(), "");
            // True when at least one row matched and was deleted.
            return database.delete(tableName, whereClause.toString(), whereArgs.toArray(new String[0])) > 0;
        } finally {
            this.closeDb();
        }
    }

    /*********************************************
     //Modification methods
     *********************************************/

    //Update table entry with given values based on the provided conditions
    public boolean update(LinkedHashMap<String, String> values, LinkedHashMap<String, String> conditions) {
        try {
            this.openDb();
            ContentValues initialValues = new ContentValues();

            // LinkedHashMap keeps insertion order, so both the set columns and the conditions
            // follow the order the caller put them in.
            for (int i = 0; i < values.size(); i++) {
                initialValues.put((String)values.keySet().toArray()[i], (String)values.values().toArray()[i]);
            }

            StringBuilder whereClause = new StringBuilder();
            ArrayList<String> whereArgs = new ArrayList<String>();

            //Create where clause
            if(conditions != null && conditions.size() > 0) {
                // The first condition is written without a leading and, so no trimming is needed:
                // {a=1, b=2} gives "a=? and b=?" with args [1, 2]. Null or empty conditions leave
                // the clause empty.
                whereClause.append(conditions.keySet().toArray()[0] +"=?");
                whereArgs.add(String.valueOf(conditions.values().toArray()[0]));
                for (int i = 1; i < conditions.size(); i++) {
                    whereClause.append(" and "+conditions.keySet().toArray()[i] + "=?");
                    whereArgs.add(String.valueOf(conditions.values().toArray()[i]));
                }
            }
            // True when at least one row was changed.
            return database.update(tableName, initialValues, whereClause.toString(), whereArgs.toArray(new String[0])) > 0;
        } finally {
            this.closeDb();
        }
    }


    /**********************************************
     //Fetch values methods
     **********************************************/
    //Select entry based on the provided conditions and the fields selected
    public String[][] fetchDetails(HashMap<String, String> fields, HashMap<String, String> values) {
        try {
            String[][] dynamicResult = null;
            this.openDb();
            StringBuilder whereClause = new StringBuilder();
            ArrayList<String> whereArgs = new ArrayList<String>();

            String[] columns = new String[fields.size()];

            // Only the keys of fields are used as column names; their values are ignored.
            for (int i = 0; i < fields.size(); i++) {
                columns[i] = (String)fields.keySet().toArray()[i];
            }

            for (int i = 0; i < values.size(); i++) {
                whereClause.append(values.keySet().toArray()[i] + " = ? and ");
                whereArgs.add(String.valueOf(values.values().toArray()[i]));
            }
            // An empty conditions map leaves no where clause, so every row is selected.
            if (whereClause.length() > 0)
                whereClause.replace((whereClause.length() - 5), whereClause.length(), "");

            // The leading true asks for distinct rows, so identical result rows collapse into one.
            Cursor mCursor = database.query(true, tableName, columns, whereClause.toString(), whereArgs.toArray(new String[0]), null, null, null, null);

            if (mCursor != null) {
                try {
                    mCursor.moveToFirst();
                    // One grid row per cursor row and one column per field, read by position in
                    // the order of columns above.
                    dynamicResult = new String[mCursor.getCount()][fields.size()];
                    int i = -1;
                    // With zero rows and a non-empty fields map, the first pass of this loop
                    // throws; the exception is logged below and the zero-length grid is returned.
                    do {
                        i++;
                        for (int j = 0; j < fields.size(); j++) {
                            dynamicResult[i][j] = mCursor.getString(j);
                        }
                    } while (mCursor.moveToNext());
                    return dynamicResult;

                } catch (Exception e) {
                    Log.e("EilMailLite - DbInterface - fetchDetails", e.toString());
                } finally {
                    // The cursor is closed before the outer finally closes the helper.
                    if (mCursor != null) {
                        mCursor.close();
                    }
                }
                return dynamicResult;
            }
            return null;
        } finally {
            this.closeDb();
        }
    }

    //Custom Select entry based on the provided Query and the fields selected
    public String[][] customSelect(String query, String[] values, ArrayList<String> fields) {
        try {
            String[][] dynamicResult = null;
            this.openDb();
            Cursor mCursor = null;

            // The query runs as given, with values bound to its ? placeholders in order; null
            // means no arguments.
            mCursor = database.rawQuery(query, values);

            if (mCursor != null) {
                try {
                    mCursor.moveToFirst();
                    // As in fetchDetails, zero rows end in a logged exception and a zero-length
                    // grid.
                    dynamicResult = new String[mCursor.getCount()][fields.size()];
                    int i = -1;
                    do {
                        i++;
                        for (int j = 0; j < fields.size(); j++) {
                            // Columns are looked up by name, so the order of fields, not the
                            // select list, sets the column order of each result row.
                            dynamicResult[i][j] = mCursor.getString(mCursor.getColumnIndex(fields.get(j)));
                        }
                    } while (mCursor.moveToNext());
                    return dynamicResult;

                } catch (Exception e) {
                    Log.e("EilMailLite - DbInterface - customSelectQuery", e.toString());
                } finally {
                    if (mCursor != null) {
                        mCursor.close();
                    }
                }
                return dynamicResult;
            }
            return null;
        } finally {
            this.closeDb();
        }
    }

}
