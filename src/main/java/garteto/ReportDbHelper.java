/*
 * Opens the records database file, and on first creation runs the table statements from
 * TableSchemas.
 */
package garteto;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the app's records database and creates its tables from TableSchemas.
 */
public class ReportDbHelper extends SQLiteOpenHelper {

    public ReportDbHelper(Context context) {
        // The file name and version 1 fix which database is opened; onCreate runs only when that
        // file has no schema yet, so the statements run once per install.
        super(context, "bluetooth_report.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        TableSchemas schemas = new TableSchemas();
        db.execSQL(schemas.deviceBlueInfoSchema());
        db.execSQL(schemas.notificationSchema());
        db.execSQL(schemas.contactsSchema());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
