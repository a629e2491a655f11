/*
 * Immutable event carrying one int type, set only in the constructor.
 */
package com.selnodex.model.event;

import lombok.Getter;

/**
 * 消息中心切换消息类型。
 */
@Getter
public class ChangeMessageEvent {
    private final int type;

    public ChangeMessageEvent(int type) {
        this.type = type;
    }
}
