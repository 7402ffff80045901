/*
 * Response message with no fields or methods, so an instance carries no data.
 */
package jc.pay.message.v2;

public class OrderQueryResponse {
}
