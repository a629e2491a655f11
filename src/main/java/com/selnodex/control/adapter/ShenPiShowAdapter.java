/*
 * Adapts a list of ShenPiDetailBean.ShenPiRen entries into vertical timeline rows inflated from
 * view_approval_item1. Each row shows a handle date, a status text coloured by remark type, a
 * name, an avatar or the name's first character, an optional remark, and dashed connector lines
 * chosen by the row's position. No rows exist until setDate supplies a list, and every later
 * setDate redraws all rows.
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

public class ShenPiShowAdapter extends RecyclerView.Adapter<ShenPiShowAdapter.ViewHolder> {
    /**
     * Null until setDate is called; getItemCount reports 0 for null, so onBindViewHolder never
     * reads it before data arrives.
     */
    private List<ShenPiDetailBean.ShenPiRen> items;
    private Context context;

    public ShenPiShowAdapter(Context context){
        this.context=context;
    }

    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Keeps the caller's list reference itself and refreshes every row, so later edits to that
     * list appear only after another notify call.
     */
    public void setDate(List<ShenPiDetailBean.ShenPiRen> items) {

        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_approval_item1, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ShenPiDetailBean.ShenPiRen shenPiRen = items.get(position);

        String startDate;

        // A handletime of zero or less counts as not handled and clears the cell, so a recycled
        // row never keeps an older date; otherwise the value is formatted as epoch milliseconds at
        // day precision.
        if (shenPiRen.getHandletime() > 0) {
            startDate = simpleDateFormat.format(shenPiRen.getHandletime());
            holder.tv_time.setText(startDate);

        } else {
            holder.tv_time.setText("");
        }

        // Connectors join neighbours only: with 3 items, row 0 shows just the bottom line, row 1
        // both, row 2 just the top; a single row hides both so no line dangles.
        if (items.size() > 1) {
            if (position == 0) {
                holder.view_line_top.setVisibility(View.INVISIBLE);
                holder.view_line_bottom.setVisibility(View.VISIBLE);
            } else if (position == items.size() - 1) {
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
        holder.tv_state.setText(shenPiRen.getRemarkTypeValue());
        // Remark types 2 and 3 get wait_approval_color; any other value falls back to
        // colorPrimary.
        holder.tv_state.setTextColor((shenPiRen.getRemarktype() == 3 || shenPiRen.getRemarktype() == 2) ? context.getResources().getColor(R.color.wait_approval_color)
                :(context.getResources().getColor(R.color.colorPrimary)));
        holder.tv_name.setText(shenPiRen.getUname());

        // Resets the avatar to the gray-stroked circle when there is no URL, so a recycled row
        // does not keep another person's image.
        if(StringUtils.isEmpty(shenPiRen.getHeadportrait())){
            holder.iv_head.setImageDrawable(context.getResources().getDrawable(R.drawable.background_white_with_gray_stoke_circle));

        }



        // With a URL the letter overlay is hidden and Glide fills iv_head; without one, tv_xing
        // carries the first character of the name over the placeholder circle.
        if(!StringUtils.isEmpty(shenPiRen.getHeadportrait())){
            holder.tv_xing.setVisibility(View.GONE);
            GlideUtils.getInstance().loadImage(context, shenPiRen.getHeadportrait(), holder.iv_head);

        }else {
            if (!StringUtils.isEmpty(shenPiRen.getUname())) {

                holder.tv_xing.setVisibility(View.VISIBLE);
                // The name is non-empty in this branch, so substring(0, 1) cannot throw; "Li"
                // shows "L".
                holder.tv_xing.setText(shenPiRen.getUname().substring(0, 1));
                holder.iv_head.setImageDrawable(context.getResources().getDrawable(R.drawable.background_white_with_gray_stoke_circle));
            }else{
                holder.tv_xing.setVisibility(View.GONE);
                holder.tv_xing.setText("");
                holder.iv_head.setImageDrawable(context.getResources().getDrawable(R.drawable.background_white_with_gray_stoke_circle));
            }
        }
        // The remark gets a fixed label prefix only when present; otherwise the view is GONE so
        // the row collapses instead of leaving a blank line.
        if(!StringUtils.isEmpty(shenPiRen.getRemark())){
            holder.tv_mark.setText("审批意见："+shenPiRen.getRemark());
            holder.tv_mark.setVisibility(View.VISIBLE);

        }else{
            holder.tv_mark.setVisibility(View.GONE);
        }


    }

    /**
     * Looks up the eight child views once per inflated row so binding does no view searches.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView iv_head;
        private final DashedLine view_line_top;
        private final DashedLine view_line_bottom;
        private final TextView tv_name;
        private final TextView tv_mark;
        private final TextView tv_time;
        private final TextView tv_xing;
        private final TextView tv_state;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_head = itemView.findViewById(R.id.iv_head);
            view_line_top = itemView.findViewById(R.id.view_line_top);
            view_line_bottom = itemView.findViewById(R.id.view_line_bottom);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_mark = itemView.findViewById(R.id.tv_mark);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_xing = itemView.findViewById(R.id.tv_xing);
            tv_state = itemView.findViewById(R.id.tv_state);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
