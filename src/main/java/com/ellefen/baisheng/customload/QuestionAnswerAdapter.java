/*
 * Shows each answer's text in a list row; every item passed to convert must be a QaAnswer or the
 * cast throws ClassCastException.
 */
package com.ellefen.baisheng.customload;

import android.content.Context;

import com.ellefen.baisheng.R;
import com.ellefen.baisheng.data.model.QaAnswer;
import com.ellarex.library.adapter.CommonRecyclerViewAdapter;
import com.ellarex.library.adapter.RecyclerViewHolder;

/**
 * 问答弹窗中可选的回答
 */
public class QuestionAnswerAdapter extends CommonRecyclerViewAdapter {

    public QuestionAnswerAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void convert(Object item, int position, RecyclerViewHolder holder) {
        holder.setText(R.id.qa_question_item_tv_answer, ((QaAnswer) item).getAnswer());
    }
}
