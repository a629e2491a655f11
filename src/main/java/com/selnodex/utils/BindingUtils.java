package com.selnodex.utils;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.selnodex.control.adapter.base.RecyclerViewAdapter;
import com.selnodex.inteface.CViewModel;
import com.selnodex.inteface.ViewModelBinder;
import com.selnodex.inteface.ViewProvider;
import com.selnodex.model.RefreshResult;

import java.util.List;

import io.reactivex.Observable;

/**
 * Glue between view models and bindings: the default binder and the RecyclerView helpers the
 * generated bindings call.
 */
public final class BindingUtils {
    /**
     * Id of the layouts' "vm" variable in the BR table (see DataBinderMapper).
     */
    private static final int BR_VM = 2;

    /**
     * Hands the view model its binding and sets it as the binding's "vm" variable; a null view
     * model clears the variable.
     */
    private static final ViewModelBinder DEFAULT_BINDER = (binding, viewModel) -> {
        // The view model gets its binding before it is set as the variable, so it already holds
        // the binding once the layout refers to it.
        if (viewModel != null) {
            viewModel.setDataBinding(binding);
        }
        binding.setVariable(BR_VM, viewModel);
    };

    private BindingUtils() {
    }

    public static ViewModelBinder getDefaultBinder() {
        return DEFAULT_BINDER;
    }

    /**
     * A provider that shows every item view model in the same layout.
     */
    public static ViewProvider getViewProviderForStaticLayout(@LayoutRes final int layoutId) {
        // Returns layoutId for any view model, including null.
        return viewModel -> layoutId;
    }

    /**
     * Shows the item view models of items in recyclerView. The adapter is kept while the same
     * stream is bound again; a null stream (view model unbound) removes it.
     */
    public static void bindAdapterWithDefaultBinder(RecyclerView recyclerView, Observable<RefreshResult<List<CViewModel>>> items, ViewProvider viewProvider) {
        // A null stream detaches the adapter, so the old list stops showing.
        if (items == null) {
            recyclerView.setAdapter(null);
            return;
        }
        RecyclerView.Adapter current = recyclerView.getAdapter();
        // The same stream is already bound, so the existing adapter and its items stay. A
        // different viewProvider alone does not replace the adapter.
        if (current instanceof RecyclerViewAdapter && ((RecyclerViewAdapter) current).isBoundTo(items)) {
            return;
        }
        // A new stream, or an adapter of another type, gets a fresh RecyclerViewAdapter with the
        // default binder.
        recyclerView.setAdapter(new RecyclerViewAdapter(items, viewProvider, DEFAULT_BINDER));
    }

    /**
     * A vertical list when vertical is true, otherwise a horizontal one.
     */
    public static void bindLayoutManager(RecyclerView recyclerView, boolean vertical) {
        // reverseLayout is false, so items run top to bottom or left to right.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(),
                vertical ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL, false));
    }

    /**
     * A grid with the given number of columns (approver and copy avatars, images, files).
     */
    public static void bindLayoutManager(RecyclerView recyclerView, int spanCount) {
        // The default orientation is vertical, so spanCount is the number of columns.
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), spanCount));
    }
}
