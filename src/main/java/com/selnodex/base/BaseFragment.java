package com.selnodex.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the plain (non data binding) fragments of the OA board. The root view is inflated and
 * initialised once; when the fragment's view is rebuilt (tab switches) the same root is returned.
 */
public abstract class BaseFragment extends Fragment {
    protected View mView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The first call inflates and initialises. Later calls detach the kept root from its old
        // parent, because a view that still has a parent cannot be added again.
        if (mView == null) {
            mView = inflater.inflate(getLayoutId(), container, false);
            initViewAndData();
        } else if (mView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
        return mView;
    }

    protected abstract int getLayoutId();

    protected abstract void initViewAndData();
}
