// Stand-in for the io.sentry library: only what d_2 uses.
package io.sentry.clientreport;

public abstract class a_2 {
    public final Object b;

    public a_2(Object b) {
        this.b = b;
    }

    public abstract void O();
}
