/*
 * Parses a decimal string, rounds it to fen and spells it in Chinese financial numerals. The yuan
 * part goes through four-digit sections from the highest down, with one zero character for each
 * run of skipped places; jiao and fen follow.
 */
package com.selnodex.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额转中文大写，如 "1005.3" -> "壹仟零伍元叁角"。
 */
public final class NumberToCN {
    private static final String DIGITS = "零壹贰叁肆伍陆柒捌玖";
    private static final String[] POS = {"", "拾", "佰", "仟"};
    private static final String[] SECTIONS = {"", "万", "亿", "兆"};

    private NumberToCN() {
    }

    /**
     * 不是数字（含空串）时返回 ""。
     */
    public static String number2CNMontrayUnit(String money) {
        BigDecimal value;
        try {
            // Rounding half up to two places first, so 1.005 becomes 1.01 before it is split.
            value = new BigDecimal(money.trim()).setScale(2, RoundingMode.HALF_UP);
        } catch (Exception e) {
            return "";
        }
        // Works on the absolute value in fen; the sign is added back at the end.
        long fen = value.abs().movePointRight(2).longValue();
        long yuan = fen / 100;
        int jiao = (int) (fen / 10 % 10);
        int cent = (int) (fen % 10);
        StringBuilder sb = new StringBuilder();
        boolean zero = false;
        for (int s = SECTIONS.length - 1; s >= 0; s--) {
            long unit = 1;
            for (int i = 0; i < s; i++) {
                unit *= 10000;
            }
            int section = (int) (yuan / unit % 10000);
            if (section == 0) {
                // An all-zero section after earlier output marks a pending zero: 100000005 gives
                // 壹亿零伍.
                zero = sb.length() > 0;
                continue;
            }
            // A section below 1000 after higher output also needs a zero: 10005 gives 壹万零伍.
            if (sb.length() > 0 && (zero || section < 1000)) {
                sb.append('零');
            }
            boolean started = false;
            zero = false;
            for (int p = 3, div = 1000; p >= 0; p--, div /= 10) {
                int d = section / div % 10;
                if (d == 0) {
                    // Zeros mark a pending zero only after a digit is written, so leading zeros
                    // are dropped and a run of zeros gives one zero character.
                    zero = started;
                } else {
                    if (zero) {
                        sb.append('零');
                    }
                    sb.append(DIGITS.charAt(d)).append(POS[p]);
                    zero = false;
                    started = true;
                }
            }
            sb.append(SECTIONS[s]);
            zero = false;
        }
        if (yuan > 0) {
            sb.append('元');
        }
        if (jiao == 0 && cent == 0) {
            sb.append(yuan > 0 ? "整" : "零元整");
        } else {
            if (jiao > 0) {
                sb.append(DIGITS.charAt(jiao)).append('角');
            } else if (yuan > 0) {
                sb.append('零');
            }
            if (cent > 0) {
                sb.append(DIGITS.charAt(cent)).append('分');
            }
        }
        return value.signum() < 0 ? "负" + sb : sb.toString();
    }
}
