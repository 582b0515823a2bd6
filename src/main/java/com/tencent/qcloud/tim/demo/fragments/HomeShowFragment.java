/*
 * Builds the home screen: a picture carousel plus a set of entry buttons, each of which opens
 * ChoseActivity with a group code. The carousel gets its pictures through GetBannerListBusiness. A
 * null or empty result falls back to three bundled drawables; otherwise each returned string is
 * treated as base64 JPEG data and made into a data URI that Glide can load. Auto-play starts in
 * onStart and stops in onStop, which relies on mBanner having been bound when the view was
 * created. Banner clicks are received but do nothing.
 */
package com.tencent.qcloud.tim.demo.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tencent.qcloud.tim.demo.R;
import com.tencent.qcloud.tim.demo.activities.ChoseActivity;
import com.tencent.qcloud.tim.demo.business.GetBannerListBusiness;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class HomeShowFragment extends BaseFragment implements OnBannerListener {

    private Banner mBanner;

    @Override
    protected void initViews() {
        // Each button passes a fixed group code string to chose, which puts it unchanged into the
        // intent under "group".
        TextView mBuyCar=find(R.id.buy_sale);
        TextView mCarOrder=find(R.id.car_repair);
        TextView mCarClaim=find(R.id.car_claims);
        TextView mCarUpdate=find(R.id.car_update);
        TextView mKnowledge=find(R.id.car_knowledge);
        TextView mCarSOS=find(R.id.car_SOS);
        RelativeLayout mOnebuttonAlarm=find(R.id.sos_layout);
        showLoadingDialog();
        mBanner=find(R.id.turn_pic);
        initBanner();
        mBuyCar.setOnClickListener(v ->
                chose("1")
        );
        mCarOrder.setOnClickListener(v ->
                chose("2")
        );

        mCarClaim.setOnClickListener(v ->
                chose("18")
        );

        mCarUpdate.setOnClickListener(v ->
                chose("17")
        );

        mKnowledge.setOnClickListener(v ->
                chose("19")
        );

        mCarSOS.setOnClickListener(v ->
                chose("10")
        );

        // The SOS text and the one-button alarm layout share code "10", so both open the same
        // screen.
        mOnebuttonAlarm.setOnClickListener(v ->
                chose("10")
        );
        // The dialog is dismissed right after the listeners are set, without waiting for the
        // banner request, whose result arrives later in its callback.
        dismissLoadingDialog();
    }

    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    private void initBanner() {
        GetBannerListBusiness getBannerListBusiness = new GetBannerListBusiness();
        // An empty argument is passed to the banner request; the failure callback has an empty
        // body, so no images are set when the request fails.
        getBannerListBusiness.getlist("", new GetBannerListBusiness.GetBannerListCallBack() {
            @Override
            public void onSuccess(List<String> dataList) {
                // Null and zero-size results both take the local-image path, so a successful call
                // with no data still shows pictures.
                if (dataList==null || dataList.size()==0){
                    showBanner();
                }else {
                    showBanner(dataList);
                }
            }
            @Override
            public void onFailed() {
            }
        });
    }

    private void showBanner(){
        // 加载本地默认图片
        int[] images = new int[]{
                R.drawable.home_trunpic1,
                R.drawable.home_trunpic2,
                R.drawable.home_trunpic3
        };
        List<Integer> imageList = new ArrayList<>();
        for (int image : images) {
            imageList.add(image);
            // The loader gets each list element as path; here each element is an Integer drawable
            // resource id, which Glide loads directly.
            mBanner.setImageLoader(new ImageLoader() {
                @Override
                public void displayImage(Context context, Object path, ImageView imageView) {
                    Glide.with(getActivity()).load(path).into(imageView);
                }
            });
            mBanner.setBannerAnimation(Transformer.Accordion);
            mBanner.setImages(imageList);
            mBanner.setBannerStyle(1);
            mBanner.setIndicatorGravity(7);
            // Slides advance every 3000 milliseconds.
            mBanner.setDelayTime(3000);
            // Routes taps to OnBannerClick, whose body is empty.
            mBanner.setOnBannerListener(this);
            mBanner.start();
        }
    }

    private void showBanner(List<String> dataList){
        List<String> imageList = new ArrayList<>();
        // base64格式还需要添加前缀 "data:image/jpg;base64,"
        for (String str: dataList){
            // Example: a returned string "XYZ" becomes "data:image/jpg;base64,XYZ", a data URI
            // form Glide can load.
            imageList.add("data:image/jpg;base64," + str);
        }
        for (int i=0; i < imageList.size(); i++) {
            mBanner.setImageLoader(new ImageLoader() {
                @Override
                public void displayImage(Context context, Object path, ImageView imageView) {
                    // Here path is one of the data-URI strings built above.
                    Glide.with(getActivity()).load(path).into(imageView);
                }
            });
            mBanner.setBannerAnimation(Transformer.Accordion);
            mBanner.setImages(imageList);
            mBanner.setBannerStyle(1);
            mBanner.setIndicatorGravity(7);
            mBanner.setDelayTime(3000);
            mBanner.setOnBannerListener(this);
            mBanner.start();
        }
    }

    @Override
    public void OnBannerClick(int position) {

    }

    /**
     * Wraps the code in a Bundle under the key "group" and starts ChoseActivity with it.
     */
    protected void chose(String group) {
        Intent mIntent=new Intent(getActivity(), ChoseActivity.class);
        Bundle bundle=new Bundle();
        bundle.putString("group",group);
        mIntent.putExtras(bundle);
        startActivity(mIntent);
    }

    //开始轮播
    @Override
    public void onStart() {
        super.onStart();
        // Resumes automatic cycling each time the fragment becomes visible again.
        mBanner.startAutoPlay();
    }
    //结束轮播
    @Override
    public void onStop() {
        super.onStop();
        // Stopping here halts cycling while the fragment is not visible.
        mBanner.stopAutoPlay();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds the views, registers the button listeners and starts the banner request once the
        // fragment's view exists.
        initViews();
    }
}
