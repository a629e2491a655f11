/*
 * Hosts a data-bound screen whose view model class comes from the subclass's generic type
 * argument. onCreateView inflates the binding, builds the view model by reflection from the
 * binding, a Navigator and a MessageHelper, binds it and calls its onCreate. Lifecycle callbacks
 * and activity results are then forwarded to that view model, and onDestroy unbinds it. The
 * helpers give the view model navigation, toasts and dialogs backed by this fragment, and all
 * dialogs share one mDialog slot. Subclasses supply only the layout id and may override initView.
 */
package com.selnodex.control.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.trello.rxlifecycle2.components.support.RxFragment;
import com.selnodex.inteface.CViewModel;
import com.selnodex.inteface.MessageHelper;
import com.selnodex.inteface.Navigator;
import com.selnodex.inteface.ViewModelBinder;
import com.selnodex.utils.BindingUtils;
import com.selnodex.utils.DialogUtils;
import com.selnodex.utils.Preconditions;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * T needs a constructor declared with exactly (ViewDataBinding, Navigator, MessageHelper), since
 * that is the only signature looked up, and it must be the direct superclass's first type
 * argument.
 */
public abstract class BaseFragment<T extends CViewModel> extends RxFragment {
    /**
     * Stays null when there is no type argument or reflection fails, which is why every forwarding
     * call checks it.
     */
    private T mViewModel;

    /**
     * The dialog currently shown or kept by the fragment, either the loading dialog or a status
     * dialog; a new status dialog first dismisses whatever is here.
     */
    private Dialog mDialog;

    /**
     * Lets showDialog tell whether mDialog is the reusable loading dialog; dismissDialog does not
     * clear it.
     */
    private Dialog mLoadingDialog;

    /**
     * Built once and kept across onCreateView calls, so a recreated view gets the same binding and
     * view model.
     */
    protected ViewDataBinding mBinding;

    public T getViewModel() {
        return mViewModel;
    }

    /**
     * 显示Dialog
     *
     * @param cancel 是否触摸外部消失
     * @param str    dialog显示的标题
     */
    public void showDialog(boolean cancel, String str) {
        // The loading dialog is reused once created, so later calls keep the first cancel flag and
        // title until dismissDialog clears it or a status dialog replaces it.
        if (mDialog == null || mDialog != mLoadingDialog) {
            if (mDialog != null) {
                mDialog.dismiss();
            }
            mDialog = DialogUtils.loadLoadingProgressBar(getContext(), cancel, str);
            mLoadingDialog = mDialog;
        }
        mDialog.show();
    }


    /**
     * Replaces any current dialog, including the loading one, with a status dialog that reports
     * dismissal to the listener. Because mDialog then no longer equals mLoadingDialog, the next
     * showDialog builds a fresh loading dialog.
     */
    public void showSuccessDialog(boolean cancel, String title, String content, String btnText, DialogUtils
            .OnDismissListener onDismissListener) {

        if (mDialog == null) {
            mDialog = DialogUtils.loadStatusDialog(getActivity(), 0, cancel, title, content, btnText,
                    onDismissListener);
        } else {
            mDialog.dismiss();
            mDialog = DialogUtils.loadStatusDialog(getActivity(), 0, cancel, title, content, btnText,
                    onDismissListener);
        }
        mDialog.show();
    }

    /**
     * Same replacement as the listener overload, with finishActivity passed through to DialogUtils
     * instead.
     */
    public void showSuccessDialog(boolean cancel, String title, String content, String btnText, boolean
            finishActivity) {

        if (mDialog == null) {
            mDialog = DialogUtils.loadStatusDialog(getActivity(), 0, cancel, title, content, btnText, finishActivity);
        } else {
            mDialog.dismiss();
            mDialog = DialogUtils.loadStatusDialog(getActivity(), 0, cancel, title, content, btnText, finishActivity);
        }
        mDialog.show();
    }

    /**
     * Matches the boolean showSuccessDialog except that loadStatusDialog receives 1 rather than 0
     * as its second argument.
     */
    public void showErrorDialog(boolean cancel, String title, String content, String btnText, boolean finishActivity) {

        if (mDialog == null) {
            mDialog = DialogUtils.loadStatusDialog(getActivity(), 1, cancel, title, content, btnText, finishActivity);
        } else {
            mDialog.dismiss();
            mDialog = DialogUtils.loadStatusDialog(getActivity(), 1, cancel, title, content, btnText, finishActivity);
        }
        mDialog.show();
    }


    /**
     * 隐藏Dialog
     */
    public void dismissDialog() {
        // Once mDialog is null, the next showDialog creates a new loading dialog, so a new cancel
        // flag and title take effect.
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }




