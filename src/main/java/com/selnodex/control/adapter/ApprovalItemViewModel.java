/*
 * Holds one step of an approval flow for display: the flow record, whether it is the last step,
 * whether the person is a CC recipient, and the handling date formatted as yyyy-MM-dd.
 */
package com.selnodex.control.adapter;

import com.selnodex.inteface.CViewModel;
import com.selnodex.inteface.MessageHelper;
import com.selnodex.inteface.Navigator;
import com.selnodex.model.Wanderlist;

import java.text.SimpleDateFormat;

public class ApprovalItemViewModel extends CViewModel {
    public Wanderlist wanderlist;
    public boolean isLast;//是否为最后一条
    public boolean isCopy;//是否抄送人
    public String startDate;
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public ApprovalItemViewModel(Wanderlist wanderlist, boolean isLast,boolean isCopy, Navigator navigator, MessageHelper messageHelper) {
        super(null, navigator, messageHelper);
        this.wanderlist = wanderlist;
        this.isLast = isLast;
        this.isCopy = isCopy;
        // Handletime is a string of epoch milliseconds. Null or the literal text "null" leaves
        // startDate null. Any other text is parsed with Long.parseLong and formatted in the
        // device's default time zone.
        if (wanderlist.getHandletime()!=null&&!wanderlist.getHandletime().equals("null")){
            startDate = simpleDateFormat.format(Long.parseLong(wanderlist.getHandletime()));
        }
    }

    /**
     * Convenience form that sets isCopy to false.
     */
    public ApprovalItemViewModel(Wanderlist wanderlist,boolean isLast, Navigator navigator, MessageHelper messageHelper) {
        this(wanderlist,isLast,false,navigator, messageHelper);

    }



    @Override
    public void onCreate() {

    }
}
