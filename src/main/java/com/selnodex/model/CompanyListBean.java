/*
 * Lists organizations as pairs of a long id and a name, exposed through Lombok getters only.
 */
package com.selnodex.model;

import java.util.List;

import lombok.Getter;

@Getter
public class CompanyListBean {
    private List<Company> organizations;

    @Getter
    public static class Company {
        private long id;
        private String name;
    }
}
