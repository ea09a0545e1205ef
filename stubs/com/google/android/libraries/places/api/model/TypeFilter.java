package com.google.android.libraries.places.api.model;

/**
 * Stand-in for the Places SDK's TypeFilter: every place of the stand-in's list is an address.
 */
public enum TypeFilter {
    ADDRESS
}
