/* Replacement for PictureSelector 2.x (subset): headless fragment that opens the system picker and hands the result to a listener. */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.List;

public class PictureResultFragment extends Fragment {
    static final String TAG = "PictureResultFragment";
    private Intent mPending;
    private PictureSelectionConfig mConfig;
    private OnResultCallbackListener<LocalMedia> mListener;

    static void pick(FragmentManager fm, Intent intent, PictureSelectionConfig config, OnResultCallbackListener<LocalMedia> listener) {
        PictureResultFragment f = (PictureResultFragment) fm.findFragmentByTag(TAG);
        boolean add = f == null;
        if (add) f = new PictureResultFragment();
        f.mConfig = config;
        f.mListener = listener;
        if (add) {
            f.mPending = intent;
            try {
                fm.beginTransaction().add(f, TAG).commitNowAllowingStateLoss();
            } catch (IllegalStateException busy) {
                fm.beginTransaction().add(f, TAG).commitAllowingStateLoss();
            }
        } else if (f.isAdded()) {
            f.startActivityForResult(intent, PictureConfig.CHOOSE_REQUEST);
        } else {
            f.mPending = intent;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mPending != null) {
            Intent intent = mPending;
            mPending = null;
            startActivityForResult(intent, PictureConfig.CHOOSE_REQUEST);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        OnResultCallbackListener<LocalMedia> listener = mListener;
        if (requestCode != PictureConfig.CHOOSE_REQUEST || listener == null) return;
        mListener = null;
        if (resultCode != Activity.RESULT_OK) {
            listener.onCancel();
            return;
        }
        PictureSelectionConfig config = mConfig != null ? mConfig : PictureSelectionConfig.getInstance();
        List<LocalMedia> result = PictureSelector.resolve(requireContext(), data, config);
        if (result.isEmpty() && !config.isReturnEmpty) {
            listener.onCancel();
        } else {
            listener.onResult(result);
        }
    }
}
