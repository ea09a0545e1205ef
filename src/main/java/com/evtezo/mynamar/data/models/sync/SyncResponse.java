package com.evtezo.mynamar.data.models.sync;

/**
 * The server's answer to a data sync.
 */
public class SyncResponse {
}
