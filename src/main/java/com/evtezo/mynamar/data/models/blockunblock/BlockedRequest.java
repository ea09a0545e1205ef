package com.evtezo.mynamar.data.models.blockunblock;

/**
 * A request to block or unblock a device.
 */
public class BlockedRequest {
}
