/*
 * Maps each of the two payment platform constants to its lowercase platform string.
 */
package com.evterel.model

enum class PaymentPlatform(val platform: String){
    PAPARA("papara"),
    IYZICO("iyzico")
}
