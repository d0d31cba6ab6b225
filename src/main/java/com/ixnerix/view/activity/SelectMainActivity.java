/*
 * Shows the select-main layout, binds its Lottie view through ButterKnife, and plays a named JSON
 * animation on an endless loop.
 */
package com.ixnerix.view.activity;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.ixnerix.R;

public class SelectMainActivity extends BaseActivity {


    @BindView(R.id.la_aw)
    LottieAnimationView lottieAnimationView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_main);
        // Must follow setContentView, because binding looks the view up in the layout inflated
        // there.
        ButterKnife.bind(this);
        setStatusbar(true,false);
        lottieAnimationView.playAnimation();

        lottieAnimationView.setAnimation("anniu_lottie.json");

        lottieAnimationView.loop(true);
        lottieAnimationView.playAnimation();
    }


}
