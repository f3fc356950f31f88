/*
 * Declares an empty class with no fields or methods.
 */
package com.tencent.reading.minsheng.helper;

public class LocationHelper {
}
