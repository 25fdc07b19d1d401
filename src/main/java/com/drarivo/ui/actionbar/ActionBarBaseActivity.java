/*
 * Hosts an action bar above a content area. onCreate inflates a fixed layout through the
 * superclass and caches the bar's views, and every setContentView overload then adds into the
 * content container instead of replacing the window content. The setters change those cached views
 * directly, so subclasses must call super.onCreate before using any of them.
 */
package com.drarivo.ui.actionbar;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarivo.ui.LayoutIds;
import com.drarivo.ui.ViewIds;
import com.garvinex.common.ui.webview.ZMProgressBar;

public class ActionBarBaseActivity extends Activity {

    private RelativeLayout actionBar;
    private TextView backText;
    private View backArrow;
    private ImageView icon;
    private ZMProgressBar progressBar;
    /**
     * Read by TitlePaddingAdjuster to convert dp to pixels and to get the screen width.
     */
    DisplayMetrics displayMetrics;

    /**
     * Package-visible, like backButton, commitButton and titleText, so that TitlePaddingAdjuster
     * can read widths and visibility from it.
     */
    FrameLayout rightActionArea;
    Button commitButton;
    private FrameLayout contentContainer;
    View backButton;

    TextView titleText;
    private TextView rightTitleText;
    private View searchArea;
    private EditText searchEdit;

    public void setProgress(float progress) {
        progressBar.setProgress(progress);
    }

    protected void setBackTextResource(int id) {
        setBackText(getString(id));
    }

    protected void setBackClickListener(View.OnClickListener backClickListener) {
        backButton.setOnClickListener(backClickListener);
    }

    public void setTitleText(String text) {
        // Showing a title hides the search area, so the title and the search box are not shown
        // together after this call.
        if (searchArea.getVisibility() != View.GONE) {
            searchArea.setVisibility(View.GONE);
        }
        if (titleText.getVisibility() != View.VISIBLE) {
            titleText.setVisibility(View.VISIBLE);
        }
        titleText.setText(text);
        // The padding is adjusted only for non-empty text, and with empty text the previous
        // padding stays. The adjuster is posted rather than run inline, so it reads widths later
        // from the laid-out views.
        if (!TextUtils.isEmpty(text)) {
            titleText.post(new TitlePaddingAdjuster(this));
        }
    }

    public void setProgressVisible(boolean visible) {
        progressBar.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    protected void setBackText(String text) {
        if (backText.getVisibility() != View.VISIBLE) {
            backText.setVisibility(View.VISIBLE);
        }
        // A back label takes the icon's place: the text is shown and the icon is removed from
        // layout.
        if (icon.getVisibility() != View.GONE) {
            icon.setVisibility(View.GONE);
        }
        backText.setText(text);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This calls super.setContentView because this class's own overrides add into
        // contentContainer, which exists only once this layout is inflated.
        super.setContentView(LayoutIds.activity_abs_actionbar);
        displayMetrics = getResources().getDisplayMetrics();

        actionBar = (RelativeLayout) findViewById(ViewIds.action_bar);
        rightActionArea = (FrameLayout) findViewById(ViewIds.right_action_area);
        contentContainer = (FrameLayout) findViewById(ViewIds.content_container);

        backButton = findViewById(ViewIds.btn_back);
        backArrow = findViewById(ViewIds.back_arrow);
        backText = (TextView) findViewById(ViewIds.txt_back_text);
        icon = (ImageView) findViewById(ViewIds.img_icon);
        commitButton = (Button) findViewById(ViewIds.btn_commit);

        titleText = (TextView) findViewById(ViewIds.txt_title);
        rightTitleText = (TextView) findViewById(ViewIds.txt_right_title);

        searchArea = findViewById(ViewIds.search_area);
        searchEdit = (EditText) findViewById(ViewIds.search);

        progressBar = (ZMProgressBar) findViewById(ViewIds.progress_bar);
    }

    @Override
    public void setContentView(int id) {
        // Inflating with a null parent drops the layout root's own layout params, so addView
        // applies the container's defaults.
        setContentView(View.inflate(this, id, null));
    }

    @Override
    public void setContentView(View contentView) {
        // This adds rather than replaces, so a second call stacks another child in the container.
        contentContainer.addView(contentView);
    }

    @Override
    public void setContentView(View contentView, ViewGroup.LayoutParams params) {
        contentContainer.addView(contentView, params);
    }
}
