package app.ui;

import j$.util.function.ToLongFunction;

import source.CourseSource;
import wrapper.CourseWrapper;

/**
 * Each element is cast to CourseWrapper. Any other type throws ClassCastException.
 */
public final class ValueLongExtractor implements ToLongFunction {
    @Override
    public final long applyAsLong(Object obj) {
        return ((CourseWrapper) ((CourseSource) obj)).x;
    }
}
