/*
 * Shows the full "history on this day" list for one date string passed in as a fragment argument.
 * newInstance stores the string, onCreate reads it back, and initViews checks the network off the
 * main thread. It then either builds the list and requests the entries or shows the no-network
 * layout. The request is tagged "history" so that onDestroyView can cancel it together with the
 * view.
 */
package com.torvelix.droid.module.home.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.lzy.okgo.OkGo;
import com.torvelix.droid.api.BaseResponse;
import com.torvelix.droid.api.callback.ApiCallback;
import com.torvelix.droid.api.request.CalendarApi;
import com.torvelix.droid.base.BaseFragment;
import com.torvelix.droid.model.entity.HistoryEntity;
import com.torvelix.droid.module.home.adapter.HistoryAdapter;
import com.mengdie.calendar.R;

import java.util.ArrayList;
import java.util.List;

public class HistoryFragment extends BaseFragment {


    @BindView(R.id.tv_history_time)
    TextView mTvHistoryTime;
    @BindView(R.id.rv_history_list)
    RecyclerView mRvHistoryList;
    @BindView(R.id.ll_history_more)
    LinearLayout mLlhistoryMore;
    @BindView(R.id.ll_history_null)
    LinearLayout mLlHistoryNetwork;
    private HistoryAdapter historyAdapter;
    private String historyTime;

    /**
     * Starts empty so the adapter has a list to show before the response arrives; loadHistory then
     * replaces it with the server's list.
     */
    private List<HistoryEntity>  historyList =new ArrayList<>();
    /**
     * Stores the time under "history_time", the same key onCreate reads, so the value is restored
     * from the arguments when the fragment is recreated.
     */
    public static HistoryFragment newInstance(String time) {

        Bundle args = new Bundle();
        args.putString("history_time",time);
        HistoryFragment fragment = new HistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the value stored by newInstance; with no arguments, historyTime stays null.
        if(EmptyUtils.isNotEmpty(getArguments())){
            historyTime = getArguments().getString("history_time");
        }
    }



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_history;
    }

    @Override
    protected void initViews(final View view) {
        super.initViews(view);
        setTitleAndBack("历史上的今天", R.color.white)
                .setTitleBackground(R.color.color_c04a45);
        // 网络检查会阻塞，放在子线程里做，结果交回主线程
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean available = NetworkUtils.isAvailableByPing();
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        // The adapter is created only on this branch, and loadHistory is called
                        // only from here, so the callback always finds a non-null adapter.
                        if (available){
                            historyAdapter = new HistoryAdapter(historyList);
                            mLlhistoryMore.setVisibility(View.VISIBLE);
                            mRvHistoryList.setLayoutManager(new LinearLayoutManager(getActivity()));
                            mRvHistoryList.setAdapter(historyAdapter);
                            // Expects a "/"-separated value such as "3/7"; the header joins the
                            // first two parts with nothing between them.
                            String[] timeArr = historyTime.split("/");
                            mTvHistoryTime.setText(timeArr[0] + "" + timeArr[1] + "");
                            loadHistory(historyTime);
                        }else {
                            mLlHistoryNetwork.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        }).start();

    }

    private void loadHistory(String timeHis) {
        CalendarApi.fetchHistory(timeHis, new ApiCallback<BaseResponse<List<HistoryEntity>>>() {
            @Override
            public void onDataReceived(BaseResponse<List<HistoryEntity>> result) {
                // The field is reassigned to the response list rather than filled from it, so the
                // adapter and the field share that list.
                historyList = result.data;
                historyAdapter.setNewData(historyList);
            }
        },"history");
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any pending request tagged "history" so its callback does not reach views that
        // have been destroyed.
        OkGo.getInstance().cancelTag( "history" );
    }
}
