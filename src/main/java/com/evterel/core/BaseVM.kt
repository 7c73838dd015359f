/*
 * Abstract ViewModel base with no members, extended by BaseScreenVM.
 */
package com.evterel.core

import androidx.lifecycle.ViewModel

abstract class BaseVM : ViewModel()
