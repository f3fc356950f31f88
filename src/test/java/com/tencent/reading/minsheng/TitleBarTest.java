/*
 * Checks TitleBar's button labels and icons, the padding it gives a button shown without an icon,
 * and the layout of the close button beside back. Two tests build a bare bar on an empty activity,
 * so only TitleBar's own code sets it up. Host.idle lets layout passes run before widths and
 * margins are read.
 */
package com.tencent.reading.minsheng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.reading.minsheng.view.TitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TitleBarTest {

    @Test
    public void pageLayoutGivesTheButtonsTheirWordsAndIcons() throws Exception {
        Host.start();
        TitleBar titleBar = PagesTest.titleBar(PagesTest.channelPage("city_440300", "440300"));
        assertEquals("返回", titleBar.getLeftBtnText().toString());
        assertEquals("分享", titleBar.getRightBtnText());
        // Index 0 is the left compound drawable, where both buttons carry their icons.
        assertNotNull(titleBar.getLeftBtn().getCompoundDrawables()[0]);
        assertNotNull(titleBar.getRightBtn().getCompoundDrawables()[0]);
        assertEquals(View.VISIBLE, titleBar.getTitleTextView().getVisibility());
    }

    @Test
    public void buttonWithoutIconGetsTextPadding() {
        TitleBar titleBar = new TitleBar(Robolectric.buildActivity(Activity.class).setup().get());
        int textPadding = titleBar.getResources().getDimensionPixelSize(R.dimen.title_bar_left_right_text_only_padding);
        // Hiding an icon gives the button the text-only padding on its outer side, and showing it
        // again sets that padding back to 0.
        titleBar.hideLeftBtnDrawable();
        assertNull(titleBar.getLeftBtn().getCompoundDrawables()[0]);
        assertEquals(textPadding, titleBar.getLeftBtn().getPaddingLeft());
        titleBar.showLeftBtnDrawable();
        assertEquals(0, titleBar.getLeftBtn().getPaddingLeft());
        titleBar.hideRightBtnDrawable();
        assertEquals(textPadding, titleBar.getRightBtn().getPaddingRight());
    }

    @Test
    public void closeButtonSitsRightOfBackAndWidensTheTitleMargins() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TitleBar titleBar = new TitleBar(activity);
        titleBar.setTitleText("标题");
        // A fixed 120 px height gives the bar a real layout, so the close button's measured width
        // can be compared after it is shown.
        activity.setContentView(titleBar, new RelativeLayout.LayoutParams(-1, 120));
        titleBar.setOnSecondLeftBtnClickListener(v -> { });
        Host.idle();
        TextView close = PagesTest.closeButton(titleBar);
        assertEquals(View.GONE, close.getVisibility());
        RelativeLayout.LayoutParams closeParams = (RelativeLayout.LayoutParams) close.getLayoutParams();
        // The close button starts hidden and is placed right of btn_back.
        assertEquals(R.id.btn_back, closeParams.getRules()[RelativeLayout.RIGHT_OF]);

        titleBar.showSecondLeftBtn();
        Host.idle();
        RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams) titleBar.getTitleTextView().getLayoutParams();
        assertTrue(close.getWidth() > 0);
        // Showing the close button sets both of the title's side margins to its width, keeping the
        // title centred; hiding it resets both to 0.
        assertEquals(close.getWidth(), titleParams.leftMargin);
        assertEquals(close.getWidth(), titleParams.rightMargin);

        titleBar.hideSecondLeftBtn();
        Host.idle();
        assertEquals(0, titleParams.leftMargin);
        assertEquals(0, titleParams.rightMargin);
    }
}
