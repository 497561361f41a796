// Stand-in for androidx.biometric.BiometricPrompt (Google's repository only). There is no sensor
// under Robolectric: the outcome of a prompt is set by the run or test, through setOutcome or the
// system property "parentapp.biometric" (success, failed or error); without either, the prompt ends
// with ERROR_HW_NOT_PRESENT, so nothing unlocks by default.
package androidx.biometric;

import android.app.Activity;

import java.util.concurrent.Executor;

public class BiometricPrompt {
    public static final int ERROR_HW_NOT_PRESENT = 12;
    public static final int ERROR_USER_CANCELED = 10;

    private static volatile String outcome;

    /** "success", "failed" (a finger not recognised) or "error"; null falls back to the property. */
    public static void setOutcome(String value) {
        outcome = value;
    }

    private final Activity activity;
    private final Executor executor;
    private final AuthenticationCallback callback;

    public BiometricPrompt(Activity activity, Executor executor, AuthenticationCallback callback) {
        this.activity = activity;
        this.executor = executor;
        this.callback = callback;
    }

    public void authenticate(PromptInfo info) {
        // info is ignored and no dialog appears. Each call queues exactly one callback, so after
        // "failed" nothing follows, whereas a real prompt stays open for another try.
        String result = outcome != null ? outcome : System.getProperty("parentapp.biometric", "none");
        switch (result) {
            case "success":
                executor.execute(() -> callback.onAuthenticationSucceeded(new AuthenticationResult()));
                break;
            case "failed":
                executor.execute(callback::onAuthenticationFailed);
                break;
            case "error":
                executor.execute(() -> callback.onAuthenticationError(ERROR_USER_CANCELED, "Authentication canceled."));
                break;
            default:
                executor.execute(() -> callback.onAuthenticationError(ERROR_HW_NOT_PRESENT, "No biometric hardware."));
        }
    }

    public static class AuthenticationResult {
    }

    public abstract static class AuthenticationCallback {
        public void onAuthenticationError(int errorCode, CharSequence errString) {
        }

        public void onAuthenticationSucceeded(AuthenticationResult result) {
        }

        public void onAuthenticationFailed() {
        }
    }

    public static class PromptInfo {
        private final CharSequence title;
        private final CharSequence subtitle;
        private final CharSequence negativeButtonText;

        PromptInfo(CharSequence title, CharSequence subtitle, CharSequence negativeButtonText) {
            this.title = title;
            this.subtitle = subtitle;
            this.negativeButtonText = negativeButtonText;
        }

        public CharSequence getTitle() {
            return title;
        }

        public CharSequence getSubtitle() {
            return subtitle;
        }

        public CharSequence getNegativeButtonText() {
            return negativeButtonText;
        }

        public static class Builder {
            private CharSequence title;
            private CharSequence subtitle;
            private CharSequence negativeButtonText;

            public Builder setTitle(CharSequence title) {
                this.title = title;
                return this;
            }

            public Builder setSubtitle(CharSequence subtitle) {
                this.subtitle = subtitle;
                return this;
            }

            public Builder setNegativeButtonText(CharSequence negativeButtonText) {
                this.negativeButtonText = negativeButtonText;
                return this;
            }

            public PromptInfo build() {
                // This builds with any fields, even null. AndroidX's build throws
                // IllegalArgumentException when the title is empty or the negative button text is
                // missing.
                return new PromptInfo(title, subtitle, negativeButtonText);
            }
        }
    }
}
