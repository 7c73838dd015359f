/*
 * Four date type constants, each carrying a distinct integer value from 0 to 3.
 */
package com.evterel.util

enum  class DATE_TYPE(val value: Int){
    DD_MMMM(0),
    PRECISE(1),
    LAST_2_DAYS(2),
    DD_MM_YYYY(3)
}
