/*
 * Carries no fields; the outcome is which listener method receives it.
 */
package com.fensalor.alipay.chile;

public class PayResult {
}
