/*
 * Callback contract that attaches a view model to a given data binding.
 */
package com.selnodex.inteface;

import android.databinding.ViewDataBinding;

public interface ViewModelBinder {

    void bind(ViewDataBinding binding, ViewModel viewModel);
}
