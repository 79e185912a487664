/*
 * RecyclerView adapter for a strip of photo thumbnails that tracks one selected index. Binding
 * loads the thumbnail when the photo has a server path and paints the selected item's background
 * green and the others transparent. Tapping a photo moves the selection, rebinds all items and
 * reports the index to the location listener; tapping the view icon reports to a second listener.
 */
package com.cynovel.hechabao.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cynovel.hechabao.R;
import com.cynovel.hechabao.bean.PhotoBean;

import java.util.List;

/**
 * 地图下方的照片条。点击照片在地图上定位到该照片（并高亮该照片），点击查看图标打开照片预览。
 */
public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.ViewHolder> {
    private Context context;
    private List<PhotoBean> list;
    // 当前选中（地图上高亮）的照片，默认第一张
    private int selectIndex = 0;

    private onItemLocationListener mOnItemLocationListener;
    private onItemViewListener mOnItemViewListener;

    public PhotoAdapter(Context context, List<PhotoBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        PhotoBean photoBean = list.get(position);
        // Thumbnail URL appends the path with .jpg changed to _thumb.jpg; both caches are off, so
        // each bind loads it from the network again.
        if (photoBean.getPath() != null) {
            String imagePath = "https://images.example/ImageServer/photos" + photoBean.getPath().replace(".jpg", "_thumb.jpg");
            RequestOptions options = new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(context).load(imagePath).apply(options).into(holder.img_photo);
        }
        // Background color is set in both branches because a recycled holder may keep the
        // highlight of an earlier position.
        if (position == selectIndex) {
            holder.rl_bg.setBackgroundColor(Color.parseColor("#35C878"));
        } else {
            holder.rl_bg.setBackgroundColor(Color.TRANSPARENT);
        }
        //点击照片定位
        holder.img_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectIndex = position;
                // notifyDataSetChanged rebinds every item so the previously highlighted one turns
                // transparent and this one turns green.
                notifyDataSetChanged();
                // The listener is called without a null check, so setOnItemLocationListener must
                // come before a tap.
                mOnItemLocationListener.onLocationClick(position);
            }
        });
        //点击查看照片
        holder.img_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemViewListener.onViewClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero items.
        return list == null ? 0 : list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_bg;
        ImageView img_photo;
        ImageView img_view;

        public ViewHolder(View itemView) {
            super(itemView);
            // The item layout's root view must be a RelativeLayout, since it is cast directly and
            // used as the highlight background.
            rl_bg = (RelativeLayout) itemView;
            img_photo = itemView.findViewById(R.id.img_photo);
            img_view = itemView.findViewById(R.id.img_view);
        }
    }

    public void setOnItemLocationListener(onItemLocationListener onItemLocationListener) {
        this.mOnItemLocationListener = onItemLocationListener;
    }

    public void setOnItemViewListener(onItemViewListener onItemViewListener) {
        this.mOnItemViewListener = onItemViewListener;
    }

    //点击照片定位监听接口
    public interface onItemLocationListener {
        void onLocationClick(int index);
    }

    //点击查看照片监听接口
    public interface onItemViewListener {
        void onViewClick(int position);
    }
}
