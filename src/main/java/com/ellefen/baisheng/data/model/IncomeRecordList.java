/*
 * Response model wrapping the incomeFlowList list of IncomeRecord entries.
 */
package com.ellefen.baisheng.data.model;

import java.util.List;

public class IncomeRecordList extends BaseModel {
    private List<IncomeRecord> incomeFlowList;

    public List<IncomeRecord> getIncomeFlowList() {
        return incomeFlowList;
    }
}
