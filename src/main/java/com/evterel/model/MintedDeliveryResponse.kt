/*
 * Holds a silver and a gold DeliveryAsset as a plain data class that is not parcelable.
 */
package com.evterel.model

data class MintedDeliveryResponse(val silver: DeliveryAsset, val gold: DeliveryAsset)
