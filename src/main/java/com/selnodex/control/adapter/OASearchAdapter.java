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
import com.selnodex.model.OASearchBeans;
import com.selnodex.utils.GlideUtils;
import com.selnodex.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Shows search results in the same row layout as the notice list: publisher, title, release time,
 * optional introduction, optional cover and a divider. setDate replaces the whole result set and
 * redraws it. getItemCount returns 0 until data exists, and after that returns the size of the
 * search list. A row click passes that row's bean to the callback set through setOnItemClick.
 */
public class OASearchAdapter extends RecyclerView.Adapter<OASearchAdapter.MyViewHolder> {


    private Context context;
    private OASearchBeans data;
    private OnItemClick onItemClick;
    /**
     * Pattern yyyy-MM-dd HH:mm, which gives a date with a 24-hour time to the minute.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public OASearchAdapter(Context context) {
        this.context = context;

    }

    /**
     * Replaces the results and redraws every row. Passing null empties the list, because
     * getItemCount then returns 0.
     */
    public void setDate(OASearchBeans data) {
        this.data = data;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflates the same item layout as the notice adapter, so both adapters depend on the same
        // view ids.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_layout_gogngao, parent, false);
        return new MyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final OASearchBeans.SearchBean listBean = data.getSearch().get(position);
        // The publisher value sits inside a font tag, so Html.fromHtml colors only that part after
        // the plain prefix.
        String content = "发布者:<font color=\"#333333\">" + listBean.getPublisher() + "</font>";
        holder.tv_fabu.setText(Html.fromHtml(content));
        holder.tv_title.setText(listBean.getTitle());
        // releasetime is read as epoch milliseconds.
        holder.tv_time.setText("发布于：" + simpleDateFormat.format(new Date(listBean.getReleasetime())));
        // An introduction that is empty after trimming hides the view. Otherwise the trimmed text
        // is rendered as HTML.
        if (!StringUtils.isEmpty(listBean.getIntroduction().trim())) {
            holder.tv_introduction.setText(Html.fromHtml(listBean.getIntroduction().trim()));
            holder.tv_introduction.setVisibility(View.VISIBLE);
        } else {
            holder.tv_introduction.setVisibility(View.GONE);
        }

        // The divider is hidden only on the last result, and set in both cases because holders are
        // recycled.
        if(position == data.getSearch().size()-1){
            holder.view_line.setVisibility(View.GONE);
        }else{
            holder.view_line.setVisibility(View.VISIBLE);
        }
        // A fresh listener per bind captures this row's bean. If no callback is registered, the
        // click has no effect.
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
                    onItemClick.OnItemClick(listBean);

                }
            }
        });

        // The cover URL is the result set's filepath followed by the item's cover value. If there
        // is no cover, the image view is hidden.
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
        return data == null ? 0 : data.getSearch().size();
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
        void OnItemClick(OASearchBeans.SearchBean item);


    }

}
