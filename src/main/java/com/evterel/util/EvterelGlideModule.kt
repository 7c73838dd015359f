/*
 * Glide calls registerComponents once while it initializes, and the registry it passes gets
 * GlideBarcode's factory for the whole app.
 */
package com.evterel.util

import android.content.Context

import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

import net.fenmenia.glidebarcode.GlideBarcode

/**
 * The app's Glide setup: Barcode models load as images of their code.
 */
@GlideModule
class EvterelGlideModule : AppGlideModule() {
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        GlideBarcode.registerFactory(registry)
    }
}
