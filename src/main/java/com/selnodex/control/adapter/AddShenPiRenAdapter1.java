/*
 * List adapter for approvers held as Achieves entries, built like AddShenPiRenAdapter. setDate
 * swaps in the list, and getView renders each entry as an avatar or name initial plus the name.
 * getUserlist exports the entries that have an id as "uid"/"uname" maps. The row count stays zero
 * until a list is supplied.
 */
package com.selnodex.control.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnodex.R;
import com.selnodex.model.Achieves;
import com.selnodex.utils.GlideUtils;
import com.selnodex.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddShenPiRenAdapter1 extends BaseAdapter {
    private Context context;
    private List<Achieves.ApprovelistBean> pwlist;
    private int type_add = 1;//添加
    public static String ADDI_MAGE = "addimage";

    public AddShenPiRenAdapter1(Context context) {
        this.context = context;
    }

    /**
     * Stores the reference it is given and triggers a redraw. Mutating the list later needs
     * another notify to appear.
     */
    public void setDate(List<Achieves.ApprovelistBean> pwlist) {

        this.pwlist = pwlist;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Zero rows while no list is set, which keeps getView from indexing a null list.
        return pwlist == null ? 0 : pwlist.size();
    }

    @Override
    public Achieves.ApprovelistBean getItem(int position) {
        // Positions must lie within getCount, because the call goes straight to the list.
        return pwlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the same id, 0, for every position.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;
        // Views are found once per inflation and cached in the tag, so a recycled row skips the
        // findViewById calls.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_youji_shengpiren1, null);
            viewHolder.iv_img = (ImageView) convertView.findViewById(R.id.iv_img);
            viewHolder.iv_delete = (ImageView) convertView.findViewById(R.id.iv_delete);
            viewHolder.rl_content = (RelativeLayout) convertView.findViewById(R.id.rl_content);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tv_gangwei = (TextView) convertView.findViewById(R.id.tv_gangwei);
            viewHolder.tv_xing = (TextView) convertView.findViewById(R.id.tv_xing);
            viewHolder.tv_red = (TextView) convertView.findViewById(R.id.tv_red);
            viewHolder.iv_add_image = (ImageView) convertView.findViewById(R.id.iv_add_image);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        Achieves.ApprovelistBean userlistBean = pwlist.get(position);
        // The avatar branch runs only for a non-empty path. An "http"/"https" URL loads directly,
        // while a relative path is prefixed with RetrofitFactory's base URL.
        if (!StringUtils.isEmpty(userlistBean.getHeadportrait())) {
            if (userlistBean.getHeadportrait().startsWith("http")) {
                GlideUtils.getInstance().loadImage(context, userlistBean.getHeadportrait(), viewHolder.iv_img);
            } else {
                GlideUtils.getInstance().loadImage(context, com.selnodex.service.RetrofitFactory.getBaseUrl() + userlistBean.getHeadportrait(), viewHolder.iv_img);

            }
            // The initial is reset here so a reused row does not keep a letter from an earlier
            // entry.
            viewHolder.tv_xing.setText("");
        } else if (!StringUtils.isEmpty(userlistBean.getUsername())) {
            viewHolder.tv_xing.setText(userlistBean.getUsername().substring(0, 1));
            viewHolder.iv_img.setImageDrawable(context.getResources().getDrawable(R.drawable.background_white_with_gray_stoke_circle));
        } else {
            viewHolder.tv_xing.setText("");
            viewHolder.iv_img.setImageDrawable(context.getResources().getDrawable(R.drawable.background_white_with_gray_stoke_circle));
        }

        viewHolder.tv_name.setText(userlistBean.getUsername());

        return convertView;
    }

    public class ViewHolder {
        public ImageView iv_img;
        public ImageView iv_delete;
        public TextView tv_name, tv_gangwei, tv_xing, tv_red;
        public ImageView iv_add_image;
        public RelativeLayout rl_content;
    }

    /**
     * Copies each entry with a non-null user id into a {"uid", "uname"} map, keeping list order.
     * It needs setDate to have supplied a non-null list.
     */
    public List<Map<String, Object>> getUserlist() {
        List<Map<String, Object>> author = new ArrayList<>();
        for (Achieves.ApprovelistBean contactEntity : pwlist) {
            if (contactEntity.getUserid() != null) {
                Map<String, Object> item = new HashMap<>();
                item.put("uid", contactEntity.getUserid());
                item.put("uname", contactEntity.getUsername());
                author.add(item);
            }
        }
        return author;
    }

    public interface OnAddShenPiAdapterCallBackListener {
    }
}
