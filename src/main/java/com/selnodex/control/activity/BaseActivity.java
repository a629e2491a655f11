/*
 * Base screen that, when a subclass names a view-model type argument, inflates the data-binding
 * layout, overlays a shared toolbar, creates the view-model by reflection and binds the two
 * together. Lifecycle callbacks, key presses, activity results and state saving are then forwarded
 * to the view-model whenever one exists. One dialog slot is shared by the loading, success and
 * error dialogs, so each new dialog replaces the one before it. Toolbar side buttons call the
 * view-model's title-click hook before the caller's listener. On destroy the binding is unbound,
 * the view-model is destroyed, bus subscriptions are dropped and input-method references to this
 * activity are cleared.
 */
package com.selnodex.control.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.selnodex.R;
import com.selnodex.inteface.CViewModel;
import com.selnodex.inteface.MessageHelper;
import com.selnodex.inteface.Navigator;
import com.selnodex.inteface.ViewModelBinder;
import com.selnodex.utils.BindingUtils;
import com.selnodex.utils.DialogUtils;
import com.selnodex.utils.Preconditions;
import com.selnodex.utils.RxBus;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * T is the view-model class that onCreate builds reflectively, so it must declare a constructor
 * taking (ViewDataBinding, Navigator, MessageHelper) in that order.
 */
public abstract class BaseActivity<T extends CViewModel> extends RxAppCompatActivity {
    /**
     * Stays null on the plain-layout path of onCreate, and is cleared again in onDestroy.
     */
    protected ViewDataBinding mBinding;
    /**
     * The only dialog tracked here; every show method dismisses the previous one before storing
     * the new one, so at most one of them is open.
     */
    private Dialog mDialog;
    private Toolbar mToolBar;
    private ImageView mRightIv;
    private TextView mTitle;
    private TextView mRightTV, mLeftTv;
    /**
     * Stays null when there is no type argument, and is cleared in onDestroy, which is why each
     * forwarding callback checks it first.
     */
    private T mViewModel;
    /**
     * Layout resource used by both branches of onCreate.
     */
    protected abstract int getLayoutById();

    public ViewDataBinding getBinding() {
        return mBinding;
    }
    /**
     * Set only by registerRxBus, so unregisterRxBus does nothing if nothing was ever registered.
     */
    private RxBus mRxBus;

