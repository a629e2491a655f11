/*
 * Base view model for approval forms that keep four editable lists: approvers, copy recipients,
 * images and files. Each list is driven by a BehaviorSubject of add and remove commands, and that
 * stream is mapped into single-row view models for the screen's RecyclerViews. onCreate builds
 * those subjects and listens for chosen contacts, so it must run before any list is used. The
 * constructor listens for ChangeSendApprovalEvent, which loads the preset approvers from the
 * server. Tapping the last row of the approver, copy or image list opens a picker, whose result
 * comes back as an add command, and the get*Data methods read the final lists back from the
 * adapters.
 */
package com.selnodex.control.fragment;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;

import com.selnodex.base.BaseObserver;
import com.selnodex.control.activity.ContactActivity;
import com.selnodex.control.activity.PhotoPickerActivity;
import com.selnodex.control.adapter.ChoiceContactModelView;
import com.selnodex.control.adapter.ChoiceFileModelView;
import com.selnodex.control.adapter.ChoiceImageModelView;
import com.selnodex.control.adapter.base.RecyclerViewAdapter;
import com.selnodex.inteface.CViewModel;
import com.selnodex.inteface.MessageHelper;
import com.selnodex.inteface.Navigator;
import com.selnodex.model.ContactBean;
import com.selnodex.model.ContactListBean;
import com.selnodex.model.HttpResponse;
import com.selnodex.model.RefreshResult;
import com.selnodex.model.event.ChangeSendApprovalEvent;
import com.selnodex.model.event.ChoiceContactEvent;
import com.selnodex.service.RetrofitFactory;
import com.selnodex.utils.RxUtils;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.List;

/**
 * T is the binding type of the subclass layout. Subclasses supply getApprovalType and override the
 * RecyclerView getters for the lists their layout shows.
 */
public abstract class IBaseApprovalViewModel<T extends ViewDataBinding> extends CViewModel<T> {

    /**
     * Command streams, one per list. A BehaviorSubject replays its latest command to a new
     * subscriber, and each stream starts with an add of an empty entry that serves as the tappable
     * last row.
     */
    protected BehaviorSubject<RefreshResult<ContactBean>> itemsSource;
    protected BehaviorSubject<RefreshResult<ContactBean>> copyItemsSource;
    protected BehaviorSubject<RefreshResult<String>> imageItemsSource;
    protected BehaviorSubject<RefreshResult<String>> fileItemsSource;

    /**
     * Each maps its source into a RefreshResult that carries one new row view model and keeps the
     * command's type and position. Each stays null until onCreate runs.
     */
    private Observable<RefreshResult<List<CViewModel>>> itemVms;
    private Observable<RefreshResult<List<CViewModel>>> copyVms;
    private Observable<RefreshResult<List<CViewModel>>> imageVms;
    private Observable<RefreshResult<List<CViewModel>>> fileVms;


    /**
     * Records which contact list the next ContactActivity pick belongs to: 0 for approvers, 1 for
     * copy recipients. It is set just before navigating and read by the ChoiceContactEvent handler
     * in onCreate.
     */
    private int choiceItem;
    /**
     * Limits and counters for images and files. A delete from a full list first pushes a fresh
     * empty row so the list can be added to again.
     */
    int imageMaxCount = 9;
    int imageCurrCount = 0;
    int maxCount = 9;
    int currCount = 0;


    /**
     * Cleared only after a successful load, so ChangeSendApprovalEvent stops triggering the server
     * request once one request has succeeded.
     */
    private boolean first = true;

    public Observable<RefreshResult<List<CViewModel>>> getItemVms() {
        return itemVms;
    }


    public Observable<RefreshResult<List<CViewModel>>> getCopyVms() {
        return copyVms;
    }


    public Observable<RefreshResult<List<CViewModel>>> getImageVms() {
        return imageVms;
    }

    public Observable<RefreshResult<List<CViewModel>>> getFileVms() {
        return fileVms;
    }

    /**
     * Events carrying another approval type are ignored. This handler uses itemsSource, which
     * exists only after onCreate.
     */
    protected IBaseApprovalViewModel(ViewDataBinding viewDataBinding, Navigator navigator, MessageHelper messageHelper) {
        super(viewDataBinding, navigator, messageHelper);
        registerRxBus(ChangeSendApprovalEvent.class, changeSendApprovalEvent -> {
            if (changeSendApprovalEvent.getType() == getApprovalType()) {
                getApprovalProcessList();
            }
        });
    }


