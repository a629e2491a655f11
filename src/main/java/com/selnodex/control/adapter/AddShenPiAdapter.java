/*
 * Backs a list of ApprovalProcess.UserlistBean entries, where a bean whose userid is ADDI_MAGE
 * stands for the add tile. Editing depends on type_add and shenpiOrChaoSong: when type_add is 1 or
 * shenpiOrChaoSong is false, setDate and addDate insert before a trailing marker and getView wires
 * the add, delete and post clicks. With type_add 2 and shenpiOrChaoSong true, the list is replaced
 * or appended without any marker, and getView wires none of those clicks. getView chooses avatar,
 * initial and labels from roleId and postnumber and, for single-post entries, copies userid2 into
 * userid, which getUserlist later reads to build uid and uname maps.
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
import com.selnodex.model.ApprovalProcess;
import com.selnodex.utils.GlideUtils;
import com.selnodex.utils.StringUtils;
import com.selnodex.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddShenPiAdapter extends BaseAdapter {
    /**
     * Userid that marks the add-tile bean, tested by getView, getUserlist and the marker checks in
     * setDate and addDate.
     */
    public static String ADDI_MAGE = "addimage";
    public List<ApprovalProcess.UserlistBean> userlistBeans = new ArrayList<>();
    private boolean shenpiOrChaoSong;
    private Context context;

    private OnAddShenPiAdapterCallBackListener onAddShenPiAdapterCallBackListener;

    /**
     * Seeds the new, empty list with one marker bean so the add tile shows and the editable
     * setDate and addDate find a marker in last place.
     */
    public AddShenPiAdapter(Context context, boolean shenpiOrChaoSong) {
        this.context = context;
        this.shenpiOrChaoSong = shenpiOrChaoSong;
        if (userlistBeans.size() == 0){
            ApprovalProcess.UserlistBean userlistBean = new ApprovalProcess.UserlistBean();
            userlistBean.setUserid(ADDI_MAGE);
            userlistBeans.add(userlistBean);
        }
        notifyDataSetChanged();
    }
    /**
     * Mode value: 1 by default, replaced by setDate, and read by addDate and getView together with
     * shenpiOrChaoSong to decide whether edits and click handlers are allowed.
     */
    private int type_add = 1;
    /**
     * In editable mode the new entries go just before the marker, e.g. [marker] plus [A, B] gives
     * [A, B, marker]; if the last entry is not the marker nothing is added, and an empty list
     * throws on get(-1).
     */
    public void setDate(int type_add,List<ApprovalProcess.UserlistBean> userlistBeans) {
        this.type_add = type_add;
        if (type_add == 1 || !shenpiOrChaoSong){
            if (ADDI_MAGE.equals(this.userlistBeans.get(this.userlistBeans.size() - 1).getUserid())){
                this.userlistBeans.remove(this.userlistBeans.get(this.userlistBeans.size() - 1));
                this.userlistBeans.addAll(userlistBeans);
                ApprovalProcess.UserlistBean userlistBean = new ApprovalProcess.UserlistBean();
                userlistBean.setUserid(ADDI_MAGE);
                this.userlistBeans.add(userlistBean);
            }
        }else {
            // With shenpiOrChaoSong true and type_add 2, the list is cleared and refilled with no
            // marker; a null argument leaves it empty. Any other type_add value changes only the
            // stored mode.
            if (type_add == 2){
                this.userlistBeans.clear();
                if (userlistBeans != null){
                    this.userlistBeans.addAll(userlistBeans);
                }
            }

        }
        notifyDataSetChanged();
    }
    /**
     * Swaps in the caller's list itself, with no marker handling and without changing type_add.
     */
    public void setDate1(List<ApprovalProcess.UserlistBean> userlistBeans) {
        this.userlistBeans = userlistBeans;
        notifyDataSetChanged();
    }

    /**
     * Duplicates are found by comparing usernames, so the new bean's username must be non-null
     * while the list has entries.
     */
    public void addDate(ApprovalProcess.UserlistBean userlistBean) {
        if (type_add == 1 || !shenpiOrChaoSong){
            if(userlistBeans != null){
                boolean exist = false;
                for (int i = 0; i < userlistBeans.size(); i++) {

                    // A bean whose username equals ADDI_MAGE skips the duplicate check.
                    if (!ADDI_MAGE.equals(userlistBean.getUsername())) {
                        if (userlistBean.getUsername().equals(userlistBeans.get(i).getUsername())) {
                            exist = true;
                            break;
                        }
                    }
                }

                // On a duplicate, a short toast is shown and the list is left unchanged.
                if (exist) {
                    ToastUtils.showShort("已经选择了该人");
                    return;
                }

                // Inserts before the marker: [A, marker] plus B gives [A, B, marker]; without a
                // trailing marker the bean is dropped, but the list is still redrawn.
                if (ADDI_MAGE.equals(userlistBeans.get(userlistBeans.size() - 1).getUserid())){
                    userlistBeans.remove(userlistBeans.get(userlistBeans.size() - 1));
                    userlistBeans.add(userlistBean);
                    ApprovalProcess.UserlistBean userlistBean1 = new ApprovalProcess.UserlistBean();
                    userlistBean1.setUserid(ADDI_MAGE);
                    userlistBeans.add(userlistBean1);
                }
                notifyDataSetChanged();
            }
        }else {
            // Without a marker, a bean whose username is new is appended at the end; duplicates
            // are ignored silently.
            if (type_add == 2){
                if(userlistBeans != null){
                    boolean exist = false;
                    for (int i = 0; i < userlistBeans.size(); i++) {
                        if (userlistBean.getUsername().equals(userlistBeans.get(i).getUsername())) {
                            exist = true;
                            break;
                        }
                    }
                    if (!exist) {
                        userlistBeans.add(userlistBean);
                        notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * Builds one map per real entry with keys uid and uname, skipping the marker and beans with a
     * null userid; for single-post entries, userid holds what getView last copied from userid2.
     */
    public List<Map<String, Object>> getUserlist(){
        List<Map<String,Object>> author = new ArrayList<>();
        for (ApprovalProcess.UserlistBean contactEntity :
                userlistBeans) {
            if (!ADDI_MAGE.equals(contactEntity.getUserid())) {
                if (contactEntity.getUserid() != null){
                    Map<String,Object> item = new HashMap<>();
                    item.put("uid",contactEntity.getUserid());
                    item.put("uname",contactEntity.getUsername());
                    author.add(item);
                }
            }
        }
        return author;
    }

    @Override
    public int getCount() {
        // Counts every entry, marker included, with no cap.
        return userlistBeans == null ? 0 : userlistBeans.size();
    }

    @Override
    public ApprovalProcess.UserlistBean getItem(int position) {
        return userlistBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Views are recycled through ViewHolder, so each row must reset whatever an earlier row set;
     * see the clearing block before the roleId branch.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_youji_shengpiren, null);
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

        final ApprovalProcess.UserlistBean userlistBean = userlistBeans.get(position);

        // The marker row shows only the add image and hides the content block.
        if (ADDI_MAGE.equals(userlistBean.getUserid())) {
            viewHolder.iv_add_image.setVisibility(View.VISIBLE);
            viewHolder.rl_content.setVisibility(View.GONE);
        }else {
            viewHolder.iv_add_image.setVisibility(View.GONE);
            viewHolder.rl_content.setVisibility(View.VISIBLE);
        }
        // Add clicks are wired only in editable mode.
        if (type_add == 1 || !shenpiOrChaoSong){
            viewHolder.iv_add_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onAddShenPiAdapterCallBackListener != null) {
                        onAddShenPiAdapterCallBackListener.OnAddCallBack(position);
                    }
                }
            });
        }
        // must equal to 1 marks a required entry: the red mark shows and delete is INVISIBLE,
        // keeping its space, so the entry cannot be removed from the row.
        if (userlistBean.getMust() == 1) {
            viewHolder.tv_red.setVisibility(View.VISIBLE);
            viewHolder.iv_delete.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.tv_red.setVisibility(View.GONE);
            viewHolder.iv_delete.setVisibility(View.VISIBLE);
            if (type_add == 1 || !shenpiOrChaoSong){
                // The listener is told before the entry at position is removed; the marker is not
                // touched, so a trailing marker stays last.
                viewHolder.iv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onAddShenPiAdapterCallBackListener != null) {
                            onAddShenPiAdapterCallBackListener.OnDeleteCallBack(position);
                        }

                        userlistBeans.remove(position);
                        notifyDataSetChanged();

                    }
                });
            }else {
                // Outside editable mode, delete is hidden but keeps its space.
                viewHolder.iv_delete.setVisibility(View.INVISIBLE);
            }
        }


        viewHolder.tv_gangwei.setText(userlistBean.getRolename());
        // Clears the avatar, background, initial, post text and content click left by a recycled
        // row before the branches below fill them.
        viewHolder.iv_img.setImageResource(0);
        viewHolder.iv_img.setBackgroundResource(0);
        viewHolder.iv_img.setImageDrawable(null);
        viewHolder.iv_img.setImageResource(0);
        viewHolder.iv_img.setBackgroundResource(0);
        viewHolder.tv_xing.setText("");
        viewHolder.tv_gangwei.setText("");
        viewHolder.rl_content.setOnClickListener(null);
        // roleId 0 shows a person: a headportrait starting with http is loaded as is, and any
        // other is appended to RetrofitFactory.getBaseUrl(), so a relative path p becomes the base
        // URL followed by p. Without a portrait, the first character of username is drawn on the
        // circle background.
        if (userlistBean.getRoleId() == 0) {
            if (!StringUtils.isEmpty(userlistBean.getHeadportrait())) {
                if (userlistBean.getHeadportrait().startsWith("http")){
                    GlideUtils.getInstance().loadImage(context, userlistBean.getHeadportrait(), viewHolder.iv_img);
                }else {
                    GlideUtils.getInstance().loadImage(context, com.selnodex.service.RetrofitFactory.getBaseUrl() + userlistBean.getHeadportrait(), viewHolder.iv_img);
                }

                viewHolder.tv_xing.setText("");
            } else if (!StringUtils.isEmpty(userlistBean.getUsername())) {
                viewHolder.tv_xing.setText(userlistBean.getUsername().substring(0, 1));
                viewHolder.iv_img.setImageDrawable(context.getResources().getDrawable(R.drawable.background_white_with_gray_stoke_circle));
            } else {
                viewHolder.tv_xing.setText("");
                viewHolder.iv_img.setImageDrawable(context.getResources().getDrawable(R.drawable.background_white_with_gray_stoke_circle));
            }
            viewHolder.tv_name.setText(userlistBean.getUsername());
        } else {
            // Single post: avatar as above, else the first character of userid2name. The name line
            // falls back to deptname when userid2name is empty, and the post line becomes
            // deptname:rolename when it is not.
            if (userlistBean.getPostnumber() == 1) {//单岗

                if (!StringUtils.isEmpty(userlistBean.getHeadportrait())) {
                    viewHolder.tv_xing.setText("");
                    viewHolder.tv_xing.setVisibility(View.VISIBLE);
                    if (userlistBean.getHeadportrait().startsWith("http")){
                        GlideUtils.getInstance().loadImage(context, userlistBean.getHeadportrait(), viewHolder.iv_img);
                    }else {
                        GlideUtils.getInstance().loadImage(context, com.selnodex.service.RetrofitFactory.getBaseUrl() + userlistBean.getHeadportrait(), viewHolder.iv_img);
                    }

                } else if (!StringUtils.isEmpty(userlistBean.getUserid2name())) {
                    viewHolder.tv_xing.setVisibility(View.VISIBLE);
                    viewHolder.tv_xing.setText(userlistBean.getUserid2name().substring(0, 1));
                    viewHolder.iv_img.setBackgroundResource(R.drawable.background_white_with_gray_stoke_circle);
                } else {
                    viewHolder.tv_xing.setVisibility(View.VISIBLE);
                    viewHolder.tv_xing.setText("");
                    viewHolder.iv_img.setBackgroundResource(R.drawable.background_white_with_gray_stoke_circle);
                }

                if (StringUtils.isEmpty(userlistBean.getUserid2name())) {
                    viewHolder.tv_name.setText(userlistBean.getDeptname());
                    viewHolder.tv_gangwei.setText(userlistBean.getRolename());
                } else {
                    viewHolder.tv_name.setText(userlistBean.getUserid2name());
                    viewHolder.tv_gangwei.setText(userlistBean.getDeptname() + ":" + userlistBean.getRolename());
                }

                // Done on every draw, so after a draw getUserlist reports userid2 as this entry's
                // uid.
                userlistBean.setUserid(userlistBean.getUserid2());
            } else if (userlistBean.getPostnumber() > 1) {//多岗

                // Several posts: the name line shows username or falls back to deptname, the post
                // line gets deptname:rolename only with a username, and the avatar falls back to
                // the initial, then to an add-user icon.
                if (StringUtils.isEmpty(userlistBean.getUsername())) {
                    viewHolder.tv_name.setText(userlistBean.getDeptname());
                    viewHolder.tv_gangwei.setText(userlistBean.getRolename());
                } else {
                    viewHolder.tv_name.setText(userlistBean.getUsername());
                    viewHolder.tv_gangwei.setText(userlistBean.getDeptname() + ":" + userlistBean.getRolename());
                }

                viewHolder.iv_img.setImageResource(0);
                viewHolder.iv_img.setBackgroundResource(0);
                if (!StringUtils.isEmpty(userlistBean.getHeadportrait())) {
                    viewHolder.tv_xing.setVisibility(View.INVISIBLE);
                    if (userlistBean.getHeadportrait().startsWith("http")){
                        GlideUtils.getInstance().loadImage(context, userlistBean.getHeadportrait(), viewHolder.iv_img);
                    }else {
                        GlideUtils.getInstance().loadImage(context, com.selnodex.service.RetrofitFactory.getBaseUrl() + userlistBean.getHeadportrait(), viewHolder.iv_img);
                    }

                } else if (!StringUtils.isEmpty(userlistBean.getUsername())) {
                    viewHolder.tv_xing.setVisibility(View.VISIBLE);
                    viewHolder.tv_xing.setText(userlistBean.getUsername().substring(0, 1));
                    viewHolder.iv_img.setBackgroundResource(R.drawable.background_white_with_gray_stoke_circle);
                } else {
                    viewHolder.tv_xing.setVisibility(View.VISIBLE);
                    viewHolder.tv_xing.setText("");
                    viewHolder.iv_img.setBackgroundResource(R.mipmap.icon_add_use_image);
                }
                // Tapping the content hands this bean to OnGangWeiCallBack in editable mode, only
                // for multi-post rows.
                if (type_add == 1 || !shenpiOrChaoSong){
                    viewHolder.rl_content.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onAddShenPiAdapterCallBackListener != null) {
                                onAddShenPiAdapterCallBackListener.OnGangWeiCallBack(position, userlistBean);
                            }
                        }
                    });
                }

            }
        }
        return convertView;
    }

    public void setOnAddShenPiAdapterCallBackListener(OnAddShenPiAdapterCallBackListener onAddShenPiAdapterCallBackListener) {
        this.onAddShenPiAdapterCallBackListener = onAddShenPiAdapterCallBackListener;
    }

    /**
     * OnAddCallBack comes from the marker row, OnDeleteCallBack fires before the adapter removes
     * the entry, and OnGangWeiCallBack comes from multi-post rows.
     */
    public interface OnAddShenPiAdapterCallBackListener {
        void OnAddCallBack(int postion);

        void OnDeleteCallBack(int postion);

        void OnGangWeiCallBack(int postion, ApprovalProcess.UserlistBean userlistBean);
    }

    /**
     * Holds the row's looked-up views, stored as the view's tag so recycled rows skip
     * findViewById.
     */
    public class ViewHolder {
        public RelativeLayout rl_content;

        public ImageView iv_img;//头像
        public TextView tv_name;//姓名
        public TextView tv_gangwei;//岗位
        public TextView tv_xing;//姓
        public TextView tv_red;//红
        public ImageView iv_delete;//删除
        public ImageView iv_add_image;//添加 +
    }
}
