/*
 * Binds diamond products (PayDict items) to RecyclerView cells. Each cell shows a count with a
 * unit string and a yuan-prefixed price, and one cell is marked as selected by its background. The
 * caller changes the selection with selectItem or resets it to the first cell with init; neither
 * method requests a redraw.
 */
package com.ellefen.baisheng.ui.dialog.adapter;

import android.content.Context;

import com.ellefen.baisheng.R;
import com.ellefen.baisheng.data.model.PayDict;
import com.ellarex.library.adapter.CommonRecyclerViewAdapter;
import com.ellarex.library.adapter.RecyclerViewHolder;

import java.util.List;

/**
 * Diamond products of the quick-purchase dialog: count and price, with the selected cell
 * highlighted.
 */
public class PurchaseDiamondsAdapter extends CommonRecyclerViewAdapter {

    /**
     * Position of the highlighted cell; it is 0 by Java default, so the first product is
     * highlighted even before init is called.
     */
    private int selectedIndex;

    public PurchaseDiamondsAdapter(Context context, int layoutResId, List list) {
        super(context, layoutResId, list);
    }

    public void init() {
        selectedIndex = 0;
    }

    public void selectItem(int position) {
        selectedIndex = position;
    }

    @Override
    public void convert(Object item, int position, RecyclerViewHolder holder) {
        PayDict dict = (PayDict) item;
        holder.setText(R.id.purchase_diamonds_item_tv_num, dict.getServiceName() + mContext.getString(R.string.dialog_unit_ask_gift));
        holder.setText(R.id.purchase_diamonds_item_tv_price, "￥" + dict.getPrice());
        // Only the cell whose position equals selectedIndex gets the selected drawable, so an
        // index past the list end leaves every cell normal.
        holder.setBackgroudResource(R.id.purchase_diamonds_item_ll_root,
                position == selectedIndex ? R.drawable.purchase_diamonds_item_selected : R.drawable.purchase_diamonds_item_normal);
    }
}
