/*
 * Base for fragments that must implement refreshView; it also provides a shared loading dialog.
 */
package com.ixnerix.view.fragment;

import androidx.fragment.app.Fragment;

import com.ixnerix.view.wighet.CustomProgress;

public abstract class BaseFragment extends Fragment {
    CustomProgress waitDlg;
    public abstract void refreshView();
    protected void showLoading(){
        //加载数据
        waitDlg = new CustomProgress(getActivity());
        waitDlg.setCancelbale(true);
        waitDlg.show();
    }
    protected void dismissLoading(){
        if (waitDlg != null && waitDlg.isShowing()){
            waitDlg.dismiss();
        }
    }
}
