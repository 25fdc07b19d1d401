/*
 * Base fragment that fixes the set-up order for subclasses. initData runs in onCreate, before any
 * view exists; onCreateView then builds the root view with createContentView and passes it to
 * initView. Data loaded in initData is therefore ready when the content view is created.
 */
package com.drarivo.suite.magiclocker.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment {
    /**
     * Created with the fragment and bound to the looper of the thread that constructs it.
     */
    protected Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = createContentView(inflater, container, savedInstanceState);
        initView(rootView);
        return rootView;
    }

    protected abstract View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initData();

    protected abstract void initView(View view);

}
