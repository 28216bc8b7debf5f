package a.k;

import java.util.Collections;
import java.util.List;

/**
 * A data binding mapper of the app.
 */
public abstract class a_2 {
    /**
     * The mappers that this one depends on; none unless overridden.
     */
    public List<a_2> a() {
        return Collections.emptyList();
    }
}
