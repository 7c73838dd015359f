/*
 * Abstract ViewModel base for screens, with a flag recording whether data fetching started.
 */
package com.evterel.core

abstract class BaseScreenVM : BaseVM() {
  var isDataFetchStarted = false
}
