/*
 * Two static timestamps with no logic. volatile makes a write from one thread visible to reads on
 * other threads.
 */
package app.session;

/** When the app was last in use and last unlocked, in SystemClock.elapsedRealtime() milliseconds. */
public final class BiometricLockState {
    public static volatile long lastActiveMillis;
    public static volatile long lastUnlockMillis;

    private BiometricLockState() {
    }
}
