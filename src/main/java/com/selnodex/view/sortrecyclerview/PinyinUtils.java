package com.selnodex.view.sortrecyclerview;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Pinyin of Chinese names (pinyin4j), for sorting and searching contacts. Characters without a
 * pinyin (Latin letters, digits, signs) are kept as they are.
 */
public final class PinyinUtils {
    /**
     * This format is shared by all calls and set once in the static block: lowercase, without tone
     * marks, and ü written as "v".
     */
    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    private PinyinUtils() {
    }

    private static String pinyinOf(char c) {
        try {
            String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            // A character with several readings gives several strings, and only the first is used.
            // null means the character has no pinyin.
            return pinyins == null || pinyins.length == 0 ? null : pinyins[0];
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            // If the format is refused, the character is treated as having no pinyin and is kept
            // as it is.
            return null;
        }
    }

    /**
     * Full pinyin without tones, e.g. "张三" gives "zhangsan".
     */
    public static String getPingYin(String text) {
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            String pinyin = pinyinOf(c);
            sb.append(pinyin == null ? String.valueOf(c) : pinyin);
        }
        return sb.toString();
    }

    /**
     * First letter of each character's pinyin, e.g. "张三" gives "zs".
     */
    public static String getFirstSpell(String text) {
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            String pinyin = pinyinOf(c);
            // A character without pinyin is kept whole rather than reduced to a first letter, e.g.
            // "A张" gives "Az".
            sb.append(pinyin == null ? c : pinyin.charAt(0));
        }
        return sb.toString();
    }
}
