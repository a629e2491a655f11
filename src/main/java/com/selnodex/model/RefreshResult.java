/*
 * Immutable event describing a list change through a type code, a payload and a position.
 */
package com.selnodex.model;

import lombok.Getter;

/**
 * 列表刷新事件：type 1 整体替换，2 删除 position 处的一项，3 追加。
 */
@Getter
public class RefreshResult<T> {
    private final int type;
    private final T object;
    private final int position;

    /**
     * Position is -1 when the caller gives none, which is the case for whole-list replacement and
     * appends.
     */
    public RefreshResult(int type, T object) {
        this(type, object, -1);
    }

    public RefreshResult(int type, T object, int position) {
        this.type = type;
        this.object = object;
        this.position = position;
    }
}
