/*
 * Static helpers that change how a view looks. They color part of a TextView with a
 * ForegroundColorSpan, build GradientDrawable backgrounds from color strings parsed by
 * Color.parseColor (full, one-sided or oval corners), switch visibility, load resources through
 * MainApplication's context, and attach StateListDrawable selectors. No state is kept between
 * calls: each method builds a fresh span or drawable and hands it to the view, replacing what was
 * set before. Most methods return silently when the target view is null, but the two finder
 * helpers and the two selector helpers dereference their view argument directly.
 */
package com.ixnerix.model.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnerix.model.app.MainApplication;

/**
 * description:View的相关工具
 */
public class ViewUtil {

    /**
     * 部分字体颜色替换
     *
     * @param content 内容
     * @param firstChar 起始位置
     * @param lastChar 偏移位置
     * @param color 字体颜色
     * @param tv 要设置的字体
     *
     *
     *
     */

    public static void setTVColor(String content, char firstChar, char lastChar,
        int color, TextView tv) {
        if (null == tv) {
            return;
        }
        int start = content.indexOf(firstChar);
        // The +1 makes the exclusive span end include lastChar itself, and both lookups use the
        // first occurrence: for "a(bc)d" with '(' and ')', start is 1 and last is 5, so "(bc)" is
        // colored.
        int last = content.indexOf(lastChar) + 1;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge of the range out of
        // the color.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(color), start, last,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The whole text of tv becomes content, so any earlier text or spans on it are lost.
        tv.setText(spannableStringBuilder);
    }

    /**
     * textview设置字体颜色
     *
     * @param allText
     * @param itemText
     * @param textView
     */
    public static void setTvColor(String allText, String itemText, int color,
        TextView textView) {
        if (null == textView) {
            return;
        }

        // Only the first match is colored; later repeats of itemText keep the default color.
        int start = allText.indexOf(itemText);

        // An empty itemText, or one that allText does not contain, leaves the view untouched.
        if (TextUtils.isEmpty(itemText) || (start < 0)) {
            return;
        }

        //需要改变色彩的位置
        int end = start + itemText.length();


        if (TextUtils.isEmpty(allText)) {
            textView.setTextColor(color);
            return;
        }

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(allText);

        // With allText "Total: 42" and itemText "42", start is 7 and end is 9, so just the two
        // digits take the color.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(color), start, end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // This replaces the entire text of textView with allText.
        textView.setText(spannableStringBuilder);
    }

    /**
     * textview设置字体颜色
     *
     * @param text 需要设置颜色的字符
     * @param color 字体颜色
     * @param textView 文本框
     */
    public static void setTvColor(String text, int color, TextView textView) {

        if (null == textView) {
            return;
        }

        // Works on the text already shown; toString drops any spans it carried, so earlier
        // coloring is replaced by this single span.
        String allText = textView.getText().toString();

        // Only the first occurrence of text is searched for and colored.
        int start = allText.indexOf(text);

        if (TextUtils.isEmpty(text) || (start < 0)) {
            return;
        }

        //需要改变色彩的位置
        int end = start + text.length();


        if (TextUtils.isEmpty(allText)) {
            textView.setTextColor(color);
            return;
        }

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(allText);

        // If the view shows "Pay 30 now" and text is "30", the span runs from 4 to 6.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(color), start, end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(spannableStringBuilder);
    }

    /**
     * 给view设置圆角矩形的背景颜色
     *
     * @param view 要设置的view
     * @param stroke 边框颜色
     * @param solid 背景颜色
     */
    public static void setCornerViewDrawbleBg(View view, String stroke, String solid) {
        if (null == view) {
            return;
        }

        // Argument order here is stroke then solid, the reverse of the four- and five-argument
        // setCornerViewDrawbleBg overloads. Both strings go through Color.parseColor, which throws
        // IllegalArgumentException for an unrecognized format.
        GradientDrawable drawable = new GradientDrawable();
        //边框颜色
        int strokeColor = Color.parseColor(stroke);
        drawable.setColor(Color.parseColor(solid));
        //圆角半径
        drawable.setCornerRadius(5);
        // In this overload the stroke width is fixed at 1 pixel and the corner radius at 5 pixels.
        drawable.setStroke(1, strokeColor);
        // setBackgroundDrawable replaces any existing background, including a selector set by
        // setPressSelectorDrawable.
        view.setBackgroundDrawable(drawable);
    }

