// Stand-in for the io.sentry library: only what d_2 uses.
package io.sentry.internal.modules;

public interface e_2 {
    void a();
}
