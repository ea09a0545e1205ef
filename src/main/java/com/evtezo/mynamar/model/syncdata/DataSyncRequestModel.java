package com.evtezo.mynamar.model.syncdata;

/**
 * A data sync upload.
 */
public class DataSyncRequestModel {
}
