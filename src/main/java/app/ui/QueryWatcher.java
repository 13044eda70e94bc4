/*
 * Forwards a search box's full text to a consumer after every change.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.function.Consumer;

/**
 * Hands each new text of a search box to its screen.
 */
public final class QueryWatcher implements TextWatcher {
    private final Consumer<String> screen;

    public QueryWatcher(Consumer<String> screen) {
        this.screen = screen;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The whole current text is passed, not only the changed part, and a cleared box passes an
        // empty string.
        screen.accept(s.toString());
    }
}
