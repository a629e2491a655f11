/*
 * An endless image banner with a row of indicator dots, rebuilt on each setDate call. With auto
 * scroll on, the adapter reports Integer.MAX_VALUE pages and maps each raw position to an image by
 * position % size, so the pager can keep moving forward. A Handler advances one page every 3
 * seconds; touches pause and restart it, and attaching or detaching the view restarts or stops it.
 * Page changes move the selected dot, and taps report the image index through
 * OnImageItemCLickLisner.
 */
package com.selnodex.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnodex.R;
import com.selnodex.model.ImageBean;
import com.selnodex.utils.AppUtil;
import com.selnodex.utils.GlideUtils;
import com.selnodex.utils.NoFastClickUtils;
import com.selnodex.utils.StringUtils;

import java.util.List;

public class ScrollSmallViewPager extends RelativeLayout {
    private Context context;

    public LinearLayout ll_container;
    private List<ImageBean> urls;
    private ViewPager view_pager;

    /**
     * Raw pager position of the previously selected page. It is reset in setDate when new data
     * arrives.
     */
    private int mLastPointPos;
    /**
     * Must be set through setAutoScroll before setDate; when false, the pager has exactly one page
     * per image and no timer is started.
     */
    private boolean isCanAutoScroll = true;

    public ScrollSmallViewPager(Context context) {
        super(context);
        this.context = context;
        inite(context);
    }


