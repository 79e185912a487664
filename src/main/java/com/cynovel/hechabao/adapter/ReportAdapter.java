/*
 * Builds report-list rows for FbBean plots. Each row shows the plot label and town/village text,
 * the reported area formatted to a project-set number of decimals, the photo count, and a list of
 * sub-type areas built at bind time from the plot's FcBean entries. The constructor reads the
 * precision, the isShowFc switch, the user and the farmer from the given application object, and
 * the farmer's presence picks the label layout for every row. getView reuses rows through a
 * ViewHolder kept as the view tag and rebuilds the sub-type entries on each bind. It also wires
 * three click handlers; the photograph and view-photo handlers call listeners that must be set
 * through their setters before taps arrive.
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
import com.cynovel.hechabao.bean.FcBean;
import com.cynovel.hechabao.bean.UserBean;
import com.cynovel.hechabao.utils.MyApplicaiton;

import java.text.DecimalFormat;
import java.util.List;

public class ReportAdapter extends BaseAdapter {
    /**
     * Held by reference; getCount reads its size without a null check, so a non-null list is
     * needed.
     */
    private List<FbBean> list;
    private Context context;
    private onItemPhotographListener mOnItemPhotographListener;
    private onItemViewPhotoListener mOnItemViewPhotoListener;
    private MyApplicaiton myApplicaiton = null;
    /**
     * Digits after the decimal point for every area; formatDecimal keeps df in step with it.
     */
    private Integer decimal = 2;
    private Integer isShowFc = 0;//默认不显示粉层区域(0为不显示,1为显示)
    /**
     * Matches the default of 2 places, so for example 3.0 shows as "3.00"; it is rebuilt only for
     * another precision.
     */
    private DecimalFormat df = new DecimalFormat("0.00");

    private UserBean userBean = null;//用户信息
    /**
     * Non-null means the project has a farmer; getView then puts town and village in the main
     * label and hides the town row.
     */
    private FarmerBean farmerBean = null;//项目信息


    public ReportAdapter(List<FbBean> list, Context context, MyApplicaiton myApplicaiton) {
        this.list = list;
        this.context = context;
        // A null argument or null project keeps the defaults (2 places, no sub-type areas). The
        // format is rebuilt only when the precision differs from the default.
        if (myApplicaiton != null && myApplicaiton.getProject() != null && myApplicaiton.getProject().getProjectConfigBean().getDecimal() != 2){
            decimal = myApplicaiton.getProject().getProjectConfigBean().getDecimal();
            formatDecimal(decimal);
        }
        if (myApplicaiton != null && myApplicaiton.getProject() != null) {
            // Only the value 1 shows the sub-type area block in getView; any other value hides it.
            isShowFc = myApplicaiton.getProject().getProjectConfigBean().getIsShowFc();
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
        // Builds the pattern as "0" plus, for a positive count, a point and that many zeros: 3
        // gives "0.000", while 0 or a negative count leaves "0", which rounds to whole numbers.
        StringBuilder numberPerm = new StringBuilder("0");
        //小数点后追加的0
        if (decimal > 0) {
            numberPerm.append(".");
            for (int i = 0; i < decimal; i++) {
                numberPerm.append("0");
            }
        }
        // Replaces the shared formatter; rows already on screen keep their old text until they are
        // bound again.
        df = new DecimalFormat(numberPerm.toString());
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
        // The id is the position, so it shifts when entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReportAdapter.ViewHolder holder;
        // Child views are looked up once per inflated row and kept in the holder stored as the
        // tag.
        if (convertView == null) {
            holder = new ReportAdapter.ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_report, parent, false);
            holder.btn_go_photograph = convertView.findViewById(R.id.btn_go_photograph);
            holder.ll_type = convertView.findViewById(R.id.ll_type);
            holder.ll_town = convertView.findViewById(R.id.ll_town);
            holder.txt_village = convertView.findViewById(R.id.txt_village);
            holder.txt_town = convertView.findViewById(R.id.txt_town);
            holder.txt_area = convertView.findViewById(R.id.txt_area);
            holder.txt_photo_num = convertView.findViewById(R.id.txt_photo_num);
            holder.txt_type_label = convertView.findViewById(R.id.txt_type_label);
            holder.txt_area_label = convertView.findViewById(R.id.txt_area_label);
            holder.txt_photo_num_label = convertView.findViewById(R.id.txt_photo_num_label);
            holder.ll_type_container = convertView.findViewById(R.id.ll_type_container);
            holder.ll_view_photo = convertView.findViewById(R.id.ll_view_photo);
            convertView.setTag(holder);
        } else {
            holder = (ReportAdapter.ViewHolder) convertView.getTag();
        }
        // farmerBean is fixed at construction, so every row takes the same branch below and a row
        // with ll_town hidden is never recycled into one that needs it shown.
        if (list != null && list.size() > 0) {
            FbBean fbBean = list.get(position);
            //地块
            if (farmerBean != null) {//如果有农场主,显示地块和乡镇
                holder.txt_village.setText(fbBean.getTown() + "  " + fbBean.getVillage());
                holder.ll_town.setVisibility(View.GONE);//乡镇隐藏
            } else {
                holder.txt_village.setText(fbBean.getName());//地块名称
                holder.txt_town.setText(fbBean.getTown() + "  " + fbBean.getVillage());//乡镇
            }
            //地块面积
            String area = df.format(fbBean.getReportArea().doubleValue());
            // The area is taken as a double and formatted with df, so 12.5 under the default
            // precision reads "12.50".
            holder.txt_area.setText(area);
            // A null count shows "0张"; otherwise the count is joined to the same unit suffix.
            if ((fbBean.getCountPhotos() == null)) {
                holder.txt_photo_num.setText("0张");
            } else {
                holder.txt_photo_num.setText(fbBean.getCountPhotos() + "张");
            }
            //FcBean
            List<FcBean> fcBeans = fbBean.getFcBeans();
            //动态加载粉层图斑信息
            holder.ll_type.removeAllViews();
            // ll_type is emptied just above because a recycled row would otherwise keep the
            // previous plot's entries and stack the new ones beneath them; getFcBeans must return
            // a non-null list here.
            if (fcBeans.size() > 0) {
                holder.ll_type_container.setVisibility(View.VISIBLE);//将容器显示出来
                for (int i = 0; i < fcBeans.size(); i++) {
                    FcBean currentBean = fcBeans.get(i);
                    //粉层名称(left----right)(水平的LinearLayout)
                    LinearLayout typeNameLL = new LinearLayout(context);
                    //左
                    TextView leftTypeNameTV = new TextView(context);
                    // A fixed pixel width for every name makes the area values start at the same
                    // horizontal offset in each entry.
                    leftTypeNameTV.setWidth(300);
                    //中
                    TextView rightTypeNameTV = new TextView(context);
                    // Text sizes are in sp: 14 for the area value and 12 for the unit.
                    rightTypeNameTV.setTextSize(14);
                    //右
                    TextView unitTypeNameTV = new TextView(context);
                    unitTypeNameTV.setTextSize(12);
                    //设置值并将控件添加进水平方向的LinearLayout中
                    leftTypeNameTV.setText(currentBean.getProType2Name());
                    // Sub-areas use the same formatter as the plot area, so both show the same
                    // number of decimals.
                    rightTypeNameTV.setText(df.format(currentBean.getTypeReportArea().doubleValue()));
                    unitTypeNameTV.setText("亩");
                    //LinearLayout添加控件
                    typeNameLL.addView(leftTypeNameTV);
                    typeNameLL.addView(rightTypeNameTV);
                    typeNameLL.addView(unitTypeNameTV);
                    //向ll_type添加LinearLayout
                    holder.ll_type.addView(typeNameLL);

                }
            } else {//当前地块没有粉层图斑
                holder.ll_type_container.setVisibility(View.GONE);//隐藏该容器
            }

            //判断是否显示粉层
            if (isShowFc == 1) {
                holder.ll_type_container.setVisibility(View.VISIBLE);
            } else {
                holder.ll_type_container.setVisibility(View.GONE);
            }
        }
        // Resetting to one line on each bind makes a recycled row that was expanded start
        // collapsed, matching the new listener's flag, which starts true.
        holder.txt_village.setSingleLine(true);
        //点击显示全部和单个
        holder.txt_village.setOnClickListener(new View.OnClickListener() {
            // Per-listener toggle: true means collapsed, so the first tap shows the full text over
            // several lines and the next tap returns to one line ending in an ellipsis.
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
        // Handlers are recreated on each bind so they report this row's current position.
        holder.btn_go_photograph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemPhotographListener.onPhotographClick(position);
            }
        });

        holder.ll_view_photo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mOnItemViewPhotoListener.onViewPhotoClick(position);
            }
        });

        return convertView;
    }

    /**
     * Caches the row's child views, including the ll_type container that is refilled on every
     * bind.
     */
    private final class ViewHolder {

        LinearLayout ll_type;//粉层类型容器
        LinearLayout ll_town;//乡镇容器
        LinearLayout ll_type_container;//粉层类型大容器
        Button btn_go_photograph;
        LinearLayout ll_view_photo;
        TextView txt_village;//地块名称
        TextView txt_town;//所属乡镇
        TextView txt_area;//上报面积
        TextView txt_type_label;//粉层类型标题
        TextView txt_area_label;//上报面积标题
        TextView txt_photo_num_label;//照片张数(标签)
        TextView txt_photo_num;//照片张数

    }

    /**
     * Stores the listener called by every row's photograph button.
     */
    public void setOnItemPhotographListener(onItemPhotographListener onItemPhotographListener) {
        this.mOnItemPhotographListener = onItemPhotographListener;
    }

    //点击监听接口
    public interface onItemPhotographListener {
        void onPhotographClick(int pos);
    }

    /**
     * Stores the listener called when a row's ll_view_photo area is tapped.
     */
    public void setmOnItemViewPhotoListener(onItemViewPhotoListener onItemViewPhotoListener) {
        this.mOnItemViewPhotoListener = onItemViewPhotoListener;
    }

    //点击照片预览接口监听
    public interface onItemViewPhotoListener {
        void onViewPhotoClick(int pos);
    }
}