    // RefreshResult type 3 adds an item, type 2 removes the item at the given position
    private void initCopyContact(Navigator navigator, MessageHelper messageHelper) {
        // The class name goes into the intent as "clazz" so that onCreate can match the returned
        // ChoiceContactEvent to this screen.
        copyItemsSource = BehaviorSubject.createDefault(new RefreshResult<>(3, new ContactBean()));
        copyVms = copyItemsSource.map(refreshEntity -> {
            ContactBean contactEntity = refreshEntity.getObject();
            List<CViewModel> vms = new ArrayList<>();
            vms.add(new ChoiceContactModelView(contactEntity, (contactEntity1, position) -> {
                // The tap counts as the add row only when it is the adapter's current last
                // position; a tap on any other row removes that recipient with no further check.
                if (getCopyRecyclerView().getAdapter().getItemCount() - 1 == position) {
                    choiceItem = 1;
                    Intent intent = new Intent(getViewDataBinding().getRoot().getContext(), ContactActivity.class);
                    intent.putExtra("clazz", getClass().getName());
                    navigator.navigate(intent);
                } else {
                    copyItemsSource.onNext(new RefreshResult<>(2, new ContactBean(), position));
                }
            }, messageHelper, navigator));
            return new RefreshResult<>(refreshEntity.getType(), vms, refreshEntity.getPosition());
        });


    }


    private void initImage(Navigator navigator, MessageHelper messageHelper) {
        // The null image in the default entry marks the add row.
        imageItemsSource = BehaviorSubject.createDefault(new RefreshResult<>(3, null));
        imageVms = imageItemsSource.map(refreshEntity -> {
            List<CViewModel> vms = new ArrayList<>();
            vms.add(new ChoiceImageModelView(refreshEntity.getObject(), (image, position) -> {
                int count = getImageRecyclerView().getAdapter().getItemCount();
                // Example with imageMaxCount 9: three images plus the add row give count 4, so
                // tapping position 3 opens the picker and tapping position 1 removes that image
                // (counter 3 to 2). With nine images the counts are equal, so even the last
                // position takes the removal path.
                if (count - 1 == position && imageMaxCount != imageCurrCount) {
                    Intent intent = new Intent(getViewDataBinding().getRoot().getContext(), PhotoPickerActivity.class);
                    intent.putExtra("is_show_camera", true);
                    intent.putExtra("select_mode", 0);
                    intent.putExtra("max_num", 1);
                    // Request code 100 is the one onActivityResult handles.
                    getNavigator().navigateWithResult(intent,
                            100);
                } else {
                    // When full, an empty add row is pushed before the decrement and removal so
                    // the list regains its add row.
                    if (imageCurrCount == imageMaxCount) {
                        imageItemsSource.onNext(new RefreshResult<>(3, null));
                    }
                    imageCurrCount--;
                    imageItemsSource.onNext(new RefreshResult<>(2, null, position));
                }
            }, messageHelper, navigator));
            return new RefreshResult<>(refreshEntity.getType(), vms, refreshEntity.getPosition());
        });

    }


    private void initFile(Navigator navigator, MessageHelper messageHelper) {
        fileItemsSource = BehaviorSubject.createDefault(new RefreshResult<>(3, null));
        fileVms = fileItemsSource.map(refreshEntity -> {
            List<CViewModel> vms = new ArrayList<>();
            vms.add(new ChoiceFileModelView(refreshEntity.getObject(), new ChoiceFileModelView.OnClickListener() {
                @Override
                public void onClick(String image, int position) {
                    int count = getFileRecyclerView().getAdapter().getItemCount();
                    // File rows never open a picker here. Tapping the last row when the list is
                    // not full does nothing; any other tap, or any tap while full, removes the
                    // row.
                    if (count - 1 != position || maxCount == currCount) {
                        if (currCount == maxCount) {
                            fileItemsSource.onNext(new RefreshResult<>(3, null));
                        }
                        currCount--;
                        fileItemsSource.onNext(new RefreshResult<>(2, null, position));
                    }
                }
            }, messageHelper, navigator));
            return new RefreshResult<>(refreshEntity.getType(), vms, refreshEntity.getPosition());
        });
    }


