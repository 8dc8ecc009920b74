/*
 * Feeds an image carousel. Each row loads one AppAdDto picture URL through Glide with center
 * cropping, rounded corners and automatic disk caching. With more than one image, the adapter
 * reports a huge item count and maps each position back into the list by remainder, so the
 * carousel can keep scrolling forward. The adapter handles clicks for every row and passes the row
 * view and its id to an optional listener.
 */
package com.landatro.doctormrb.ui.main.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.landatro.doctormrb.beizhong.R;
import com.landatro.doctormrb.common.GlideApp;
import com.landatro.doctormrb.ui.main.home.bean.AppAdDto;
import com.landatro.doctormrb.ui.main.utils.transform.RoundedCornersTransform;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class ImageBannerAdapter extends RecyclerView.Adapter<ImageBannerAdapter.ImageViewHolder> implements View.OnClickListener{

    private List<AppAdDto> images; // 显示的图片集合
    private Context context;
    private OnItemClickListener clickListener;

    public ImageBannerAdapter(Context context, List<AppAdDto> images) {
        this.context = context;
        this.images = images;
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.item_image);
        }
    }


    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {

        // For example, with 3 images, position 7 maps to index 1. getItemCount reports zero rows
        // for an empty list, so no position is bound then.
        int realPosition = position % images.size();

        AppAdDto dto = images.get(realPosition);
        GlideApp.getGlide(context).load(dto.getPicUrl()).centerCrop().transform(new RoundedCornersTransform(10)).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(holder.imageView);
        // The id holds the raw adapter position, not realPosition, so a click listener receives
        // values past the list size and must reduce them modulo the image count.
        holder.itemView.setId(position);
    }



    @Override
    public int getItemCount() {
        // An empty list yields no items and a single image yields one, so neither scrolls endlessly.
        // Any larger size yields an effectively unbounded count.
        return images.size() <= 1 ? images.size() : Integer.MAX_VALUE;
    }


    @Override
    public void onClick(View v) {
        if (clickListener != null)
            clickListener.onItemClick(v,v.getId()); //设置ID为item索引值
    }

    public interface OnItemClickListener
    {
        void onItemClick(View v, int position);
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image,parent,false);
        ImageViewHolder holder = new ImageViewHolder(view);
        view.setOnClickListener(this);//将创建的View注册点击事件

        return holder;
    }

    public void setOnItemClickListener(OnItemClickListener listener)
    {
        this.clickListener = listener;
    }

}
