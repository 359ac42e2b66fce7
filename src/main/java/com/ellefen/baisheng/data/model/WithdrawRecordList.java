/*
 * Wraps the WithdrawRecord list, stored as listRecord and returned as stored.
 */
package com.ellefen.baisheng.data.model;

import java.util.List;

public class WithdrawRecordList extends BaseModel {
    private List<WithdrawRecord> listRecord;

    public List<WithdrawRecord> getListRecord() {
        return listRecord;
    }
}
