package com.evtezo.mynamar.data.models.blockunblock;

/**
 * The user who asks for a block or unblock: the same record, with the same keys, as the user
 * part of the GCM update request.
 */
public class UserDetails extends com.evtezo.mynamar.model.fcmmodel.UserDetails {
}
