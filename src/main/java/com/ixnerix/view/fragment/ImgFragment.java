/*
 * Fragment that shows the vip_fragment_layout view and fulfils VipContract.View with empty
 * callbacks. A presenter's setData, setUserlevel or refreshView calls therefore leave the screen
 * unchanged.
 */
package com.ixnerix.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.ixnerix.R;
import com.ixnerix.model.entity.mine.VipBean;
import com.ixnerix.model.entity.mine.VipLevelBean;
import com.ixnerix.presenter.contract.mine.VipContract;

/**
 * vip图片fragment
 */

public class ImgFragment extends BaseFragment implements VipContract.View{

    /**
     * Root view inflated in onCreateView and returned to the host.
     */
    private View home_view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment host adds the returned view to container
        // itself.
        home_view = inflater.inflate(R.layout.vip_fragment_layout, container, false);
        // Binding runs against home_view before initView, so anything bound from this fragment's
        // layout exists by the time initView runs.
        ButterKnife.bind(this, home_view);
        initView();
        return home_view;
    }

    public ImgFragment() {
    }

    public ImgFragment(int index) {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView() {}

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void setData(VipBean bean) {

    }

    @Override
    public void setUserlevel(VipLevelBean bean) {

    }

    @Override
    public void refreshView() {

    }

    @Override
    public void setPresenter(VipContract.Presenter presenter) {

    }

    public void onViewClicked(View view) {}

}
