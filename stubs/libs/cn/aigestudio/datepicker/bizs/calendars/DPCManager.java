// Stand-in for the aigestudio date picker's DPCManager (the library is not served by any registry):
// the shared list of dates ("yyyy-M-d", unpadded) that DatePicker decorates with DPDecor.drawDecorBT.
package cn.aigestudio.datepicker.bizs.calendars;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class DPCManager {

    private static final DPCManager INSTANCE = new DPCManager();

    private final Set<String> decorBT = new HashSet<>();

    private DPCManager() {
    }

    public static DPCManager getInstance() {
        return INSTANCE;
    }

    /** Replaces the dates to decorate; the calendar shows the change on its next draw. */
    public synchronized void setDecorBT(List<String> dates) {
        decorBT.clear();
        decorBT.addAll(dates);
    }

    /** Read by DatePicker while drawing. */
    public synchronized boolean hasDecorBT(String date) {
        return decorBT.contains(date);
    }
}
