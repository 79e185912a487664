/*
 * Drives a photo grid whose cells are the photos of the list followed by one trailing add cell,
 * all built from the same item layout. getView decides per position which child views to show: the
 * add cell hides everything but the add button, a photo with a server path shows its thumbnail and
 * delete icon, and a photo without a path shows a progress bar instead. Each photo cell also shows
 * latitude, longitude, an eight-point direction and the capture time. Taps on add, photo and
 * delete go to three separate listeners that the host sets beforehand.
 */
package com.cynovel.hechabao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cynovel.hechabao.R;
import com.cynovel.hechabao.bean.PhotoBean;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 地块照片九宫格adapter。照片在前，最后一格是“添加”按钮；
 * 照片还在上传（没有服务器路径）时显示进度条。
 */
public class ImageGridViewAdapter extends BaseAdapter {
    private Context context;
    private List<PhotoBean> list;

    private onItemAddListener mOnItemAddListener;
    private onItemViewListener mOnItemViewListener;
    private onItemDeleteListener mOnItemDeleteListener;

    public ImageGridViewAdapter(Context context, List<PhotoBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Count is photos plus one, e.g. 3 photos give 4 cells with the add cell at position 3; the
     * list must not be null here.
     */
    @Override
    public int getCount() {
        // 照片数量加一个添加按钮
        return list.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // The add cell has no item, so positions at or past list.size() return null.
        if (position < list.size()) {
            return list.get(position);
        }
        return null;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gridview_image, parent, false);
            holder.img_add = convertView.findViewById(R.id.img_add);
            holder.img_photo = convertView.findViewById(R.id.img_photo);
            holder.img_delete = convertView.findViewById(R.id.img_delete);
            holder.progressbar = convertView.findViewById(R.id.progressbar);
            holder.txt_latitude = convertView.findViewById(R.id.txt_latitude);
            holder.txt_longitude = convertView.findViewById(R.id.txt_longitude);
            holder.txt_compass = convertView.findViewById(R.id.txt_compass);
            holder.txt_time = convertView.findViewById(R.id.txt_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The last position is the add cell; every photo view is hidden so a recycled photo cell
        // shows only the add button.
        if (position == list.size()) {
            // 添加按钮
            holder.img_add.setVisibility(View.VISIBLE);
            holder.img_photo.setVisibility(View.GONE);
            holder.img_delete.setVisibility(View.GONE);
            holder.progressbar.setVisibility(View.GONE);
            holder.txt_latitude.setVisibility(View.GONE);
            holder.txt_longitude.setVisibility(View.GONE);
            holder.txt_compass.setVisibility(View.GONE);
            holder.txt_time.setVisibility(View.GONE);
            // Clearing Glide drops any thumbnail or pending load left from the photo this view
            // showed before it was recycled.
            Glide.with(context).clear(holder.img_photo);
        } else {
            PhotoBean photoBean = list.get(position);
            holder.img_add.setVisibility(View.GONE);
            holder.img_photo.setVisibility(View.VISIBLE);
            holder.txt_latitude.setVisibility(View.VISIBLE);
            holder.txt_longitude.setVisibility(View.VISIBLE);
            holder.txt_compass.setVisibility(View.VISIBLE);
            holder.txt_time.setVisibility(View.VISIBLE);
            // A null path marks a photo that has no server copy yet, so it gets a progress bar and
            // no delete icon.
            if (photoBean.getPath() != null) {
                // 已上传，加载缩略图
                holder.progressbar.setVisibility(View.GONE);
                holder.img_delete.setVisibility(View.VISIBLE);
                // Thumbnail URL is the server base plus the photo path with .jpg changed to
                // _thumb.jpg, e.g. /p/1.jpg becomes /p/1_thumb.jpg; replace changes every .jpg in
                // the path.
                String imagePath = "https://www.data-service.example/ImageServer/ragis_hechabao_v3" + photoBean.getPath().replace(".jpg", "_thumb.jpg");
                // Memory and disk caches are both off, so every bind fetches the thumbnail from
                // the network again.
                RequestOptions options = new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
                Glide.with(context).load(imagePath).apply(options).into(holder.img_photo);
            } else {
                // 正在上传
                holder.progressbar.setVisibility(View.VISIBLE);
                holder.img_delete.setVisibility(View.GONE);
                // Clears any image a recycled view still holds while this photo's upload is
                // pending.
                Glide.with(context).clear(holder.img_photo);
            }
            // Six fixed decimals, e.g. 30.1234567 prints as 30.123457.
            DecimalFormat df = new DecimalFormat("#.000000");
            holder.txt_latitude.setText(df.format(photoBean.getLat()));
            holder.txt_longitude.setText(df.format(photoBean.getLng()));
            holder.txt_compass.setText(compassName(photoBean.getCompass()));
            holder.txt_time.setText(photoBean.getTime());
        }

        // Listeners are reset on every bind so they capture this bind's position; none of the
        // three has a null check, so each must be set before its view can be tapped.
        holder.img_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemAddListener.onItemAdd(position);
            }
        });
        holder.img_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemViewListener.onItemView(position);
            }
        });
        holder.img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemDeleteListener.onItemDelete(position);
            }
        });
        return convertView;
    }

    //方位角转换为方向
    private String compassName(float compass) {
        // Splits 360 degrees into eight 45-degree sectors centred on each direction; north wraps
        // around zero, so 350 and 10 both give 北, 30 gives 东北 and 200 gives 南.
        if (compass >= 337.5 || compass < 22.5) {
            return "北";
        } else if (compass >= 22.5 && compass < 67.5) {
            return "东北";
        } else if (compass >= 67.5 && compass < 112.5) {
            return "东";
        } else if (compass >= 112.5 && compass < 157.5) {
            return "东南";
        } else if (compass >= 157.5 && compass < 202.5) {
            return "南";
        } else if (compass >= 202.5 && compass < 247.5) {
            return "西南";
        } else if (compass >= 247.5 && compass < 292.5) {
            return "西";
        } else {
            // Reached for 292.5 up to 337.5, and also for NaN, which fails every comparison above.
            return "西北";
        }
    }

    private final class ViewHolder {
        ImageButton img_add;//添加
        ImageView img_photo;//照片
        ImageView img_delete;//删除
        ProgressBar progressbar;//上传中
        TextView txt_latitude;//纬度
        TextView txt_longitude;//经度
        TextView txt_compass;//方向
        TextView txt_time;//时间
    }

    /**
     * The three setters only store the callbacks; getView's handlers read them at tap time, so a
     * callback set after the grid is shown still takes effect.
     */
    public void setOnItemAddListener(onItemAddListener onItemAddListener) {
        this.mOnItemAddListener = onItemAddListener;
    }

    public void setOnItemViewListener(onItemViewListener onItemViewListener) {
        this.mOnItemViewListener = onItemViewListener;
    }

    public void setOnItemDeleteListener(onItemDeleteListener onItemDeleteListener) {
        this.mOnItemDeleteListener = onItemDeleteListener;
    }

    //点击添加照片监听接口
    public interface onItemAddListener {
        void onItemAdd(int pos);
    }

    //点击查看照片监听接口
    public interface onItemViewListener {
        void onItemView(int pos);
    }

    //点击删除照片监听接口
    public interface onItemDeleteListener {
        void onItemDelete(int pos);
    }
}
