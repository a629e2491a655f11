package com.selnodex.control.adapter.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.selnodex.inteface.CViewModel;
import com.selnodex.inteface.ViewModelBinder;
import com.selnodex.inteface.ViewProvider;
import com.selnodex.model.RefreshResult;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * Shows a list of item view models, each in the layout its ViewProvider names, bound with the
 * given ViewModelBinder. The list follows a stream of RefreshResult edits: type 1 replaces the
 * whole list, type 2 removes the item at the position, type 3 inserts the items at the position
 * (or appends them when no valid position is given). The stream is subscribed while the adapter
 * is attached to a RecyclerView.
 */
public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.BindingViewHolder> {
    private final Observable<RefreshResult<List<CViewModel>>> source;
    private final ViewProvider viewProvider;
    private final ViewModelBinder binder;
    private final List<CViewModel> viewModels = new ArrayList<>();
    private Disposable subscription;

    public RecyclerViewAdapter(@NonNull Observable<RefreshResult<List<CViewModel>>> source, @NonNull ViewProvider viewProvider, @NonNull ViewModelBinder binder) {
        this.source = source;
        this.viewProvider = viewProvider;
        this.binder = binder;
    }

    /**
     * True when this adapter already follows the given stream.
     */
    public boolean isBoundTo(Observable<RefreshResult<List<CViewModel>>> stream) {
        // This is a reference comparison. A stream built by another map call counts as different
        // even when it carries the same data.
        return source == stream;
    }

    public List<CViewModel> getAllViewModel() {
        // Callers get a copy, so changing it leaves the shown list untouched.
        return new ArrayList<>(viewModels);
    }

    private void apply(RefreshResult<List<CViewModel>> result) {
        // A null payload counts as an empty list, so a type 1 result with null clears the list.
        List<CViewModel> items = result.getObject() == null ? new ArrayList<>() : result.getObject();
        int position = result.getPosition();
        switch (result.getType()) {
            case 1:
                viewModels.clear();
                viewModels.addAll(items);
                notifyDataSetChanged();
                break;
            case 2:
                if (position >= 0 && position < viewModels.size()) {
                    viewModels.remove(position);
                    // Items behind it move up, so they are rebound to learn their new positions.
                    notifyDataSetChanged();
                }
                break;
            case 3:
                if (position < 0 || position > viewModels.size()) {
                    position = viewModels.size();
                }
                viewModels.addAll(position, items);
                // Example: 5 items with 2 inserted at position 5 give size 7, and 7 - 2 = 5, so
                // only the new rows are announced. An insert in the middle shifts later rows, so
                // everything is rebound.
                if (position == viewModels.size() - items.size()) {
                    notifyItemRangeInserted(position, items.size());
                } else {
                    notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (subscription == null) {
            // The adapter subscribes at most once per attach. A BehaviorSubject-backed source
            // replays its latest value, so the list fills as soon as it is attached.
            subscription = source.subscribe(this::apply);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (subscription != null) {
            // Disposed on detach so the stream stops holding the adapter. Reattaching subscribes
            // again.
            subscription.dispose();
            subscription = null;
        }
    }

    /**
     * The layout id serves as the view type.
     */
    @Override
    public int getItemViewType(int position) {
        return viewProvider.getView(viewModels.get(position));
    }

    @NonNull
    @Override
    public BindingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is the layout id returned by getItemViewType and is inflated directly.
        return new BindingViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder holder, int position) {
        CViewModel viewModel = viewModels.get(position);
        binder.bind(holder.binding, viewModel);
        holder.binding.executePendingBindings();
        // onCreate and onBindViewHolder run on every bind, including rebinds after
        // notifyDataSetChanged, not once per item.
        viewModel.onCreate();
        viewModel.onBindViewHolder(position);
    }

    @Override
    public int getItemCount() {
        return viewModels.size();
    }

    static class BindingViewHolder extends RecyclerView.ViewHolder {
        final ViewDataBinding binding;

        BindingViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
