// Stand-in for the io.sentry library: only what d_2 uses.
package io.sentry.protocol;

public class SentryId {
    public static final SentryId EMPTY_ID = new SentryId();
}
