package com.evtezo.mynamar.data.models.category;

/**
 * The server's list of QR categories.
 */
public class CategogryResponseModel {
}