    /**
     * 给view设置圆角矩形的背景颜色
     *
     * @param view 要设置的view
     * @param stroke 边框颜色
     * @param solid 背景颜色
     */
    public static void setCornerViewDrawbleRoundBg(View view, String stroke, String solid, int round) {
        if (null == view) {
            return;
        }

        // Same as the three-string overload, but the caller chooses the radius; the stroke stays 1
        // pixel.
        GradientDrawable drawable = new GradientDrawable();
        //边框颜色
        int strokeColor = Color.parseColor(stroke);
        drawable.setColor(Color.parseColor(solid));
        //圆角半径
        drawable.setCornerRadius(round);
        drawable.setStroke(1, strokeColor);
        view.setBackgroundDrawable(drawable);
    }

    /**
     * 给view设置圆角矩形的背景颜色
     *
     * @param view 要设置的view
     * @param stroke 边框颜色
     * @param solid 背景颜色
     */
    public static void setCornerViewDrawbleRoundBg(View view, String stroke, String solid, int width, int round) {
        if (null == view) {
            return;
        }

        // Stroke width and radius are both supplied by the caller, and the stroke color still
        // comes before solid in the argument list.
        GradientDrawable drawable = new GradientDrawable();
        //边框颜色
        int strokeColor = Color.parseColor(stroke);
        drawable.setColor(Color.parseColor(solid));
        //圆角半径
        drawable.setCornerRadius(round);
        drawable.setStroke(width, strokeColor);
        view.setBackgroundDrawable(drawable);
    }

    /**
     * 给View设置圆角矩形的背景颜色
     *
     * @param view 要设置的view
     * @param solid 背景颜色
     * @param stroke 边框颜色
     * @param width 线的宽度
     */
    public static void setCornerViewDrawbleBg(View view, String solid, String stroke, int width) {
        if (null == view) {
            return;
        }

        // Here solid comes before stroke, so passing the strings in the three-argument order
        // silently swaps fill and border colors. The radius is fixed at 5 pixels.
        GradientDrawable drawable = new GradientDrawable();
        //边框颜色
        int strokeColor = Color.parseColor(stroke);
        drawable.setColor(Color.parseColor(solid));
        //圆角半径
        drawable.setCornerRadius(5);
        drawable.setStroke(width, strokeColor);
        view.setBackgroundDrawable(drawable);
    }

    /**
     * 给View设置圆角矩形的背景颜色
     *
     * @param view 要设置的view
     * @param solid 背景颜色
     * @param stroke 边框颜色
     * @param borderWidth 线的宽度
     */
    public static void setCornerViewDrawbleBg(View view, String solid, String stroke, int borderWidth,
        int borderRadius) {
        if (null == view) {
            return;
        }

        // Fully parameterized form: borderWidth feeds setStroke and borderRadius feeds
        // setCornerRadius, both in pixels.
        GradientDrawable drawable = new GradientDrawable();
        //边框颜色
        int strokeColor = Color.parseColor(stroke);
        drawable.setColor(Color.parseColor(solid));
        //圆角半径
        drawable.setCornerRadius(borderRadius);
        drawable.setStroke(borderWidth, strokeColor);
        view.setBackgroundDrawable(drawable);
    }

    /**
     * 给View设置圆角矩形的背景颜色
     *
     * @param view 要设置的view
     * @param color 背景颜色
     */
    public static void setCornerViewDrawbleBg(View view, String color, int round) {
        // Unlike the other overloads, this one also rejects an empty color string and a negative
        // radius, returning without touching the view.
        if (null == view || (TextUtils.isEmpty(color)) || (round < 0)) {
            return;
        }
        GradientDrawable drawable = new GradientDrawable();
        //边框颜色
        int strokeColor = Color.parseColor(color);
        drawable.setColor(Color.parseColor(color));
        //圆角半径
        drawable.setCornerRadius(round);
        drawable.setStroke(1, strokeColor);
        view.setBackgroundDrawable(drawable);
    }

    public static void setLeftCornerViewDrawbleBg(View view, String color, int round) {
        if (null == view) {
            return;
        }
        GradientDrawable drawable = new GradientDrawable();
        // setCornerRadii takes four x/y pairs in the order top-left, top-right, bottom-right,
        // bottom-left, so only the left side is rounded: round 8 gives {8,8,0,0,0,0,8,8}.
        float[] radius = new float[]{round, round, 0, 0, 0, 0, round, round};

        int strokeColor = Color.parseColor(color);
        drawable.setColor(Color.parseColor(color));
        //圆角半径
        drawable.setCornerRadii(radius);
        drawable.setStroke(1, strokeColor);
        view.setBackgroundDrawable(drawable);
    }

