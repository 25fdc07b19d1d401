/*
 * Shows one recommended app as a header banner: an image plus a button, with a tap anywhere on the
 * banner forwarded to the button. The app comes from the "item_info" argument set by newInstance
 * and is read in initData. BaseFragment runs initData before createContentView, so item,
 * imageLoader and imageOptions are ready when the view is built. openMarket opens the store page;
 * when no app can handle it, it looks the package up in the cached promotion JSON and offers a
 * direct download in a dialog whose confirm button leads to AppLauncher.openOrDownload.
 */
package com.drarivo.suite.magiclocker.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.garvinex.library.base.intent.IntentUtils;
import com.drarivo.suite.magiclocker.R;
import com.drarivo.suite.magiclocker.model.RecommendApp;
import com.drarivo.suite.magiclocker.utils.AppSettings;

import java.util.List;

public class HeaderAdFragment extends BaseFragment {
    protected ImageLoader imageLoader;
    protected DisplayImageOptions imageOptions;
    /**
     * Package-private so HeaderClickListener can read its package name for analytics.
     */
    RecommendApp item;

    public static HeaderAdFragment newInstance(RecommendApp item) {
        HeaderAdFragment fragment = new HeaderAdFragment();
        Bundle bundle = new Bundle();
        // The key must match the one read in initData.
        bundle.putSerializable("item_info", item);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override protected View createContentView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_header_ad, container, false);

        ImageView headerImg = (ImageView) rootView.findViewById(R.id.header_ad_img);

        TextView headerBtn = (TextView) rootView.findViewById(R.id.header_ad_btn);
        // A nonzero resource ID takes priority; only otherwise is the image loaded from imageUrl.
        if(item.iconResId != 0) {
            headerImg.setImageResource(item.iconResId);
        } else {
            imageLoader.displayImage(item.imageUrl, headerImg, imageOptions);
        }
        headerBtn.setOnClickListener(new HeaderButtonClickListener(this));
        // Tapping the banner body calls performClick on the button, so both run the same handler.
        rootView.setOnClickListener(new HeaderClickListener(this, headerBtn));
        return rootView;
    }

    @Override protected void initData() {
        item = getArguments() == null ? null : (RecommendApp) getArguments().getSerializable("item_info");
        // Images are cached in memory and on disk, scaled exactly to the view and faded in over
        // 500 ms.
        imageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .displayer(new FadeInBitmapDisplayer(500))
                .build();
        imageLoader = ImageLoader.getInstance();
    }

    @Override protected void initView(View view) {
    }

    final void openMarket() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        String path = "market://details?id=" + item.packageName;
        intent.setData(Uri.parse(path));

        if (IntentUtils.isIntentAvailable(getActivity(), intent)) {
            getActivity().startActivity(intent);
        } else {
            // The cached entry supplies the download URL; with no match or an empty URL, nothing
            // happens.
            RecommendApp app = findCachedItem(item);
            if (app != null && !TextUtils.isEmpty(app.downloadUrl)) {
                showDownloadDialog(app);
            }
        }
    }

    final void showDownloadDialog(RecommendApp app) {
        Dialog dialog = new AlertDialog.Builder(getActivity())
                .setMessage(R.string.download_now)
                .setTitle(R.string.tips)
                .setNegativeButton(R.string.cancel, new DismissClickListener(this))
                .setPositiveButton(R.string.confirm, new DownloadDialogClickListener(this, app)).create();
        // The dialog also closes on back press or a touch outside, not just on the cancel button.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Scans the parsed promotion list in order and returns the first entry with the same package
     * name. Returns null when parsing gives null or nothing matches.
     */
    private RecommendApp findCachedItem(RecommendApp item) {
        List<RecommendApp> recommendApps = com.drarivo.suite.magiclocker.data.RecommendAppStore.parse(
            AppSettings.getPromoteJson());
        if (recommendApps != null) {
            int len = recommendApps.size();
            for (int i = 0; i < len; i++) {
                if (item.packageName.equals(recommendApps.get(i).packageName)) {
                    return recommendApps.get(i);
                }
            }
        }
        return null;
    }
}
