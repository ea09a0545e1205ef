package com.evtezo.mynamar.data.models.loginrequest;

/**
 * A login request.
 */
public class LoginRequest {
}
