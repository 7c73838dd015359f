/*
 * Named validation kinds that an answer field can be given.
 */
package com.dormedor.surveeysdk.data;

public enum ValidationType {
    TcKimlik, Email, Phone, Numeric, None
}
