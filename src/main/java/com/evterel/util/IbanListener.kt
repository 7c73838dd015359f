/*
 * Reports selecting, deselecting or editing an IbanItem at a list position.
 */
package com.evterel.util

import com.evterel.model.IbanItem

interface IbanListener {

    fun onSelected(iban: IbanItem, isSelected: Boolean, position: Int)
    fun onEdit(iban: IbanItem, position: Int)

}
