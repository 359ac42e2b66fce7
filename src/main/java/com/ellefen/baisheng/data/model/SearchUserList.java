/*
 * Wraps the list of SearchUser results; the getter returns it as stored, possibly null.
 */
package com.ellefen.baisheng.data.model;

import java.util.List;

public class SearchUserList extends BaseModel {
    private List<SearchUser> searchUserList;

    public List<SearchUser> getSearchUserList() {
        return searchUserList;
    }
}
