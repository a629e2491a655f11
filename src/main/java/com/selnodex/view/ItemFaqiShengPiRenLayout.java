/*
 * Shows two grids of people for an approval form, approvers and CC recipients, each backed by its
 * own AddShenPiAdapter and an indicator icon that tracks whether that grid's list is empty. When
 * built from XML, it reads two integer attributes, fills the grids and asks the server for the
 * approval process of type type_shenpi, loading its users into the approver grid on reply code 2.
 * Tapping add opens ContactActivity, and the pick comes back as a ChoiceContactEvent on RxBus and
 * lands in the grid tapped last. Position entries go through GangweiListActivity, whose result the
 * host activity must pass to onActivityResult.
 */
package com.selnodex.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selnodex.R;
import com.selnodex.control.activity.ContactActivity;
import com.selnodex.control.activity.GangweiListActivity;
import com.selnodex.control.adapter.AddShenPiAdapter;
import com.selnodex.model.ApprovalProcess;
import com.selnodex.model.ContactBean;
import com.selnodex.model.event.ChoiceContactEvent;
import com.selnodex.net.BaseMap;
import com.selnodex.net.BaseNetUtis;
import com.selnodex.net.DateCallBack;
import com.selnodex.net.ServiceException;
import com.selnodex.net.Url;
import com.selnodex.utils.ActivityUtils;
import com.selnodex.utils.RxBus;
import com.selnodex.utils.ToastUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public class ItemFaqiShengPiRenLayout extends LinearLayout {
    private ImageView iv_shengpiren;
    private ImageView iv_chasonren;
    private GridView gv_shenpi;
    private GridView gv_chaosong;
    private AddShenPiAdapter addShenPiAdapter;
    private AddShenPiAdapter addChaoSongAdapter;
    private Context context;
    /**
     * Which grid last opened the contact picker: 0 for none yet, 1 for approvers, 2 for CC. It is
     * never reset, so every later matching RxBus event goes to that same grid.
     */
    private int clickContanct = 0;
    /**
     * Records which grid last launched the position screen: 1 for approvers, 2 for CC.
     */
    private int gangweiGrid = 0;
    /**
     * Mode passed to addShenPiAdapter.setDate; in getContact it also decides whether an empty
     * preset process closes the screen (value 2) or is simply ignored.
     */
    private int type_add = 1;
    /**
     * Approval process type sent to the server. -1 means unset, which makes getContact show a
     * toast and skip the request; only the one-argument constructor leaves it at -1, since reading
     * the XML attributes defaults it to 0.
     */
    private int type_shenpi = -1;
    private LinearLayout ll_caosongren;

    /**
     * Reads no attributes and never calls initListener, so type_shenpi stays -1, getContact only
     * shows a toast, and neither the adapter callbacks nor the RxBus subscription are set up.
     */
    public ItemFaqiShengPiRenLayout(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public ItemFaqiShengPiRenLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // Attributes must be read before initView, because initView calls getContact, which reads
        // type_shenpi and type_add; initListener comes last because it needs the adapters that
        // initView creates.
        setCustomAttributes(context, attrs);
        initView(context);
        initListener();
    }

    /**
     * 得到Adapter
     */
    public AddShenPiAdapter getAddShenPiAdapter() {
        return addShenPiAdapter;
    }

    public AddShenPiAdapter getAddChaoSongAdapter() {
        return addChaoSongAdapter;
    }

    private void setCustomAttributes(Context context, AttributeSet attrs) {
        // Reads by index: index 0 into type_shenpi with default 0 and index 1 into type_add with
        // default 1, so with neither attribute set the request still goes out with type 0.
        final TypedArray array = context.obtainStyledAttributes(attrs,
                R.styleable.ItemFaqiShengPiRenLayout);
        type_shenpi = array.getInteger(0, 0);
        type_add = array.getInteger(1, 1);
        array.recycle();
    }

    private void initView(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_faqi_shengpiren, this, false);
        addView(rootView);

        iv_shengpiren = (ImageView) rootView.findViewById(R.id.iv_shengpiren);
        iv_chasonren = (ImageView) rootView.findViewById(R.id.iv_chasonren);
        gv_shenpi = (GridView) rootView.findViewById(R.id.gv_shenpi);
        gv_chaosong = (GridView) rootView.findViewById(R.id.gv_chaosong);
        ll_caosongren = (LinearLayout) rootView.findViewById(R.id.ll_caosongren);
        // The boolean passed to AddShenPiAdapter is true for the approver grid and false for the
        // CC grid.
        if (addShenPiAdapter == null) {
            addShenPiAdapter = new AddShenPiAdapter(context, true);
            gv_shenpi.setAdapter(addShenPiAdapter);
        }
        if (addChaoSongAdapter == null) {
            addChaoSongAdapter = new AddShenPiAdapter(context, false);
            gv_chaosong.setAdapter(addChaoSongAdapter);
        }

        // Runs the network request as soon as the view is built, so type_shenpi and type_add must
        // already hold their final values.
        getContact();

    }

    private void initListener() {
        addShenPiAdapter.setOnAddShenPiAdapterCallBackListener(new AddShenPiAdapter.OnAddShenPiAdapterCallBackListener() {


            @Override
            public void OnDeleteCallBack(int position) {
                // Picks the icon from the list size at the moment the callback runs: one or more
                // entries show ic_quan_sec, zero shows ic_quan_unsec.
                if (addShenPiAdapter.getUserlist().size() > 0) {
                    iv_shengpiren.setBackgroundResource(R.mipmap.ic_quan_sec);
                } else {
                    iv_shengpiren.setBackgroundResource(R.mipmap.ic_quan_unsec);
                }
            }

            @Override
            public void OnAddCallBack(int positon) {
                // Marks the approver grid as the target before launching the picker; the RxBus
                // handler reads this value when the contact comes back.
                clickContanct = 1;
                Intent intent = new Intent(context, ContactActivity.class);
                // The class name goes out as "clazz" and is compared with the event's name in the
                // RxBus handler below, which is how picks meant for this view are told apart from
                // picks for other screens.
                intent.putExtra("clazz", ItemFaqiShengPiRenLayout.this.getClass().getName());
                intent.putExtra("title", "选择审批人");
                context.startActivity(intent);
            }

            @Override
            public void OnGangWeiCallBack(int positon, ApprovalProcess.UserlistBean userlistBean) {
                Intent intent = new Intent(context, GangweiListActivity.class);
                intent.putExtra("userlistBean", userlistBean);
                intent.putExtra("pisition",positon);
                // Remembered so onActivityResult writes the returned entry into the approver list;
                // the index travels in the "pisition" extra and must come back unchanged.
                gangweiGrid = 1;
                ((Activity) ActivityUtils.getTopActivityOrApp()).startActivityForResult(intent, 10);
            }

        });

        addChaoSongAdapter.setOnAddShenPiAdapterCallBackListener(new AddShenPiAdapter.OnAddShenPiAdapterCallBackListener() {


            @Override
            public void OnDeleteCallBack(int position) {
                if (addChaoSongAdapter.getUserlist().size() > 0) {
                    iv_chasonren.setBackgroundResource(R.mipmap.ic_quan_sec);
                } else {
                    iv_chasonren.setBackgroundResource(R.mipmap.ic_quan_unsec);
                }
            }

            @Override
            public void OnAddCallBack(int positon) {
                // Same flow as the approver add, except that 2 routes the picked contact to the CC
                // grid.
                clickContanct = 2;
                Intent intent = new Intent(context, ContactActivity.class);
                intent.putExtra("clazz", ItemFaqiShengPiRenLayout.this.getClass().getName());
                intent.putExtra("title", "选择抄送人");
                context.startActivity(intent);
            }

            @Override
            public void OnGangWeiCallBack(int positon, ApprovalProcess.UserlistBean userlistBean) {
                Intent intent = new Intent(context, GangweiListActivity.class);
                intent.putExtra("userlistBean", userlistBean);
                intent.putExtra("pisition",positon);
                // Same as the approver case, but 2 sends the result into the CC list.
                gangweiGrid = 2;
                ((Activity) ActivityUtils.getTopActivityOrApp()).startActivityForResult(intent, 10);
            }
        });

        // Every instance of this class sends the same class name, so each attached instance
        // receives a matching event; an instance whose clickContanct is still 0 ignores it.
        Disposable disposable = RxBus.getIntanceBus().doSubscribe(ChoiceContactEvent.class, new Consumer<ChoiceContactEvent>() {
            @Override
            public void accept(ChoiceContactEvent choiceContactEvent) throws Exception {
                ContactBean contactBean = choiceContactEvent.getContactBean();
                if (choiceContactEvent.getName().equals(ItemFaqiShengPiRenLayout.this.getClass().getName())) {
                    if (clickContanct == 1) {
                        // The contact's user id is turned into a String with + "" before it goes
                        // into the UserlistBean.
                        addShenPiAdapter.addDate(new ApprovalProcess.UserlistBean(contactBean.getHeadportrait(), contactBean.getMust(), contactBean.getUserid() + "", contactBean.getUsername()));
                        if (addShenPiAdapter.getUserlist().size() > 0) {
                            iv_shengpiren.setBackgroundResource(R.mipmap.ic_quan_sec);
                        } else {
                            iv_shengpiren.setBackgroundResource(R.mipmap.ic_quan_unsec);
                        }
                    } else if (clickContanct == 2) {
                        addChaoSongAdapter.addDate(new ApprovalProcess.UserlistBean(contactBean.getHeadportrait(), contactBean.getMust(), contactBean.getUserid() + "", contactBean.getUsername()));
                        if (addChaoSongAdapter.getUserlist().size() > 0) {
                            iv_chasonren.setBackgroundResource(R.mipmap.ic_quan_sec);
                        } else {
                            iv_chasonren.setBackgroundResource(R.mipmap.ic_quan_unsec);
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
        // Keyed by this view so that onDetachedFromWindow can dispose exactly this subscription.
        RxBus.getIntanceBus().addSubscription(this, disposable);
    }
    /**
     * Not a framework callback. The hosting activity has to call it. It checks resultCode == 10,
     * not requestCode, so the picked screen must return 10 as its result code. It writes into the
     * list of the grid that launched the position screen.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode==10){//岗位过来
            ApprovalProcess.UserlistBean rolelistBean = (ApprovalProcess.UserlistBean) data.getSerializableExtra("userlistBean");
            // -1 is the default when the extra is missing, and in that case the list is left
            // unchanged.
            int pisition = data.getIntExtra("pisition",-1);
            if (pisition!=-1){
                AddShenPiAdapter target = gangweiGrid == 2 ? addChaoSongAdapter : addShenPiAdapter;
                // Replaces one entry in place: for the list [A, B, C] and pisition 1, removing and
                // then adding at 1 gives [A, X, C], keeping size and order.
                target.userlistBeans.remove(pisition);
                target.userlistBeans.add(pisition,rolelistBean);
                target.setDate1(target.userlistBeans);
            }
        }
    }
    public void getContact() {
        if (type_shenpi == -1) {
            ToastUtils.showShort("请填写type_shenpi");
            return;

        }
        // Posts type_shenpi as the "type" field to the getApprovalProcessList path segment. Only
        // reply code 2 is handled; any other code, like a failure, leaves this view as it was.
        BaseNetUtis.getInstance()
                .post(Url.GETAPPROVALPROCESSLIST, new BaseMap<>().put("type", type_shenpi + "").setPathSegments("getApprovalProcessList"), new DateCallBack<ApprovalProcess>() {
                    @Override
                    public void onSuccess(int code, ApprovalProcess data) {
                        super.onSuccess(code, data);
                        switch (code) {
                            case 2:
                                // With type_add 2 a process is required: a null reply or one with
                                // no users opens a dialog that leaves the screen. Otherwise users
                                // are loaded only when some are present, and an empty reply leaves
                                // the grid as it was.
                                if (type_add == 2) {
                                    if (data != null) {
                                        if (data.getUserlist().size() > 0) {
                                            // Only the approver adapter is filled from the server;
                                            // the CC grid is never filled here.
                                            addShenPiAdapter.setDate(type_add, data.getUserlist());
                                        } else {
                                            showDialog();
                                        }
                                    } else {
                                        showDialog();
                                    }
                                } else {
                                    if (data != null&&data.getUserlist().size()>0) {
                                        addShenPiAdapter.setDate(type_add, data.getUserlist());
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onFailure(int code, ServiceException e) {
                        super.onFailure(code, e);
                    }
                });
    }

    /**
     * Any choice in the dialog finishes the last activity in ActivityUtils.getListActivity().
     */
    private void showDialog() {
//        提示页面
        CommonDialogUtils commonDialogUtils = new CommonDialogUtils();
        commonDialogUtils.showTishiNoShenPiren(context, "没有设置审批人", new CommonDialogUtils.OnDialogItemClickListener() {
            @Override
            public void onItemClickPositon(int positon) {
                ((Activity) ActivityUtils.getListActivity().getLast()).finish();
            }
        });

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the subscription added in initListener, so a detached view stops receiving
        // contact events.
        if (RxBus.getIntanceBus() != null)
            RxBus.getIntanceBus().unSubscribe(this);
    }

    public List<Map<String, Object>> getShenPiRenlist() {
        return addShenPiAdapter.getUserlist();
    }

    public List<Map<String, Object>> getChaoSonglist() {
        return addChaoSongAdapter.getUserlist();
    }
}
