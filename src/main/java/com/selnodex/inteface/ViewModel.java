/*
 * Contract for receiving a data binding; CViewModel implements it by storing it.
 */
package com.selnodex.inteface;

import android.databinding.ViewDataBinding;

public interface ViewModel {

    void setDataBinding(ViewDataBinding viewDataBinding);
}
