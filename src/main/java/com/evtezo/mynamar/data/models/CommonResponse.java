package com.evtezo.mynamar.data.models;

/**
 * The server's answer to a block, unblock or scan request.
 */
public class CommonResponse {
}
