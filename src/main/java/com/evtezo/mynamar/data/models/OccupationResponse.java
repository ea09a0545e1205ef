package com.evtezo.mynamar.data.models;

/**
 * The server's list of occupations.
 */
public class OccupationResponse {
}
