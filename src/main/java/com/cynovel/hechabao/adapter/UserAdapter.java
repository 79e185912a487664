/*
 * Lists FarmerBean entries by name, one row each, for an adapter-backed widget. getView reuses
 * rows through a tagged ViewHolder and attaches a click handler on the row's ll_user layout that
 * reports the position to the listener set with setOnItemClickListener. That listener needs to be
 * set before a row is tapped.
 */
package com.cynovel.hechabao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynovel.hechabao.R;
import com.cynovel.hechabao.bean.FarmerBean;

import java.util.List;

public class UserAdapter extends BaseAdapter {
    private List<FarmerBean> mList;
    private Context context;

    private onItemClickListener mOnItemClickListener;


    public UserAdapter(List<FarmerBean> list, Context context) {
        this.mList = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the widget never asks for a row from it.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the farmer's name instead of the bean; this needs a non-null list and a non-null
        // bean at that position.
        return  mList.get(position).getName();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it changes when entries move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // The row is inflated and its views looked up only once; later binds read the holder back
        // from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_user, parent, false);
            holder.txt_username = convertView.findViewById(R.id.tv_username);
            holder.ll_user = convertView.findViewById(R.id.ll_user);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A null bean sets nothing, so a recycled row keeps the previous farmer's name.
        if (mList != null && mList.size() > 0) {
            FarmerBean farmerBean = mList.get(position);
            if (farmerBean != null) {
                holder.txt_username.setText(farmerBean.getName());
            }
        }
        // A new handler on each bind makes a recycled row report its current position.
        holder.ll_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onClick(position);
            }
        });
        return convertView;
    }

    /**
     * Caches the name label and the clickable row layout.
     */
    private final class ViewHolder {
        TextView txt_username;
        LinearLayout ll_user;

    }

    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    //Item点击监听
    public interface onItemClickListener {
        void onClick(int pos);
    }
}
