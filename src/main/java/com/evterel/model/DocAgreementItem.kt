/*
 * Holds one agreement document's name, status and latest version, each nullable.
 */
package com.evterel.model

data class DocAgreementItem(
    val name:String?,
    val status:String?,
    val lastVersion:Int?
)
