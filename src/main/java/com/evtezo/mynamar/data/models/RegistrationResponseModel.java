package com.evtezo.mynamar.data.models;

/**
 * The server's answer to a registration.
 */
public class RegistrationResponseModel {
}
