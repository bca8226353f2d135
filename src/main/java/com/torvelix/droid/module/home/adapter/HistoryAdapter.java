/*
 * Binds each HistoryEntity to a row: its date and title go into two texts, and a connecting line
 * shows under every row but the last.
 */
package com.torvelix.droid.module.home.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvelix.droid.model.entity.HistoryEntity;
import com.mengdie.calendar.R;

import java.util.List;

public class HistoryAdapter extends BaseQuickAdapter<HistoryEntity, BaseViewHolder> {

    private int itemCount;

    public HistoryAdapter(List<HistoryEntity> data) {
        super(R.layout.item_canlendar_history, data);
        itemCount = data.size();
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryEntity item) {
        helper.setText(R.id.tv_history_time, item.getDate())
                .setText(R.id.tv_history_content, item.getTitle());

        //最后一项不显示连线
        ImageView line = helper.getView(R.id.iv_history_line);
        // Rows are recycled, so the else branch must set the line visible again, or a row that was
        // once last would keep it hidden. With five items, only position 4 hides it.
        if (helper.getAdapterPosition() == getData().size() - 1) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }
    }
}
