/*
 * Switches between a RecyclerView and an EmptyRelativeLayout placeholder after a load. A non-empty
 * result shows the list. An empty one shows the placeholder with the given text and image, unless
 * the adapter still holds items and isRe is false. The error variant only ever reveals the
 * placeholder and never hides it.
 */
package com.selnodex.utils;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selnodex.view.EmptyRelativeLayout;

import java.util.List;

public class FloatViewUtils {

    public static void showView(RecyclerView recyclerView, EmptyRelativeLayout emptyRelativeLayout) {
        emptyRelativeLayout.getShowHiddenView().setVisibility(View.GONE);
        if (recyclerView != null)
            recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * With an empty result, the placeholder appears when isRe is true or the adapter has no items.
     * When isRe is false and the adapter still holds items, the list stays visible.
     */
    public static void showEmptyView(boolean isRe, RecyclerView recyclerView, List loadList, EmptyRelativeLayout emptyRelativeLayout, String showKnow, int showImg) {
        if (loadList != null && !loadList.isEmpty()) {
            emptyRelativeLayout.getShowHiddenView().setVisibility(View.GONE);
            if (recyclerView != null)
                recyclerView.setVisibility(View.VISIBLE);
        } else {
            // This check dereferences recyclerView and its adapter, so an empty result requires a
            // non-null RecyclerView with an adapter set.
            if ((recyclerView.getAdapter().getItemCount() == 0 && (loadList == null || loadList.isEmpty())) || (isRe && (loadList == null || loadList.isEmpty()))) {
                emptyRelativeLayout.getShowHiddenView().setVisibility(View.VISIBLE);
                emptyRelativeLayout.setShowText(showKnow);
                emptyRelativeLayout.setImageRes(showImg);
                // INVISIBLE hides the list but keeps its layout space, unlike GONE.
                if (recyclerView != null)
                    recyclerView.setVisibility(View.INVISIBLE);
            } else {
                emptyRelativeLayout.getShowHiddenView().setVisibility(View.GONE);
                if (recyclerView != null)
                    recyclerView.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Uses the same condition as the empty case of showEmptyView. When the condition is false,
     * nothing changes and the current visibility stays as it is.
     */
    public static void showErrorView(boolean isRe, RecyclerView recyclerView, List loadList, EmptyRelativeLayout emptyRelativeLayout, String showKnow, int showImg) {
        {
            if ((recyclerView.getAdapter().getItemCount() == 0 && (loadList == null || loadList.isEmpty())) || (isRe && (loadList == null || loadList.isEmpty()))) {
                emptyRelativeLayout.getShowHiddenView().setVisibility(View.VISIBLE);
                emptyRelativeLayout.setShowText(showKnow);
                emptyRelativeLayout.setImageRes(showImg);
                if (recyclerView != null)
                    recyclerView.setVisibility(View.INVISIBLE);
            }

        }
    }

}
