package com.zaltator.app.fragments;

import android.app.ActionBar;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.davee.assistant.widget.NavigationBar;

/**
 * The screens' base: the content from getLayoutId (or, when it is 0, onCreateViewInProgram),
 * under a NavigationBar when shouldCreateNavigationBar; onViewAppeared and onViewDisappeared as
 * the screen is resumed and paused.
 */
public abstract class BaseFragment extends Fragment {
    protected FragmentActivity mActivity;

    protected abstract int getLayoutId();

    protected View onCreateViewInProgram(@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return null;
    }

    protected boolean shouldCreateNavigationBar() {
        return false;
    }

    protected void onNavigationBarCreated(@NonNull NavigationBar navigationBar) {
    }

    public boolean shouldHideSupportNavigationBar() {
        return false;
    }

    protected void onViewCreated() {
    }

    protected void onViewAppeared() {
    }

    protected void onViewDisappeared() {
    }

    /** Called when a screen pushed above this one closes. */
    public void onFragmentResult(int requestCode, int resultCode, @Nullable Bundle data) {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = requireActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View content = getLayoutId() != 0 ? inflater.inflate(getLayoutId(), container, false)
                : onCreateViewInProgram(container, savedInstanceState);
        if (!shouldCreateNavigationBar()) return content;
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        NavigationBar navigationBar = new NavigationBar(requireContext());
        layout.addView(navigationBar);
        layout.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        onNavigationBarCreated(navigationBar);
        return layout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewCreated();
    }

    @Override
    public void onResume() {
        super.onResume();
        ActionBar actionBar = mActivity.getActionBar();
        if (shouldHideSupportNavigationBar() && actionBar != null) actionBar.hide();
        onViewAppeared();
    }

    @Override
    public void onPause() {
        super.onPause();
        onViewDisappeared();
    }

    protected <T extends View> T findViewById(int id) {
        return requireView().findViewById(id);
    }

    protected void runOnUiThread(Runnable action) {
        mActivity.runOnUiThread(action);
    }

    protected void finish() {
        mActivity.finish();
    }

    @Nullable
    public NavigationFragment getNavigationFragment() {
        Fragment parent = getParentFragment();
        return parent instanceof NavigationFragment ? (NavigationFragment) parent : null;
    }

    @NonNull
    public NavigationFragment requireNavigationFragment() {
        NavigationFragment navigationFragment = getNavigationFragment();
        if (navigationFragment == null) throw new IllegalStateException(this + " is not in a navigation stack");
        return navigationFragment;
    }
}
