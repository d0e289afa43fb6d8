// Stand-in for the io.sentry native library: only what d_2 uses.
package io.sentry.ndk;

import java.util.ArrayList;
import java.util.List;

public class NativeScope {
    public static final List<Object> attachments = new ArrayList<>();

    /**
     * This only empties a Java list, while Sentry's method is native and clears attachments in the
     * native SDK.
     */
    public static void nativeClearAttachments() {
        attachments.clear();
    }
}
