/*
 * Row view model for an alphabetically sorted contact list. It keeps the full sorted list so that,
 * on bind, it can decide whether this row is the first of its letter group and so shows the letter
 * header. The list must be the same one the adapter displays, in the same order, since bind
 * positions index directly into it.
 */
package com.selnodex.control.adapter;

import android.databinding.ObservableField;
import android.support.annotation.NonNull;

import com.selnodex.inteface.CViewModel;
import com.selnodex.inteface.MessageHelper;
import com.selnodex.inteface.Navigator;
import com.selnodex.model.ContactBean;
import com.selnodex.view.sortrecyclerview.SortModel;

import io.reactivex.functions.Action;

import java.util.List;

public class ContactItemModelView extends CViewModel {
    public ObservableField<Boolean> isShowLetters=new ObservableField<>();
    public ObservableField<String> letters=new ObservableField<>();
    public ContactBean contactEntity;
    private List<SortModel<ContactBean>> sortModels;
    public Action onContactAction;
    public ContactItemModelView(List<SortModel<ContactBean>> sortModels, @NonNull SortModel<ContactBean> contactEntity, Action onContactAction, @NonNull MessageHelper messageHelper, @NonNull Navigator navigator) {
        super(null, navigator, messageHelper);
        this.contactEntity = contactEntity.getData();
        this.sortModels=sortModels;
        this.onContactAction = onContactAction;

    }
    //得到ASCII码的字符作为字母
    public int getSectionForPosition(int position) {
        // Returns the character code of the first letter, so a group "B" gives 66. Each letters
        // string must be non-empty.
        return sortModels.get(position).getLetters().charAt(0);
    }

    //根据字母所在的位置获得相应的位置
    public int getPositionForSection(int section) {
        // Linear scan from the top for the first entry whose uppercased first character equals
        // section, returning -1 if none matches.
        for (int i = 0; i < sortModels.size(); i++) {
            String sortStr = sortModels.get(i).getLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }
    @Override
    public void onBindViewHolder(int position) {
        super.onBindViewHolder(position);
        int section = getSectionForPosition(position);
        // With letters A, A, B: position 1 maps to 'A', whose first index is 0, so the header is
        // hidden. Position 2 maps to 'B' at index 2, so the header shows "B".
        if(position == getPositionForSection(section)){
            isShowLetters.set(true);
            letters.set(sortModels.get(position).getLetters());
        }else{
            isShowLetters.set(false);
        }

    }

    @Override
    public void onCreate() {

    }
}
