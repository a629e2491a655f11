/*
 * Shows one news article in a WebView, with its paged comments below and a box for posting a new
 * one. onCreate reads the article id, wires the refresh listener and starts a refresh. A refresh
 * calls getDetail, which loads the article HTML and then comment page 1 through getComment;
 * load-more asks getComment for further pages until totalPage is passed. A posted comment is
 * pushed into the same subject that feeds the comment view models.
 */
package com.selnodex.control.activity;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selnodex.base.BaseObserver;
import com.selnodex.control.adapter.CommentItemViewModel;
import com.selnodex.databinding.ActivityNewsDetailBinding;
import com.selnodex.inteface.CViewModel;
import com.selnodex.inteface.MessageHelper;
import com.selnodex.inteface.Navigator;
import com.selnodex.model.CommentBean;
import com.selnodex.model.CommentListBean;
import com.selnodex.model.HttpResponse;
import com.selnodex.model.NewsBean;
import com.selnodex.model.RefreshResult;
import com.selnodex.service.RetrofitFactory;
import com.selnodex.utils.RxUtils;
import com.selnodex.utils.ToastUtils;
import com.selnodex.view.refresh.RefreshListenerAdapter;
import com.selnodex.view.refresh.TwinklingRefreshLayout;

import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.List;

public class NewsDetailViewModel extends CViewModel<ActivityNewsDetailBinding> {


    public ObservableField<NewsBean> messageBean = new ObservableField<>();
    /**
     * Set in onCreate, so it is null until then.
     */
    public Action submitAction;

    /**
     * Created in onCreate rather than at declaration, so itemVms is also null until onCreate has
     * run.
     */
    private BehaviorSubject<RefreshResult<List<CommentBean>>> itemsSource;
    public Observable<RefreshResult<List<CViewModel>>> itemVms;
    private long id = 0;
    private int page = 1;
    /**
     * Stays 0 until a comment page arrives, so a load-more before that only closes the load-more
     * state.
     */
    private int totalPage = 0;

    protected NewsDetailViewModel(ViewDataBinding viewDataBinding, Navigator navigator, MessageHelper messageHelper) {
        super(viewDataBinding, navigator, messageHelper);
    }

    @Override
    public void onCreate() {
        // Links tapped in the article load inside this same WebView instead of leaving the screen.
        getViewDataBinding().webview.setWebViewClient(new WebViewClient(){
            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        itemsSource = BehaviorSubject.createDefault(new RefreshResult<>(3, new ArrayList<>()));
        itemVms = itemsSource
                .map(messageListBeanRefreshResult -> {
                    List<CommentBean> approvalEntity = messageListBeanRefreshResult.getObject();
                    List<CViewModel> vms = new ArrayList<>();
                    if (approvalEntity != null) {
                        for (CommentBean linkMan : approvalEntity) {
                            vms.add(new CommentItemViewModel(linkMan, getNavigator(), getMessageHelper()));
                        }
                    }
                    return new RefreshResult<>(messageListBeanRefreshResult.getType(), vms, messageListBeanRefreshResult.getPosition());
                });
        getViewDataBinding().refreshLayout.setOverScrollRefreshShow(true);
        getViewDataBinding().refreshLayout.setEnableLoadmore(true);
        getViewDataBinding().refreshLayout.showRefreshingWhenOverScroll(true);
        getViewDataBinding().refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                page = 1;
                getDetail();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Pre-increment: with totalPage 2 and page 1, page becomes 2 and page 2 is
                // fetched; with page 2, it becomes 3, 2 < 3, and nothing is requested.
                if (totalPage < ++page) {
                    getViewDataBinding().refreshLayout.finishLoadmore();
                } else {
                    getComment(page);
                }
            }
        });

        // Must be read before startRefresh, because getDetail and getComment send this id; without
        // the extra it is 0.
        id = getIntent().getLongExtra("data", 0);
        getViewDataBinding().refreshLayout.startRefresh();

