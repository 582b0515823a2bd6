/*
 * Shows a list of AdminInfoResult.Data entries as rows that each display one user name, and passes
 * row taps to a registered listener. onCreateViewHolder inflates a row, records the parent
 * RecyclerView and makes the adapter itself the row's click handler. onClick maps the tapped view
 * back to its adapter position and hands the matching Data item to the listener. The list given to
 * the constructor is kept by reference and is the only source of rows and of the count.
 */
package com.tencent.qcloud.tim.demo.bean;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.demo.R;
import com.tencent.qcloud.tim.demo.business.AdminInfoResult;

import java.util.List;

public class ChoseAdapter extends RecyclerView.Adapter<ChoseAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * Backing rows. getItemCount and every lookup read this list directly, so it must not be null.
     */
    private List<AdminInfoResult.Data> dataList;
    /**
     * Assigned each time a row is created. onClick needs it to turn a clicked view into an adapter
     * position.
     */
    private RecyclerView rvParent;
    private onRecyclerViewItemClickListener onRecyclerViewItemClickListener;


    static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView adminName;

        ViewHolder(View view) {
            super(view);
            adminName = view.findViewById(R.id.chose_admin_name);
        }
    }

    /**
     * 构造函数
     *
     * @param dataList dataList
     */
    public ChoseAdapter(List<AdminInfoResult.Data> dataList) {
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent passed to onCreateViewHolder is the RecyclerView itself, so this cast holds.
        rvParent = (RecyclerView) parent;
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_chose_admin_list, parent, false);
        ViewHolder holder = new ViewHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Skips binding when the list is empty.
        if (dataList.size() > 0) {
            holder.adminName.setText(dataList.get(position).getUserName());
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onClick(View v) {
        int position = rvParent.getChildAdapterPosition(v);

        // Taps are ignored until a listener has been registered through setOnItemClickListener.
        if (onRecyclerViewItemClickListener != null) {
            onRecyclerViewItemClickListener.onItemClick(dataList.get(position), v, position);
        }
    }

    /**
     * Item的点击事件
     *
     * @param onRecyclerViewItemClickListener onRecyclerViewItemClickListener
     */
    public void setOnItemClickListener(onRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }


    /**
     * Item的点击事件
     */
    public interface onRecyclerViewItemClickListener {
        void onItemClick(AdminInfoResult.Data data, View view, int position);
    }
}
