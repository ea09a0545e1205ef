/*
 * Stores Bluetooth sighting records and notification counts in one shared SQLite connection, and
 * turns query rows back into model objects. The constructor closes any earlier helper and
 * connection held in the static fields, then opens a new writable connection and turns on
 * write-ahead logging. Reads go through rawQuery, which asks ensureOpen to reopen a closed
 * connection and returns null when there is none, so each list method falls back to an empty list.
 * Sightings are written to device_blue_info by insertBlueInfo and read back by the getDeviceHeads
 * methods, each head wrapping a one-element list built from the same row. Updates, counts and
 * notification reads and writes all use the same static connection, so every instance acts on one
 * database.
 */
package garteto;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.evtezo.mynamar.bluetooth.report.model.Model_Bluetooth;
import com.evtezo.mynamar.bluetooth.report.model.Model_BluetoothHead;
import com.evtezo.mynamar.bluetooth.report.model.NotificationData;

import java.util.ArrayList;

/**
 * Every field except context is static, so building a second instance with new replaces the
 * connection and helper for all callers, while getInstance keeps handing out whatever instance was
 * built most recently.
 */
public class BluetoothDatabase {
    /**
     * The one connection every method uses. It is null until a constructor has run and may later
     * be closed; ensureOpen can reopen it only while helper is set.
     */
    public static SQLiteDatabase database;
    /**
     * Assigned by each constructor call, not only by getInstance, so it points at the most
     * recently built instance.
     */
    public static BluetoothDatabase instance;
    /**
     * Source of connections: both the constructor and ensureOpen open through it, so it decides
     * which database file a reopened connection points at.
     */
    public static ReportDbHelper helper;
    /**
     * Per-instance copy of the context; it stays null until the helper for that context has been
     * built.
     */
    public Context context;

    /**
     * Order matters here: the old helper is closed and cleared, then any open connection is
     * closed, so the check further down finds database closed or null and opens a fresh writable
     * connection from the new helper.
     */
    public BluetoothDatabase(Context context) {
        this.context = null;
        instance = this;
        SQLiteOpenHelper oldHelper = helper;
        if (oldHelper != null) {
            // Closing the helper also closes the connection it opened; the following check still
            // closes a connection that is open for any other reason.
            oldHelper.close();
            helper = null;
        }
        if (database != null && database.isOpen()) {
            database.close();
        }
        helper = new ReportDbHelper(context);
        this.context = context;
        // After the closes above, database is either null or closed, so this branch runs on every
        // construction and the connection always comes from the helper just made.
        if (database == null || !database.isOpen()) {
            database = helper.getWritableDatabase();
            // WAL is enabled through the helper after the connection exists; the setting applies
            // to that open connection and to ones the helper opens later in ensureOpen.
            helper.setWriteAheadLoggingEnabled(true);
        }
    }

