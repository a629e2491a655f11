/*
 * String helpers: emptiness, substring and format checks, ID and Luhn bank-card validation, a
 * name's first character, and a 1-based array lookup.
 */
package com.selnodex.utils;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean contains(String s, String part) {
        return s != null && s.contains(part);
    }

    /**
     * 名字的第一个字，头像缺失时显示；没有名字时为 null（选人格子据此显示“添加”图）。
     */
    public static String splitFirst(String s) {
        // offsetByCodePoints keeps a surrogate pair whole, so a character outside the basic plane
        // is not split.
        return isEmpty(s) ? null : s.substring(0, s.offsetByCodePoints(0, 1));
    }

    /**
     * text 在 arr 中从 1 起的序号，找不到为 0；详情页以 arr[序号 - 1] 还原。
     */
    public static int getArrId(String[] arr, String text) {
        for (int i = 0; i < arr.length; i++) {
            // arr elements must be non-null; a null text matches nothing and gives 0.
            if (arr[i].equals(text)) {
                return i + 1;
            }
        }
        return 0;
    }

    public static boolean isNumber(String s) {
        // Accepts an optional minus sign and decimals, but not a plus sign, an exponent or a
        // trailing dot, so "3." fails.
        return s != null && s.matches("-?\\d+(\\.\\d+)?");
    }

    /**
     * 15 位或 18 位身份证号（18 位末位可为 X）。
     */
    public static boolean isIDNumber(String s) {
        return s != null && s.matches("[1-9]\\d{5}((18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[\\dXx]|\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3})");
    }

    /**
     * 银行卡号：12 到 19 位数字且通过 Luhn 校验。
     */
    public static boolean checkBankCard(String card) {
        if (card == null || !card.matches("\\d{12,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = card.length() - 1, n = 0; i >= 0; i--, n++) {
            int d = card.charAt(i) - '0';
            // Doubles every second digit from the right and takes 9 off results above 9, so 8
            // becomes 7.
            if (n % 2 == 1) {
                d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            }
            sum += d;
        }
        return sum % 10 == 0;
    }
}
