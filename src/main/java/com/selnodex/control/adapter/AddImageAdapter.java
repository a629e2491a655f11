/*
 * Backs an image grid whose list ends with the ADDI_IMAGE marker, drawn as an add tile. addDate
 * inserts a batch of picked paths before the marker, a delete click removes one entry and restores
 * the marker at the end, and getImagePath strips the marker for the caller. At most nine tiles are
 * shown.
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
import com.selnodex.utils.GlideUtils;

import java.util.ArrayList;

public class AddImageAdapter extends BaseAdapter {

    public static String ADDI_IMAGE = "addImage";
    public ArrayList<String> images = new ArrayList<>();
    private Context context;

    private OnDeleteCallBackListener  onDeleteCallBackListener;

    public AddImageAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the caller's list itself, without adding a marker.
     */
    public void setDate(ArrayList<String> images) {
        this.images = images;
        notifyDataSetChanged();
    }

    /**
     * Runs only when the list is non-empty and ends with the marker. Example: [x, ADDI_IMAGE] plus
     * [y, z] gives [x, y, z, ADDI_IMAGE].
     */
    public void addDate(ArrayList<String> resultFront) {
        if (images.get(images.size() -1).equals(ADDI_IMAGE)){
        images.remove(ADDI_IMAGE);
        images.addAll(resultFront);
        images.add(ADDI_IMAGE);
            notifyDataSetChanged();
        }

    }

    /**
     * Removes the trailing marker from the adapter's own list and returns that same list without
     * notifying, so the next redraw has no add tile until a delete restores it or setDate runs.
     */
    public ArrayList<String> getImagePath() {
        ArrayList<String> images;
        if (this.images.size() > 0){
            if (this.images.get(this.images.size() - 1).equals(ADDI_IMAGE)){
                this.images.remove(ADDI_IMAGE);
                images = this.images;
            }else {
                images = this.images;
            }
        }else {
            images = this.images;
        }
        return images;
    }

    @Override
    public int getCount() {
        // Entries past index 8, including a marker there, are not drawn.
        return images == null ? 0 : images.size() < 9 ? images.size() : 9;
    }

    @Override
    public String getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call; convertView is ignored.
        View view = LayoutInflater.from(context).inflate(R.layout.item_youji_image, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_image);
        TextView tv_delete = (TextView) view.findViewById(R.id.iv_delete);
        RelativeLayout rl_delete = (RelativeLayout) view.findViewById(R.id.rl_delete);
        String imagPath = images.get(position);
        // The marker tile only hides its delete text; rl_delete still gets the handler below.
        if (imagPath.equals(ADDI_IMAGE)) {
            imageView.setBackgroundResource(R.drawable.photo_add);
            tv_delete.setVisibility(View.GONE);
        } else {
            if (imagPath != null) {
                GlideUtils.getInstance().loadImage(context, imagPath, imageView);
            } else {
                GlideUtils.getInstance().loadImage(context, "123", imageView);
            }
        }

        // Ignored on an empty list; the listener sees the entry before it is removed, and the
        // marker is re-added if no longer last, e.g. deleting index 1 of [a, b] gives [a,
        // ADDI_IMAGE].
        rl_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (images.size() != 0) {
                    if (onDeleteCallBackListener != null){
                        onDeleteCallBackListener.OnDeleteCallBack(position);
                    }
                    images.remove(position);
                    if (images.size() > 0) {
                        if (!images.get(images.size() - 1).equals(ADDI_IMAGE)) {
                            images.add(ADDI_IMAGE);
                        }
                    } else {
                        images.add(ADDI_IMAGE);
                    }

                    notifyDataSetChanged();
                }
            }
        });
        return view;
    }

    public void setOnDeleteCallBackListener(OnDeleteCallBackListener onDeleteCallBackListener){
        this.onDeleteCallBackListener = onDeleteCallBackListener;
    }

    public interface OnDeleteCallBackListener{
        void OnDeleteCallBack(int postion);
    }
}
