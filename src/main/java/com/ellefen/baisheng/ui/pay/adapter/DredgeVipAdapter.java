/*
 * Shows a list of plain strings, one TextView per row. onCreateViewHolder delegates to
 * inflateViewHolder, which inflates R.layout.dredgevip_item. onBindViewHolder casts the holder and
 * writes the string at that position, and the item count is the list size.
 */
package com.ellefen.baisheng.ui.pay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ellefen.baisheng.R;

import java.util.List;

public class DredgeVipAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<String> items;

    public DredgeVipAdapter(Context context, List<String> items) {
        this.context = context;
        // The list is kept by reference, so later changes to it show only after the adapter is
        // notified.
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public DredgeVipViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(context).inflate(R.layout.dredgevip_item, null);
        return new DredgeVipViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates nothing but DredgeVipViewHolder.
        bindItem(((DredgeVipViewHolder)holder), position);
    }

    public void bindItem(DredgeVipViewHolder holder, int position) {
        holder.detailText.setText(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class DredgeVipViewHolder extends RecyclerView.ViewHolder {

        private TextView detailText;

        public DredgeVipViewHolder(View itemView) {
            super(itemView);
            // The TextView is looked up once per holder and reused on every rebind.
            detailText = itemView.findViewById(R.id.dredgevip_item_tv_detail);
        }
    }
}
