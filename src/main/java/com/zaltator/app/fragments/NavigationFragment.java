package com.zaltator.app.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import com.cylatec.ctfit.R;

/**
 * A navigation stack of screens: the top one shown, the ones under it hidden and held at STARTED.
 */
public class NavigationFragment extends Fragment {
    private Fragment rootFragment;

    public NavigationFragment() {
    }

    public NavigationFragment(Fragment rootFragment) {
        this.rootFragment = rootFragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout layout = new FrameLayout(requireContext());
        layout.setId(R.id.navigation_container);
        return layout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction().add(R.id.navigation_container, rootFragment).commitNow();
        }
    }

    public void pushFragment(Fragment fragment, boolean animated) {
        FragmentManager fragmentManager = getChildFragmentManager();
        Fragment top = fragmentManager.findFragmentById(R.id.navigation_container);
        fragmentManager.beginTransaction()
                .add(R.id.navigation_container, fragment)
                .hide(top).setMaxLifecycle(top, Lifecycle.State.STARTED)
                .addToBackStack(null)
                .commit();
    }

    /** Closes the top screen; the one under it is shown again and gets onFragmentResult. */
    public void popFragment(boolean animated) {
        FragmentManager fragmentManager = getChildFragmentManager();
        fragmentManager.popBackStackImmediate();
        Fragment top = fragmentManager.findFragmentById(R.id.navigation_container);
        if (top instanceof BaseFragment) {
            ((BaseFragment) top).onFragmentResult(0, Activity.RESULT_CANCELED, null);
        }
    }
}
