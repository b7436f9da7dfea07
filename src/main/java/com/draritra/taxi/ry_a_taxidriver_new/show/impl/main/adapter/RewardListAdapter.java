/*
 * Feeds reward activity entries to a banner carousel, one page per entry. onCreateHolder inflates
 * a page and caches its four views in a RewardItemHolder. onBindView then fills in the name, a
 * date range, the HTML-rendered content, and an icon loaded through the shared image loader.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draritra.taxi.ry_a_taxidriver_new.network.DateUtils;
import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.RewardListResponse;
import com.briroria.draritra.coach.client.lib_img.IImageLoader;
import com.briroria.ruyuetripdriver.R;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * 奖励列表适配器
 */
public class RewardListAdapter extends BannerAdapter<RewardListResponse, RewardListAdapter.RewardItemHolder> {
    /**
     * Used only to get a LayoutInflater when pages are created.
     */
    private Context context;
    /**
     * Holds the most recently inflated page; each onCreateHolder call overwrites it.
     */
    private View rootView;

    public RewardListAdapter(Context context, List<RewardListResponse> list) {
        super(list);
        this.context = context;
    }

    public IImageLoader getImageLoader() {
        return (IImageLoader) AppRegistry.getService("SERVICE_IMAGE_LOADER");
    }

    @Override
    public void onBindView(RewardItemHolder holder, RewardListResponse response, int position, int size) {
        holder.nameView.setText(response.getActivityName());
        // Start and end dates arrive as year-month-day strings and are reformatted to month and
        // day only, then joined under a time label inside angle brackets.
        String startTime = DateUtils.reformat(response.getStartDate(), "yyyy-MM-dd", "MM月dd日");
        String endTime = DateUtils.reformat(response.getEndDate(), "yyyy-MM-dd", "MM月dd日");
        holder.timeView.setText(">活动时间:" + startTime + "-" + endTime + "<");
        // The content string is parsed as HTML, so its tags become styled text instead of showing
        // literally.
        holder.contentView.setText(Html.fromHtml(response.getContentHtmlStr()));
        getImageLoader().with().load(response.getIconUrl()).into(holder.iconView);
    }

    @Override
    public RewardItemHolder onCreateHolder(ViewGroup parent, int viewType) {
        rootView = LayoutInflater.from(context).inflate(R.layout.ry_main_item_reward_list, parent, false);
        // Replaces the root's layout params so each page fills the banner in both directions,
        // whatever size the layout file sets.
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new RewardItemHolder(rootView);
    }

    /**
     * Finds the icon, name, time and content views once per holder, so binding does not search the
     * view tree again.
     */
    static class RewardItemHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView nameView;
        TextView timeView;
        TextView contentView;

        public RewardItemHolder(View view) {
            super(view);
            iconView = view.findViewById(R.id.ry_iv_icon);
            nameView = view.findViewById(R.id.ry_tv_name);
            timeView = view.findViewById(R.id.ry_tv_start_end_time);
            contentView = view.findViewById(R.id.ry_tv_content);
        }
    }
}