    /**
     * Reads the first type argument of the direct superclass. For BasicInfoActivity extends
     * BaseActivity<BasicInfoViewModel> it returns BasicInfoViewModel.class; for a raw
     * BaseActivity, or a class extending an already concrete subclass, the superclass is not
     * parameterized and null comes back, which sends onCreate down the plain-layout path.
     */
    private Class getGenType() {

        Type type = getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            ParameterizedType pt = (ParameterizedType) type;
            Type[] types = pt.getActualTypeArguments();
            return (Class) types[0];
        }
        return null;
    }

    public Toolbar getToolBar() {
        return mToolBar;
    }

    public TextView getLeftTv() {
        return mLeftTv;
    }

    /**
     * The new dialog is stored even while the activity is finishing, so dismissDialog can still
     * clear it; only the show call is skipped in that case.
     */
    public void showLoadingDialog(boolean isOutSideCancel, String text) {
        if (mDialog == null) {
            mDialog = DialogUtils.loadLoadingProgressBar(this, isOutSideCancel, text);
        } else {
            mDialog.dismiss();
            mDialog = DialogUtils.loadLoadingProgressBar(this, isOutSideCancel, text);
        }
        if (!this.isFinishing()) {
            mDialog.show();
        }

    }

    /**
     * The title, description, button text and whether the activity finishes are handed straight to
     * DialogUtils; this method only manages the shared slot.
     */
    public void showSuccessDialog(boolean isOutSideCancel, String title, String desc, String btnText, boolean isFinishActivity) {
        if (mDialog == null) {
            mDialog = DialogUtils.loadStatusDialog(this, 0, isOutSideCancel, title, desc, btnText, isFinishActivity);
        } else {
            mDialog.dismiss();
            mDialog = DialogUtils.loadStatusDialog(this, 0, isOutSideCancel, title, desc, btnText, isFinishActivity);
        }
        mDialog.show();
    }
    /**
     * Same as the overload above, but the caller gets a dismiss callback instead of the finish
     * flag.
     */
    public void showSuccessDialog(boolean isOutSideCancel, String title, String desc, String btnText, DialogUtils.OnDismissListener onDismissListener) {
        if (mDialog == null) {
            mDialog = DialogUtils.loadStatusDialog(this, 0, isOutSideCancel, title, desc, btnText, onDismissListener);
        } else {
            mDialog.dismiss();
            mDialog = DialogUtils.loadStatusDialog(this, 0, isOutSideCancel, title, desc, btnText, onDismissListener);
        }
        mDialog.show();
    }
    public void showErrorDialog(boolean isOutSideCancel, String title, String desc, String btnText, boolean isFinishActivity) {
        if (mDialog == null) {
            mDialog = DialogUtils.loadStatusDialog(this, 1, isOutSideCancel, title, desc, btnText, isFinishActivity);
        } else {
            mDialog.dismiss();
            mDialog = DialogUtils.loadStatusDialog(this, 1, isOutSideCancel, title, desc, btnText, isFinishActivity);
        }
        mDialog.show();
    }

    /**
     * Clearing the field makes the next show call take the creation branch rather than
     * dismiss-and-replace.
     */
    public void dismissDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    public T getViewModel() {
        return mViewModel;
    }

    /**
     * String resource for the toolbar title; 0 leaves the title unset, because initToolbar checks
     * for it.
     */
    public abstract int getTitleById();
    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The toolbar views are looked up only on this branch, so setTitle and the left and right
        // button setters depend on a view-model type argument being present.
        if (getGenType() != null) {
            mBinding = DataBindingUtil.setContentView(this, getLayoutById());
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // The toolbar is inflated without a parent and measured with unspecified specs to
            // learn its natural height before any layout pass.
            View view = LayoutInflater.from(this).inflate(R.layout.toolbar, null);
            int[] measuredSpec = new int[2];
            int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(width, height);
            measuredSpec[1] = view.getMeasuredHeight();
            // addContentView stacks the toolbar over the content frame; the content root is then
            // given a top margin equal to the measured height, so a toolbar measuring 168 px
            // pushes the page down by 168 px instead of covering it.
            this.addContentView(view, layoutParams);
            // The cast relies on the root having been placed in the window's content FrameLayout
            // by setContentView above.
            FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) mBinding.getRoot().getLayoutParams();
            layoutParams1.setMargins(0, measuredSpec[1], 0, 0);
            mBinding.getRoot().setLayoutParams(layoutParams1);
            // getDeclaredConstructor also finds non-public constructors, so the view-model's
            // constructor need not be public, but its parameter types must match this array
            // exactly.
            Class<?>[] paramTypes = {ViewDataBinding.class, Navigator.class, MessageHelper.class};
            try {
                Constructor constructor = getGenType().getDeclaredConstructor(paramTypes);
                Object[] args = {mBinding, getNavigator(), getMessageHelper()};
                getGenType().getDeclaredConstructor(paramTypes);
                mViewModel = (T) constructor.newInstance(args);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The view-model is bound to the layout before initToolbar and before its own
            // onCreate, so the layout is attached when the view-model starts.
            ViewModelBinder viewModelBinder = getDefaultBinder();
            viewModelBinder.bind(mBinding, mViewModel);
            initToolbar();
            // The intent is handed over before onCreate so the view-model can read its extras
            // there.
            getViewModel().setIntent(getIntent());
            getViewModel().onCreate(savedInstanceState);
        } else {
            setContentView(getLayoutById());
        }
        // Runs on both branches; initView comes last so a subclass sees the toolbar and the
        // view-model already in place.
        getWindow().setBackgroundDrawableResource(R.color.separation_new);
        initView();
    }

    @Override
    public void setTitle(int titleId) {
        if (titleId != 0) {
            mTitle.setText(titleId);
        }
    }
    @Override
    public void setTitle(CharSequence title) {
        mTitle.setText(title);
    }
    /**
     * Clears any compound drawables left by an earlier call. A 0 id changes nothing, including the
     * previous click listener; the listener must not be null, since it is called unconditionally
     * after the view-model hook.
     */
    public void setRightButtonText(int titleId, final OnTitleClickListener onClickListener) {
        if (titleId != 0) {
            mRightTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            mRightTV.setText(titleId);
            mRightTV.setVisibility(View.VISIBLE);
            mRightTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mViewModel) {
                        mViewModel.onRightTitleClick();
                    }
                    onClickListener.onClick(v);

                }
            });
        }
    }

    @Override
    public void setTitleColor(int res) {
        mTitle.setTextColor(res);
    }
    public void setRightButtonTextColor(@ColorRes int colorId){
         mRightTV.setTextColor(ContextCompat.getColor(this, colorId));
    }

    /**
     * Shorthand for the full overload with only a top drawable.
     */
    public void setRightButtonText(@StringRes int titleId, @DrawableRes int drawableTop, final OnTitleClickListener onClickListener) {
        setRightButtonText(titleId, 0, drawableTop, 0, 0, onClickListener);

    }

    /**
     * Same flow as the two-argument version, except that the four drawables replace any earlier
     * ones instead of clearing them.
     */
    public void setRightButtonText(@StringRes int titleId, @DrawableRes int drawableLeft, @DrawableRes int drawableTop, @DrawableRes int drawableRight, @DrawableRes int drawableBottom, final OnTitleClickListener onClickListener) {
        if (titleId != 0) {
            mRightTV.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, drawableTop, drawableRight, drawableBottom);
            mRightTV.setText(titleId);
            mRightTV.setVisibility(View.VISIBLE);
            mRightTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mViewModel) {
                        mViewModel.onRightTitleClick();
                    }
                    onClickListener.onClick(v);
                }
            });
        }
    }

    /**
     * Unlike the text variants there is no 0 guard, and the image is always made visible.
     */
    public void setRightButtonImage(@DrawableRes int drawable, final OnTitleClickListener onClickListener) {
        mRightIv.setImageResource(drawable);
        mRightIv.setVisibility(View.VISIBLE);
        mRightIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mViewModel) {
                    mViewModel.onRightTitleClick();
                }
                onClickListener.onClick(v);
            }
        });
    }

    /**
     * The same View visibility constant goes to both the right text and the right image.
     */
    public void setRightVisiable(int visiable) {
        mRightTV.setVisibility(visiable);
        mRightIv.setVisibility(visiable);
    }
    /**
     * False uses GONE, so the left view also gives up its space.
     */
    public void setLeftVisiable(boolean visiable) {

        if (visiable) {
            mLeftTv.setVisibility(View.VISIBLE);
        } else {
            mLeftTv.setVisibility(View.GONE);
        }
    }

    /**
     * A null text leaves the view untouched; this method never changes visibility, so
     * setLeftVisiable controls that. Clicks run the view-model's left-title hook before the
     * listener.
     */
    public void setLeftText(String text,@DrawableRes int drawableLeft, @DrawableRes int drawableTop, @DrawableRes int drawableRight, @DrawableRes int drawableBottom, final OnTitleClickListener onClickListener) {
        if (text != null) {
            mLeftTv.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, drawableTop, drawableRight, drawableBottom);
            mLeftTv.setText(text);
            mLeftTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mViewModel) {
                        mViewModel.onLeftTitleClick();
                    }
                    onClickListener.onClick(v);

                }
            });
        }
    }

    /**
     * The home item is the up arrow enabled in initToolbar; it finishes the screen instead of
     * navigating to a parent.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            this.finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Looks the views up in the toolbar layout added by onCreate, so it must run after
     * addContentView.
     */
    public Toolbar initToolbar() {
        int titleID = R.id.title_tv;
        int title = getTitleById();
        mToolBar = (Toolbar) this.findViewById(R.id.toolbar);
        mTitle = (TextView) this.findViewById(titleID);
        mLeftTv = (TextView) this.findViewById(R.id.left_tv);
        mRightTV = (TextView) this.findViewById(R.id.right_tv);
        mRightIv = (ImageView) this.findViewById(R.id.right_iv);
        if (title != 0)
            mTitle.setText(title);
        //使用Toolbar来作为ActionBar
        setSupportActionBar(mToolBar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            //设置ActionBar左边的按钮,true就是左边的箭头
            //这个方法需要在setSupportActionBar(toolbar);之后才能生效。
            actionBar.setDisplayHomeAsUpEnabled(true);
            //隐藏ActionBar的title，因为我们使用Toolbar代替了
            actionBar.setDisplayShowTitleEnabled(false);
        }
        return mToolBar;
    }
    /**
     * Protected so subclasses can replace it; each call builds a new instance that uses this
     * activity as the context. navigateWithFinish starts the target before finishing this screen.
     */
    @NonNull
    protected Navigator getNavigator(){
        return new Navigator() {
            @Override
            public void navigateWithFinish(Class<?> destination) {
                Intent intent = new Intent(BaseActivity.this, destination);
                startActivity(intent);
                finish();
            }

            @Override
            public void navigate(Class<?> destination) {
                Intent intent = new Intent(BaseActivity.this, destination);
                startActivity(intent);
            }

            @Override
            public void navigate(Intent intent) {
                startActivity(intent);
            }

            @Override
            public void navigateWithResult(Intent intent, int requestCode) {
                startActivityForResult(intent,requestCode);
            }

            @Override
            public void finishActivity() {
                finish();
            }
        };
    }

    /**
     * Routes the view-model's dialogs into this activity's shared dialog slot, so a loading dialog
     * is replaced by whichever result dialog follows.
     */
    @NonNull
    protected MessageHelper getMessageHelper(){
        return new MessageHelper() {
            @Override
            public void show(String message) {
                Toast.makeText(BaseActivity.this, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void showLoadDialog(boolean isOutSideCancel, String text) {
                showLoadingDialog(isOutSideCancel, text);
            }

            @Override
            public void showSuccessDialog(boolean isOutSideCancel, String title, String desc, String btnText, boolean isFinishActivity) {
                BaseActivity.this.showSuccessDialog(isOutSideCancel, title, desc, btnText, isFinishActivity);
            }

            @Override
            public void showErrorDialog(boolean isOutSideCancel, String title, String desc, String btnText, boolean isFinishActivity) {
                BaseActivity.this.showErrorDialog(isOutSideCancel, title, desc, btnText,  isFinishActivity);
            }

            @Override
            public void showSuccessDialog(boolean isOutSideCancel, String title, String desc, String btnText, DialogUtils.OnDismissListener showSuccessDialog) {
                BaseActivity.this.showSuccessDialog(isOutSideCancel, title, desc, btnText, showSuccessDialog);
            }

            @Override
            public void dismissDialog() {
                BaseActivity.this.dismissDialog();
            }
        };
    }

    /**
     * Rebinding with null and running pending bindings at once pushes the null through, so the
     * layout drops its references before the binding field is cleared.
     */
    @Override
    protected void onDestroy() {
        if (mBinding != null) {
            ViewModelBinder viewModelBinder = getDefaultBinder();
            viewModelBinder.bind(mBinding, null);
            mBinding.executePendingBindings();
            mBinding = null;
        }
        if (mViewModel != null) {
            this.mViewModel.onDestroy();
            mViewModel = null;
        }
        // Subscriptions are keyed by this activity, so every registerRxBus call is undone here
        // together.
        unregisterRxBus();
        fixInputMethodManagerLeak(this);
        super.onDestroy();
    }
    /**
     * This overload has no persistent bundle, so the view-model receives null for it.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mViewModel != null) {
            mViewModel.onSaveInstanceState(outState, null);
        }
    }
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        if (mViewModel != null) {
            mViewModel.onSaveInstanceState(outState, outPersistentState);
        }
    }
    /**
     * The view-model gets the key first, and a true result consumes it before the default
     * handling, such as back, can run.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mViewModel != null && mViewModel.onKeyDown(keyCode, event)) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
    /**
     * The subscription is stored under this activity as the key for unregisterRxBus; stream errors
     * are logged rather than passed on.
     */
    public<T> void registerRxBus(final Class<T> eventType,Consumer<T> action){
        mRxBus=RxBus.getIntanceBus();
       if (mRxBus!=null){
           Disposable mDisposable = mRxBus.doSubscribe(eventType, action, new Consumer<Throwable>(){
               @Override
               public void accept(@NonNull Throwable throwable) throws Exception {
                   Log.e("NewsMainPresenter", throwable.toString());
               }
           });
            mRxBus.addSubscription(this, mDisposable);
       }
    }
    /**
     * Empty hook, called at the end of onCreate on both branches.
     */
    protected void initView(){

    }
    public void unregisterRxBus(){
        if (mRxBus!=null){
            mRxBus.unSubscribe(this);
        }
    }
    /**
     * Fails at once through Preconditions if no default binder is configured, instead of failing
     * later at bind.
     */
    @NonNull
    private ViewModelBinder getDefaultBinder() {
        ViewModelBinder viewModelBinder = BindingUtils.getDefaultBinder();
        Preconditions.checkNotNull(viewModelBinder, "Default Binder");
        return viewModelBinder;
    }

    @Override
    protected void onPause() {
        if (mViewModel != null) {
            mViewModel.onPause();
        }
        super.onPause();
    }

    /**
     * 在InputMethodManager中一些错误方式的持有导致内存泄露的问题，需要手动解决
     *
     * @param destContext        (通常为Activity)
     */
    public static void fixInputMethodManagerLeak(Context destContext) {
        if (destContext == null) {
            return;
        }

        InputMethodManager imm = (InputMethodManager) destContext.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }

        // Private InputMethodManager fields read by reflection; a field that is missing on a given
        // platform throws, is printed, and the loop moves on to the next name.
        String[] arr = new String[]{"mCurRootView", "mServedView", "mNextServedView"};
        Field f = null;
        Object obj_get = null;
        for (int i = 0; i < arr.length; i++) {
            String param = arr[i];
            try {
                f = imm.getClass().getDeclaredField(param);
                if (!f.isAccessible()) {
                    f.setAccessible(true);
                }
                obj_get = f.get(imm);
                // The instanceof check already rejects null, so only views are examined, and only
                // those whose context is the activity being destroyed are cleared.
                if (obj_get != null && obj_get instanceof View) {
                    View v_get = (View) obj_get;
                    if (v_get.getContext() == destContext) { // 被InputMethodManager持有引用的context是想要目标销毁的
                        f.set(imm, null); // 置空，破坏掉path to gc节点
                    } else { // 不是想要目标销毁的，即为又进了另一层界面了，不要处理，避免影响原逻辑,也就不用继续for循环了
                        break;
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mViewModel != null) {
            mViewModel.onActivityResult(requestCode, resultCode, data);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        if (mViewModel != null) {
            mViewModel.onResume();
        }
    }
    @Override
    protected void onStart() {
        if (mViewModel != null) {
            mViewModel.onStart();
        }
        super.onStart();
    }

    /**
     * Overridden only to defer to the superclass; onCreate passes this intent to the view-model.
     */
    @Override
    public Intent getIntent() {
        return super.getIntent();
    }

    @Override
    protected void onStop() {
        if (mViewModel != null) {
            mViewModel.onStop();
        }
        super.onStop();
    }

    /**
     * Caller callback for the toolbar side buttons, invoked after the view-model's own title-click
     * hook.
     */
    public interface OnTitleClickListener {
        void onClick(View v);
    }


}
