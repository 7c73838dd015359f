/*
 * A JUnit run listener that sets the java.vm.name system property once, when the run starts, and
 * the value then holds for every later test in the same JVM.
 */
package com.evterel;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Makes the test JVM report itself as the device's VM before any test runs, so that Retrofit and OkHttp take
 * their Android paths (Retrofit then hands callbacks to the main looper, as on a device).
 */
public class DeviceVm extends RunListener {
    @Override
    public void testRunStarted(Description description) {
        System.setProperty("java.vm.name", "Dalvik");
    }
}
