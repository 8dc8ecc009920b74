package com.landatro.doctormrb.ui.main.home.business;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landatro.doctormrb.base.BaseRecyclerAdapter;
import com.landatro.doctormrb.beizhong.R;
import com.landatro.doctormrb.common.CommonUtils;
import com.landatro.doctormrb.common.GlideApp;
import com.landatro.doctormrb.ui.main.home.bean.AppPubDto;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zhuxing.baseframe.utils.PreferenceHelper;

public class BusinessAdapter extends BaseRecyclerAdapter<AppPubDto, BusinessAdapter.BusinessViewHolder> {
    private int itemWidth;

    public BusinessAdapter(Context context, int itemWidth) {
        super(context);
        this.itemWidth = itemWidth;
    }

    @Override
    public BusinessViewHolder createViewHolder(View view) {
        return new BusinessViewHolder(view);
    }

    @Override
    public void bindItem(BusinessViewHolder holder, int position) {
        AppPubDto dto = items.get(position);
        if (dto != null) {
            holder.itemView.setVisibility(View.VISIBLE);
            holder.nameView.setText(dto.getServiceName());//业务名称
            if (CommonUtils.isActivityAlive(context)) {
               if(dto.getExtra()!=null) {
                   switch (dto.getServiceCode()) {
                       case "10011": {
                           String id = PreferenceHelper.getInstance().getString("messagehistoryidconsult", "");
                           holder.redPointView.setVisibility(id.equals(dto.getExtra().getMessages().getMessageHistoryId()) ? View.GONE : View.VISIBLE);
                       }
                       break;
                       case "10012": {//讨论红点的展示
                           String id = PreferenceHelper.getInstance().getString("messagehistoryiddiscuss", "");
                           holder.redPointView.setVisibility(id.equals(dto.getExtra().getMessages().getMessageHistoryId()) ? View.GONE : View.VISIBLE);
                           PreferenceHelper.getInstance().putString("messagehistoryiddiscuss", dto.getExtra().getMessages().getMessageHistoryId());
                       }
                       break;
                       case "10049": {
                           String id2 = PreferenceHelper.getInstance().getString("messagehistoryidnerrevisit", "");
                           holder.redPointView.setVisibility(id2.equals(dto.getExtra().getMessages().getMessageHistoryId()) ? View.GONE : View.VISIBLE);
                           PreferenceHelper.getInstance().putString("messagehistoryidnerrevisit", dto.getExtra().getMessages().getMessageHistoryId());
                       }
                       break;
                       default:
                           holder.redPointView.setVisibility(View.GONE);
                           break;
                   }
               }
                GlideApp.getGlide(context).load(dto.getBannedIcon()).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(holder.iconView);
            }
        } else {
            holder.itemView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_home_business;
    }

    class BusinessViewHolder extends RecyclerView.ViewHolder {
        TextView redPointView;
        ImageView iconView;
        TextView nameView;

        public BusinessViewHolder(View view) {
            super(view);
            view.getLayoutParams().width = itemWidth;//item宽度由构造时传入
            redPointView = (TextView) view.findViewById(R.id.red_point);
            iconView = (ImageView) view.findViewById(R.id.iv_icon);
            nameView = (TextView) view.findViewById(R.id.tv_business_name);
        }
    }

}
