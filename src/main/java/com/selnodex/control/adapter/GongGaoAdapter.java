/*
 * Shows a paged list of notices, each row with a publisher, title, release time, optional
 * introduction, optional cover and a divider. setDate replaces everything and addData appends
 * another page, inserting rows at the end of the list held in data. Both paths end in
 * onBindViewHolder, which reads from that same list. Clicks on a row pass the row's bean to the
 * callback set through setOnItemClick.
 */
package com.selnodex.control.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnodex.R;
import com.selnodex.model.GongGaoBeans;
import com.selnodex.utils.GlideUtils;
import com.selnodex.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class GongGaoAdapter extends RecyclerView.Adapter<GongGaoAdapter.MyViewHolder> {


    private Context context;
    private GongGaoBeans data;
    private OnItemClick onItemClick;
    /**
     * Pattern yyyy-MM-dd HH:mm, which gives a date plus a 24-hour time in minutes.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public GongGaoAdapter(Context context) {
        this.context = context;

    }

    /**
     * Replaces the data and redraws every row. It must run before addData, which appends to this
     * object's list.
     */
    public void setDate(GongGaoBeans data) {
        this.data = data;
        notifyDataSetChanged();
    }


    /**
     * Appends a page to the current list. It needs setDate to have run first, or data is null. The
     * position argument is where the new rows go in, the old row count.
     */
    public void addData(int position, GongGaoBeans datas) {

        // A null or empty page returns without changes, so no notify call is sent.
        if (datas != null && datas.getList().size() > 0) {
            data.getList().addAll(datas.getList());
            // Only the new range is announced, so rows that were already bound are not rebound.
            notifyItemRangeInserted(position, datas.getList().size());
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View inflate = LayoutInflater.from(context).inflate(R.layout.item_layout_gogngao, parent, false);
        return new MyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final GongGaoBeans.ListBean listBean = data.getList().get(position);
        // Only the publisher value is wrapped in a font tag, so Html.fromHtml shows it in the
        // given color after the plain prefix.
        String content = "发布者:<font color=\"#333333\">" + listBean.getPublisher() + "</font>";
        holder.tv_fabu.setText(Html.fromHtml(content));
        holder.tv_title.setText(listBean.getTitle());
        // releasetime is treated as epoch milliseconds and formatted with the pattern above.
        holder.tv_time.setText("发布于：" + simpleDateFormat.format(new Date(listBean.getReleasetime())));
        // An introduction that is empty after trimming hides the view. Otherwise the trimmed text
        // is parsed as HTML, so any tags in it are rendered.
        if (!StringUtils.isEmpty(listBean.getIntroduction().trim())) {
            holder.tv_introduction.setText(Html.fromHtml(listBean.getIntroduction().trim()));
            holder.tv_introduction.setVisibility(View.VISIBLE);
        } else {
            holder.tv_introduction.setVisibility(View.GONE);
        }

        // The divider is hidden only on the current last row, and is set explicitly in both cases
        // because holders are recycled.
        if (position == data.getList().size() - 1) {
            holder.view_line.setVisibility(View.GONE);
        } else {
            holder.view_line.setVisibility(View.VISIBLE);
        }
        // A fresh listener on each bind captures this row's bean. With no callback registered, the
        // click is ignored.
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
                    onItemClick.OnItemClick(listBean);

                }
            }
        });

        // The cover URL is the list-level filepath followed by the item's cover value. If there is
        // no cover, the image view is hidden.
        if (!StringUtils.isEmpty(listBean.getCover())) {
            holder.iv_cover.setVisibility(View.VISIBLE);
            GlideUtils.getInstance().loadImage(context, data.getFilepath() + listBean.getCover(), holder.iv_cover);
        } else {
            holder.iv_cover.setVisibility(View.GONE);
        }

    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public int getItemCount() {
        // Returns 0 until setDate runs, so rows are only bound once data exists.
        return data == null ? 0 : data.getList().size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_fabu;
        private final TextView tv_title;
        private final TextView tv_introduction;
        private final TextView tv_time;
        private final View view_line;
        private final LinearLayout ll_item;
        private final ImageView iv_cover;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_fabu = (TextView) itemView.findViewById(R.id.tv_fabu);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_introduction = (TextView) itemView.findViewById(R.id.tv_introduction);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            view_line = itemView.findViewById(R.id.view_line);
            ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
            iv_cover = (ImageView) itemView.findViewById(R.id.iv_cover);

        }
    }

    public interface OnItemClick {
        void OnItemClick(GongGaoBeans.ListBean item);


    }

}
