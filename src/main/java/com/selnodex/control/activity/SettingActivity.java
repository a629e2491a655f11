package com.selnodex.control.activity;

import android.databinding.ViewDataBinding;

import com.selnodex.R;
import com.selnodex.databinding.ActivitySettingBinding;
import com.selnodex.inteface.CViewModel;
import com.selnodex.inteface.MessageHelper;
import com.selnodex.inteface.Navigator;
import com.selnodex.utils.APKVersionCodeUtils;

/**
 * Settings, opened from the Mine tab's settings icon: change password and the app's version name.
 */
public class SettingActivity extends BaseActivity<SettingActivity.SettingViewModel> {

    @Override
    public int getTitleById() {
        return R.string.setting_title;
    }

    @Override
    protected int getLayoutById() {
        return R.layout.activity_setting;
    }

    /**
     * The layout has no vm variable; BaseActivity still needs a view model, so this one only wires
     * the two entries.
     */
    public static class SettingViewModel extends CViewModel<ActivitySettingBinding> {

        /**
         * The binding has no vm variable, so the two entries are wired here in the constructor.
         */
        protected SettingViewModel(ViewDataBinding viewDataBinding, Navigator navigator, MessageHelper messageHelper) {
            super(viewDataBinding, navigator, messageHelper);
            getViewDataBinding().tvVersion.setText(APKVersionCodeUtils.getVerName());
            // Opens the password change; nothing is passed back to this screen.
            getViewDataBinding().tvResetPassword.setOnClickListener(v -> getNavigator().navigate(ResetPasswordActivity.class));
        }
    }
}
