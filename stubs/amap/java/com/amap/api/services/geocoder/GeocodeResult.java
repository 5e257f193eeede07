// Stand-in for the AMap SDK class of the same name, written from this app's callers.
package com.amap.api.services.geocoder;

/**
 * Has no members in this stub, while the AMap class carries the geocode query and its address
 * list.
 */
public class GeocodeResult {
}
