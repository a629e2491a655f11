/*
 * Shows a list of role entries as rows, each with an avatar and a name. setDate replaces the whole
 * data set and redraws it. getItemCount returns 0 until data is set, and after that returns the
 * size of the role list. onBindViewHolder picks one of three avatars: a loaded image, the first
 * character of the user name, or a blank circle. A click on a row hands that row's bean to the
 * callback registered through setOnItemClick.
 */
package com.selnodex.control.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnodex.R;
import com.selnodex.model.GangweiListBean;
import com.selnodex.utils.GlideUtils;
import com.selnodex.utils.StringUtils;

public class GangweiAdapter extends RecyclerView.Adapter<GangweiAdapter.MyViewHolder> {


    private Context context;
    private GangweiListBean data;
    private OnItemClick onItemClick;

    public GangweiAdapter(Context context) {
        this.context = context;

    }

    /**
     * Replaces the data and calls notifyDataSetChanged, so every visible row rebinds. Passing null
     * empties the list, because getItemCount then returns 0.
     */
    public void setDate(GangweiListBean data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View inflate = LayoutInflater.from(context).inflate(R.layout.item_layout_gangwei, parent, false);
        return new MyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // data is non-null here, because getItemCount reports 0 rows while data is null, so this
        // method is never called in that case.
        final GangweiListBean.RolelistBean rolelistBean = data.getRolelist().get(position);
        // When a headportrait is present, the letter is cleared and the image is loaded instead.
        if (!StringUtils.isEmpty(rolelistBean.getHeadportrait())) {
            holder.tv_xing.setText("");
            // A value starting with "http" is loaded as is. Any other value is appended to the
            // Retrofit base URL, so "img/a.png" becomes the base URL followed by "img/a.png".
            if (rolelistBean.getHeadportrait().startsWith("http")) {
                GlideUtils.getInstance().loadImage(context, rolelistBean.getHeadportrait(), holder.iv_img);
            } else {
                GlideUtils.getInstance().loadImage(context, com.selnodex.service.RetrofitFactory.getBaseUrl() + rolelistBean.getHeadportrait(), holder.iv_img);
            }
        } else if (!StringUtils.isEmpty(rolelistBean.getUsername())) {
            // With no picture but a user name, only the first character is shown, over a plain
            // circle drawable. For example, the name "Lee" shows "L".
            holder.tv_xing.setText(rolelistBean.getUsername().substring(0, 1));
            holder.iv_img.setImageDrawable(context.getResources().getDrawable(R.drawable.background_white_with_gray_stoke_circle));
        } else {
            // Each branch sets both the text and the drawable, because recycled holders would
            // otherwise still show a previous row's letter or picture.
            holder.tv_xing.setText("");
            holder.iv_img.setImageDrawable(context.getResources().getDrawable(R.drawable.background_white_with_gray_stoke_circle));
        }
        holder.tv_name.setText(rolelistBean.getUsername());

        // A new listener is set on every bind, so the click reports the bean of the row currently
        // bound. If no callback is set, the click does nothing.
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
                    onItemClick.OnItemClick(rolelistBean);
                }
            }
        });

    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public int getItemCount() {
        // Returns 0 before setDate runs, which keeps onBindViewHolder from being called while data
        // is null.
        return data == null ? 0 : data.getRolelist().size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final ImageView iv_img;
        private final TextView tv_xing;
        private final TextView tv_name;
        private final LinearLayout ll_item;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
            tv_xing = (TextView) itemView.findViewById(R.id.tv_xing);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);

        }
    }

    public interface OnItemClick {
        void OnItemClick(GangweiListBean.RolelistBean item);


    }

}
