package com.evtezo.mynamar.data.models.login;

/**
 * The server's answer to a login.
 */
public class LoginResponse {
}
