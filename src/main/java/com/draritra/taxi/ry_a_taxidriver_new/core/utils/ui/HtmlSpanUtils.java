/*
 * Text helpers for TextView content. The first turns an HTML string into styled text in which each
 * link becomes a red, non-underlined clickable span. The second switches a TextView into endless
 * marquee scrolling. A link tap goes to the caller's click listener when one is given. Otherwise
 * it starts the intent from WebPresenter.createTitledIntent with a fixed legal-terms-and-privacy
 * title and that link's URL.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.utils.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.draritra.taxi.ry_a_taxidriver_new.show.impl.web.webview.WebPresenter;

@SuppressWarnings({"forinregression", "all"})
public class HtmlSpanUtils {
    /**
     * 将URL中的链接替换为可以响应点击事件的Span <br>
     * 例如： <a href="https://www.baidu.com">百度</a>
     *
     * @param context Context
     * @param html    将要进行转化的字符串
     * @return
     */
    public static SpannableStringBuilder toHtmlSpannable(final Context context, String html) {
        // A null listener selects the default link behavior in toClickableHtmlSpannable.
        return toClickableHtmlSpannable(context, html, null);
    }

    @SuppressWarnings("all")
    public static SpannableStringBuilder toClickableHtmlSpannable(final Context context, String html, final View.OnClickListener onClickListener) {
        // Empty or null input skips HTML parsing and yields empty text.
        if (TextUtils.isEmpty(html)) {
            return new SpannableStringBuilder(html == null ? "" : html);
        }
        // Links are rewritten only when Html.fromHtml returns a SpannableStringBuilder; any other
        // result falls through to the last line, which returns the raw string with its tags
        // unparsed.
        Spanned spanned = Html.fromHtml(html);
        if (spanned instanceof SpannableStringBuilder) {
            SpannableStringBuilder ssb = (SpannableStringBuilder) spanned;

            // 处理Html标签中的URL
            // 通过UrlSpan获取超链接地址
            URLSpan[] spans = ssb.getSpans(0, ssb.length(), URLSpan.class);
            if (spans != null && spans.length != 0) {
                for (final Object span : spans) {
                    // Start and end are read before removeSpan, because a removed span no longer
                    // has a position. For "See <a href=x>Terms</a>" the parsed text is "See
                    // Terms", so they are 4 and 9.
                    int start = ssb.getSpanStart(span);
                    int end = ssb.getSpanEnd(span);
                    if (span instanceof URLSpan) {
                        final String url = ((URLSpan) span).getURL();
                        // The URLSpan is removed so its own click handling and link styling do not
                        // apply alongside the new spans.
                        ssb.removeSpan(span);
                        // The URL is captured per link for the default path, but a supplied
                        // listener only receives the clicked view, so with a listener every link
                        // in the text does the same thing.
                        ssb.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                if (onClickListener == null) {
                                    //默认的实现-事件方式
                                    context.startActivity(WebPresenter.createTitledIntent(context, "法律条款与隐私协议", url));
                                } else {
                                    onClickListener.onClick(widget);
                                }
                            }
                        }, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        // NoUnderlineSpan and the red color cover the same range as the click
                        // span. SPAN_INCLUSIVE_EXCLUSIVE makes text inserted at the link's start
                        // join it, while text inserted at its end does not.
                        ssb.setSpan(new NoUnderlineSpan(), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        ssb.setSpan(new ForegroundColorSpan(Color.RED), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                }
            }
            // Taps reach the ClickableSpan only if the TextView showing this text uses a movement
            // method such as LinkMovementMethod, which this method does not set.
            return ssb;
        }
        return new SpannableStringBuilder(html);
    }

    /**
     * 强制启用Marquee滚动效果
     *
     * @param view 需要暴力Marquee的参与者
     */
    public static void enableMarquee(TextView view) {
        // A marquee needs single-line text, MARQUEE ellipsizing and horizontal scrolling together;
        // setSelected(true) lets it scroll without the view holding focus.
        view.setSingleLine(true);
        view.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        view.setHorizontallyScrolling(true);
        view.setMarqueeRepeatLimit(-1); //设置重复次数 -1代表永久重复
        view.setClickable(true);
        view.setFocusable(true); //可以获取焦点，对应的可以设置setFocusableInTouchMode()，
        view.setSelected(true);
    }

}
