// Stand-in for the bigkoo picker view's OnOptionsSelectListener (the library is not served by any
// registry): called with the chosen index of each level when the user confirms the picker.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
