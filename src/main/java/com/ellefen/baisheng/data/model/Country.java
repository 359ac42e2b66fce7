/*
 * Read-only pair of a guid string and a name string.
 */
package com.ellefen.baisheng.data.model;

public class Country {
    private String guid;
    private String name;

    public String getGuid() {
        return guid;
    }

    public String getName() {
        return name;
    }
}
