package com.evtezo.mynamar.model.blockedlistmodel;

/**
 * A request for the blocked devices.
 */
public class BlockedListRequest {
}