    /**
     * Takes the first type argument of the direct superclass. For example, BorrowApprovalFragment
     * yields BorrowApprovalViewModel. When the direct superclass is not parameterized, the result
     * is null and onCreateView falls back to plain inflation.
     */
    private Class getGenType() {
        Type sType = this.getClass().getGenericSuperclass();
        if (!(sType instanceof ParameterizedType)) {
            return null;
        }
        return (Class) ((ParameterizedType) sType).getActualTypeArguments()[0];
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has returned, so overrides can use mBinding and the view model.
        initView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root;
        if (getGenType() != null) {
            // Only the first call builds the binding and view model; later calls return the root
            // of the existing binding.
            if (mBinding == null) {
                //创建当前View的ViewDataBinding
                mBinding = DataBindingUtil.inflate(inflater, getLayoutById(), container, false);
                //通过反射获取当前Fragment的ViewModel并实例化
                Class[] cl = {ViewDataBinding.class, Navigator.class, MessageHelper.class};
                try {
                    // getDeclaredConstructor needs an exact parameter match, so a constructor
                    // declaring narrower types would not be found.
                    Constructor cons = getGenType().getDeclaredConstructor(cl);

                    Object[] ps = new Object[]{mBinding, getNavigator(), getMessageHelper()};
                    getGenType().getDeclaredConstructor(cl);
                    mViewModel = (T) cons.newInstance(ps);
                    // Fragment arguments are copied into an Intent so the view model receives them
                    // as Intent extras.
                    if (getArguments() != null) {
                        Intent intent = new Intent();
                        intent.putExtras(getArguments());
                        mViewModel.setIntent(intent);
                    }
                } catch (Exception e) {
                    // A reflection failure is only printed: mViewModel stays null, the binder is
                    // handed null and onCreate is skipped.
                    e.printStackTrace();
                }
                //绑定ViewModel
                getDefaultBinder().bind(mBinding, mViewModel);
                //ViewModel的onCreate方法
                if (mViewModel != null) {
                    mViewModel.onCreate();
                }
            }
            root = mBinding.getRoot();
        } else {
            // Without a type argument there is no binding or view model. A null root means no
            // parent layout params are applied to the layout's root.
            root = inflater.inflate(getLayoutById(), null);
        }
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Requests started through the Navigator's navigateWithResult use the fragment's
        // startActivityForResult, so their results arrive here.
        super.onActivityResult(requestCode, resultCode, data);
        if (mViewModel != null) {
            mViewModel.onActivityResult(requestCode, resultCode, data);
        }
    }

    @NonNull
    protected Navigator getNavigator() {
        // A new Navigator is built on each call; it starts activities through the fragment and
        // finishes the host activity.
        return new Navigator() {
            @Override
            public void navigateWithFinish(Class<?> destination) {
                Intent intent = new Intent(getActivity(), destination);
                startActivity(intent);
                // The destination is started before the host activity is finished.
                getActivity().finish();
            }

            @Override
            public void navigate(Class<?> destination) {
                Intent intent = new Intent(getActivity(), destination);
                startActivity(intent);
            }

            @Override
            public void navigate(Intent intent) {
                startActivity(intent);
            }

            @Override
            public void navigateWithResult(Intent intent, int requestCode) {
                startActivityForResult(intent, requestCode);
            }

            @Override
            public void finishActivity() {
                getActivity().finish();
            }
        };
    }

    @NonNull
    protected MessageHelper getMessageHelper() {
        // Every dialog call is routed back to this fragment, so the view model shares the
        // fragment's single dialog slot.
        return new MessageHelper() {
            @Override
            public void show(String message) {
                // Toasts use the host activity as their context.
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void showLoadDialog(boolean cancel, String str) {
                BaseFragment.this.showDialog(cancel, str);
            }

            @Override
            public void showSuccessDialog(boolean cancel, String title, String content, String btnText, boolean
                    finishActivity) {
                BaseFragment.this.showSuccessDialog(cancel, title, content, btnText, finishActivity);
            }

            @Override
            public void showSuccessDialog(boolean cancel, String title, String content, String btnText, DialogUtils
                    .OnDismissListener onDismissListener) {
                BaseFragment.this.showSuccessDialog(cancel, title, content, btnText, onDismissListener);
            }

            @Override
            public void showErrorDialog(boolean cancel, String title, String content, String btnText, boolean
                    finishActivity) {
                BaseFragment.this.showErrorDialog(cancel, title, content, btnText, finishActivity);
            }

            @Override
            public void dismissDialog() {
                BaseFragment.this.dismissDialog();
            }
        };
    }

    @Override
    public void onDestroy() {
        // The view model is destroyed before its binding is detached.
        if (mViewModel != null) {
            mViewModel.onDestroy();
        }
        if (mBinding != null) {
            //绑定一个空的ViewModel，防止内存泄漏
            getDefaultBinder().bind(mBinding, null);
            //RecyclerView 使用多布局的时候，防止解绑报错
            mBinding.executePendingBindings();
        }
        super.onDestroy();
    }

    @NonNull
    private ViewModelBinder getDefaultBinder() {
        ViewModelBinder defaultBinder = BindingUtils.getDefaultBinder();
        // Fails through Preconditions when BindingUtils has no default binder; both binding and
        // unbinding depend on it.
        Preconditions.checkNotNull(defaultBinder, "Default Binder");
        return defaultBinder;
    }

    /**
     * 生命周期方法执行
     */

    @Override
    public void onPause() {
        // onStart, onPause and onStop notify the view model before calling super.
        if (mViewModel != null) {
            mViewModel.onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // onResume differs: super runs first, then the view model.
        super.onResume();
        if (mViewModel != null) {
            mViewModel.onResume();
        }
    }

    @Override
    public void onStart() {
        if (mViewModel != null) {
            mViewModel.onStart();
        }
        super.onStart();
    }

    @Override
    public void onStop() {
        if (mViewModel != null) {
            mViewModel.onStop();
        }
        super.onStop();
    }

    /**
     * 视图创建后调用，子类可重写做初始化
     */
    protected void initView() {

    }

    /**
     * 加载页面xml, 必须实现
     *
     * @return layoutId
     */
    protected abstract int getLayoutById();
}
