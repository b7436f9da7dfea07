/*
 * Shows a swipeable gallery of image paths that newIntent passes in, opening at a given index.
 * onCreate reads the paths and the start index from the intent. It drops the add-picture
 * placeholder and shifts the index to match, then feeds the remaining paths to a ViewPager of
 * zoomable PhotoViews loaded through the shared image loader. Tapping the back icon or any photo
 * closes the page, and an empty list shows a toast and closes at once.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.github.chrisbanes.photoview.PhotoView;
import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.TopView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity;
import com.briroria.draritra.coach.client.lib_img.IImageLoader;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils;
import com.briroria.ruyuetripdriver.R;

import framework.mobile.app.core.listener.OnSingleClickListener;

import java.util.ArrayList;

/**
 * 浏览图片
 */
public class PhotoBrowseActivity extends RyBaseActivity {
    private ArrayList<String> imagePaths = new ArrayList<>();
    private int currentPosition = 0;

    /**
     * Looks up the image loader in the app service registry on every call instead of caching it.
     */
    private IImageLoader getImageLoader() {
        return (IImageLoader) AppRegistry.getService("SERVICE_IMAGE_LOADER");
    }

    @Override
    public void initDelegate() {

    }

    /**
     * Builds the launch intent; these extra keys must match the ones onCreate reads back.
     */
    public static Intent newIntent(Context context, ArrayList<String> paths, int position) {
        Intent intent = new Intent(context, PhotoBrowseActivity.class);
        intent.putExtra("KEY_PIC_PATHS", paths);
        intent.putExtra("KEY_POSITION", position);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ry_main_activity_photo_browse);
        TopView title = findViewById(R.id.ry_top_title);
        title.setTitle("查看图片");
        title.setleftIvResource(R.drawable.ry_ic_back);
        title.setLeftIvListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                finishPage();
            }
        });
        if (!NullPointUtils.isEmpty(getIntent())) {
            imagePaths = getIntent().getStringArrayListExtra("KEY_PIC_PATHS");
            currentPosition = getIntent().getIntExtra("KEY_POSITION", 0);
        }
        // the "add picture" placeholder is not a real image
        int addIndex = imagePaths.indexOf("DEFAULT_ADD");
        // indexOf returns -1 when there is no placeholder, and remove then returns false, so the
        // index stays as it is. If the placeholder came before the start index, the later items
        // shift left and the index drops by one: for a, DEFAULT_ADD, b with position 2, the index
        // becomes 1 and still points at b. Only the first placeholder is removed.
        if (imagePaths.remove("DEFAULT_ADD") && addIndex < currentPosition) {
            currentPosition--;
        }
        if (NullPointUtils.isEmpty(imagePaths)) {
            ToastUtils.toast("图片无法显示");
            finishPage();
            return;
        }
        ViewPager viewPager = findViewById(R.id.ry_view_pager);
        // Converts 15 dp into pixels for the gap between pages, e.g. 30 px at a density of 2.
        viewPager.setPageMargin((int) (15 * getResources().getDisplayMetrics().density));
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getCount() {
                return imagePaths.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Each page gets a new PhotoView, which is added to the container and returned as
                // the page key; isViewFromObject compares it by identity, and destroyItem removes
                // it.
                PhotoView photoView = new PhotoView(container.getContext());
                photoView.setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        finishPage();
                    }
                });
                getImageLoader().with()
                    .setPlaceHolder(R.drawable.ry_pic_loading)
                    .setErrorHolder(R.drawable.ry_pic_load_fail)
                    .load(imagePaths.get(position)).into(photoView);
                container.addView(photoView);
                return photoView;
            }
        });
        viewPager.setCurrentItem(currentPosition);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Empties the bundle the superclass just filled, so a recreated activity restores no saved
        // state and rebuilds from its intent extras.
        outState.clear();
    }
}