    /**
     * Loads the preset approver chain for getApprovalType while a loading dialog shows. Each
     * returned user is pushed as an add command at positions 0, 1, 2 and so on, in server order.
     */
    void getApprovalProcessList() {
        if (first) {
            getMessageHelper().showLoadDialog(false, "加载中");
            RetrofitFactory.getInstance().getApprovalProcessList(getApprovalType())
                    .compose(RxUtils.applySchedulers(getViewDataBinding()))
                    .subscribe(new BaseObserver<ContactListBean>(getViewDataBinding().getRoot().getContext()) {
                        @Override
                        protected void onHandleSuccess(HttpResponse<ContactListBean> t) throws Exception {
                            // Set before the rows are pushed, so events after a success skip the
                            // request.
                            first = false;
                            getMessageHelper().dismissDialog();
                            int i = 0;
                            for (ContactBean contactEntity : t.getData().getUserlist()) {
                                itemsSource.onNext(new RefreshResult<>(3, contactEntity, i));
                                i++;
                            }
                        }

                        @Override
                        protected void onHandleError(int code, String msg) {
                            super.onHandleError(code, msg);
                            getMessageHelper().dismissDialog();
                            // On failure the hosting activity is finished after the dialog closes.
                            getNavigator().finishActivity();
                        }
                    });
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 100 with RESULT_OK is handled. The first path in picker_result is added at
        // the current last position, and a list already at imageMaxCount rows first has its last
        // row removed.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 100:
                    ArrayList<String> resultFront = data.getStringArrayListExtra("picker_result");
                    if (getImageRecyclerView().getAdapter().getItemCount() >= imageMaxCount)
                        imageItemsSource.onNext(new RefreshResult<>(2, null, getImageRecyclerView().getAdapter().getItemCount() - 1));
                    imageCurrCount++;
                    imageItemsSource.onNext(new RefreshResult<>(3, resultFront.get(0), getImageRecyclerView().getAdapter().getItemCount() - 1));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * These getters return null here. Subclasses override the ones their layout has, because the
     * click handlers, onActivityResult and the data readers call getAdapter() on the result.
     */
    protected RecyclerView getCopyRecyclerView() {
        return null;
    }

    protected RecyclerView getApprovalRecyclerView() {
        return null;
    }

    protected RecyclerView getImageRecyclerView() {
        return null;
    }

    protected RecyclerView getFileRecyclerView() {
        return null;
    }

    /**
     * Same flow as the copy list, except that a tapped approver is removed only when its getMust()
     * is 0; any other value keeps the row in place.
     */
    private void initApprovalContact(Navigator navigator, MessageHelper messageHelper) {
        itemsSource = BehaviorSubject.createDefault(new RefreshResult<>(3, new ContactBean()));
        itemVms = itemsSource.map(refreshEntity -> {
            ContactBean contactEntity = refreshEntity.getObject();
            List<CViewModel> vms = new ArrayList<>();
            vms.add(new ChoiceContactModelView(contactEntity, (contact, position) -> {
                if (getApprovalRecyclerView().getAdapter().getItemCount() - 1 == position) {
                    choiceItem = 0;
                    Intent intent = new Intent(getViewDataBinding().getRoot().getContext(), ContactActivity.class);
                    intent.putExtra("clazz", getClass().getName());
                    navigator.navigate(intent);
                } else if (contactEntity.getMust() == 0) {
                    itemsSource.onNext(new RefreshResult<>(2, new ContactBean(), position));
                }
            }, messageHelper, navigator));
            return new RefreshResult<>(refreshEntity.getType(), vms, refreshEntity.getPosition());
        });
    }


    @Override
    public void onCreate() {
        // Each stream getter returns null until its init method has run, so views must subscribe
        // only after this.
        initApprovalContact(getNavigator(), getMessageHelper());
        initCopyContact(getNavigator(), getMessageHelper());
        initFile(getNavigator(), getMessageHelper());
        initImage(getNavigator(), getMessageHelper());
        registerRxBus(ChoiceContactEvent.class, rxBusMessage -> {
            // The event is matched by the class name passed to ContactActivity. choiceItem picks
            // the target list, and the contact is added at that list's current last position.
            if (rxBusMessage.getName().equals(getClass().getName())) {
                if (choiceItem == 0) {
                    itemsSource.onNext(new RefreshResult<>(3, rxBusMessage.getContactBean(), getApprovalRecyclerView().getAdapter().getItemCount() - 1));
                } else {
                    copyItemsSource.onNext(new RefreshResult<>(3, rxBusMessage.getContactBean(), getCopyRecyclerView().getAdapter().getItemCount() - 1));
                }
            }
        });
    }

    /**
     * Reads contacts from the adapter's rows and skips any with userid 0. Every row must be a
     * ChoiceContactModelView or the cast fails.
     */
    protected List<ContactBean> getData(RecyclerViewAdapter recyclerViewAdapter) {
        List<CViewModel> cViewModelList = recyclerViewAdapter.getAllViewModel();
        List<ContactBean> contactEntityList = new ArrayList<>();
        for (CViewModel cViewModel : cViewModelList) {
            ContactBean contactEntity = ((ChoiceContactModelView) cViewModel).getContactEntity();
            if (contactEntity.getUserid() != 0)
                contactEntityList.add(contactEntity);
        }
        return contactEntityList;
    }

    /**
     * Returns the image strings in row order and skips null entries.
     */
    protected List<String> getImageData() {
        List<CViewModel> cViewModelList = ((RecyclerViewAdapter) getImageRecyclerView().getAdapter()).getAllViewModel();
        List<String> contactEntityList = new ArrayList<>();
        for (CViewModel cViewModel : cViewModelList) {
            String image = ((ChoiceImageModelView) cViewModel).getImage();
            if (image != null)
                contactEntityList.add(image);
        }
        return contactEntityList;
    }

    /**
     * Same as getImageData for the file list; the file rows expose their value through getImage.
     */
    protected List<String> getFileData() {
        List<CViewModel> cViewModelList = ((RecyclerViewAdapter) getFileRecyclerView().getAdapter()).getAllViewModel();
        List<String> contactEntityList = new ArrayList<>();
        for (CViewModel cViewModel : cViewModelList) {
            String image = ((ChoiceFileModelView) cViewModel).getImage();
            if (image != null)
                contactEntityList.add(image);
        }
        return contactEntityList;
    }


    /**
     * Sent with the server request and compared with ChangeSendApprovalEvent.getType().
     */
    protected abstract int getApprovalType();


}