    public static void setRightCornerViewDrawbleBg(View view, String color, int round) {
        if (null == view) {
            return;
        }
        GradientDrawable drawable = new GradientDrawable();
        // Pairs two and three are set, so only the top-right and bottom-right corners are rounded.
        float[] radius =
            new float[]{0, 0, round, round, round, round, 0, 0};
        int strokeColor = Color.parseColor(color);
        drawable.setColor(Color.parseColor(color));
        //圆角半径
        drawable.setCornerRadii(radius);
        drawable.setStroke(1, strokeColor);
        view.setBackgroundDrawable(drawable);
    }

    public static void setTopCornerViewDrawbleBg(View view, String color, int round) {
        if (null == view) {
            return;
        }
        GradientDrawable drawable = new GradientDrawable();
        // The first two pairs are set, so only the top-left and top-right corners are rounded.
        float[] radius =
            new float[]{round, round, round, round, 0, 0, 0, 0};
        int strokeColor = Color.parseColor(color);
        drawable.setColor(Color.parseColor(color));
        //圆角半径
        drawable.setCornerRadii(radius);
        drawable.setStroke(1, strokeColor);
        view.setBackgroundDrawable(drawable);
    }

    public static void setBottomCornerViewDrawbleBg(View view, String color, int round) {
        if (null == view) {
            return;
        }
        GradientDrawable drawable = new GradientDrawable();
        // The last two pairs are set, so only the bottom-right and bottom-left corners are
        // rounded.
        float[] radius =
            new float[]{0, 0, 0, 0, round, round, round, round};
        int strokeColor = Color.parseColor(color);
        drawable.setColor(Color.parseColor(color));
        //圆角半径
        drawable.setCornerRadii(radius);
        drawable.setStroke(1, strokeColor);
        view.setBackgroundDrawable(drawable);
    }


    /**
     * 设置圆形背景
     *
     * @param view         view
     * @param solidcolor 填充色
     * @param strokecolor  边框色
     * @param strokeWidth  宽度
     */
    public static void setOverViewDrawbleBg(View view, String solidcolor, String strokecolor,
        int strokeWidth) {
        if (null == view) {
            return;
        }
        GradientDrawable drawable = new GradientDrawable();
        // OVAL fills the view's bounds, so the shape is a circle only when the view is square.
        drawable.setShape(GradientDrawable.OVAL);
        //边框颜色
        int strokeColor = Color.parseColor(strokecolor);
        drawable.setColor(Color.parseColor(solidcolor));

        // strokeWidth is in pixels; no corner radius is set because an oval shape does not use
        // one.
        drawable.setStroke(strokeWidth, strokeColor);
        view.setBackgroundDrawable(drawable);
    }


