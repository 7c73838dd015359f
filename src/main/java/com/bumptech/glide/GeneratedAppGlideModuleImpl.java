/*
 * Glide looks this class up by name during setup and calls it, and every configuration step goes
 * to one EvterelGlideModule instance. As a result, the builder options, the registered components
 * and the manifest-parsing choice all come from that module.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.evterel.util.EvterelGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * Written by hand in place of the class Glide's annotation processor would generate; Glide finds it by name and
 * hands its setup to the app's module.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    /**
     * Created once with this object, so all three forwarded calls reach the same module instance.
     */
    private final EvterelGlideModule appGlideModule = new EvterelGlideModule();

    /**
     * The context is not stored; each forwarded call gets its own context argument.
     */
    public GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    public Set<Class<?>> getExcludedModuleClasses() {
        // A fresh empty set, so no discovered module is excluded.
        return Collections.emptySet();
    }
}
