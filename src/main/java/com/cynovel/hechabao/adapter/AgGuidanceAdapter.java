/*
 * Binds a list of guidance messages to rows of item_ag_guidance, filling each row with the message
 * text and its time. Views are looked up once per inflated row and cached in a ViewHolder stored
 * as the row's tag, so recycled rows skip findViewById. Taps on the row body and on its arrow
 * button both report the same row position through one listener that the host sets with
 * setOnItemEnterListener.
 */
package com.cynovel.hechabao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynovel.hechabao.R;
import com.cynovel.hechabao.bean.AgGuidanceBean;

import java.util.List;

/**
 * 农技指导消息adapter，每行显示消息内容和时间，点击整行或箭头进入详情。
 */
public class AgGuidanceAdapter extends BaseAdapter {
    private List<AgGuidanceBean> list;
    private Context context;

    private onItemEnterListener mOnItemEnterListener;

    public AgGuidanceAdapter(List<AgGuidanceBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_ag_guidance, parent, false);
            holder.ll_ag_guidance_container = convertView.findViewById(R.id.ll_ag_guidance_container);
            holder.txt_msg_content = convertView.findViewById(R.id.txt_msg_content);
            holder.txt_guidancetime = convertView.findViewById(R.id.txt_guidancetime);
            holder.btn_link = convertView.findViewById(R.id.btn_link);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AgGuidanceBean agGuidanceBean = list.get(position);
        if (agGuidanceBean != null) {
            holder.txt_msg_content.setText(agGuidanceBean.getSendContent());
            holder.txt_guidancetime.setText(agGuidanceBean.getGuidanceTime());
        }
        //点击进入详情
        holder.ll_ag_guidance_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so setOnItemEnterListener must be
                // called before any row can be tapped.
                mOnItemEnterListener.onEnterClick(position);
            }
        });
        // Listeners are set on every bind, not only on inflation, because a recycled row must
        // report its new position; the row and the arrow both call onEnterClick with the same
        // index.
        holder.btn_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemEnterListener.onEnterClick(position);
            }
        });
        return convertView;
    }

    private final class ViewHolder {
        LinearLayout ll_ag_guidance_container;
        TextView txt_msg_content;//消息内容
        TextView txt_guidancetime;//时间
        ImageButton btn_link;//进入详情
    }

    public void setOnItemEnterListener(onItemEnterListener onItemEnterListener) {
        this.mOnItemEnterListener = onItemEnterListener;
    }

    //点击进入详情监听接口
    public interface onItemEnterListener {
        /**
         * pos is the adapter position, equal to the index in the list passed to the constructor.
         */
        void onEnterClick(int pos);
    }
}
