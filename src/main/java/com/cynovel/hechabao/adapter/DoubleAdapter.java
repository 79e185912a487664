/*
 * Binds area statistics to cells of item_double, showing each entry's type name and its total area
 * as a two-decimal figure with the mu unit. Rows reuse a ViewHolder kept as the view's tag.
 */
package com.cynovel.hechabao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynovel.hechabao.R;
import com.cynovel.hechabao.bean.ReportParcelStatisticsBean;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 申报面积统计adapter，每格显示一个类型和它的面积合计。
 */
public class DoubleAdapter extends BaseAdapter {
    private List<ReportParcelStatisticsBean> list;
    private Context context;
    /**
     * Pattern 0.00 always prints two decimals and at least one integer digit, e.g. 12.5 becomes
     * 12.50 and 0.456 becomes 0.46.
     */
    private DecimalFormat df = new DecimalFormat("0.00");

    public DoubleAdapter(List<ReportParcelStatisticsBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list yields zero cells.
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_double, parent, false);
            holder.txt_type = convertView.findViewById(R.id.txt_type);
            holder.txt_value = convertView.findViewById(R.id.txt_value);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ReportParcelStatisticsBean bean = list.get(position);
        if (bean != null) {
            holder.txt_type.setText(bean.getProType2Name());
            // The formatted area gets the unit appended, so a total of 3 shows as 3.00亩.
            holder.txt_value.setText(df.format(bean.getTotalArea()) + "亩");
        }
        return convertView;
    }

    private final class ViewHolder {
        TextView txt_type;//类型
        TextView txt_value;//面积
    }
}
