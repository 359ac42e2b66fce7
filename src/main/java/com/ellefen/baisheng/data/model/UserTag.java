/*
 * Holds one tag name; UserDetail keeps a list of these.
 */
package com.ellefen.baisheng.data.model;

public class UserTag {
    private String tagName;

    public String getTagName() {
        return tagName;
    }
}
