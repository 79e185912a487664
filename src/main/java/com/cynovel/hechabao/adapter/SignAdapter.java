/*
 * Builds sign-off list rows for FbBean plots, showing the plot label, town and village, and the
 * reported area. A sign button or a view-report button is chosen from each plot's record state.
 * The constructor takes the area precision and the farmer from the application object, and the
 * farmer's presence decides the label layout for every row. getView reuses rows through a tagged
 * ViewHolder and sets new click handlers on each bind that pass the row position to the sign and
 * view listeners, which need to be set through their setters before a button is tapped.
 */
package com.cynovel.hechabao.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynovel.hechabao.R;
import com.cynovel.hechabao.bean.FarmerBean;
import com.cynovel.hechabao.bean.FbBean;
import com.cynovel.hechabao.bean.UserBean;
import com.cynovel.hechabao.utils.MyApplicaiton;

import java.text.DecimalFormat;
import java.util.List;

public class SignAdapter extends BaseAdapter {
    private List<FbBean> list;
    private Context context;
    private onItemSignListener mOnItemSignListener;
    private onItemViewListener mOnItemViewListener;
    /**
     * Default of two decimal places; the constructor calls formatDecimal only when the project
     * sets a different count.
     */
    private Integer decimal = 2;
    private DecimalFormat df = new DecimalFormat("0.00");

    private UserBean userBean = null;//用户信息
    /**
     * Non-null means the project has a farmer, which moves town and village into the main label
     * and hides the town row.
     */
    private FarmerBean farmerBean = null;//项目信息


    /**
     * A null application or project keeps the default precision and shows rows as without a farmer.
     */
    public SignAdapter(List<FbBean> list, Context context, MyApplicaiton myApplicaiton) {
        this.list = list;
        this.context = context;
        //获取精度信息
        if (myApplicaiton != null && myApplicaiton.getProject() != null && myApplicaiton.getProject().getProjectConfigBean().getDecimal() != 2){
            decimal = myApplicaiton.getProject().getProjectConfigBean().getDecimal();
            formatDecimal(decimal);
        }
        if (myApplicaiton != null) {
            userBean = myApplicaiton.getUser_2();
            if (myApplicaiton.getProject() != null) {
                farmerBean = myApplicaiton.getProject().getFarmer();
            }
        }
    }

    //设置显示面积的精度
    public void formatDecimal(int decimal) {
        // Pattern is "0" plus a point and one zero per decimal place, so 1 gives "0.0"; 0 or less
        // gives "0" and whole numbers.
        StringBuilder numberPerm = new StringBuilder("0");
        //小数点后追加的0
        if (decimal > 0) {
            numberPerm.append(".");
            for (int i = 0; i < decimal; i++) {
                numberPerm.append("0");
            }
        }
        df = new DecimalFormat(numberPerm.toString());
    }
    @Override
    public int getCount() {
        // Needs a non-null list, since the size is read without a check.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it shifts with inserts and removals.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are looked up once per inflated row; recycled rows reuse the holder from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_sign, parent, false);
            holder.btn_go_sign = convertView.findViewById(R.id.btn_go_sign);
            holder.txt_village = convertView.findViewById(R.id.txt_village);
            holder.txt_area = convertView.findViewById(R.id.txt_area);
            holder.btn_view_report = convertView.findViewById(R.id.btn_view_report);
            holder.ll_town = convertView.findViewById(R.id.ll_town);
            holder.txt_town = convertView.findViewById(R.id.txt_town);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (list != null && list.size() > 0) {
            FbBean fbBean = list.get(position);
            // State 3 shows only the view-report button and state 2 only the sign button; a null
            // bean, a null state or any other value leaves both buttons as the layout or a
            // recycled row last set them.
            if ((fbBean != null) && (fbBean.getRecordStateId() != null)) {
                if (fbBean.getRecordStateId().equals(3)) {
                    holder.btn_view_report.setVisibility(View.VISIBLE);
                    holder.btn_go_sign.setVisibility(View.GONE);
                } else if (fbBean.getRecordStateId().equals(2)) {
                    holder.btn_go_sign.setVisibility(View.VISIBLE);
                    holder.btn_view_report.setVisibility(View.GONE);
                }
            }
            //地块
            if (farmerBean != null) {//如果有农场主,显示地块和乡镇
                // farmerBean is fixed for the adapter's life, so all rows take the same branch and
                // the hidden town row is never needed in a recycled view.
                holder.txt_village.setText(fbBean.getTown() + "  " + fbBean.getVillage());
                holder.ll_town.setVisibility(View.GONE);//乡镇隐藏
            } else {
                holder.txt_village.setText(fbBean.getName());//地块名称
                holder.txt_town.setText(fbBean.getTown() + "  " + fbBean.getVillage());//乡镇
            }
            //地块面积
            String area = df.format(fbBean.getReportArea().doubleValue());
            // df uses half-even rounding by default, so with one decimal place an area of 7.25
            // shows as "7.2".
            holder.txt_area.setText(area);

        }
        // Recreated on every bind so each button reports this row's current position.
        holder.btn_go_sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemSignListener.onSignClick(position);
            }
        });

        holder.btn_view_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemViewListener.onViewClick(position);
            }
        });
        // Resetting to one line on each bind makes recycled rows start collapsed, matching the new
        // listener's flag, which starts true.
        holder.txt_village.setSingleLine(true);
        //点击显示全部和单个
        holder.txt_village.setOnClickListener(new View.OnClickListener() {
            // Toggle state per listener: the first tap shows the full text with no ellipsis, and
            // the next restores one line with an ellipsis at the end.
            boolean flag = true;

            @Override
            public void onClick(View v) {
                if (flag) {
                    flag = false;
                    holder.txt_village.setEllipsize(null);
                    holder.txt_village.setSingleLine(flag);
                } else {
                    flag = true;
                    holder.txt_village.setEllipsize(TextUtils.TruncateAt.END);//skip end
                    holder.txt_village.setSingleLine(flag);
                }
            }
        });
        return convertView;
    }

    /**
     * Caches the row's buttons and labels so findViewById runs only when a row is inflated.
     */
    private final class ViewHolder {
        LinearLayout ll_town;//乡镇容器
        Button btn_go_sign;
        Button btn_view_report;
        TextView txt_village;//地块名称
        TextView txt_town;//所属乡镇
        TextView txt_area;//上报面积

    }


    /**
     * Stores the listener called by every row's sign button.
     */
    public void setOnItemSignListener(onItemSignListener onItemSignListener) {
        this.mOnItemSignListener = onItemSignListener;
    }

    //点击监听接口
    public interface onItemSignListener {
        void onSignClick(int pos);
    }

    /**
     * Stores the listener called by every row's view-report button.
     */
    public void setOnItemViewListener(onItemViewListener onItemViewListener) {
        this.mOnItemViewListener = onItemViewListener;
    }

    //点击监听接口
    public interface onItemViewListener {
        void onViewClick(int pos);
    }

}
