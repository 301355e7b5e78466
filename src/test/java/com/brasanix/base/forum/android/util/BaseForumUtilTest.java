package com.brasanix.base.forum.android.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The SDK's text rules: placeholders of string resources, face names drawn as images, error codes
 * turned into messages, and the sized image address.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseForumUtilTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final MCResource resource = MCResource.getInstance(context);

    @Test
    public void resolveStringFillsEachPlaceholderWithItsArgument() {
        assertEquals("Description 2 holds at most 140 characters",
                MCStringBundleUtil.resolveString(resource.getStringId("warn_max_desc"),
                        new String[] { "2", "140" }, context));
        assertEquals("All 5 comments", MCStringBundleUtil.resolveString(
                resource.getStringId("all_comment"), "5", context));
    }

    @Test
    public void knownFaceNamesBecomeImagesAndClickSpansCallTheirListener() {
        List<LinkedHashMap> pages = MCFaceUtil.getFaceConstant(context).getFaceList();
        assertEquals(3, pages.size());
        assertEquals(resource.getDrawableId("mc_forum_face6"), pages.get(0).get("[smile]"));

        TextView textView = new TextView(context);
        final List<View> clicked = new ArrayList<View>();
        ClickSpan clickSpan = new ClickSpan();
        clickSpan.setStartPostion(0);
        clickSpan.setEndPostion(3);
        clickSpan.setColorName("mc_forum_text_hight_color");
        clickSpan.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicked.add(v);
            }
        });
        List<ClickSpan> clickSpans = new ArrayList<ClickSpan>();
        clickSpans.add(clickSpan);
        String text = "Tom [smile] [nope] [cake]";
        MCFaceUtil.setStrToFaceWithSpan(textView, text, context, clickSpans);

        Spanned shown = (Spanned) textView.getText();
        ImageSpan[] images = shown.getSpans(0, shown.length(), ImageSpan.class);
        assertEquals(2, images.length);
        assertEquals(text.indexOf("[smile]"), shown.getSpanStart(images[0]));
        assertEquals(text.indexOf("[cake]"), shown.getSpanStart(images[1]));
        ClickableSpan[] links = shown.getSpans(0, 3, ClickableSpan.class);
        links[0].onClick(textView);
        assertEquals(1, clicked.size());
    }

    @Test
    public void errorCodesGiveTheirMessageUnknownCodesTheUnknownErrorAndEmptyNothing() {
        assertEquals(context.getString(resource.getStringId("mc_forum_repeat_favorit")),
                MCForumErrorUtil.convertErrorCode(context, "01050005"));
        assertEquals(context.getString(resource.getStringId("mc_forum_unknow_error")),
                MCForumErrorUtil.convertErrorCode(context, "12345678"));
        assertEquals("", MCForumErrorUtil.convertErrorCode(context, ""));
    }

    @Test
    public void formatUrlPutsTheSizeBeforeTheExtension() {
        String url = "http://localhost:18899/img/pic/1_1.png";
        assertEquals("http://localhost:18899/img/pic/1_1_100x100.png",
                AsyncTaskLoaderImage.formatUrl(url, "100x100"));
        assertEquals(url, AsyncTaskLoaderImage.formatUrl(url, "original"));
        assertTrue(AsyncTaskLoaderImage.getHash(url).matches("[0-9a-f]{32}"));
    }
}
