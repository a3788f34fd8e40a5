package com.zaltator.app.fragments;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.davee.assistant.widget.NavigationBar;

import com.cylatec.ctfit.BuildConfig;
import com.cylatec.ctfit.R;
import com.zaltator.app.assistant.Dimens;

/** The app's name and version. */
public class AboutFragment extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected View onCreateViewInProgram(@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TextView textView = new TextView(getContext());
        int padding = Dimens.dp2px(requireContext(), 16);
        textView.setPadding(padding, padding, padding, padding);
        textView.setText(getString(R.string.app_name) + "\n" + getString(R.string.about_version, BuildConfig.VERSION_NAME));
        return textView;
    }

    @Override
    protected void onNavigationBarCreated(@NonNull NavigationBar navigationBar) {
        super.onNavigationBarCreated(navigationBar);
        navigationBar.setTitle(R.string.about_title);
        navigationBar.setFillStatusBar(true);
    }

    @Override
    protected boolean shouldCreateNavigationBar() {
        return true;
    }

    @Override
    public boolean shouldHideSupportNavigationBar() {
        return true;
    }
}
