package app.ui;

import java.util.function.ToLongFunction;

import X3.a_2;
import Y3.e_2;

/**
 * Each element is cast to e_2. Any other type throws ClassCastException.
 */
public final class ValueLongExtractor implements ToLongFunction {
    @Override
    public final long applyAsLong(Object obj) {
        return ((e_2) ((a_2) obj)).x;
    }
}
