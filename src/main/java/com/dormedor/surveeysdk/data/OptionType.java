/*
 * Kinds of answer option; containsEmptyTextArea compares each option's type string against these
 * constant names.
 */
package com.dormedor.surveeysdk.data;

public enum OptionType {
    TextBox, MultiLine, Combo, Radio, CheckBox
}
