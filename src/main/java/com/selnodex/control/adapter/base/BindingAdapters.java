package com.selnodex.control.adapter.base;

import android.view.View;
import android.widget.RelativeLayout;

import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Action;

/**
 * Conversions the generated bindings call for the layouts' expressions.
 */
public final class BindingAdapters {

    private BindingAdapters() {
    }

    /**
     * android:onClick="@{vm.someAction}": runs the view model's Action on click; a null Action
     * (no view model bound) gives no listener.
     */
    public static View.OnClickListener toOnClickListener(final Action action) {
        if (action == null) {
            return null;
        }
        return v -> {
            try {
                action.run();
            } catch (Exception e) {
                // Action.run may throw checked exceptions, which a click listener cannot declare.
                // propagate rethrows them unchecked, so a failure surfaces on the click.
                throw Exceptions.propagate(e);
            }
        };
    }

    /**
     * Shows the layout when visible is true, otherwise removes it from the layout (GONE).
     */
    public static void bindVisibility(RelativeLayout view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
