/*
 * SQLite CREATE TABLE statements for three tables; IF NOT EXISTS lets each run again without error
 * when the table already exists.
 */
package garteto;

public class TableSchemas {

    public String deviceBlueInfoSchema() {
        // Columns declared without a type have no affinity in SQLite and keep values exactly as
        // inserted.
        return "CREATE TABLE IF NOT EXISTS device_blue_info (ID INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "isActive INTEGER,isBlock INTEGER,isSync INTEGER,"
                + "USER_ID, BLOCK_SYNC , SIMID1, SIMID2, DEVICE_ID, BLUETOOTH_NUMBER, CATEGORY INTEGER,PERSONALIZE_TYPE, LATENCY REAL, Bluetooth_Name, RSSI INTEGER,"
                + "RSSI_WS INTEGER,"
                + "SOURCE_B_ID, "
                + "SOURCE_B_NAME, SOURCE_NAME, SOURCE_MOBILENO, GPS, CELLID, DESTINATION_NAME, DESTINATION_MOBILE_NUMBER, WIFI, START_DATE_TIME, END_DATE_TIME);";
    }

    public String notificationSchema() {
        // ID autoincrements, so deleted row ids are not handed out again.
        return "CREATE TABLE IF NOT EXISTS Notification (ID INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "NOTIFICATION_COUNT INTEGER,"
                + "DATE_TIME, DEVICE_ID);";
    }

    public String contactsSchema() {
        // The _id primary key is separate from the plain id column, which holds its own values.
        return "CREATE TABLE IF NOT EXISTS Contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "name, email, id, photourl, mobileNumber, isContactUpload, vcfUri, IsVerify);";
    }

}
