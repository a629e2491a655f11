/*
 * Loads the current user's contacts and turns them into entries sorted by pinyin initial. The
 * entries appear in a list that a letter side bar can scroll and a text box can filter. The list
 * flows through itemsSource, which itemVms maps to one item view model per contact. Tapping a
 * contact posts a ChoiceContactEvent and closes the screen. sourceDateList holds the full sorted
 * list and stays null until the first response, so filtering and letter jumps do nothing before
 * then.
 */
package com.selnodex.control.activity;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.selnodex.base.BaseObserver;
import com.selnodex.control.adapter.ContactItemModelView;
import com.selnodex.databinding.ActivityContactBinding;
import com.selnodex.inteface.CViewModel;
import com.selnodex.inteface.MessageHelper;
import com.selnodex.inteface.Navigator;
import com.selnodex.model.ContactBean;
import com.selnodex.model.ContactListBean;
import com.selnodex.model.HttpResponse;
import com.selnodex.model.RefreshResult;
import com.selnodex.model.event.ChoiceContactEvent;
import com.selnodex.service.RetrofitFactory;
import com.selnodex.utils.AccountUtils;
import com.selnodex.utils.RxBus;
import com.selnodex.utils.RxUtils;
import com.selnodex.view.sortrecyclerview.PinyinComparator;
import com.selnodex.view.sortrecyclerview.PinyinUtils;
import com.selnodex.view.sortrecyclerview.SideBar;
import com.selnodex.view.sortrecyclerview.SortModel;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ContactViewModel extends CViewModel<ActivityContactBinding> {

    private List<SortModel<ContactBean>> sourceDateList;
    private PinyinComparator pinyinComparator;
    private BehaviorSubject<RefreshResult<List<SortModel<ContactBean>>>> itemsSource;
    public Observable<RefreshResult<List<CViewModel>>> itemVms;

    /**
     * Converts, sorts and publishes the response, and keeps the full list in sourceDateList for
     * later filters and letter jumps.
     */
    Observer observer = new BaseObserver<ContactListBean>(getViewDataBinding().getRoot().getContext()) {
        @Override
        protected void onHandleSuccess(HttpResponse<ContactListBean> t) {
            sourceDateList = filledData(t.getData().getUserlist());
            Collections.sort(sourceDateList, pinyinComparator);
            itemsSource.onNext(new RefreshResult<>(1,sourceDateList));
            getMessageHelper().dismissDialog();
        }

        @Override
        protected void onHandleError(int code, String msg) {
            super.onHandleError(code, msg);
            getMessageHelper().dismissDialog();
        }
    };

    protected ContactViewModel(ViewDataBinding viewDataBinding, Navigator navigator, MessageHelper messageHelper) {
        super(viewDataBinding, navigator, messageHelper);
        ((ActivityContactBinding)getViewDataBinding()).filterEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The filter text is trimmed, so input made only of spaces shows the full list.
                if (sourceDateList == null) return;
                itemsSource.onNext(new RefreshResult<>(1, filterData(sourceDateList,((ActivityContactBinding)getViewDataBinding()).filterEdit.getText().toString().trim())));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Builds pinyinComparator before the request below, since the observer sorts with it.
        initSort();

        // Created before the request is subscribed, because the observer publishes into this
        // subject.
        itemsSource = BehaviorSubject.createDefault(new RefreshResult<>(1,new ArrayList<>()));
        itemVms = itemsSource.map(refreshEntity -> {
            List<CViewModel> vms = new ArrayList<>();
            if(refreshEntity.getObject() != null) {
                for (SortModel<ContactBean> contact : refreshEntity.getObject()) {
                    // Each item receives the whole list it belongs to as well as its own entry.
                    vms.add(new ContactItemModelView(refreshEntity.getObject(), contact,()->{
                        RxBus rxBus = RxBus.getIntanceBus();
                        ChoiceContactEvent contactEvent = new ChoiceContactEvent();
                        // Copies the opening intent's clazz extra into the event name, alongside
                        // the chosen contact.
                        contactEvent.setName(getIntent().getStringExtra("clazz"));
                        contactEvent.setContactBean(contact.getData());
                        rxBus.post(contactEvent);
                        navigator.finishActivity();
                    },messageHelper,navigator));
                }
            }
            return new RefreshResult<>(refreshEntity.getType(), vms);
        });

        // 获取通讯录
        getMessageHelper().showLoadDialog(true,"加载中...");
        RetrofitFactory.getInstance().getUserList(AccountUtils.getUserInfo().getId())
                .compose(RxUtils.applySchedulers(getViewDataBinding()))
                .subscribe(observer);
    }

    @Override
    public void onCreate() {

    }

    private void initSort() {
        pinyinComparator = new PinyinComparator();
        SideBar sideBar = ((ActivityContactBinding) getViewDataBinding()).sideBar;
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // Scrolls the first entry of the touched letter's group to the top. Letters with
                // no entries leave the list where it is.
                int position = getPositionForSection(s.charAt(0));
                if (position != -1) {
                    RecyclerView recyclerView = ((ActivityContactBinding) getViewDataBinding()).recyclerView;
                    ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                }
            }
        });
    }

    /**
     * Scans the sorted list, where entries are grouped by letter, so the first match is the start
     * of that group. Returns -1 before data arrives or when no entry has that letter.
     */
    public int getPositionForSection(int section) {
        if(sourceDateList != null) {
            for (int i = 0; i < sourceDateList.size(); i++) {
                String sortStr = sourceDateList.get(i).getLetters();
                char firstChar = sortStr.toUpperCase().charAt(0);
                if (firstChar == section) {
                    return i;
                }
            }
            return -1;
        }
        return -1;
    }

    /**
     * Skips contacts with a null or empty username. A kept contact's letter is the upper-cased
     * first pinyin character when it is A to Z, and # otherwise. For example, pinyin starting with
     * z gives Z, and pinyin starting with a digit gives #.
     */
    private List<SortModel<ContactBean>> filledData(List<ContactBean> date) {
        List<SortModel<ContactBean>> mSortList = new ArrayList<>();

        for (int i = 0; i < date.size(); i++) {
            SortModel sortModel = new SortModel();
            if(date.get(i).getUsername() == null || date.get(i).getUsername().equals("")) {
                continue;
            }
            sortModel.setName(date.get(i).getUsername());
            sortModel.setData(date.get(i));
            String pinyin = PinyinUtils.getPingYin(date.get(i).getUsername());
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setLetters(sortString.toUpperCase());
            } else {
                sortModel.setLetters("#");
            }
            mSortList.add(sortModel);
        }
        return mSortList;
    }

    /**
     * An empty filter returns sourceDateList itself, which the sort below then reorders in place.
     * Otherwise a new list collects entries whose name contains the text or whose first-spell
     * string, as-is, lower-cased or upper-cased, starts with it. For example, typing zs matches a
     * first-spell of ZS through the lower-cased form.
     */
    private List filterData(List<SortModel<ContactBean>> SourceDateList, String filterStr) {
        List<SortModel<ContactBean>> filterDateList = new ArrayList<>();
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = SourceDateList;
        } else {
            filterDateList.clear();
            for (SortModel<ContactBean> sortModel : SourceDateList) {
                String name = sortModel.getName();
                if (name.indexOf(filterStr.toString()) != -1 || PinyinUtils.getFirstSpell(name).startsWith(filterStr.toString())
                        || PinyinUtils
                        .getFirstSpell(name).toLowerCase().startsWith(filterStr.toString())
                        || PinyinUtils
                        .getFirstSpell(name).toUpperCase().startsWith(filterStr.toString())) {
                    filterDateList.add(sortModel);
                }
            }
        }

        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        return filterDateList;
    }
}
