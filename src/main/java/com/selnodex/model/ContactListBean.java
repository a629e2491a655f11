/*
 * Wraps a list of ContactBean users that starts as an empty ArrayList, so getUserlist returns a
 * non-null list unless setUserlist stores null.
 */
package com.selnodex.model;

import java.util.ArrayList;
import java.util.List;

public class ContactListBean {

	private List<ContactBean> userlist = new ArrayList<>();

	public List<ContactBean> getUserlist() {
		return userlist;
	}

	public void setUserlist(List<ContactBean> userlist) {
		this.userlist = userlist;
	}
}
