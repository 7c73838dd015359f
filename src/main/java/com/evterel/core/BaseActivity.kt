/*
 * Abstract AppCompatActivity base that adds no behavior of its own.
 */
package com.evterel.core

import androidx.appcompat.app.AppCompatActivity

abstract class BaseActivity : AppCompatActivity()
