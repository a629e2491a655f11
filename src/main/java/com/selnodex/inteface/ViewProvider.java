/*
 * Maps a view model to the layout resource id used to display it.
 */
package com.selnodex.inteface;

import android.support.annotation.LayoutRes;

public interface ViewProvider {

    @LayoutRes
    int getView(ViewModel viewModel);
}
