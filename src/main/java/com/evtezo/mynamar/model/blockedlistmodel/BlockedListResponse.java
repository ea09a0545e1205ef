package com.evtezo.mynamar.model.blockedlistmodel;

/**
 * The server's list of blocked devices.
 */
public class BlockedListResponse {
}
