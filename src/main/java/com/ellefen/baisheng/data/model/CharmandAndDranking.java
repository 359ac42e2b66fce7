/*
 * Response model wrapping the rankList list of RankList entries.
 */
package com.ellefen.baisheng.data.model;

import java.util.List;

public class CharmandAndDranking extends BaseModel {
    private List<RankList> rankList;

    public List<RankList> getRankList() {
        return rankList;
    }
}
