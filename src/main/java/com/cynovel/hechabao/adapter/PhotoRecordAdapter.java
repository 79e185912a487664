/*
 * Binds parcel records to rows of item_photograph_record: a thumbnail of the first photo, the type
 * name, the area to two decimals, the photo count, remarks and creation time. Rows reuse a
 * ViewHolder kept as the view's tag. Each row has three actions, view, edit and delete, which
 * report the row position to three listeners the host sets through the matching setters.
 */
package com.cynovel.hechabao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cynovel.hechabao.R;
import com.cynovel.hechabao.bean.PhotoBean;
import com.cynovel.hechabao.bean.ReportParcelBean;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 拍照记录adapter：每行显示地块的第一张照片、类型、面积、照片数量、备注和时间，
 * 以及查看、编辑、删除按钮。
 */
public class PhotoRecordAdapter extends BaseAdapter {
    private List<ReportParcelBean> list;
    private Context context;
    /**
     * Pattern 0.00 keeps two decimals, e.g. 3.456 shows as 3.46 before the unit is added.
     */
    private DecimalFormat df = new DecimalFormat("0.00");

    private onItemViewListener mOnItemViewListener;
    private onItemEditListener mOnItemEditListener;
    private onItemDeleteListener mOnItemDeleteListener;

    public PhotoRecordAdapter(List<ReportParcelBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_photograph_record, parent, false);
            holder.iv_photo = convertView.findViewById(R.id.iv_photo);
            holder.txt_type = convertView.findViewById(R.id.txt_type);
            holder.txt_area = convertView.findViewById(R.id.txt_area);
            holder.txt_photo_num = convertView.findViewById(R.id.txt_photo_num);
            holder.txt_remarks = convertView.findViewById(R.id.txt_remarks);
            holder.txt_time = convertView.findViewById(R.id.txt_time);
            holder.view_photo = convertView.findViewById(R.id.view_photo);
            holder.btn_edit = convertView.findViewById(R.id.btn_edit);
            holder.btn_delete = convertView.findViewById(R.id.btn_delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The record at this position is read once; a null record leaves the row's views as they
        // were but still gets its click handlers.
        ReportParcelBean reportParcelBean = list.get(position);
        if (reportParcelBean != null) {
            // A thumbnail is loaded only if the photo list exists, is not empty and its first
            // photo has a server path.
            List<PhotoBean> photos = reportParcelBean.getPhotos();
            //第一张照片
            if (photos != null && photos.size() > 0 && photos.get(0).getPath() != null) {
                // The thumbnail URL is the server base plus the path with .jpg replaced by
                // _thumb.jpg; both caches are off, so each bind loads it again.
                String imagePath = "https://images.example/ImageServer/photos" + photos.get(0).getPath().replace(".jpg", "_thumb.jpg");
                RequestOptions options = new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
                Glide.with(context).load(imagePath).apply(options).into(holder.iv_photo);
            } else {
                // Clearing matters for recycled rows, which would otherwise keep the image of the
                // record they showed before.
                Glide.with(context).clear(holder.iv_photo);
            }
            holder.txt_type.setText(reportParcelBean.getProType2Name());
            holder.txt_area.setText(df.format(reportParcelBean.getReportParcelArea()) + "亩");
            // A null photo list counts as zero, so the row shows 0张.
            holder.txt_photo_num.setText((photos == null ? 0 : photos.size()) + "张");
            holder.txt_remarks.setText(reportParcelBean.getRemarks());
            holder.txt_time.setText(reportParcelBean.getCreateTime());
        }
        //查看照片分布
        holder.view_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each of the three handlers calls its listener without a null check, so all three
                // setters must be called before rows can be tapped; handlers are reset on every
                // bind so the captured position follows recycling.
                mOnItemViewListener.onViewClick(position);
            }
        });
        //编辑
        holder.btn_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemEditListener.onEditClick(position);
            }
        });
        //删除
        holder.btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemDeleteListener.onDeleteClick(position);
            }
        });
        return convertView;
    }

    private final class ViewHolder {
        ImageView iv_photo;//照片
        TextView txt_type;//类型
        TextView txt_area;//面积
        TextView txt_photo_num;//照片数量
        TextView txt_remarks;//备注
        TextView txt_time;//时间
        LinearLayout view_photo;//查看
        Button btn_edit;//编辑
        Button btn_delete;//删除
    }

    /**
     * Setters only store the callback; it is read when the button is tapped.
     */
    public void setOnItemViewListener(onItemViewListener onItemViewListener) {
        this.mOnItemViewListener = onItemViewListener;
    }

    public void setOnItemEditListener(onItemEditListener onItemEditListener) {
        this.mOnItemEditListener = onItemEditListener;
    }

    public void setOnItemDeleteListener(onItemDeleteListener onItemDeleteListener) {
        this.mOnItemDeleteListener = onItemDeleteListener;
    }

    //点击查看监听接口
    public interface onItemViewListener {
        void onViewClick(int pos);
    }

    //点击编辑监听接口
    public interface onItemEditListener {
        void onEditClick(int pos);
    }

    //点击删除监听接口
    public interface onItemDeleteListener {
        /**
         * pos is the row index in the list passed to the constructor.
         */
        void onDeleteClick(int pos);
    }
}
