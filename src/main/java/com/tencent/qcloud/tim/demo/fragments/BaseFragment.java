/*
 * Fragment base that inflates the subclass layout, keeps its root view for find and runs initViews
 * before returning it. Loading-dialog calls are forwarded to the host activity.
 */
package com.tencent.qcloud.tim.demo.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.tencent.qcloud.tim.demo.activities.BaseActivity;

public abstract class BaseFragment extends Fragment {

    private View mRootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mRootView = inflater.inflate(getLayoutId(), container, false);
        // Runs only after mRootView is set, since find searches that root.
        initViews();
        return mRootView;
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    @SuppressWarnings("unchecked")
    protected <T extends View> T find(int id) {
        return (T) mRootView.findViewById(id);
    }

    /**
     * The host must be a BaseActivity: any other host throws ClassCastException, and a fragment
     * with no activity has a null host here.
     */
    protected void showLoadingDialog() {
        ((BaseActivity) getActivity()).showLoadingDialog();
    }

    protected void dismissLoadingDialog() {
        ((BaseActivity) getActivity()).dismissLoadingDialog();
    }
}
