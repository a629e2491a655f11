/*
 * Event holding a single count, which has a setter but no getter in this class.
 */
package com.selnodex.model.event;

import lombok.Setter;

/**
 * 消息已读数变化，count 为未读数。
 */
@Setter
public class MessageReadEvent {
    private int count;
}
