/*
 * Feeds an adapter-backed list with one row per ProjectBean from the list given at construction.
 * Rows show name, type and description only for projects whose isClose equals 0; for any other
 * value the row's container is hidden. getView reuses rows through a ViewHolder kept as the view's
 * tag, binds the data, then attaches two click handlers that pass the row position to the enter
 * and help listeners. Both listeners need to be set through their setters before a button is
 * tapped, since the handlers call them directly.
 */
package com.cynovel.hechabao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynovel.hechabao.R;
import com.cynovel.hechabao.bean.ProjectBean;

import java.util.List;

/**
 * 项目adapter
 */
public class ProjectAdapter extends BaseAdapter {
    /**
     * Holds the caller's list by reference; getCount reads its size without a null check, so the
     * list must be non-null when the widget asks for the count.
     */
    private List<ProjectBean> list;
    private Context context;

    /**
     * Called by every row's enter button; set through setOnItemEnterListener.
     */
    private onItemEnterListener mOnItemEnterListener;
    private onItemHelpListener mOnItemHelpListener;

    public ProjectAdapter(List<ProjectBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();

    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids move with the items when entries are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Child views are looked up only when a row is first inflated; the holder is stored as the
        // tag so recycled rows skip the findViewById calls.
        if (convertView == null) {
            holder = new ViewHolder();
            // Passing parent with attachToRoot false keeps the item layout's own layout params
            // while leaving it to the list to add the view.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_project, parent, false);
            holder.txt_project_name = convertView.findViewById(R.id.txt_project_name);
            holder.ll_project_container = convertView.findViewById(R.id.ll_project_container);
            holder.txt_type = convertView.findViewById(R.id.txt_type);
            holder.txt_desc = convertView.findViewById(R.id.txt_desc);
            holder.btn_enter = convertView.findViewById(R.id.btn_enter);
            holder.btn_help = convertView.findViewById(R.id.btn_help);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A null bean sets nothing, so a recycled row keeps the previous item's text and
        // visibility; a null isClose hides the container just like a non-zero value.
        if (list != null && list.size() > 0) {
            ProjectBean projectBean = list.get(position);
            if (projectBean != null) {
                if (projectBean.getIsClose() != null) {
                    if (projectBean.getIsClose().equals(0)) {
                        holder.ll_project_container.setVisibility(View.VISIBLE);

                        //设置数据
                        holder.txt_project_name.setText(projectBean.getProjectName());
                        holder.txt_type.setText(projectBean.getProjectType1());
                        holder.txt_desc.setText(projectBean.getProjectDesc());
                    } else {
                        holder.ll_project_container.setVisibility(View.GONE);
                    }
                } else {
                    holder.ll_project_container.setVisibility(View.GONE);
                }
            }
        }
        //点击监听
        holder.btn_enter.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mOnItemEnterListener.onEnterClick(position);
            }
        });
        holder.btn_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemHelpListener.onHelpClick(position);
            }
        });

        return convertView;
    }

    /**
     * Caches the row's child views for reuse across binds.
     */
    private final class ViewHolder {
        LinearLayout ll_project_container;
        TextView txt_project_name;//项目名称
        TextView txt_type;//项目类型
        TextView txt_desc;//项目描述
        Button btn_enter;//进入项目
        Button btn_help;//帮助
    }

    /**
     * Stores the listener used by every row's enter button, including rows already on screen.
     */
    public void setOnItemEnterListener(onItemEnterListener onItemEnterListener) {
        this.mOnItemEnterListener = onItemEnterListener;
    }

    //点击进入项目按钮监听接口
    public interface onItemEnterListener {
        /**
         * Receives the adapter position of the row whose enter button was tapped.
         */
        void onEnterClick(int pos);
    }

    /**
     * Stores the listener used by every row's help button.
     */
    public void setOnItemHelpListener(onItemHelpListener mOnItemHelpListener) {
        this.mOnItemHelpListener = mOnItemHelpListener;
    }

    //点击帮助按钮监听接口
    public interface onItemHelpListener {
        /**
         * Receives the adapter position of the row whose help button was tapped.
         */
        void onHelpClick(int pos);
    }

}
