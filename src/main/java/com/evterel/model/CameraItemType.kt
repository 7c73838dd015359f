/*
 * Enumerates four item kinds, each carrying a lowercase string in its type property.
 */
package com.evterel.model

enum class CameraItemType (val type: String){
    CAMERA("camera"),
    PDF("pdf"),
    GALLERY("gallery"),
    QR("qr")
}
