package com.selnodex.view.sortrecyclerview;

import java.util.Comparator;

/**
 * Orders entries by index letter A-Z with "#" last, then by the pinyin of their names.
 */
public class PinyinComparator implements Comparator<SortModel<?>> {

    @Override
    public int compare(SortModel<?> o1, SortModel<?> o2) {
        // Entries indexed "#" go after all others, so "#" is never compared with a letter by
        // string order. Only entries in the same group reach compareTo.
        boolean other1 = "#".equals(o1.getLetters());
        boolean other2 = "#".equals(o2.getLetters());
        if (other1 != other2) {
            return other1 ? 1 : -1;
        }
        int byLetter = o1.getLetters().compareTo(o2.getLetters());
        if (byLetter != 0) {
            return byLetter;
        }
        // Equal letters fall back to the full pinyin of the names, e.g. "陈明" ("chenming") before
        // "程" ("cheng...") is decided here, not by the letter.
        return PinyinUtils.getPingYin(o1.getName()).compareTo(PinyinUtils.getPingYin(o2.getName()));
    }
}
