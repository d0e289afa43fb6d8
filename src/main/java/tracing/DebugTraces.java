package tracing;

import java.util.LinkedHashMap;

public final class DebugTraces {
    public static final LinkedHashMap<String, Object> events = new LinkedHashMap<>();
}
