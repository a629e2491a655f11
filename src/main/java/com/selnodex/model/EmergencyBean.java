/*
 * Wraps a list of Contact entries. Each Contact, unlike the wrapper, has setters and implements
 * Serializable, so it can be edited in place and serialized whole.
 */
package com.selnodex.model;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 紧急联系人列表。
 */
@Getter
public class EmergencyBean {
    private List<Contact> basiclist;

    @Getter
    @Setter
    public static class Contact implements Serializable {
        /**
         * Every field, the id and age included, is a string.
         */
        private String id;
        private String name;
        private String relationship;
        private String mobile;
        private String age;
        private String positions;
    }
}
