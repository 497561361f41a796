// Stand-in for WorkManager's internal database: the work specs it holds, by id.
package androidx.work.impl;

import java.util.LinkedHashMap;
import java.util.Map;

public class WorkDatabase {
    public final Map<String, Object> workSpecs = new LinkedHashMap<>();
}
