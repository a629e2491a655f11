package com.selnodex.model;

import lombok.Getter;

/**
 * 所选月份的校验结果：result 为 0 表示该月已有数据。
 */
@Getter
public class IsOkTime {
    /**
     * An int, so a missing key reads as 0, the same as "month already has data".
     */
    private int result;
}
