/*
 * Binds ProjectBean items into RecyclerView rows. For an open project (isClose equal to 0) it
 * shows three fields split from the project name; for any other or missing isClose it hides the
 * row's rl_back layout. onCreateViewHolder inflates a row whose ViewHolder looks up the views
 * once, and onBindViewHolder fills them and sets a click handler on ll_back. That handler passes
 * the bound position to the listener given through setOnItemEnterListener, so the listener needs
 * to be set before a row is tapped.
 */
package com.cynovel.hechabao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynovel.hechabao.R;
import com.cynovel.hechabao.bean.ProjectBean;

import java.util.List;

public class ProjectMyAdapter extends RecyclerView.Adapter<ProjectMyAdapter.ViewHolder> {
    private List<ProjectBean> list;
    private Context context;
    private onItemEnterListener mOnItemEnterListener;

    private LinearLayout preLinearLayout = null;

    public ProjectMyAdapter(List<ProjectBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching keeps the item layout's params;
        // RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_project_my, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Each branch below sets rl_back's visibility, so a recycled holder does not keep its
        // previous item's shown or hidden state.
        if (list != null && list.size() > 0) {
            ProjectBean bean = list.get(position);
            if (bean.getIsClose() != null) {
                if (bean.getIsClose().equals(0)) {
                    holder.rl_back.setVisibility(View.VISIBLE);
                    String projectName = bean.getProjectName();
                    // The name has three "_"-separated parts. For example "A_B_2020" gives
                    // country A, type B and year 2020. A missing part is shown empty.
                    if (projectName != null && !projectName.isEmpty()) {
                        // split drops trailing empty strings, so "A_B_" yields two parts and an
                        // empty year, while "A__2020" yields three parts with an empty type.
                        String[] suname = projectName.split("_");
                        holder.txt_type.setText(suname.length > 1 ? suname[1] : "");
                        holder.txt_year.setText(suname.length > 2 ? suname[2] : "");
                        holder.txt_country.setText(suname.length > 0 ? suname[0] : "");
                    }
                } else {
                    holder.rl_back.setVisibility(View.GONE);
                }
            } else {
                holder.rl_back.setVisibility(View.GONE);
            }
        }
        holder.ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when this holder was last bound.
                mOnItemEnterListener.onEnterClick(position);
            }
        });


    }

    public void setOnItemEnterListener(onItemEnterListener onItemEnterListener) {
        this.mOnItemEnterListener = onItemEnterListener;
    }

    @Override
    public int getItemCount() {
        // A null list gives a count of 0, so no row is ever bound against it.
        return list == null ? 0 : list.size();
    }

    /**
     * Static, so holders keep no reference to the adapter; each looks up its views once when its
     * row is inflated.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_back;
        TextView txt_type;
        TextView txt_year;
        TextView txt_country;
        RelativeLayout rl_back;


        public ViewHolder(View itemView) {
            super(itemView);
            txt_type = itemView.findViewById(R.id.txt_type);
            txt_year = itemView.findViewById(R.id.txt_year);
            txt_country = itemView.findViewById(R.id.txt_country);
            ll_back = itemView.findViewById(R.id.ll_back);
            rl_back = itemView.findViewById(R.id.rl_back);
        }
    }

    //点击进入项目按钮监听接口
    public interface onItemEnterListener {
        void onEnterClick(int pos);
    }
}
