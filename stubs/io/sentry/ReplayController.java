// Stand-in for the io.sentry library: only what d_2 uses.
package io.sentry;

public interface ReplayController {
    void onAppSessionEnded();
}
