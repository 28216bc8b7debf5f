package androidx.databinding;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the data binding runtime's mapper type, which no registry here serves; it holds
 * only the member the app calls.
 */
public abstract class DataBinderMapper {
    /**
     * The mappers that this one depends on; none unless overridden.
     */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
