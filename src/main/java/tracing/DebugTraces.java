/*
 * Final class with no members beyond the default constructor.
 */
package tracing;

public final class DebugTraces {
}
