// Stand-in for the io.sentry library: only what d_2 uses.
package io.sentry.android.core;

public abstract class SystemEventsBreadcrumbsIntegration {
    public final Object c;

    public SystemEventsBreadcrumbsIntegration(Object c) {
        this.c = c;
    }

    public abstract void j(Object c);
}
