/*
 * Lists the gender, age and city filter kinds with their lowercase keys.
 */
package com.evterel.model

enum class FilterType(val type:String){
    GENDER("gender"),
    AGE("age"),
    CITY("city")
}
