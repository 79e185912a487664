/*
 * Renders a chat list where each row layout holds both a left and a right bubble; getView shows
 * one and hides the other by message type, so received messages sit on the left and sent ones on
 * the right. The row layout id comes from the constructor and is kept for inflation, and rows
 * reuse a ViewHolder kept as the view's tag.
 */
package com.cynovel.hechabao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynovel.hechabao.R;
import com.cynovel.hechabao.bean.Msg;

import java.util.List;

/**
 * 农技问答聊天adapter：收到的消息（type 0）显示在左边，自己发送的消息（type 1）显示在右边。
 */
public class GuidanceAdapter extends ArrayAdapter<Msg> {
    /**
     * Layout id given to the constructor; getView inflates it directly rather than relying on
     * ArrayAdapter's default view.
     */
    private int resourceId;

    public GuidanceAdapter(Context context, int textViewResourceId, List<Msg> objects) {
        super(context, textViewResourceId, objects);
        resourceId = textViewResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Msg msg = getItem(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resourceId, parent, false);
            holder = new ViewHolder();
            holder.left_layout = convertView.findViewById(R.id.left_layout);
            holder.right_layout = convertView.findViewById(R.id.right_layout);
            holder.left_msg = convertView.findViewById(R.id.left_msg);
            holder.right_msg = convertView.findViewById(R.id.right_msg);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both visibilities are set in each branch because a recycled row may still show the
        // bubble of the opposite side.
        if (msg.getType() == Msg.MSG_RECEIVE) {
            // 收到的消息，显示左边的消息布局，隐藏右边的
            holder.left_layout.setVisibility(View.VISIBLE);
            holder.right_layout.setVisibility(View.GONE);
            holder.left_msg.setText(msg.getMessage());
        } else if (msg.getType() == Msg.MSG_SEND) {
            // 发出的消息，显示右边的消息布局，隐藏左边的
            holder.right_layout.setVisibility(View.VISIBLE);
            holder.left_layout.setVisibility(View.GONE);
            holder.right_msg.setText(msg.getMessage());
        }
        return convertView;
    }

    private final class ViewHolder {
        LinearLayout left_layout;
        LinearLayout right_layout;
        TextView left_msg;
        TextView right_msg;
    }
}
