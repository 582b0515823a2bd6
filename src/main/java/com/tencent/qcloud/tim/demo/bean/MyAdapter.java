/*
 * Shows DataModel entries as rows with a user's name, phone number, and a date and a time cut from
 * the entry's nowDate string. Row creation inflates the layout, records the parent RecyclerView
 * and registers the adapter as the click handler. onClick finds the tapped row's position and
 * passes that row's user name, not the whole model, to the listener. The constructor keeps the
 * caller's list as given, so the caller controls its contents.
 */
package com.tencent.qcloud.tim.demo.bean;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.demo.R;
import com.tencent.qcloud.tim.demo.business.DataModel;
import com.tencent.qcloud.tuikit.tuiconversation.ui.view.ConversationIconView;

import java.util.List;

public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> implements View.OnClickListener {

    private List<DataModel> dataList;
    private RecyclerView rvParent;
    private onRecyclerViewItemClickListener onRecyclerViewItemClickListener;


    static class ViewHolder extends RecyclerView.ViewHolder {

        private ConversationIconView mUserIcon;
        private TextView mUserName;
        private TextView mUserPhone;
        private TextView mFinishYear;
        private TextView mFinishTime;

        ViewHolder(View view) {
            super(view);
            mUserIcon = view.findViewById(R.id.finish_icon);
            mUserName = view.findViewById(R.id.finish_username);
            mUserPhone = view.findViewById(R.id.finish_user_phonenumber);
            // mFinishYear shows the whole reformatted date, not only a year. mFinishTime shows
            // hours and minutes.
            mFinishYear = view.findViewById(R.id.finish_time);
            mFinishTime = view.findViewById(R.id.finish_time_info);
        }
    }

    /**
     * 构造函数
     *
     * @param dataList dataList
     */
    public MyAdapter(List<DataModel> dataList) {
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_finish_layout, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // The parent passed here is the RecyclerView, and onClick relies on this stored reference.
        rvParent = (RecyclerView) parent;
        view.setOnClickListener(this);
        return holder;
    }

    /**
     * 作用：绑定数据到布局
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Takes the first ten characters, expected in the shape yyyy-MM-dd, and replaces each dash
        // with a slash to give yyyy/MM/dd. nowDate must be at least sixteen characters long,
        // because the next line reads up to index 16; a shorter string makes substring throw
        // StringIndexOutOfBoundsException.
        String datetime = dataList.get(position).getNowDate().substring(0, 10).replace("-", "/");
        // The end index 16 is exclusive, so this reads characters 11 to 15. For a value shaped
        // yyyy-MM-dd HH:mm..., that is HH:mm, and the separator at index 10 is skipped.
        String realtime = dataList.get(position).getNowDate().substring(11, 16);
        holder.mUserName.setText(dataList.get(position).getUserName());
        holder.mUserPhone.setText(dataList.get(position).getPhonenumber());
        holder.mFinishYear.setText(datetime);
        holder.mFinishTime.setText(realtime);
    }

    /**
     * 作用： 获取列表中的数据总数
     */
    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * 实现点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        //这个API可以获取到当前的item在整个RecyclerView中的位置
        int position = rvParent.getChildAdapterPosition(v);

        if (onRecyclerViewItemClickListener != null) {
            // Only the tapped row's user name reaches the listener, together with the view and its
            // position.
            onRecyclerViewItemClickListener.onItemClick(dataList.get(position).getUserName(), v, position);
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
        void onItemClick(String userName, View view, int position);
    }
}
