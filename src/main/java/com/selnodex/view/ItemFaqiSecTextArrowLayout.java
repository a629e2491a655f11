/*
 * A labelled form row whose behaviour is fixed at inflation by an integer type attribute. Type 0
 * opens a string picker over secArr, types 1 and 2 open ContactActivity and take the chosen
 * contact back over RxBus, and any other value shows a plain row with no arrow. The right-hand
 * TextView holds the current value, and a text watcher keeps the required marker and the left icon
 * in step with whether it is empty. Callers hand in the choices and a callback through setDate and
 * a contact callback through setOnUseDateBackListener before the user taps the row.
 */
package com.selnodex.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnodex.R;
import com.selnodex.control.activity.ContactActivity;
import com.selnodex.model.ContactBean;
import com.selnodex.model.event.ChoiceContactEvent;
import com.selnodex.utils.ActivityUtils;
import com.selnodex.utils.GlideUtils;
import com.selnodex.utils.RxBus;
import com.selnodex.utils.StringUtils;
import com.selnodex.view.PickerDialog.StringsPickerDialog;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Arrays;

public class ItemFaqiSecTextArrowLayout extends LinearLayout {
    private ImageView iv_left;
    private TextView tv_left;
    private TextView tv_xing;
    private TextView tv_name_first;
    private String tvLeftContent;
    private String tvRightContent;
    private String tvRightHint;
    private int type_item;
    /**
     * Bus events are matched against this name; when it is null they are matched against this
     * class's name instead.
     */
    private String typeItemName; //设置getName进来
    private TextView tv_right;
    private LinearLayout ll_item;
    public String[] secArr= new String[]{};
    private OnSecDateBackListener onSecDateBackListener; //点击选择
    private CircleImageView iv_heard;
    /**
     * Set by the string picker to the zero-based index of the chosen item; getItemPosition falls
     * back to it when the text matches no choice.
     */
    private int seletPositon=1;//选择某个位置
    /**
     * Read from attribute 5 and true by default; when false the row is cleared, made unclickable
     * and its arrow hidden.
     */
    private boolean clickable_sec;//用于抄送人 不可点击
    private String titleXuanZeRen;
    private OnUseDateBackListener onUseDateBackListener;

    public String getText(){
        return tv_right.getText().toString().trim();
    }
    public void setText(String info){
        tv_right.setText(info);
    }

    /**
     * Looks up the trimmed text in secArr and returns its index plus one. With secArr {"A","B"}
     * and text "B" it returns 2; with no match it returns seletPositon as stored.
     */
    public int getItemPosition() {
        if(secArr!=null){
            for(int i=0;i<secArr.length;i++){
                if(secArr[i].equals(tv_right.getText().toString().trim())){
                    return i+1;
                }
            }
        }
        return seletPositon;
    }

    public String getTitleXuanZeRen() {
        return titleXuanZeRen;
    }

    public void setTitleXuanZeRen(String titleXuanZeRen) {
        this.titleXuanZeRen = titleXuanZeRen;
    }

    public int getSeletPositon() {
        return seletPositon;
    }

    public void setSeletPositon(int seletPositon) {
        this.seletPositon = seletPositon;
    }

    /**
     * Both values are kept as given and only read later, when showsecDialog runs after a tap.
     */
    public void setDate(String[] secArr,OnSecDateBackListener onSecDateBackListener){
        this.secArr=secArr;
        this.onSecDateBackListener=onSecDateBackListener;
   }
    /**
     * The image is loaded only when a portrait value is present, while the name is always set, so
     * an empty portrait leaves the current image in place.
     */
    public void setHeardDate(String headportrait,String username){
        if(!StringUtils.isEmpty(headportrait)){
            GlideUtils.getInstance().loadImage(getContext(),headportrait,iv_heard);
        }
        tv_right.setText(username);

    }

    public void setOnUseDateBackListener(OnUseDateBackListener onUseDateBackListener) {
        this.onUseDateBackListener = onUseDateBackListener;
    }

    /**
     * No attributes are read here, so type_item stays 0 and clickable_sec stays false; the row
     * therefore ends up unclickable with its arrow hidden, and no text watcher is added.
     */
    public ItemFaqiSecTextArrowLayout(Context context) {
        super(context);
        initView(context);
    }

    public ItemFaqiSecTextArrowLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Attributes must be read before initView, which applies the label, value, hint, type and
        // clickable fields as it builds the row.
        setCustomAttributes(context, attrs);
        initView(context);
        initListener();
    }

    /**
     * Values are read by position in the styleable, so they depend on the order of the attributes
     * declared for it; type defaults to 0 and clickable defaults to true.
     */
    private void setCustomAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemFaqiSecTextArrowLayout);
        tvLeftContent = typedArray.getString(0);
        tvRightContent = typedArray.getString(1);
        typeItemName =typedArray.getString(4);
        tvRightHint = typedArray.getString(2);
        type_item = typedArray.getInteger(3,0);//0-选择器 (默认) ，1-选择联系人
        clickable_sec=typedArray.getBoolean(5,true);
        typedArray.recycle();
    }

    private void initView(Context context) {
        // The layout is inflated without attaching it and then added as a single child, so every
        // view below is looked up inside that child.
        View view = LayoutInflater.from(context).inflate(R.layout.item_faqi_sec_text_arrow, this, false);
        addView(view);
        iv_left = (ImageView) view.findViewById(R.id.iv_left);
        tv_left = (TextView) view.findViewById(R.id.tv_left);
        tv_xing = (TextView) view.findViewById(R.id.tv_xing);
        tv_right = (TextView) view.findViewById(R.id.tv_right);
        iv_heard = (CircleImageView) view.findViewById(R.id.iv_heard);
        ImageView iv_right = (ImageView) view.findViewById(R.id.iv_right);
        tv_name_first = (TextView) view.findViewById(R.id.tv_name_first);
        ll_item = (LinearLayout) view.findViewById(R.id.ll_item);

        tv_left.setText(tvLeftContent);
        tv_right.setText(tvRightContent);
        tv_right.setHint(tvRightHint);
        //选择器
        if(type_item==0){
            iv_heard.setVisibility(GONE);
            tv_name_first.setVisibility(GONE);
            tv_xing.setVisibility(VISIBLE);
            ll_item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(onItemClickListener!=null)
                        onItemClickListener.onItemClick();
                    // Opens the picker only when secArr holds entries; otherwise the tap just
                    // reaches the item-click callback.
                    showsecDialog();
                }
            });
        }else if(type_item==1||type_item==2){  //选择联系人
            ll_item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(onItemClickListener!=null)
                        onItemClickListener.onItemClick();
                    showsecDialog();
                }
            });
            iv_heard.setVisibility(VISIBLE);
            tv_name_first.setVisibility(VISIBLE);
            tv_xing.setVisibility(GONE);
            if(type_item==2)
                iv_heard.setVisibility(GONE);

            // Each click replaces the previous bus subscription, keyed to this view;
            // onDetachedFromWindow unsubscribes it.
            ll_item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 点击跳转联系人选择界面
                    Intent intent=new Intent(context,ContactActivity.class);
                    // The name passed as "clazz" is the one the handler below compares with the
                    // event's name, so the same rule is used on both sides.
                    if(StringUtils.isEmpty(typeItemName)){
                        intent.putExtra("clazz",ItemFaqiSecTextArrowLayout.this.getClass().getName());
                    }else{
                        intent.putExtra("clazz",typeItemName);
                    }
                    if(!StringUtils.isEmpty(titleXuanZeRen)){
                        intent.putExtra("title",titleXuanZeRen);
                    }
                    context.startActivity(intent);
                    RxBus.getIntanceBus().unSubscribe(ItemFaqiSecTextArrowLayout.this);
                    //订阅 选择联系人后界面的选中结果
                    final Disposable d2=RxBus.getIntanceBus().doSubscribe(ChoiceContactEvent.class, new Consumer<ChoiceContactEvent>() {
                        @Override
                        public void accept(ChoiceContactEvent s) throws Exception {
                            ContactBean contactBean=s.getContactBean();
                            // With a type name set, only events whose name equals it are used; the
                            // row changes only when the username differs from the current text, so
                            // picking the same contact again does nothing and the callback is not
                            // called.
                            if(typeItemName!=null){
                                if(typeItemName.equals(s.getName())){
                                    tv_name_first.setText("");//    先情况名字首写字母
                                    if(!tv_right.getText().equals(contactBean.getUsername())){
                                        if(!StringUtils.isEmpty(contactBean.getHeadportrait())){
                                            // Portraits that start with "http" load as they are;
                                            // any other value is treated as a path and has the
                                            // service base URL put in front of it.
                                            if(contactBean.getHeadportrait().startsWith("http")){
                                                GlideUtils.getInstance().loadImage(getContext(),contactBean.getHeadportrait(),iv_heard);
                                            }else{
                                                GlideUtils.getInstance().loadImage(context,com.selnodex.service.RetrofitFactory.getBaseUrl()+contactBean.getHeadportrait(),iv_heard);
                                            }
                                        }else{
                                            // With no portrait the circle shows a plain outlined
                                            // drawable and the first character of the username as
                                            // a letter avatar.
                                            iv_heard.setBackgroundResource(0);
                                            iv_heard.setImageDrawable(getResources().getDrawable(R.drawable.background_white_with_gray_stoke_circle));
                                            if(!StringUtils.isEmpty(contactBean.getUsername()))
                                                tv_name_first.setText(contactBean.getUsername().substring(0,1));
                                        }
                                        tv_right.setText(contactBean.getUsername());
                                        onUseDateBackListener.OnUseDateBack(typeItemName,contactBean);
                                    }
                                }
                            }else{
                                // With no type name, events must carry this class's name, which is
                                // the name the click handler put in the intent.
                                if(s.getName().equals(ItemFaqiSecTextArrowLayout.this.getClass().getName())){
                                    if(!tv_right.getText().equals(contactBean.getUsername())){
                                        if(!StringUtils.isEmpty(contactBean.getHeadportrait())){
                                            GlideUtils.getInstance().loadImage(getContext(),contactBean.getHeadportrait(),iv_heard);
                                        }else{
                                            iv_heard.setBackgroundResource(0);
                                            iv_heard.setImageDrawable(getResources().getDrawable(R.drawable.background_white_with_gray_stoke_circle));
                                            if(!StringUtils.isEmpty(contactBean.getUsername()))
                                                tv_name_first.setText(contactBean.getUsername().substring(0,1));
                                        }
                                        tv_right.setText(contactBean.getUsername());
                                        onUseDateBackListener.OnUseDateBack(ItemFaqiSecTextArrowLayout.this.getClass().getName(),contactBean);
                                    }
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(@NonNull Throwable throwable) throws Exception {
                            Log.e("NewsMainPresenter", throwable.toString());
                        }
                    });
                    RxBus.getIntanceBus().addSubscription(ItemFaqiSecTextArrowLayout.this,d2);
                }
            });
        }else{ //无箭头的
            // Any other type value leaves a row that only displays text: no avatar and no arrow,
            // and the required marker stays INVISIBLE so it still takes up space.
            iv_heard.setVisibility(GONE);
            iv_right.setVisibility(GONE);
            tv_name_first.setVisibility(GONE);
            tv_xing.setVisibility(INVISIBLE);
        }
        //抄送人无法点击。 清空 关闭箭头使用
        if(!clickable_sec){
            tv_right.setText("");
            ll_item.setClickable(false);
            iv_right.setVisibility(GONE);
        }

    }

    private void initListener() {
        //监听 右边文字的改变
        tv_right.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace-only text counts as empty, so it keeps the marker visible and the
                // unselected icon.
                if(s.toString().trim().length()>0){
                    tv_xing.setVisibility(GONE);
                    iv_left.setBackgroundResource(R.mipmap.ic_quan_sec);
                }else{
                    iv_left.setBackgroundResource(R.mipmap.ic_quan_unsec);
                    tv_xing.setVisibility(VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * The dialog is attached to the top activity found by ActivityUtils rather than to this view's
     * context.
     */
    public void showsecDialog() {
       if(secArr.length!=0){
           StringsPickerDialog dialog=new StringsPickerDialog(ActivityUtils.getTopActivityOrApp(),"请选择");
           dialog.setData(Arrays.asList(secArr),"");
           dialog.setDateClickListener(new StringsPickerDialog.OnDataSelectClickListener() {
               @Override
               public void onDataSelected(String time) {
                   // Setting the text fires the watcher, which hides the required marker and
                   // switches the left icon to its selected state.
                   tv_right.setText(time);
                   // The index is zero-based here. With secArr {"A","B"} and "B" chosen,
                   // seletPositon and the callback position are both 1, while getItemPosition
                   // would return 2 for the same text.
                   seletPositon=Arrays.asList(secArr).indexOf(time);
                   if(onSecDateBackListener!=null){
                       onSecDateBackListener.OnSecDateBack(time,Arrays.asList(secArr).indexOf(time));
                   }

               }
           });
           dialog.show();
       }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Contact rows unsubscribe by this view, the key their subscriptions were added with.
        if(RxBus.getIntanceBus()!=null&&(type_item==1||type_item==2)){
            RxBus.getIntanceBus().unSubscribe(this);
        }
    }
    /**
     * Receives the chosen string and its zero-based index in secArr.
     */
    public interface OnSecDateBackListener{
        void  OnSecDateBack(String secDate,int postion);
    }
    public interface OnUseDateBackListener{
        /**
         * The first argument is the name the event was matched on (typeItemName or this class's
         * name), not the contact's username.
         */
        void  OnUseDateBack(String userName,ContactBean contactBean);
    }
    /**
     * Called on taps in the picker and contact modes before their own handling runs.
     */
    public interface OnItemClickListener{
        void  onItemClick();
    }
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
