/*
 * Mutable event pairing the chosen ContactBean with a name string, both set through Lombok
 * setters.
 */
package com.selnodex.model.event;

import com.selnodex.model.ContactBean;

import lombok.Getter;
import lombok.Setter;

/**
 * 通讯录选中一人；name 为发起选择的类名，接收方据此判断是否是自己的选择。
 */
@Getter
@Setter
public class ChoiceContactEvent {
    private String name;
    private ContactBean contactBean;
}