        submitAction = () -> {
            String comment = getViewDataBinding().etComment.getText().toString().trim();
            // Input that is blank after trimming shows a toast and sends nothing.
            if (comment.equals("")) {
                ToastUtils.showShort("请填写评论内容");
            } else {
                getMessageHelper().showLoadDialog(true, "发送中...");
                RetrofitFactory.getInstance().addComment(id,comment).compose(RxUtils.applySchedulers(getViewDataBinding())).subscribe(new BaseObserver<CommentBean>(getViewDataBinding().getRoot().getContext()) {
                    @Override
                    protected void onHandleSuccess(HttpResponse<CommentBean> t) {
                        ToastUtils.showShort("评论成功");
                        getViewDataBinding().etComment.setText("");
                        List<CommentBean> commentBeans =new ArrayList<>();
                        commentBeans.add(t.getData());
                        // Only the new comment is emitted, with position 0, instead of reloading
                        // the whole list.
                        itemsSource.onNext(new RefreshResult<>(3, commentBeans, 0));
                        getMessageHelper().dismissDialog();
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        super.onHandleError(code, msg);
                        getMessageHelper().dismissDialog();
                    }
                });
            }
        };
    }


    public void getDetail() {
        // The refresh indicator is not closed here; it ends when getComment finishes.
        RetrofitFactory.getInstance().getNewsDetail(id, 0).compose(RxUtils.applySchedulers(getViewDataBinding())).subscribe(new BaseObserver<NewsBean>(getViewDataBinding().getRoot().getContext()) {
            @Override
            protected void onHandleSuccess(HttpResponse<NewsBean> t) {
                messageBean.set(t.getData());
                // The article is loaded as HTML text with no base URL.
                getViewDataBinding().webview.loadDataWithBaseURL(null, t.getData().getArticle(),"text/html", "utf-8",null);
                page = 1;
                // Comments are fetched only after the article arrives, so a failed detail request
                // loads no comments.
                getComment(page);
            }

            @Override
            protected void onHandleError(int code, String msg) {
                super.onHandleError(code, msg);
                // A failed detail request closes the screen.
                getNavigator().finishActivity();
            }
        });
    }

    /**
     * The parameter shadows the field page, so the field is reached below as
     * NewsDetailViewModel.this.page.
     */
    public void getComment(int page) {
        RetrofitFactory.getInstance().getCommentList(id, page).compose(RxUtils.applySchedulers(getViewDataBinding())).subscribe(new BaseObserver<CommentListBean>(getViewDataBinding().getRoot().getContext()) {
            @Override
            protected void onHandleSuccess(HttpResponse<CommentListBean> t) {
                getViewDataBinding().refreshLayout.finishRefreshing();
                getViewDataBinding().refreshLayout.finishLoadmore();
                // Swaps a missing body for an empty bean so the page reads below do not fail on
                // null.
                if(t.getData()==null){
                    t.setData(new CommentListBean());
                }
                totalPage =  t.getData().getTotalPage();
                if (t.getData().getCurrentPage() == 1) {
                    itemsSource.onNext(new RefreshResult<>(1, t.getData().getList()));
                } else if (t.getData().getCurrentPage() == page) {
                    itemsSource.onNext(new RefreshResult<>(3, t.getData().getList()));
                }

            }

            @Override
            protected void onHandleError(int code, String msg) {
                super.onHandleError(code, msg);
                // Steps back only when the failed page is still the current one. For example, if
                // page 3 fails while the field is 3, it becomes 2; if a refresh has already reset
                // the field to 1, it is left alone.
                if (page > 1 && NewsDetailViewModel.this.page == page) {
                    NewsDetailViewModel.this.page = page - 1;
                }
                getViewDataBinding().refreshLayout.finishLoadmore();
                getViewDataBinding().refreshLayout.finishRefreshing();
            }
        });
    }
}
