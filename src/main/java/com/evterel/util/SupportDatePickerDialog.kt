package com.evterel.util

import android.app.DatePickerDialog
import android.content.Context

/**
 * The birth-date picker of the profile and wallet forms; month is zero-based as in
 * DatePickerDialog.
 */
class SupportDatePickerDialog(
    context: Context,
    listener: OnDateSetListener?,
    year: Int,
    month: Int,
    dayOfMonth: Int
) : DatePickerDialog(context, listener, year, month, dayOfMonth)