    /**
     * 设置圆形背景
     *
     * @param view        view
     * @param solidcolor 填充色
     */
    public static void setOverViewDrawbleBg(View view, String solidcolor) {
        if (null == view) {
            return;
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        // No stroke is set, so this oval has no border.
        drawable.setColor(Color.parseColor(solidcolor));
        view.setBackgroundDrawable(drawable);
    }

    /**
     *  文字右边放图片
     * @param res
     * @param tv
     */
    public static void setDrawbleToTv(Context context, int res, TextView tv) {
        if (tv == null) {
            return;
        }
        // A negative res clears every compound drawable on tv, including the left, top and bottom
        // ones, not just the right.
        if(res<0){
            tv.setCompoundDrawables(null, null, null, null);
            return;
        }
        // context must be non-null here; getDrawable throws Resources.NotFoundException for an id
        // that does not resolve.
        Drawable rightDrawable=context.getResources().getDrawable(res);
        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are
        // first set to its minimum width and height.
        rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
        // Only the right slot is filled; any left, top or bottom drawable set earlier is removed.
        tv.setCompoundDrawables(null, null, rightDrawable, null);
    }

    /**
     * 设置view为显示
     *
     * @param view view
     */
    public static void setVisible(View view) {
        if (null == view) {
            return;
        }
        view.setVisibility(View.VISIBLE);
    }

    /**
     * 设置view为潜藏
     *
     * @param view view
     */
    public static void setInVisible(View view) {
        if (null == view) {
            return;
        }
        view.setVisibility(View.INVISIBLE);
    }

    /**
     * 设置view隐藏状态
     *
     * @param view view
     */
    public static void setGone(View view) {
        if (null == view) {
            return;
        }
        view.setVisibility(View.GONE);
    }

    /**
     * 动态转换view可见和不可见状态（和gone状态）
     *
     * @param view view
     */
    public static void transVisibleAndGone(View view) {
        if (null == view) {
            return;
        }
        // INVISIBLE and GONE both count as hidden and turn into VISIBLE; only VISIBLE turns into
        // GONE.
        if (View.VISIBLE == view.getVisibility()) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 动态转换view可见和不可见状态（和invisible状态）
     *
     * @param view view
     */
    public static void transVisibleAndInViSible(View view) {
        if (null == view) {
            return;
        }
        // GONE and INVISIBLE both turn into VISIBLE, while VISIBLE turns into INVISIBLE, so the
        // view keeps its layout space once toggled.
        if (View.VISIBLE == view.getVisibility()) {
            view.setVisibility(View.INVISIBLE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置背景颜色
     *
     * @param view  view
     * @param color 颜色
     */
    public static void setBackGroundColor(View view, int color) {
        if (null == view) {
            return;
        }
        // color is a color resource id resolved through
        // MainApplication.getInstance().getContext(); a literal ARGB value would be treated as an
        // id.
        view.setBackgroundColor(MainApplication.getInstance().getContext().getResources().getColor(color));
    }

    /**
     * 设置背景drawable
     *
     * @param view  view
     * @param color drawable资源id
     */
    public static void setBackgroundDrawable(View view, int color) {
        if (null == view) {
            return;
        }
        // The color argument is passed to getDrawable, so it must be a drawable resource id.
        view.setBackgroundDrawable(MainApplication.getInstance().getContext()
            .getResources().getDrawable(color));
    }

    /**
     * 设置图片
     *
     * @param imageView 图片view
     * @param color     图片资源id
     */
    public static void setImageSrc(ImageView imageView, int color) {
        if (null == imageView) {
            return;
        }
        // As above, color must be a drawable resource id resolved through the application context.
        imageView.setImageDrawable(MainApplication.getInstance()
            .getContext().getResources().getDrawable(color));
    }

    /**
     * 获取TextView
     *
     * @param view 父view
     * @param id   id
     * @return tv
     */
    public static TextView getTvById(View view, int id) {
        // view must be non-null. The method returns null when the id is absent or names a view
        // that is not a TextView, instead of throwing ClassCastException on the cast.
        if (null == view.findViewById(id) || !(view.findViewById(id) instanceof TextView)) {
            return null;
        }
        return (TextView) view.findViewById(id);
    }

    /**
     * 获取ImageView
     *
     * @param view, 父view
     * @param id
     *
     * @return imageView
     */
    public static ImageView getImgViewById(View view, int id) {
        // Same lookup rule as getTvById, applied to ImageView.
        if (null == view.findViewById(id) || !(view.findViewById(id) instanceof ImageView)) {
            return null;
        }
        return (ImageView) view.findViewById(id);
    }

    /**
     * 设置按下状态的背景
     *
     * @param pressedDraw 按下的drawable
     * @param NormalDraw  正常状态下的drawable
     */
    public static void setPressSelectorDrawable(View view, Drawable NormalDraw, Drawable pressedDraw) {
        // StateListDrawable uses the first added state set that the view's state matches, and the
        // empty set matches every state, so the default must be added last or the pressed drawable
        // never shows. A disabled view stays on NormalDraw even while pressed.
        StateListDrawable stateListDrawable = new StateListDrawable();
        //按下
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed, android.R.attr
            .state_enabled}, pressedDraw);
        //默认状态
        stateListDrawable.addState(new int[]{},
            NormalDraw);
        view.setBackgroundDrawable(stateListDrawable);
    }

    /**
     * 设置中状态--> 选中与未选中
     *
     * @param unCheckedDraw 未选中的drawable
     * @param checkedDraw   选中的drawable
     */
    public static void setCheckedDrawable(CheckBox checkBox, Drawable unCheckedDraw, Drawable checkedDraw) {
        // Uses the same first-match ordering, so the checked entry must come before the empty
        // catch-all set. The result replaces the CheckBox's button drawable, not its background.
        StateListDrawable stateListDrawable = new StateListDrawable();
        //勾选
        stateListDrawable.addState(new int[]{android.R.attr.state_checked}, checkedDraw);
        stateListDrawable.addState(new int[]{}, unCheckedDraw);
        checkBox.setButtonDrawable(stateListDrawable);
    }
}