    public ScrollSmallViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inite(context);
    }

    public void setDate(List<ImageBean> urls) {
        // Clears the previous layout and any pending ticks first, so repeated calls neither stack
        // layouts nor leave an old timer driving the new pager.
        removeAllViews();
        if (handler!=null) {
            handler.removeCallbacksAndMessages(null);
        }
        // A null or empty list shows only the bare layout with no pager or timer.
        if (urls == null || urls.isEmpty()) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_scroll_small_viewpager, null);
            addView(view);
        } else {
            this.urls = urls;
            mLastPointPos = 0;
            View view = LayoutInflater.from(context).inflate(R.layout.layout_scroll_small_viewpager, null);
            view_pager = (ViewPager) view.findViewById(R.id.view_pager);
            ll_container = (LinearLayout) view.findViewById(R.id.ll_container);
            // 添加指示点
            for (int i = 0; i < urls.size(); i++) {
                ImageView ivPoint = new ImageView(context);
                ivPoint.setImageResource(R.drawable.point_selecter);
                if (i != 0) {
                    ivPoint.setSelected(false);
                } else {
                    ivPoint.setSelected(true);
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(AppUtil.dp2px(context, 3), 0, 0, 0);
                ivPoint.setLayoutParams(params);
                ivPoint.requestLayout();
                ll_container.addView(ivPoint);
            }

            addView(view);
            invalidate();
            MyPagerAdapter myPagerAdapter = new MyPagerAdapter(urls, context);

            view_pager.setAdapter(myPagerAdapter);
            view_pager.addOnPageChangeListener(new PagerChangeListener());
            if (isCanAutoScroll) {
                // Starting at size × 1,000,000 leaves room to swipe backwards and still lands on
                // image 0: with 3 images the item is 3,000,000, and 3,000,000 % 3 is 0.
                view_pager.setCurrentItem(urls.size() * 1000000);
                // 默认当前的指示点
                ImageView ivPoint = (ImageView) ll_container.getChildAt(1000000 % urls.size());
                ivPoint.setSelected(true);

                if (urls.size() == 1) {
                    handler.sendEmptyMessageDelayed(0, 3000);
                } else {
                    handler.sendEmptyMessageDelayed(0, 3000);
                }
            } else {
                view_pager.setCurrentItem(0);
            }
            // The dot row is made visible only for two or more images; with one image it keeps the
            // visibility set in the layout.
            if (urls.size() != 1) {
                ll_container.setVisibility(View.VISIBLE);
            }
        }
    }

    private void inite(Context context) {

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the loop when the view comes back on screen, but only once setDate has built a
        // pager; removing pending messages first keeps two loops from running at once.
        if (isCanAutoScroll && view_pager != null) {
            handler.removeCallbacksAndMessages(null);
            handler.sendEmptyMessageDelayed(0, 3000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping here keeps the loop from running while the view is off screen.
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    /**
     * Each message advances one page and reposts itself, giving a 3-second loop. It is stopped by
     * removeCallbacksAndMessages(null) in setDate, on touch, and when the view detaches.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // view_pager is set whenever a message is pending, because every post happens either
            // after setDate assigned it or, in onAttachedToWindow, after a null check.
            int currentItem = view_pager.getCurrentItem();
            view_pager.setCurrentItem(++currentItem);
            handler.sendEmptyMessageDelayed(0, 3000);
        }
    };

    public class PagerChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            // 把所有指示点都设为未选中状态
            for (int i = 0; i < ll_container.getChildCount(); i++) {
                ImageView ivPoint = (ImageView) ll_container.getChildAt(i);
                ivPoint.setImageResource(R.drawable.point_selecter);
                ivPoint.setSelected(false);
            }
            // 把被选中的点选中，上一个点取消选中
            if (isCanAutoScroll) {
                // Raw positions are reduced modulo the image count: with 3 images, position
                // 3,000,004 selects dot 1.
                ImageView ivPoint = (ImageView) ll_container
                        .getChildAt(position % urls.size());
                ivPoint.setSelected(true);

                ImageView mLastPoint = (ImageView) ll_container
                        .getChildAt(mLastPointPos % urls.size());
                mLastPoint.setSelected(false);
            } else {
                // Without auto scroll the pager has one page per image, so the position is already
                // the dot index.
                ImageView ivPoint = (ImageView) ll_container.getChildAt(position);
                ivPoint.setSelected(true);

                ImageView mLastPoint = (ImageView) ll_container.getChildAt(mLastPointPos);
                mLastPoint.setSelected(false);
            }

            // Stored raw; the branches above apply the modulo when they read it.
            mLastPointPos = position;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }


    /**
     * Read by setDate, getCount and the touch handling, so call it before setDate; changing it
     * later does not refresh the pager.
     */
    public void setAutoScroll(boolean canAutoScroll) {
        this.isCanAutoScroll = canAutoScroll;
    }


    public class MyPagerAdapter extends PagerAdapter {
        private Context context;
        List<ImageBean> urls;

        public MyPagerAdapter(List<ImageBean> urls, Context context) {
            this.urls = urls;
            this.context = context;
        }

        @Override
        public int getCount() {
            // Endless mode reports Integer.MAX_VALUE pages; a null list gives 0 pages in either
            // mode.
            return isCanAutoScroll ? (urls == null ? 0 : Integer.MAX_VALUE) : (urls == null ? 0 : urls.size());
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Matches because instantiateItem returns the page view itself as the key object.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_title, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_image);
            TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_title.setVisibility(VISIBLE);
            // position % urls.size() turns the raw page number into the image index used for the
            // picture, the title and the click report.
            GlideUtils.getInstance().loadImage(context, urls.get(position % urls.size()).getImagePath(), imageView);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (!StringUtils.isEmpty(urls.get(position % urls.size()).getTitle())) {
                tv_title.setText(urls.get(position % urls.size()).getTitle());
            } else {
                tv_title.setText("");
            }
            // The page is added to the container before it is returned, as PagerAdapter expects
            // when the view itself is the key.
            container.addView(view);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps that come too soon after the previous one are dropped by
                    // NoFastClickUtils.
                    if (NoFastClickUtils.isFastClick()) {
                        return;
                    }
                    if (lickLisner != null) {
                        lickLisner.viewPagerItemClick(position % urls.size());
                    }
                }
            });
            imageView.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            //当手指按下的时候停止自动轮播
                            handler.removeCallbacksAndMessages(null);
                            break;
                        case MotionEvent.ACTION_MOVE:
                            //手指滑动时重新计时自动轮播
                            handler.removeCallbacksAndMessages(null);
                            if (isCanAutoScroll) {
                                handler.sendEmptyMessageDelayed(0, 3000);
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            //当手指松开的时候开始自动轮播
                            handler.removeCallbacksAndMessages(null);
                            //等待1秒过后开始重新轮播
                            if (isCanAutoScroll) {
                                handler.sendEmptyMessageDelayed(0, 1000);
                            }
                            break;
                    }
                    // Returning false lets the pager and the click listener still receive the
                    // touch events.
                    return false;
                }
            });
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view added in instantiateItem, which is the object passed in here.
            container.removeView((View) object);
        }
    }

    /**
     * Optional; while it is null, taps on images do nothing beyond the fast-click check.
     */
    private OnImageItemCLickLisner lickLisner;

    public void setOnImageItemCLickLisner(OnImageItemCLickLisner lickLisner) {
        this.lickLisner = lickLisner;
    }

    public interface OnImageItemCLickLisner {
        void viewPagerItemClick(int position);
    }


}
