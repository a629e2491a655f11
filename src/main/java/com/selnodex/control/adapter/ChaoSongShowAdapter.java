/*
 * RecyclerView adapter that draws CC recipients as a vertical timeline. Each row shows the
 * handling date and a status remark tinted by remark type. It also shows the name and either an
 * avatar, the first letter of the name, or a blank circle. Dashed connector lines are hidden at
 * the two ends of the list. setDate replaces the list and refreshes, and the item count is zero
 * while no list is set.
 */
package com.selnodex.control.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnodex.R;
import com.selnodex.model.ShenPiDetailBean;
import com.selnodex.utils.GlideUtils;
import com.selnodex.utils.StringUtils;
import com.selnodex.view.DashedLine;

import java.text.SimpleDateFormat;
import java.util.List;

public class ChaoSongShowAdapter extends RecyclerView.Adapter<ChaoSongShowAdapter.ViewHolder> {
    private List<ShenPiDetailBean.ChaoSongRen> wanderlist;
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    private Context context;

    public ChaoSongShowAdapter(Context context) {
        this.context = context;
    }

    public void setDate(List<ShenPiDetailBean.ChaoSongRen> userlist) {
        this.wanderlist = userlist;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent with attach set to false lets the item's root layout
        // parameters resolve for the RecyclerView, which attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.view_approval_item1, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        ShenPiDetailBean.ChaoSongRen shenPiRen = wanderlist.get(position);
        // A positive handletime is formatted as yyyy-MM-dd. Zero or less blanks the text, which
        // also wipes a date left over from a recycled holder.
        if (shenPiRen.getHandletime() > 0) {
            String startDate = simpleDateFormat.format(shenPiRen.getHandletime());
            holder.tv_time.setText(startDate);
        } else {
            holder.tv_time.setText("");
        }
        // With several rows, the first hides its top line, the last hides its bottom line, and
        // middle rows show both. With three rows, row 0 shows only the bottom line, row 1 shows
        // both, and row 2 shows only the top. A single row hides both. INVISIBLE keeps the lines'
        // space so rows stay aligned.
        if (wanderlist.size() > 1) {
            if (position == 0) {
                holder.view_line_top.setVisibility(View.INVISIBLE);
                holder.view_line_bottom.setVisibility(View.VISIBLE);
            } else if (position == (wanderlist.size() - 1)) {
                holder.view_line_top.setVisibility(View.VISIBLE);
                holder.view_line_bottom.setVisibility(View.INVISIBLE);
            } else {
                holder.view_line_top.setVisibility(View.VISIBLE);
                holder.view_line_bottom.setVisibility(View.VISIBLE);
            }

        } else {
            holder.view_line_top.setVisibility(View.INVISIBLE);
            holder.view_line_bottom.setVisibility(View.INVISIBLE);
        }
        holder.tv_mark.setText(shenPiRen.getRemarkTypeValue());
        // Remark types 2 and 3 use the waiting color. Every other type uses the primary color.
        if (shenPiRen.getRemarktype() == 3 || shenPiRen.getRemarktype() == 2) {
            holder.tv_mark.setTextColor(context.getResources().getColor(R.color.wait_approval_color));
        } else {
            holder.tv_mark.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        }
        holder.tv_name.setText(shenPiRen.getUname());
        // A non-empty avatar path is passed to Glide unchanged, with no base URL added, and the
        // letter badge is hidden. Otherwise the first character of the name sits on the gray
        // circle, or the badge is hidden when the name is empty too.
        if (!StringUtils.isEmpty(shenPiRen.getHeadportrait())) {
            holder.tv_xing.setVisibility(View.GONE);
            GlideUtils.getInstance().loadImage(context, shenPiRen.getHeadportrait(), holder.iv_head);
        } else if (!StringUtils.isEmpty(shenPiRen.getUname())) {
            holder.tv_xing.setVisibility(View.VISIBLE);
            holder.tv_xing.setText(shenPiRen.getUname().substring(0, 1));
            holder.iv_head.setImageDrawable(context.getResources().getDrawable(R.drawable.background_white_with_gray_stoke_circle));
        } else {
            holder.tv_xing.setVisibility(View.GONE);
            holder.tv_xing.setText("");
            holder.iv_head.setImageDrawable(context.getResources().getDrawable(R.drawable.background_white_with_gray_stoke_circle));
        }
    }

    @Override
    public int getItemCount() {
        return wanderlist == null ? 0 : wanderlist.size();
    }

    /**
     * Caches the row's child views once, when RecyclerView creates the holder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView iv_head;
        private final DashedLine view_line_top;
        private final DashedLine view_line_bottom;
        private final TextView tv_name;
        private final TextView tv_mark;
        private final TextView tv_time;
        private final TextView tv_xing;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_head = (ImageView) itemView.findViewById(R.id.iv_head);
            view_line_top = (DashedLine) itemView.findViewById(R.id.view_line_top);
            view_line_bottom = (DashedLine) itemView.findViewById(R.id.view_line_bottom);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_mark = (TextView) itemView.findViewById(R.id.tv_mark);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_xing = (TextView) itemView.findViewById(R.id.tv_xing);


        }
    }
}
