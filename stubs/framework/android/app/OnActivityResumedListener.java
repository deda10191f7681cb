/*
 * Compile-only stand-in for the device's Android framework: the listener type that
 * ActivityNotification hands to ActivityManager. It is left out of the library jar.
 */
package android.app;

public interface OnActivityResumedListener {
}
