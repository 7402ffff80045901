/*
 * Holds two status codes as constants: OK is 0 and ERROR is 1.
 */
package com.fensalor.paylib;

public class Status {
    public static final int OK = 0;
    public static final int ERROR = 1;
}
