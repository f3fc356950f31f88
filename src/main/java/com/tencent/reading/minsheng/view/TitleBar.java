/*
 * Builds a title bar from view_title_bar with a back button, a title and a share button, each a
 * TextView configured at construction from TitleBar styled attributes. Show flags control
 * visibility, text attributes set labels, and drawable attributes choose icons. Icon setters also
 * adjust the button's outer padding and the back button's icon-to-text gap, so text does not sit
 * flush against the edge when no icon is shown. A close button can be added at run time to the
 * right of the back button. Adding, showing or hiding it schedules one layout pass that widens or
 * restores the title's left and right margins, keeping them equal.
 */
package com.tencent.reading.minsheng.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.reading.minsheng.R;
import com.tencent.reading.minsheng.utils.StringUtil;

public class TitleBar extends RelativeLayout {

    private TextView mBackBtn;
    private TextView mShareBtn;
    private TextView mTitleTextView;

    /**
     * Kept for building the close button and reading styled attributes after construction.
     */
    private Context mContext;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;

        // Inflating with this as root attaches the layout's children directly to the bar.
        LayoutInflater.from(context).inflate(R.layout.view_title_bar, this);

        // initViews must come first, because initAttrs writes into the three TextViews it looks
        // up.
        initViews();
        initAttrs(attrs);
    }

    private void initViews() {
        mTitleTextView = (TextView) findViewById(R.id.text_title);
        mBackBtn = (TextView) findViewById(R.id.btn_back);
        mShareBtn = (TextView) findViewById(R.id.btn_share);
    }

    private static final int DEFAULT_LEFT_BTN_DRAWABLE = R.drawable.car_title_bar_back_btn_selector;

    private static final int DEFAULT_RIGHT_BTN_DRAWABLE = R.drawable.car_title_bar_share_btn_selector;

    /**
     * Side padding used in place of an icon: on the left of the back button and on the right of
     * the share button.
     */
    private static final int DEFAULT_TEXT_PADDING = R.dimen.title_bar_left_right_text_only_padding;

    private void initAttrs(AttributeSet attrs) {
        // Every show flag defaults to true.
        TypedArray a = mContext.getTheme().obtainStyledAttributes(attrs, R.styleable.TitleBar, 0, 0);

        boolean showTitle = a.getBoolean(R.styleable.TitleBar_showTitle, true);
        mTitleTextView.setVisibility(showTitle ? VISIBLE : GONE);
        setTitleText(a.getString(R.styleable.TitleBar_titleText));

        boolean showLeftBtn = a.getBoolean(R.styleable.TitleBar_showLeftBtn, true);
        mBackBtn.setVisibility(showLeftBtn ? VISIBLE : GONE);
        setLeftBtnText(a.getString(R.styleable.TitleBar_leftBtnText));

        final boolean showLeftDrawable = a.getBoolean(R.styleable.TitleBar_showLeftBtnDrawable, true);
        // A custom leftBtnDrawable always wins. Without one, the default icon is used when the
        // flag is set, otherwise 0, which means no icon.
        final int cusLeftDrawable = a.getResourceId(R.styleable.TitleBar_leftBtnDrawable, showLeftDrawable
                ? DEFAULT_LEFT_BTN_DRAWABLE
                : 0);
        setLeftBtnDrawable(cusLeftDrawable);

        boolean showRightBtn = a.getBoolean(R.styleable.TitleBar_showRightBtn, true);
        mShareBtn.setVisibility(showRightBtn ? VISIBLE : GONE);
        setRightBtnText(a.getString(R.styleable.TitleBar_rightBtnText));

        boolean showRightDrawable = a.getBoolean(R.styleable.TitleBar_showRightBtnDrawable, true);
        final int cusRightDrawable = a.getResourceId(R.styleable.TitleBar_rightBtnDrawable, showRightDrawable
                ? DEFAULT_RIGHT_BTN_DRAWABLE
                : 0);
        setRightBtnDrawable(cusRightDrawable);

        // The TypedArray is released for reuse, so it must not be read after this.
        a.recycle();
    }

    /**
     * 设置标题
     */
    public void setTitleText(int resId) {
        setTitleText(getResources().getString(resId));
    }
    /**
     * 获取标题
     */
    public CharSequence getTitleText() {
        return mTitleTextView.getText();
    }
    public void setTitleText(CharSequence text) {
        mTitleTextView.setText(text);
    }

    public TextView getLeftBtn() {
        return mBackBtn;
    }
    public TextView getTitleTextView() {
        return mTitleTextView;
    }
    public TextView getRightBtn() {
        return mShareBtn;
    }
    /**
     * 设置左边文字
     */
    public void setLeftBtnText(CharSequence text) {
        mBackBtn.setText(text);
        // Re-evaluated on every text change because the icon gap depends on whether the text is
        // blank.
        setDrawablePaddingIfNeed();
    }

    public CharSequence getLeftBtnText() {
        return mBackBtn.getText();
    }

    public void setLeftBtnText(int resId) {
        setLeftBtnText(getResources().getString(resId));
    }

    public void hideLeftBtn() {
        mBackBtn.setVisibility(GONE);
    }

    public void showLeftBtn() {
        mBackBtn.setVisibility(VISIBLE);
    }

    /**
     * 分享按钮显示
     */
    public void showRightBtn() {
        mShareBtn.setVisibility(VISIBLE);
    }

    /**
     * 分享按钮隐藏
     */
    public void hideRightBtn() {
        mShareBtn.setVisibility(GONE);
    }

    /**
     * 标题显示
     */
    public void showTitle() {
        mTitleTextView.setVisibility(VISIBLE);
    }

    /**
     * 获取标题中线在屏幕上的绝对Y坐标
     */
    public int getTitleTextAbsoluteMiddleY() {
        int[] location = {0, 0};
        mTitleTextView.getLocationOnScreen(location);
        // Adds half the height to the top edge on screen, so top 100 and height 48 give 124.
        // Before layout the height is 0 and only the top is returned.
        return location[1] + mTitleTextView.getHeight() / 2;
    }

    /**
     * 标题隐藏
     */
    public void hideTitle() {
        mTitleTextView.setVisibility(GONE);
    }

    public void setRightBtnText(CharSequence text) {
        mShareBtn.setText(text);
    }
    
    public String getRightBtnText() {
        return mShareBtn.getText().toString();
    }

    public void setRightBtnText(int resId) {
        setRightBtnText(getResources().getString(resId));
    }

    public void setOnLeftBtnClickListener(OnClickListener listener) {
        mBackBtn.setOnClickListener(listener);
    }

    public void setOnRightBtnClickListener(OnClickListener listener) {
        mShareBtn.setOnClickListener(listener);
    }

    /**
     * 设置标题点击事件
     */
    public void setOnTitleClickListener(OnClickListener listener) {
        mTitleTextView.setOnClickListener(listener);
    }

    public void hideLeftBtnDrawable() {
        // Resource 0 removes the icon, and setLeftBtnDrawable then restores the text padding.
        setLeftBtnDrawable(0);
    }

    public void showLeftBtnDrawable() {
        setLeftBtnDrawable(DEFAULT_LEFT_BTN_DRAWABLE);
    }

    public void setLeftBtnDrawable(int left) {
        mBackBtn.setCompoundDrawablesWithIntrinsicBounds(left, 0, 0, 0);

        // Without an icon the left padding becomes the text-only padding; with one it is 0. Top,
        // right and bottom padding are kept.
        if (left == 0) {
            mBackBtn.setPadding(getResources().getDimensionPixelSize(DEFAULT_TEXT_PADDING),
                    mBackBtn.getPaddingTop(), mBackBtn.getPaddingRight(), mBackBtn.getPaddingBottom());
        } else {
            mBackBtn.setPadding(0, mBackBtn.getPaddingTop(), mBackBtn.getPaddingRight(), mBackBtn.getPaddingBottom());
        }

        setDrawablePaddingIfNeed();
    }

    private void setDrawablePaddingIfNeed() {
        // Whitespace-only text counts as empty, so a label of spaces gets no gap.
        final String backText = mBackBtn.getText().toString().trim();
        if (!StringUtil.isNullOrEmpty(backText)) {
            // A non-blank label uses the title_back_btn_negative_padding dimension as the gap
            // between icon and text.
            mBackBtn.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.title_back_btn_negative_padding));
        } else {
            mBackBtn.setCompoundDrawablePadding(0);
        }
    }

    public void hideRightBtnDrawable() {
        setRightBtnDrawable(0);
    }

    public void showRightBtnDrawable() {
        setRightBtnDrawable(DEFAULT_RIGHT_BTN_DRAWABLE);
    }

    public void setRightBtnDrawable(int right) {
        // The share button's icon also goes in the left compound slot, ahead of its text, and only
        // its right padding changes below. Its icon gap is not adjusted.
        mShareBtn.setCompoundDrawablesWithIntrinsicBounds(right, 0, 0, 0);

        if (right == 0) {
            mShareBtn.setPadding(mShareBtn.getPaddingLeft(), mShareBtn.getPaddingTop(),
                    getResources().getDimensionPixelSize(DEFAULT_TEXT_PADDING), mShareBtn.getPaddingBottom());
        } else {
            mShareBtn.setPadding(mShareBtn.getPaddingLeft(), mShareBtn.getPaddingTop(), 0, mShareBtn.getPaddingBottom());
        }
    }

    /**
     * Created lazily by addSecondLeftBtnIfAbsent; null until a second left button is shown or
     * given a listener.
     */
    private TextView mCloseBtn;

    private ViewTreeObserver.OnGlobalLayoutListener mTitleMarginAdjustListener;

    private void addSecondLeftBtnIfAbsent() {
        if (mCloseBtn == null) {
            mCloseBtn = new TextView(mContext);
            // getDimension already returns pixels, so the size is applied in px to avoid scaling
            // it twice.
            mCloseBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimension(R.dimen.titlebar_left_right_text_size));
            mCloseBtn.setTextColor(getResources().getColor(R.color.car_title_bar_right_btn_color_selector));
            mCloseBtn.setText(R.string.close);
            mCloseBtn.setSingleLine(true);
            mCloseBtn.setIncludeFontPadding(false);
            mCloseBtn.setGravity(Gravity.CENTER);

            // Takes the full bar height, sits right of btn_back and is offset by the close-button
            // margin dimension.
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            lp.addRule(RelativeLayout.RIGHT_OF, R.id.btn_back);
            lp.addRule(RelativeLayout.CENTER_VERTICAL);
            lp.leftMargin = getResources().getDimensionPixelSize(R.dimen.titlebar_webview_close_btn_margin_left);
            mCloseBtn.setLayoutParams(lp);

            // Added hidden; showSecondLeftBtn makes it visible.
            mCloseBtn.setVisibility(GONE);
            addView(mCloseBtn);

            adjustTitleTextView();
        }
    }
    
    private void adjustTitleTextView() {
        // One listener instance is reused so its mState survives between passes.
        if (mTitleMarginAdjustListener == null) {
            mTitleMarginAdjustListener = new TitleTextViewMarginAdjustListener();
        }
        // Registers the listener for the next global layout, which runs after the visibility
        // change has been laid out.
        getViewTreeObserver().addOnGlobalLayoutListener(mTitleMarginAdjustListener);
    }

    // 根据关闭按钮的显示状态，一次性调整标题左右边距
    private class TitleTextViewMarginAdjustListener implements ViewTreeObserver.OnGlobalLayoutListener {
        
        private final int MARGIN_ORIGINAL = 0;
        private final int MARGIN_ENLARGED = 1;
        /**
         * Records whether the title margins currently include the close button width, so repeated
         * passes with the same visibility change nothing.
         */
        private int mState = MARGIN_ORIGINAL;
        
        @Override
        public void onGlobalLayout() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // Removes itself first so each registration triggers at most one adjustment; below
                // API 16 the older method name is used.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
            } else {
                getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }

            if (mCloseBtn != null) {
                LayoutParams lp = (LayoutParams)mTitleTextView.getLayoutParams();
                if (mCloseBtn.getVisibility() == VISIBLE && mState == MARGIN_ORIGINAL) {
                    // The left margin grows by the close button width and the right margin copies
                    // it, so left 20 with width 60 gives 80 on both sides. Hiding subtracts the
                    // width again.
                    lp.leftMargin += mCloseBtn.getWidth();
                    lp.rightMargin = lp.leftMargin;
                    mState = MARGIN_ENLARGED;
                    
                    // New margins need another layout pass to take effect.
                    requestLayout();
                } else if(mCloseBtn.getVisibility() == GONE && mState == MARGIN_ENLARGED) {
                    lp.leftMargin -= mCloseBtn.getWidth();
                    lp.rightMargin = lp.leftMargin;
                    mState = MARGIN_ORIGINAL;
                    
                    requestLayout();
                }
            }
        }
    }
    
    public void showSecondLeftBtn() {
        // Creates the button if needed, then schedules a margin pass for the new visibility.
        addSecondLeftBtnIfAbsent();
        mCloseBtn.setVisibility(VISIBLE);
        
        adjustTitleTextView();
    }

    public void hideSecondLeftBtn() {
        // There is nothing to hide if the button was never created.
        if (mCloseBtn != null) {
            mCloseBtn.setVisibility(GONE);
            
            adjustTitleTextView();
        }
    }

    public void setOnSecondLeftBtnClickListener(OnClickListener listener) {
        // Creates the button hidden if absent, so a listener can be set before it is shown.
        addSecondLeftBtnIfAbsent();
        mCloseBtn.setOnClickListener(listener);
    }
}