    /**
     * Lazily builds the shared instance on first use. Later calls return it unchanged and ignore
     * their context, so the first context passed keeps the database.
     */
    public static BluetoothDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new BluetoothDatabase(context);
        }
        return instance;
    }

    /**
     * Returns the count of changed rows, 0 when the where clause matches nothing, or -1 when
     * ensureOpen finds no usable connection, so callers can tell a missed match apart from a
     * missing database.
     */
    public int updateRows(String table, ContentValues values, String whereClause, String[] whereArgs) {
        System.out.println("Update BD : DB");
        if (ensureOpen()) {
            return database.update(table, values, whereClause, whereArgs);
        }
        return -1;
    }

    /**
     * Lists one head per distinct DEVICE_ID. HAVING COUNT(*) >= 1 keeps every group, so it filters
     * nothing. With SELECT * and GROUP BY, SQLite fills the columns from one row of each group,
     * and the query does not fix which row that is.
     */
    public ArrayList<Model_BluetoothHead> getAllDeviceHeads() {
        // Starts empty with zero capacity, so both an empty table and a null cursor from rawQuery
        // return this list.
        ArrayList<Model_BluetoothHead> arrayList = new ArrayList<>(0);
        Cursor rawQuery = rawQuery("SELECT * FROM device_blue_info GROUP BY DEVICE_ID HAVING COUNT(*) >= 1", null);
        if (rawQuery != null) {
            if (rawQuery.getCount() > 0) {
                // moveToFirst runs only after the count check, so the do-while always starts on a
                // real row.
                rawQuery.moveToFirst();
                // Resized to the group count, which is exactly the number of heads added below.
                arrayList = new ArrayList<>(rawQuery.getCount());
                do {
                    Model_BluetoothHead model_BluetoothHead = new Model_BluetoothHead();
                    ArrayList<Model_Bluetooth> infoRows = new ArrayList<>(0);
                    Model_Bluetooth model_Bluetooth = new Model_Bluetooth();
                    // The info entry copies the group's chosen row, looking up each column by
                    // name; ID is read as text.
                    model_Bluetooth.setCOLUMN_PRIMARY_KEY_ID(rawQuery.getString(rawQuery.getColumnIndex("ID")));
                    model_Bluetooth.setUSER_ID(rawQuery.getString(rawQuery.getColumnIndex("USER_ID")));
                    model_Bluetooth.setSIMID1(rawQuery.getString(rawQuery.getColumnIndex("SIMID1")));
                    model_Bluetooth.setSIMID2(rawQuery.getString(rawQuery.getColumnIndex("SIMID2")));
                    // RSSI is the signed value stored at insert, not the RSSI_WS magnitude.
                    model_Bluetooth.setRssi(rawQuery.getInt(rawQuery.getColumnIndex("RSSI")));
                    model_Bluetooth.setDEVICE_ID(rawQuery.getString(rawQuery.getColumnIndex("DEVICE_ID")));
                    model_Bluetooth.setBLUETOOTH_NAME(rawQuery.getString(rawQuery.getColumnIndex("Bluetooth_Name")));
                    model_Bluetooth.setSOURCE_B_NAME(rawQuery.getString(rawQuery.getColumnIndex("SOURCE_B_NAME")));
                    model_Bluetooth.setSOURCE_B_ID(rawQuery.getString(rawQuery.getColumnIndex("SOURCE_B_ID")));
                    model_Bluetooth.setSOURCE_NAME(rawQuery.getString(rawQuery.getColumnIndex("SOURCE_NAME")));
                    model_Bluetooth.setSOURCE_MOBILENO(rawQuery.getString(rawQuery.getColumnIndex("SOURCE_MOBILENO")));
                    model_Bluetooth.setGPS(rawQuery.getString(rawQuery.getColumnIndex("GPS")));
                    model_Bluetooth.setCELLID(rawQuery.getString(rawQuery.getColumnIndex("CELLID")));
                    model_Bluetooth.setDESTINATION_NAME(rawQuery.getString(rawQuery.getColumnIndex("DESTINATION_NAME")));
                    model_Bluetooth.setDESTINATION_MOBILE_NUMBER(rawQuery.getString(rawQuery.getColumnIndex("DESTINATION_MOBILE_NUMBER")));
                    model_Bluetooth.setWIFI(rawQuery.getString(rawQuery.getColumnIndex("WIFI")));
                    model_Bluetooth.setSTART_DATE_TIME(rawQuery.getString(rawQuery.getColumnIndex("START_DATE_TIME")));
                    model_Bluetooth.setEND_DATE_TIME(rawQuery.getString(rawQuery.getColumnIndex("END_DATE_TIME")));
                    // The three flag columns are read as ints, matching how insertBlueInfo writes
                    // them.
                    model_Bluetooth.setIsBlock(rawQuery.getInt(rawQuery.getColumnIndex("isBlock")));
                    model_Bluetooth.setIsActive(rawQuery.getInt(rawQuery.getColumnIndex("isActive")));
                    model_Bluetooth.setIsSync(rawQuery.getInt(rawQuery.getColumnIndex("isSync")));
                    model_Bluetooth.setCategory(rawQuery.getString(rawQuery.getColumnIndex("CATEGORY")));
                    infoRows.add(model_Bluetooth);
                    // The head repeats ID, USER_ID, DEVICE_ID, name and both date-times from that
                    // same row, so a head and its single info entry always describe one record.
                    model_BluetoothHead.setCOLUMN_PRIMARY_KEY_ID(rawQuery.getString(rawQuery.getColumnIndex("ID")));
                    model_BluetoothHead.setUSER_ID(rawQuery.getString(rawQuery.getColumnIndex("USER_ID")));
                    model_BluetoothHead.setDEVICE_ID(rawQuery.getString(rawQuery.getColumnIndex("DEVICE_ID")));
                    model_BluetoothHead.setBLUETOOTH_NAME(rawQuery.getString(rawQuery.getColumnIndex("Bluetooth_Name")));
                    model_BluetoothHead.setSTART_DATE_TIME(rawQuery.getString(rawQuery.getColumnIndex("START_DATE_TIME")));
                    model_BluetoothHead.setEND_DATE_TIME(rawQuery.getString(rawQuery.getColumnIndex("END_DATE_TIME")));
                    model_BluetoothHead.setInfoList(infoRows);
                    arrayList.add(model_BluetoothHead);
                } while (rawQuery.moveToNext());
            }
            // Closed whether or not any row was read.
            rawQuery.close();
        }
        return arrayList;
    }

    /**
     * Builds one device_blue_info row from the model and inserts it on the shared connection. Any
     * exception, including one from a closed or unset connection, is caught and printed, so the
     * caller gets no sign that the write failed.
     */
    public void insertBlueInfo(Model_Bluetooth model_BlueInfo_data) {
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("USER_ID", model_BlueInfo_data.getUSER_ID());
            contentValues.put("SIMID1", model_BlueInfo_data.getSIMID1());
            contentValues.put("SIMID2", model_BlueInfo_data.getSIMID2());
            // The signed RSSI is kept as given; the next column stores its magnitude.
            contentValues.put("RSSI", Integer.valueOf(model_BlueInfo_data.getRssi()));
            // RSSI_WS holds the magnitude that getDeviceHeadsByRssiRange filters on: -65 gives 65
            // and 40 stays 40. Integer.MIN_VALUE times -1 overflows back to Integer.MIN_VALUE, so
            // that one input stays negative.
            contentValues.put("RSSI_WS", Integer.valueOf(model_BlueInfo_data.getRssi() < 0 ? model_BlueInfo_data.getRssi() * -1 : model_BlueInfo_data.getRssi()));
            contentValues.put("LATENCY", model_BlueInfo_data.getLATENCY());
            contentValues.put("DEVICE_ID", model_BlueInfo_data.getDEVICE_ID());
            contentValues.put("Bluetooth_Name", model_BlueInfo_data.getBLUETOOTH_NAME());
            contentValues.put("SOURCE_B_NAME", model_BlueInfo_data.getSOURCE_B_NAME());
            contentValues.put("SOURCE_B_ID", model_BlueInfo_data.getSOURCE_B_ID());
            contentValues.put("SOURCE_NAME", model_BlueInfo_data.getSOURCE_NAME());
            contentValues.put("SOURCE_MOBILENO", model_BlueInfo_data.getSOURCE_MOBILENO());
            contentValues.put("GPS", model_BlueInfo_data.getGPS());
            contentValues.put("CELLID", model_BlueInfo_data.getCELLID());
            contentValues.put("DESTINATION_NAME", model_BlueInfo_data.getDESTINATION_NAME());
            contentValues.put("DESTINATION_MOBILE_NUMBER", model_BlueInfo_data.getDESTINATION_MOBILE_NUMBER());
            contentValues.put("WIFI", model_BlueInfo_data.getWIFI());
            contentValues.put("START_DATE_TIME", model_BlueInfo_data.getSTART_DATE_TIME());
            contentValues.put("END_DATE_TIME", model_BlueInfo_data.getEND_DATE_TIME());
            contentValues.put("isActive", Integer.valueOf(model_BlueInfo_data.getIsActive()));
            contentValues.put("isBlock", Integer.valueOf(model_BlueInfo_data.getIsBlock()));
            contentValues.put("isSync", Integer.valueOf(model_BlueInfo_data.getIsSync()));
            // CATEGORY is written as an Integer here, while every reader fetches it with
            // getString, so a stored 3 comes back as the text "3".
            contentValues.put("CATEGORY", Integer.valueOf(model_BlueInfo_data.getCATEGORY()));
            // Each new row starts with BLOCK_SYNC at 0, which keeps it out of
            // getDeviceHeadsByBlockAndSync until an update sets that column to 1.
            contentValues.put("BLOCK_SYNC ", "0");
            // insert returns the new row id, or -1 when SQLite rejects the row; that value is only
            // printed.
            System.out.println("insertBlueInfoData:ccc:" + database.insert("device_blue_info", null, contentValues));
        } catch (Exception e) {
            System.out.println("insertBlueInfoData:" + e.getMessage());
        }
    }

    /**
     * Inserts one Notification row keyed by device and date-time. Like insertBlueInfo it writes
     * straight to the static connection and prints any exception instead of passing it on.
     */
    public void insertNotification(NotificationData model_Notification_data) {
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("DEVICE_ID", model_Notification_data.getNOTIFICATION_DEVICE_ID());
            contentValues.put("DATE_TIME", model_Notification_data.getNOTIFICATION_DATE_TIME());
            contentValues.put("NOTIFICATION_COUNT", Integer.valueOf(model_Notification_data.getNOTIFICATION_COUNT()));
            // The row id or -1 from insert is dropped.
            database.insert("Notification", null, contentValues);
        } catch (Exception e) {
            System.out.println("insertNotificationData:" + e.getMessage());
        }
    }

    /**
     * Counts rows with isSync 0 by fetching them and reading the cursor size. Returns 0 when none
     * match, when rawQuery gives null, or when an exception is swallowed, so 0 on its own does not
     * prove every row is synced.
     */
    public int countUnsynced() {
        int count = 0;
        try {
            Cursor rawQuery = rawQuery("SELECT * FROM device_blue_info WHERE isSync='0'", null);
            if (rawQuery != null) {
                count = rawQuery.getCount();
                rawQuery.close();
            }
        } catch (Exception e) {
        }
        return count;
    }

    /**
     * LIMIT 1 caps the result at 1, so this returns 1 when the device has at least one blocked row
     * and 0 otherwise; the ORDER BY has no effect on the count. The cursor is used without a null
     * check, so a usable connection is required.
     */
    public int countBlockedByDevice(String deviceId) {
        // String.valueOf on a null deviceId binds the text "null", which matches only rows that
        // store that literal text.
        Cursor cursor = rawQuery("SELECT *  FROM  device_blue_info WHERE DEVICE_ID=? AND isBlock='1' ORDER BY ROWID DESC limit 1", new String[]{String.valueOf(deviceId)});
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Same body as updateRows: rows changed, 0 on no match, or -1 when no connection can be
     * opened.
     */
    public int updateRowsChecked(String table, ContentValues values, String whereClause, String[] whereArgs) {
        System.out.println("Update BD : DB");
        if (ensureOpen()) {
            return database.update(table, values, whereClause, whereArgs);
        }
        return -1;
    }

    /**
     * One head per DEVICE_ID among rows whose isBlock equals the argument. The int is written into
     * the SQL as quoted text, so 1 becomes isBlock='1'. Groups and each group's chosen row work as
     * in getAllDeviceHeads.
     */
    public ArrayList<Model_BluetoothHead> getDeviceHeadsByBlock(int isBlock) {
        ArrayList<Model_BluetoothHead> arrayList = new ArrayList<>(0);
        String sql = "SELECT * FROM device_blue_info WHERE isBlock='" + isBlock + "' GROUP BY DEVICE_ID HAVING COUNT(*) >= 1";
        System.out.println("query " + sql);
        Cursor rawQuery = rawQuery(sql, null);
        if (rawQuery != null) {
            if (rawQuery.getCount() > 0) {
                rawQuery.moveToFirst();
                // Sized to the number of device groups, which is the number of heads built.
                arrayList = new ArrayList<>(rawQuery.getCount());
                do {
                    Model_BluetoothHead model_BluetoothHead = new Model_BluetoothHead();
                    ArrayList infoRows = new ArrayList(0);
                    Model_Bluetooth model_Bluetooth = new Model_Bluetooth();
                    model_Bluetooth.setCOLUMN_PRIMARY_KEY_ID(rawQuery.getString(rawQuery.getColumnIndex("ID")));
                    model_Bluetooth.setUSER_ID(rawQuery.getString(rawQuery.getColumnIndex("USER_ID")));
                    model_Bluetooth.setSIMID1(rawQuery.getString(rawQuery.getColumnIndex("SIMID1")));
                    model_Bluetooth.setSIMID2(rawQuery.getString(rawQuery.getColumnIndex("SIMID2")));
                    model_Bluetooth.setRssi(rawQuery.getInt(rawQuery.getColumnIndex("RSSI")));
                    model_Bluetooth.setDEVICE_ID(rawQuery.getString(rawQuery.getColumnIndex("DEVICE_ID")));
                    model_Bluetooth.setBLUETOOTH_NAME(rawQuery.getString(rawQuery.getColumnIndex("Bluetooth_Name")));
                    model_Bluetooth.setSOURCE_B_NAME(rawQuery.getString(rawQuery.getColumnIndex("SOURCE_B_NAME")));
                    model_Bluetooth.setSOURCE_B_ID(rawQuery.getString(rawQuery.getColumnIndex("SOURCE_B_ID")));
                    model_Bluetooth.setSOURCE_NAME(rawQuery.getString(rawQuery.getColumnIndex("SOURCE_NAME")));
                    model_Bluetooth.setSOURCE_MOBILENO(rawQuery.getString(rawQuery.getColumnIndex("SOURCE_MOBILENO")));
                    model_Bluetooth.setGPS(rawQuery.getString(rawQuery.getColumnIndex("GPS")));
                    model_Bluetooth.setCELLID(rawQuery.getString(rawQuery.getColumnIndex("CELLID")));
                    model_Bluetooth.setDESTINATION_NAME(rawQuery.getString(rawQuery.getColumnIndex("DESTINATION_NAME")));
                    model_Bluetooth.setDESTINATION_MOBILE_NUMBER(rawQuery.getString(rawQuery.getColumnIndex("DESTINATION_MOBILE_NUMBER")));
                    model_Bluetooth.setWIFI(rawQuery.getString(rawQuery.getColumnIndex("WIFI")));
                    model_Bluetooth.setSTART_DATE_TIME(rawQuery.getString(rawQuery.getColumnIndex("START_DATE_TIME")));
                    model_Bluetooth.setEND_DATE_TIME(rawQuery.getString(rawQuery.getColumnIndex("END_DATE_TIME")));
                    model_Bluetooth.setIsBlock(rawQuery.getInt(rawQuery.getColumnIndex("isBlock")));
                    model_Bluetooth.setIsActive(rawQuery.getInt(rawQuery.getColumnIndex("isActive")));
                    model_Bluetooth.setIsSync(rawQuery.getInt(rawQuery.getColumnIndex("isSync")));
                    model_Bluetooth.setCategory(rawQuery.getString(rawQuery.getColumnIndex("CATEGORY")));
                    infoRows.add(model_Bluetooth);
                    model_BluetoothHead.setCOLUMN_PRIMARY_KEY_ID(rawQuery.getString(rawQuery.getColumnIndex("ID")));
                    model_BluetoothHead.setUSER_ID(rawQuery.getString(rawQuery.getColumnIndex("USER_ID")));
                    model_BluetoothHead.setDEVICE_ID(rawQuery.getString(rawQuery.getColumnIndex("DEVICE_ID")));
                    model_BluetoothHead.setBLUETOOTH_NAME(rawQuery.getString(rawQuery.getColumnIndex("Bluetooth_Name")));
                    model_BluetoothHead.setSTART_DATE_TIME(rawQuery.getString(rawQuery.getColumnIndex("START_DATE_TIME")));
                    model_BluetoothHead.setEND_DATE_TIME(rawQuery.getString(rawQuery.getColumnIndex("END_DATE_TIME")));
                    // Each head wraps a fresh one-element list, so heads never share an info list.
                    model_BluetoothHead.setInfoList(infoRows);
                    arrayList.add(model_BluetoothHead);
                } while (rawQuery.moveToNext());
            }
            rawQuery.close();
        }
        return arrayList;
    }

    /**
     * Same grouping as getDeviceHeadsByBlock, with the added condition BLOCK_SYNC = '1'; a row
     * inserted by insertBlueInfo qualifies only after an update has changed that column.
     */
    public ArrayList<Model_BluetoothHead> getDeviceHeadsByBlockAndSync(int isBlock) {
        ArrayList<Model_BluetoothHead> arrayList = new ArrayList<>(0);
        String sql = "SELECT * FROM device_blue_info WHERE isBlock='" + isBlock + "' AND BLOCK_SYNC ='1' GROUP BY DEVICE_ID HAVING COUNT(*) >= 1";
        System.out.println("query " + sql);
        Cursor rawQuery = rawQuery(sql, null);
        if (rawQuery != null) {
            if (rawQuery.getCount() > 0) {
                rawQuery.moveToFirst();
                // One head per group, as in the other grouped readers.
                arrayList = new ArrayList<>(rawQuery.getCount());
                do {
                    Model_BluetoothHead model_BluetoothHead = new Model_BluetoothHead();
                    ArrayList infoRows = new ArrayList(0);
                    Model_Bluetooth model_Bluetooth = new Model_Bluetooth();
                    model_Bluetooth.setCOLUMN_PRIMARY_KEY_ID(rawQuery.getString(rawQuery.getColumnIndex("ID")));
                    model_Bluetooth.setUSER_ID(rawQuery.getString(rawQuery.getColumnIndex("USER_ID")));
                    model_Bluetooth.setSIMID1(rawQuery.getString(rawQuery.getColumnIndex("SIMID1")));
                    model_Bluetooth.setSIMID2(rawQuery.getString(rawQuery.getColumnIndex("SIMID2")));
                    model_Bluetooth.setRssi(rawQuery.getInt(rawQuery.getColumnIndex("RSSI")));
                    model_Bluetooth.setDEVICE_ID(rawQuery.getString(rawQuery.getColumnIndex("DEVICE_ID")));
                    model_Bluetooth.setBLUETOOTH_NAME(rawQuery.getString(rawQuery.getColumnIndex("Bluetooth_Name")));
                    model_Bluetooth.setSOURCE_B_NAME(rawQuery.getString(rawQuery.getColumnIndex("SOURCE_B_NAME")));
                    model_Bluetooth.setSOURCE_B_ID(rawQuery.getString(rawQuery.getColumnIndex("SOURCE_B_ID")));
                    model_Bluetooth.setSOURCE_NAME(rawQuery.getString(rawQuery.getColumnIndex("SOURCE_NAME")));
                    model_Bluetooth.setSOURCE_MOBILENO(rawQuery.getString(rawQuery.getColumnIndex("SOURCE_MOBILENO")));
                    model_Bluetooth.setGPS(rawQuery.getString(rawQuery.getColumnIndex("GPS")));
                    model_Bluetooth.setCELLID(rawQuery.getString(rawQuery.getColumnIndex("CELLID")));
                    model_Bluetooth.setDESTINATION_NAME(rawQuery.getString(rawQuery.getColumnIndex("DESTINATION_NAME")));
                    model_Bluetooth.setDESTINATION_MOBILE_NUMBER(rawQuery.getString(rawQuery.getColumnIndex("DESTINATION_MOBILE_NUMBER")));
                    model_Bluetooth.setWIFI(rawQuery.getString(rawQuery.getColumnIndex("WIFI")));
                    model_Bluetooth.setSTART_DATE_TIME(rawQuery.getString(rawQuery.getColumnIndex("START_DATE_TIME")));
                    model_Bluetooth.setEND_DATE_TIME(rawQuery.getString(rawQuery.getColumnIndex("END_DATE_TIME")));
                    model_Bluetooth.setIsBlock(rawQuery.getInt(rawQuery.getColumnIndex("isBlock")));
                    model_Bluetooth.setIsActive(rawQuery.getInt(rawQuery.getColumnIndex("isActive")));
                    model_Bluetooth.setIsSync(rawQuery.getInt(rawQuery.getColumnIndex("isSync")));
                    model_Bluetooth.setCategory(rawQuery.getString(rawQuery.getColumnIndex("CATEGORY")));
                    infoRows.add(model_Bluetooth);
                    model_BluetoothHead.setCOLUMN_PRIMARY_KEY_ID(rawQuery.getString(rawQuery.getColumnIndex("ID")));
                    model_BluetoothHead.setUSER_ID(rawQuery.getString(rawQuery.getColumnIndex("USER_ID")));
                    model_BluetoothHead.setDEVICE_ID(rawQuery.getString(rawQuery.getColumnIndex("DEVICE_ID")));
                    model_BluetoothHead.setBLUETOOTH_NAME(rawQuery.getString(rawQuery.getColumnIndex("Bluetooth_Name")));
                    model_BluetoothHead.setSTART_DATE_TIME(rawQuery.getString(rawQuery.getColumnIndex("START_DATE_TIME")));
                    model_BluetoothHead.setEND_DATE_TIME(rawQuery.getString(rawQuery.getColumnIndex("END_DATE_TIME")));
                    model_BluetoothHead.setInfoList(infoRows);
                    arrayList.add(model_BluetoothHead);
                } while (rawQuery.moveToNext());
            }
            rawQuery.close();
        }
        return arrayList;
    }

    /**
     * Matches rows whose RSSI_WS, the absolute RSSI written at insert, lies between minRssi and maxRssi
     * inclusive. Both bounds are bound as text, so pass them as non-negative magnitudes with the
     * lower one first, for example "0" and "70".
     */
    public ArrayList<Model_BluetoothHead> getDeviceHeadsByRssiRange(String minRssi, String maxRssi) {
        ArrayList<Model_BluetoothHead> arrayList = new ArrayList<>(0);
        // Grouping by DEVICE_ID gives one head per device with a sighting in range. ORDER BY
        // END_DATE_TIME DESC then sorts those heads by the date text of each group's chosen row,
        // which is newest first only when that text sorts in date order.
        Cursor query = rawQuery("SELECT *  FROM  device_blue_info WHERE RSSI_WS BETWEEN ? AND ? GROUP BY DEVICE_ID ORDER BY END_DATE_TIME DESC ", new String[]{String.valueOf(minRssi), String.valueOf(maxRssi)});

        if (query != null) {
            if (query.getCount() > 0) {
                query.moveToFirst();
                // Sized to the number of device groups that fall in range.
                arrayList = new ArrayList<>(query.getCount());
                do {
                    Model_BluetoothHead model_BluetoothHead = new Model_BluetoothHead();
                    ArrayList infoRows = new ArrayList(0);
                    Model_Bluetooth model_Bluetooth = new Model_Bluetooth();
                    model_Bluetooth.setCOLUMN_PRIMARY_KEY_ID(query.getString(query.getColumnIndex("ID")));
                    model_Bluetooth.setUSER_ID(query.getString(query.getColumnIndex("USER_ID")));
                    model_Bluetooth.setSIMID1(query.getString(query.getColumnIndex("SIMID1")));
                    model_Bluetooth.setSIMID2(query.getString(query.getColumnIndex("SIMID2")));
                    model_Bluetooth.setRssi(query.getInt(query.getColumnIndex("RSSI")));
                    model_Bluetooth.setDEVICE_ID(query.getString(query.getColumnIndex("DEVICE_ID")));
                    model_Bluetooth.setDEVICE_ID(query.getString(query.getColumnIndex("DEVICE_ID")));
                    model_Bluetooth.setBLUETOOTH_NAME(query.getString(query.getColumnIndex("Bluetooth_Name")));
                    model_Bluetooth.setSOURCE_B_NAME(query.getString(query.getColumnIndex("SOURCE_B_NAME")));
                    model_Bluetooth.setSOURCE_B_ID(query.getString(query.getColumnIndex("SOURCE_B_ID")));
                    model_Bluetooth.setSOURCE_NAME(query.getString(query.getColumnIndex("SOURCE_NAME")));
                    model_Bluetooth.setSOURCE_MOBILENO(query.getString(query.getColumnIndex("SOURCE_MOBILENO")));
                    model_Bluetooth.setGPS(query.getString(query.getColumnIndex("GPS")));
                    model_Bluetooth.setCELLID(query.getString(query.getColumnIndex("CELLID")));
                    model_Bluetooth.setDESTINATION_NAME(query.getString(query.getColumnIndex("DESTINATION_NAME")));
                    model_Bluetooth.setDESTINATION_MOBILE_NUMBER(query.getString(query.getColumnIndex("DESTINATION_MOBILE_NUMBER")));
                    model_Bluetooth.setWIFI(query.getString(query.getColumnIndex("WIFI")));
                    model_Bluetooth.setSTART_DATE_TIME(query.getString(query.getColumnIndex("START_DATE_TIME")));
                    model_Bluetooth.setCategory(query.getString(query.getColumnIndex("CATEGORY")));
                    model_Bluetooth.setIsBlock(query.getInt(query.getColumnIndex("isBlock")));
                    infoRows.add(model_Bluetooth);
                    model_BluetoothHead.setCOLUMN_PRIMARY_KEY_ID(query.getString(query.getColumnIndex("ID")));
                    model_BluetoothHead.setUSER_ID(query.getString(query.getColumnIndex("USER_ID")));
                    model_BluetoothHead.setDEVICE_ID(query.getString(query.getColumnIndex("DEVICE_ID")));
                    model_BluetoothHead.setBLUETOOTH_NAME(query.getString(query.getColumnIndex("Bluetooth_Name")));
                    model_BluetoothHead.setSTART_DATE_TIME(query.getString(query.getColumnIndex("START_DATE_TIME")));
                    model_BluetoothHead.setEND_DATE_TIME(query.getString(query.getColumnIndex("END_DATE_TIME")));
                    // Heads from this query also carry the destination name and number, which
                    // getAllDeviceHeads leaves unset.
                    model_BluetoothHead.setDESTINATION_MOBILE_NUMBER(query.getString(query.getColumnIndex("DESTINATION_MOBILE_NUMBER")));
                    model_BluetoothHead.setDESTINATION_NAME(query.getString(query.getColumnIndex("DESTINATION_NAME")));
                    model_BluetoothHead.setInfoList(infoRows);
                    arrayList.add(model_BluetoothHead);
                } while (query.moveToNext());
            }
            // Closed on both the empty and the filled path.
            query.close();
        }
        return arrayList;
    }

    /**
     * Bounds are compared against strftime('%Y-%m-%d', END_DATE_TIME), so fromDate and toDate must be
     * plain "YYYY-MM-DD" strings, for example "2020-01-01" to "2020-01-31". Rows whose
     * END_DATE_TIME strftime cannot parse yield NULL and never match.
     */
    public ArrayList<Model_BluetoothHead> getDeviceHeadsByDateRange(String fromDate, String toDate) {
        ArrayList<Model_BluetoothHead> arrayList = new ArrayList<>(0);
        // Grouping by the day string together with DEVICE_ID gives one head per device per day, so
        // a device seen on two different days inside the range yields two heads, sorted by
        // END_DATE_TIME text descending.
        Cursor query = rawQuery("SELECT *  FROM  device_blue_info WHERE strftime('%Y-%m-%d',END_DATE_TIME) BETWEEN ? AND ? GROUP BY strftime('%Y-%m-%d',END_DATE_TIME), DEVICE_ID ORDER BY END_DATE_TIME DESC ", new String[]{String.valueOf(fromDate), String.valueOf(toDate)});
        if (query != null) {
            if (query.getCount() > 0) {
                query.moveToFirst();
                // One entry per device-and-day group.
                arrayList = new ArrayList<>(query.getCount());
                do {
                    Model_BluetoothHead model_BluetoothHead = new Model_BluetoothHead();
                    ArrayList infoRows = new ArrayList(0);
                    Model_Bluetooth model_Bluetooth = new Model_Bluetooth();
                    model_Bluetooth.setCOLUMN_PRIMARY_KEY_ID(query.getString(query.getColumnIndex("ID")));
                    model_Bluetooth.setUSER_ID(query.getString(query.getColumnIndex("USER_ID")));
                    model_Bluetooth.setSIMID1(query.getString(query.getColumnIndex("SIMID1")));
                    model_Bluetooth.setSIMID2(query.getString(query.getColumnIndex("SIMID2")));
                    model_Bluetooth.setRssi(query.getInt(query.getColumnIndex("RSSI")));
                    model_Bluetooth.setDEVICE_ID(query.getString(query.getColumnIndex("DEVICE_ID")));
                    model_Bluetooth.setBLUETOOTH_NAME(query.getString(query.getColumnIndex("Bluetooth_Name")));
                    model_Bluetooth.setSOURCE_B_NAME(query.getString(query.getColumnIndex("SOURCE_B_NAME")));
                    model_Bluetooth.setSOURCE_B_ID(query.getString(query.getColumnIndex("SOURCE_B_ID")));
                    model_Bluetooth.setSOURCE_NAME(query.getString(query.getColumnIndex("SOURCE_NAME")));
                    model_Bluetooth.setSOURCE_MOBILENO(query.getString(query.getColumnIndex("SOURCE_MOBILENO")));
                    model_Bluetooth.setGPS(query.getString(query.getColumnIndex("GPS")));
                    model_Bluetooth.setCELLID(query.getString(query.getColumnIndex("CELLID")));
                    model_Bluetooth.setDESTINATION_NAME(query.getString(query.getColumnIndex("DESTINATION_NAME")));
                    model_Bluetooth.setDESTINATION_MOBILE_NUMBER(query.getString(query.getColumnIndex("DESTINATION_MOBILE_NUMBER")));
                    model_Bluetooth.setWIFI(query.getString(query.getColumnIndex("WIFI")));
                    model_Bluetooth.setSTART_DATE_TIME(query.getString(query.getColumnIndex("START_DATE_TIME")));
                    model_Bluetooth.setEND_DATE_TIME(query.getString(query.getColumnIndex("END_DATE_TIME")));
                    model_Bluetooth.setCategory(query.getString(query.getColumnIndex("CATEGORY")));
                    model_Bluetooth.setIsBlock(query.getInt(query.getColumnIndex("isBlock")));
                    infoRows.add(model_Bluetooth);
                    model_BluetoothHead.setCOLUMN_PRIMARY_KEY_ID(query.getString(query.getColumnIndex("ID")));
                    model_BluetoothHead.setUSER_ID(query.getString(query.getColumnIndex("USER_ID")));
                    model_BluetoothHead.setDEVICE_ID(query.getString(query.getColumnIndex("DEVICE_ID")));
                    model_BluetoothHead.setBLUETOOTH_NAME(query.getString(query.getColumnIndex("Bluetooth_Name")));
                    model_BluetoothHead.setSTART_DATE_TIME(query.getString(query.getColumnIndex("START_DATE_TIME")));
                    model_BluetoothHead.setEND_DATE_TIME(query.getString(query.getColumnIndex("END_DATE_TIME")));
                    // Heads here carry the destination name and number as in the RSSI range query.
                    model_BluetoothHead.setDESTINATION_MOBILE_NUMBER(query.getString(query.getColumnIndex("DESTINATION_MOBILE_NUMBER")));
                    model_BluetoothHead.setDESTINATION_NAME(query.getString(query.getColumnIndex("DESTINATION_NAME")));
                    model_BluetoothHead.setInfoList(infoRows);
                    arrayList.add(model_BluetoothHead);
                } while (query.moveToNext());
            }
            // Closed whether or not any group matched.
            query.close();
        }
        return arrayList;
    }

    /**
     * One head per DEVICE_ID, optionally filtered by CATEGORY and sorted by END_DATE_TIME text
     * descending, keeping only groups whose chosen row passes the SIM id check further down.
     */
    public ArrayList<Model_BluetoothHead> getDeviceHeadsByCategory(String category) {
        ArrayList<Model_BluetoothHead> arrayList = new ArrayList<>(0);
        // Any casing of "all", such as "ALL" or "All", drops the CATEGORY filter. Otherwise the
        // text is bound to the CATEGORY parameter. A null category throws before any query runs.
        boolean all = category.toLowerCase().equalsIgnoreCase("all");
        String sql = all ? "SELECT * FROM device_blue_info GROUP BY DEVICE_ID ORDER BY END_DATE_TIME DESC" : "SELECT *  FROM  device_blue_info WHERE CATEGORY=? GROUP BY DEVICE_ID ORDER BY END_DATE_TIME DESC ";
        // The "all" query has no placeholder, so no argument array is passed with it.
        Cursor query = rawQuery(sql, all ? null : new String[]{category});
        if (query != null) {
            if (query.getCount() > 0) {
                query.moveToFirst();
                // Sized to the group count, but the SIM check below can skip rows, so the list may
                // end up shorter.
                arrayList = new ArrayList<>(query.getCount());
                do {
                    Model_BluetoothHead model_BluetoothHead = new Model_BluetoothHead();
                    ArrayList infoRows = new ArrayList(0);
                    Model_Bluetooth model_Bluetooth = new Model_Bluetooth();
                    model_Bluetooth.setCOLUMN_PRIMARY_KEY_ID(query.getString(query.getColumnIndex("ID")));
                    model_Bluetooth.setUSER_ID(query.getString(query.getColumnIndex("USER_ID")));
                    model_Bluetooth.setSIMID1(query.getString(query.getColumnIndex("SIMID1")));
                    model_Bluetooth.setSIMID2(query.getString(query.getColumnIndex("SIMID2")));
                    model_Bluetooth.setRssi(query.getInt(query.getColumnIndex("RSSI")));
                    // LATENCY is read into the model only in this method.
                    model_Bluetooth.setLATENCY(query.getString(query.getColumnIndex("LATENCY")));
                    model_Bluetooth.setDEVICE_ID(query.getString(query.getColumnIndex("DEVICE_ID")));
                    model_Bluetooth.setBLUETOOTH_NAME(query.getString(query.getColumnIndex("Bluetooth_Name")));
                    model_Bluetooth.setSOURCE_B_NAME(query.getString(query.getColumnIndex("SOURCE_B_NAME")));
                    model_Bluetooth.setSOURCE_B_ID(query.getString(query.getColumnIndex("SOURCE_B_ID")));
                    model_Bluetooth.setSOURCE_NAME(query.getString(query.getColumnIndex("SOURCE_NAME")));
                    model_Bluetooth.setSOURCE_MOBILENO(query.getString(query.getColumnIndex("SOURCE_MOBILENO")));
                    model_Bluetooth.setGPS(query.getString(query.getColumnIndex("GPS")));
                    model_Bluetooth.setCELLID(query.getString(query.getColumnIndex("CELLID")));
                    model_Bluetooth.setDESTINATION_NAME(query.getString(query.getColumnIndex("DESTINATION_NAME")));
                    model_Bluetooth.setDESTINATION_MOBILE_NUMBER(query.getString(query.getColumnIndex("DESTINATION_MOBILE_NUMBER")));
                    model_Bluetooth.setWIFI(query.getString(query.getColumnIndex("WIFI")));
                    model_Bluetooth.setSTART_DATE_TIME(query.getString(query.getColumnIndex("START_DATE_TIME")));
                    model_Bluetooth.setEND_DATE_TIME(query.getString(query.getColumnIndex("END_DATE_TIME")));
                    model_Bluetooth.setIsBlock(query.getInt(query.getColumnIndex("isBlock")));
                    model_Bluetooth.setCategory(query.getString(query.getColumnIndex("CATEGORY")));
                    // Only rows that carry at least one SIM id are listed
                    if (AppHelper.asString(query.getString(query.getColumnIndex("SIMID1"))).length() >= 2 || AppHelper.asString(query.getString(query.getColumnIndex("SIMID2"))).length() >= 2) {
                        infoRows.add(model_Bluetooth);
                        model_BluetoothHead.setCOLUMN_PRIMARY_KEY_ID(query.getString(query.getColumnIndex("ID")));
                        model_BluetoothHead.setUSER_ID(query.getString(query.getColumnIndex("USER_ID")));
                        model_BluetoothHead.setDEVICE_ID(query.getString(query.getColumnIndex("DEVICE_ID")));
                        model_BluetoothHead.setBLUETOOTH_NAME(query.getString(query.getColumnIndex("Bluetooth_Name")));
                        model_BluetoothHead.setSTART_DATE_TIME(query.getString(query.getColumnIndex("START_DATE_TIME")));
                        model_BluetoothHead.setEND_DATE_TIME(query.getString(query.getColumnIndex("END_DATE_TIME")));
                        model_BluetoothHead.setDESTINATION_MOBILE_NUMBER(query.getString(query.getColumnIndex("DESTINATION_MOBILE_NUMBER")));
                        model_BluetoothHead.setDESTINATION_NAME(query.getString(query.getColumnIndex("DESTINATION_NAME")));
                        // Set only inside the check, so no head without a listed row is added.
                        model_BluetoothHead.setInfoList(infoRows);
                        arrayList.add(model_BluetoothHead);
                    }
                } while (query.moveToNext());
            }
            // Closed after the loop, whether or not any rows passed the SIM check.
            query.close();
        }
        return arrayList;
    }

    /**
     * Matches DATE_TIME exactly as text, so dateTime must be written in the same format used when the
     * row was inserted. An empty result gives an empty list.
     */
    public ArrayList<NotificationData> getNotifications(String deviceId, String dateTime) {
        ArrayList<NotificationData> arrayList = new ArrayList<>(0);
        // Every matching row becomes its own entry, with no grouping, so repeated inserts for one
        // device and time all come back. A null argument is bound as the text "null".
        Cursor rawQuery = rawQuery("SELECT * FROM Notification WHERE DEVICE_ID=? AND DATE_TIME=?", new String[]{String.valueOf(deviceId), String.valueOf(dateTime)});

        if (rawQuery != null) {
            if (rawQuery.getCount() > 0) {
                rawQuery.moveToFirst();
                // Sized to the number of matching rows, which is exactly how many entries are
                // added.
                arrayList = new ArrayList<>(rawQuery.getCount());
                do {
                    NotificationData model_Notification_data = new NotificationData();
                    model_Notification_data.setCOLUMN_PRIMARY_KEY_ID(rawQuery.getString(rawQuery.getColumnIndex("ID")));
                    // NOTIFICATION_COUNT is read as an int, matching the Integer written by
                    // insertNotification.
                    model_Notification_data.setNOTIFICATION_COUNT(rawQuery.getInt(rawQuery.getColumnIndex("NOTIFICATION_COUNT")));
                    model_Notification_data.setNOTIFICATION_DATE_TIME(rawQuery.getString(rawQuery.getColumnIndex("DATE_TIME")));
                    model_Notification_data.setNOTIFICATION_DEVICE_ID(rawQuery.getString(rawQuery.getColumnIndex("DEVICE_ID")));
                    arrayList.add(model_Notification_data);
                } while (rawQuery.moveToNext());
            }
            // Closed on both the empty and the filled path.
            rawQuery.close();
        }
        return arrayList;
    }

    /**
     * Runs sql with no arguments through rawQuery. It returns null when no connection is
     * available, and the caller owns the cursor and must close it.
     */
    public Cursor query(String sql) {
        return rawQuery(sql, null);
    }

    /**
     * Central read path. It returns null instead of throwing when ensureOpen reports no usable
     * connection, which is why each list method checks for null and then returns its empty list.
     * The caller must close the returned cursor.
     */
    public Cursor rawQuery(String sql, String[] selectionArgs) {
        if (!ensureOpen()) {
            return null;
        }
        return database.rawQuery(sql, selectionArgs);
    }

    // Reopens a closed connection through the helper when one exists
    public final boolean ensureOpen() {
        // No constructor has set up a connection yet, so there is nothing to reopen; callers get
        // -1 or a null cursor.
        if (database == null) {
            return false;
        }
        if (!database.isOpen() && helper != null) {
            // getWritableDatabase either returns an open connection or throws, so true is returned
            // straight after it.
            database = helper.getWritableDatabase();
            return true;
        }
        // Reached when the connection is already open (true), or when it is closed and no helper
        // is left to reopen it (false).
        return database.isOpen();
    }

    /**
     * Unlike the grouped readers, this returns one head per stored row of the device, in whatever
     * order SQLite yields them because there is no ORDER BY; each head wraps only that row.
     */
    public ArrayList<Model_BluetoothHead> getDeviceHeadsByDevice(String DEVICE_ID) {
        ArrayList<Model_BluetoothHead> alBootHead = new ArrayList<Model_BluetoothHead>(0);
        // A null DEVICE_ID is bound as the text "null" by String.valueOf.
        Cursor cursor = rawQuery("SELECT * FROM device_blue_info WHERE DEVICE_ID=?", new String[]{String.valueOf(DEVICE_ID)});
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                // One head per matching row, so the capacity equals the final size.
                alBootHead = new ArrayList<Model_BluetoothHead>(cursor.getCount());
                do {
                    Model_BluetoothHead modelBootHead = new Model_BluetoothHead();
                    ArrayList<Model_Bluetooth> alBoot = new ArrayList<Model_Bluetooth>(0);

                    Model_Bluetooth model_bluetooth = new Model_Bluetooth();
                    model_bluetooth.setCOLUMN_PRIMARY_KEY_ID(cursor.getString(cursor.getColumnIndex("ID")));
                    model_bluetooth.setUSER_ID(cursor.getString(cursor.getColumnIndex("USER_ID")));
                    model_bluetooth.setSIMID1(cursor.getString(cursor.getColumnIndex("SIMID1")));
                    model_bluetooth.setSIMID2(cursor.getString(cursor.getColumnIndex("SIMID2")));
                    model_bluetooth.setRssi(cursor.getInt(cursor.getColumnIndex("RSSI")));
                    model_bluetooth.setDEVICE_ID(cursor.getString(cursor.getColumnIndex("DEVICE_ID")));
                    model_bluetooth.setBLUETOOTH_NAME(cursor.getString(cursor.getColumnIndex("Bluetooth_Name")));
                    model_bluetooth.setSOURCE_B_NAME(cursor.getString(cursor.getColumnIndex("SOURCE_B_NAME")));
                    model_bluetooth.setSOURCE_B_ID(cursor.getString(cursor.getColumnIndex("SOURCE_B_ID")));
                    model_bluetooth.setSOURCE_NAME(cursor.getString(cursor.getColumnIndex("SOURCE_NAME")));
                    model_bluetooth.setSOURCE_MOBILENO(cursor.getString(cursor.getColumnIndex("SOURCE_MOBILENO")));
                    model_bluetooth.setGPS(cursor.getString(cursor.getColumnIndex("GPS")));
                    model_bluetooth.setCELLID(cursor.getString(cursor.getColumnIndex("CELLID")));
                    model_bluetooth.setDESTINATION_NAME(cursor.getString(cursor.getColumnIndex("DESTINATION_NAME")));
                    model_bluetooth.setDESTINATION_MOBILE_NUMBER(cursor.getString(cursor.getColumnIndex("DESTINATION_MOBILE_NUMBER")));
                    model_bluetooth.setWIFI(cursor.getString(cursor.getColumnIndex("WIFI")));
                    model_bluetooth.setSTART_DATE_TIME(cursor.getString(cursor.getColumnIndex("START_DATE_TIME")));
                    model_bluetooth.setEND_DATE_TIME(cursor.getString(cursor.getColumnIndex("END_DATE_TIME")));
                    model_bluetooth.setIsBlock(cursor.getInt(cursor.getColumnIndex("isBlock")));
                    model_bluetooth.setIsActive(cursor.getInt(cursor.getColumnIndex("isActive")));
                    model_bluetooth.setIsSync(cursor.getInt(cursor.getColumnIndex("isSync")));
                    model_bluetooth.setCategory(cursor.getString(cursor.getColumnIndex("CATEGORY")));

                    alBoot.add(model_bluetooth);

                    modelBootHead.setCOLUMN_PRIMARY_KEY_ID(cursor.getString(cursor.getColumnIndex("ID")));
                    modelBootHead.setUSER_ID(cursor.getString(cursor.getColumnIndex("USER_ID")));
                    modelBootHead.setDEVICE_ID(cursor.getString(cursor.getColumnIndex("DEVICE_ID")));
                    modelBootHead.setBLUETOOTH_NAME(cursor.getString(cursor.getColumnIndex("Bluetooth_Name")));
                    modelBootHead.setSTART_DATE_TIME(cursor.getString(cursor.getColumnIndex("START_DATE_TIME")));
                    modelBootHead.setEND_DATE_TIME(cursor.getString(cursor.getColumnIndex("END_DATE_TIME")));
                    // These heads carry the destination fields as well, like the range and
                    // category readers.
                    modelBootHead.setDESTINATION_NAME(cursor.getString(cursor.getColumnIndex("DESTINATION_NAME")));
                    modelBootHead.setDESTINATION_MOBILE_NUMBER(cursor.getString(cursor.getColumnIndex("DESTINATION_MOBILE_NUMBER")));

                    modelBootHead.setInfoList(alBoot);
                    alBootHead.add(modelBootHead);

                } while (cursor.moveToNext());
            }
            // Closed on both the empty and the filled path.
            cursor.close();
        }
        return alBootHead;
    }
    /**
     * Returns END_DATE_TIME of the device's row with the highest ROWID. It gives an empty string
     * when the device has no rows or no connection is available, and null when the stored value is
     * NULL.
     */
    public String getLastEndDateTime(String deviceId) {
        String end_date_time = "";
        Cursor cur_bluetooth_uniq = rawQuery("SELECT END_DATE_TIME as end_date  FROM  device_blue_info WHERE DEVICE_ID=? ORDER BY ROWID DESC limit 1", new String[]{String.valueOf(deviceId)});
        if (cur_bluetooth_uniq != null && cur_bluetooth_uniq.moveToFirst()) {
            // Column 0 is the end_date alias, the only column selected.
            end_date_time = cur_bluetooth_uniq.getString(0);
        }
        // Closed separately so that a cursor with no rows is still released.
        if (cur_bluetooth_uniq != null) {
            cur_bluetooth_uniq.close();
        }
        return end_date_time;
    }
    /**
     * Returns at most one head, built from a row of the device whose DESTINATION_MOBILE_NUMBER has
     * two or more characters. LENGTH of NULL is NULL, so rows with no number never match. With no
     * ORDER BY, the query does not fix which qualifying row comes back.
     */
    public ArrayList<Model_BluetoothHead> getDeviceHeadWithDestination(String deviceId) {
        ArrayList<Model_BluetoothHead> result = new ArrayList<>(0);
        String query = "SELECT * FROM device_blue_info WHERE DEVICE_ID=? AND LENGTH(DESTINATION_MOBILE_NUMBER) >= 2 limit 1";
        Cursor cursor = rawQuery(query, new String[]{String.valueOf(deviceId)});
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                // The capacity is 0 or 1 because of the LIMIT.
                result = new ArrayList<>(cursor.getCount());
                do {
                    Model_BluetoothHead bluetoothHead = new Model_BluetoothHead();
                    ArrayList<Model_Bluetooth> bluetoothList = new ArrayList<>(0);

                    Model_Bluetooth bluetooth = new Model_Bluetooth();
                    bluetooth.setCOLUMN_PRIMARY_KEY_ID(cursor.getString(cursor.getColumnIndex("ID")));
                    bluetooth.setUSER_ID(cursor.getString(cursor.getColumnIndex("USER_ID")));
                    bluetooth.setSIMID1(cursor.getString(cursor.getColumnIndex("SIMID1")));
                    bluetooth.setSIMID2(cursor.getString(cursor.getColumnIndex("SIMID2")));
                    bluetooth.setRssi(cursor.getInt(cursor.getColumnIndex("RSSI")));
                    bluetooth.setDEVICE_ID(cursor.getString(cursor.getColumnIndex("DEVICE_ID")));
                    bluetooth.setBLUETOOTH_NAME(cursor.getString(cursor.getColumnIndex("Bluetooth_Name")));
                    bluetooth.setSOURCE_B_NAME(cursor.getString(cursor.getColumnIndex("SOURCE_B_NAME")));
                    bluetooth.setSOURCE_B_ID(cursor.getString(cursor.getColumnIndex("SOURCE_B_ID")));
                    bluetooth.setSOURCE_NAME(cursor.getString(cursor.getColumnIndex("SOURCE_NAME")));
                    bluetooth.setSOURCE_MOBILENO(cursor.getString(cursor.getColumnIndex("SOURCE_MOBILENO")));
                    bluetooth.setGPS(cursor.getString(cursor.getColumnIndex("GPS")));
                    bluetooth.setCELLID(cursor.getString(cursor.getColumnIndex("CELLID")));
                    bluetooth.setDESTINATION_NAME(cursor.getString(cursor.getColumnIndex("DESTINATION_NAME")));
                    bluetooth.setDESTINATION_MOBILE_NUMBER(cursor.getString(cursor.getColumnIndex("DESTINATION_MOBILE_NUMBER")));
                    bluetooth.setWIFI(cursor.getString(cursor.getColumnIndex("WIFI")));
                    bluetooth.setSTART_DATE_TIME(cursor.getString(cursor.getColumnIndex("START_DATE_TIME")));
                    bluetooth.setEND_DATE_TIME(cursor.getString(cursor.getColumnIndex("END_DATE_TIME")));
                    bluetooth.setIsBlock(cursor.getInt(cursor.getColumnIndex("isBlock")));
                    bluetooth.setIsActive(cursor.getInt(cursor.getColumnIndex("isActive")));
                    bluetooth.setIsSync(cursor.getInt(cursor.getColumnIndex("isSync")));
                    bluetooth.setCategory(cursor.getString(cursor.getColumnIndex("CATEGORY")));

                    bluetoothList.add(bluetooth);

                    bluetoothHead.setCOLUMN_PRIMARY_KEY_ID(cursor.getString(cursor.getColumnIndex("ID")));
                    bluetoothHead.setUSER_ID(cursor.getString(cursor.getColumnIndex("USER_ID")));
                    bluetoothHead.setDEVICE_ID(cursor.getString(cursor.getColumnIndex("DEVICE_ID")));
                    bluetoothHead.setBLUETOOTH_NAME(cursor.getString(cursor.getColumnIndex("Bluetooth_Name")));
                    bluetoothHead.setSTART_DATE_TIME(cursor.getString(cursor.getColumnIndex("START_DATE_TIME")));
                    bluetoothHead.setEND_DATE_TIME(cursor.getString(cursor.getColumnIndex("END_DATE_TIME")));
                    bluetoothHead.setDESTINATION_NAME(cursor.getString(cursor.getColumnIndex("DESTINATION_NAME")));
                    bluetoothHead.setDESTINATION_MOBILE_NUMBER(cursor.getString(cursor.getColumnIndex("DESTINATION_MOBILE_NUMBER")));

                    bluetoothHead.setInfoList(bluetoothList);
                    result.add(bluetoothHead);
                } while (cursor.moveToNext());
            }
            // Closed whether or not a row qualified.
            cursor.close();
        }
        return result;
    }
}
