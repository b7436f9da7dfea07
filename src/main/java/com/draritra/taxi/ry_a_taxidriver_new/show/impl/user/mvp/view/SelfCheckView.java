/*
 * Shows a list of self-check items that carry pictures, and sends taps back to the presenter.
 * initView builds the adapter over an empty list and attaches it. The presenter later fills the
 * list through showSelfCheckItems and opens a sample image through showSampleImage. Picture clicks
 * and deletes are forwarded with the item position and the picture position, taps on the sample
 * link with the item position, and the submit button calls submit.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TakePhotoView;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.ImageDialog;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.manager.RyLinearLayoutManager;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.adapter.SelfCheckAdapter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.bean.SelfCheckListInfo;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.ListPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.ListView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter.SelfCheckPresenter2;
import com.briroria.ruyuetripdriver.R;

import app.mvp.view.HostContext;
import framework.mobile.app.core.listener.OnSingleClickListener;

import java.util.ArrayList;

public class SelfCheckView extends TakePhotoView<ListPresenter> implements ListView {

    @BindView(R.id.ry_rv_self_check_list)
    RecyclerView mRyRvSelfCheckList;
    @BindView(R.id.ry_btn_submit_self_check)
    Button mRyBtnSubmitSelfCheck;

    /**
     * The adapter is created in initView. showSelfCheckItems dereferences it, so it must not be
     * called before initView has run.
     */
    private SelfCheckAdapter mAdapter;

    public SelfCheckView(@NonNull HostContext context) {
        super(context);
    }

    @Override
    protected SelfCheckPresenter2 provideView() {
        return new SelfCheckPresenter2(getDelegate(), this);
    }

    @Override
    public void showSampleImage(int imageRes) {
        // Each call opens a new dialog, with imageRes passed unchanged to showImage.
        new ImageDialog(getContext()).showImage(imageRes);
    }

    @Override
    public void showSelfCheckItems(ArrayList<SelfCheckListInfo> infoArrayList) {
        // setList replaces the adapter's whole data set with the given list.
        mAdapter.setList(infoArrayList);
    }

    @Override
    public void initView(View root) {
        super.initView(root);

        getTopView().setTitle(getString(R.string.ry_user_title_self_check_hint));

        mRyRvSelfCheckList.setLayoutManager(new RyLinearLayoutManager(getContext()));
        // The adapter starts with an empty list so the RecyclerView has one before any data
        // arrives.
        mAdapter = new SelfCheckAdapter(new ArrayList<SelfCheckListInfo>());
        mAdapter.setListener(new SelfCheckAdapter.OnPicActionListener() {
            @Override
            public void onPicClick(int position, int picPosition) {
                // position is the item row and picPosition is the picture within that row; both
                // pass to the presenter unchanged.
                getPresenter().onPicClick(position, picPosition);
            }
            @Override
            public void onPicDelete(int position, int picPosition) {
                getPresenter().deletePicture(position, picPosition);
            }
        });
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Only taps on a row's sample view are handled; any other child click is ignored.
                if (view.getId() == R.id.ry_tv_view_sample){
                    getPresenter().showSample(position);
                }
            }
        });
        mRyRvSelfCheckList.setAdapter(mAdapter);
        mRyBtnSubmitSelfCheck.setOnClickListener(new OnSingleClickListener(){

            @Override
            public void onSingleClick(View view) {
                getPresenter().submit();
            }

        });
    }

}
