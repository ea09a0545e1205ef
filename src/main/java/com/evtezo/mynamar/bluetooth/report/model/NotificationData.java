/*
 * Holds one notification row (an ID, a device id, a date-time text and a count), each as a public
 * field with a plain getter and setter.
 */
package com.evtezo.mynamar.bluetooth.report.model;

public class NotificationData {
    public String COLUMN_PRIMARY_KEY_ID = "ID";
    public String NOTIFICATION_DEVICE_ID = "NOTIFICATION_DEVICE_ID";
    public String NOTIFICATION_DATE_TIME = "NOTIFICATION_DATE_TIME";
    /**
     * Starts at 0 and is never incremented here; callers set the total through
     * setNOTIFICATION_COUNT, which accepts any int, including negatives.
     */
    public int NOTIFICATION_COUNT = 0;

    public String getCOLUMN_PRIMARY_KEY_ID() {
        return COLUMN_PRIMARY_KEY_ID;
    }

    public void setCOLUMN_PRIMARY_KEY_ID(String COLUMN_PRIMARY_KEY_ID) {
        this.COLUMN_PRIMARY_KEY_ID = COLUMN_PRIMARY_KEY_ID;
    }

    public String getNOTIFICATION_DEVICE_ID() {
        return NOTIFICATION_DEVICE_ID;
    }

    public void setNOTIFICATION_DEVICE_ID(String NOTIFICATION_DEVICE_ID) {
        this.NOTIFICATION_DEVICE_ID = NOTIFICATION_DEVICE_ID;
    }

    public String getNOTIFICATION_DATE_TIME() {
        return NOTIFICATION_DATE_TIME;
    }

    public void setNOTIFICATION_DATE_TIME(String NOTIFICATION_DATE_TIME) {
        this.NOTIFICATION_DATE_TIME = NOTIFICATION_DATE_TIME;
    }

    public int getNOTIFICATION_COUNT() {
        return NOTIFICATION_COUNT;
    }

    public void setNOTIFICATION_COUNT(int NOTIFICATION_COUNT) {
        this.NOTIFICATION_COUNT = NOTIFICATION_COUNT;
    }
}
