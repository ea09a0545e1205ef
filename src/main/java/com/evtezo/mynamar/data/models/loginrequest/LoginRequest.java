package com.evtezo.mynamar.data.models.loginrequest;

import com.evtezo.mynamar.model.simdata.SimData;

/**
 * A login request: the SIM and user identity of SimData, which the app keeps as its login data.
 */
public class LoginRequest extends SimData {
}
