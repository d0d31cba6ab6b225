/*
 * Builds the app's pop-up dialogs as static helpers that each create a Dialog with the add_dialog
 * style, inflate a layout, fill its views, wire its buttons and show it. Most buttons dismiss the
 * dialog, and some first call a caller's listener or start another activity. The poster share flow
 * chains methods: shareImg tracks the chosen poster index, getShareImg builds that poster as an
 * unattached view, convertViewToBitmap renders it, and the result goes either to the share
 * listener or to saveImageToGallery. xieyi and xieyi2 open each other until the user accepts or
 * the activity finishes. State outside a dialog goes only to SPUtils keys and the launched
 * intents.
 */
package com.ixnerix.model.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.ixnerix.R;
import com.ixnerix.model.entity.home.ShareGoodBean;
import com.ixnerix.model.net.http.HttpKey;
import com.ixnerix.model.sharepref.SPUtils;
import com.ixnerix.presenter.contract.mine.BindingBankCardContract;
import com.ixnerix.view.activity.WebviewActivity;
import com.ixnerix.view.adapter.home.DialogLabelAdapter;
import com.ixnerix.view.data.UserData;
import com.ixnerix.view.listener.MyCallBackClickListener;
import com.ixnerix.view.listener.MyShareClickListener;
import com.ixnerix.view.wighet.CenterLayoutManager;
import com.ixnerix.view.wighet.CornerTransform;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述     弹窗Util
 */
public class DialogUtil {

    /**
     * 说明弹窗
     *
     * @param context
     * @param msg        内容
     * @param isDisplayTitle 是否显示标题
     */
    public static void commissionDialog(Context context, String msg, boolean isDisplayTitle) {
        final Dialog dialog = new Dialog(context, R.style.add_dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.dialog_shuoming);
        TextView titleTxt = dialog.findViewById(R.id.title);
        TextView bodyTxt = dialog.findViewById(R.id.body);
        ImageView cancelImg = dialog.findViewById(R.id.cancel);
        bodyTxt.setText(msg);
        // The title is switched between VISIBLE and GONE, and GONE also frees its space so the
        // body moves up; touching outside or tapping the cancel icon both close the dialog.
        if (isDisplayTitle) {
            titleTxt.setVisibility(View.VISIBLE);
        } else {
            titleTxt.setVisibility(View.GONE);
        }

        cancelImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    public static void phoneDialog(Context context, String phone) {
        final Dialog dialog = new Dialog(context, R.style.add_dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.dialog_phone);
        TextView phoneTxt = dialog.findViewById(R.id.phone_number);
        ImageView cancelImg = dialog.findViewById(R.id.cancel);
        LinearLayout phoneLinear = dialog.findViewById(R.id.phone_linear);
        // The label drops the first four characters of phone, while the call below parses the full
        // string as its URI, so callers pass a scheme-prefixed value: for "tel:12345" the label
        // reads "12345" and the URI is "tel:12345". A string shorter than four characters makes
        // substring throw.
        phoneTxt.setText(phone.substring(4, phone.length()));

        cancelImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        phoneLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the call starts. ACTION_CALL dials without a
                // confirmation screen, and Android requires the CALL_PHONE permission for it,
                // otherwise startActivity throws a SecurityException.
                dialog.dismiss();
                Intent intent = new Intent();
                //指定intent的action为ACTION_CALL
                intent.setAction(Intent.ACTION_CALL);
                intent.setData(Uri.parse(phone));

                context.startActivity(intent);
            }
        });

        dialog.show();
    }

    public static void superWx(Context context, View.OnClickListener listener) {
        final Dialog dialog = new Dialog(context, R.style.add_dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.dialog_super_wx);

        TextView bodyTv = dialog.findViewById(R.id.body);
        // The body text is set here in code, so the layout's own body text and the caller have no
        // say in it.
        bodyTv.setText("微信号:example_wechat");
        dialog.findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller's listener runs with the tapped yes view before the dialog is
                // dismissed, so it can still read the dialog's state if needed.
                listener.onClick(v);
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    // 联系客服dialog
    public static void callService(Context context, View.OnClickListener listener) {
        final Dialog dialog = new Dialog(context, R.style.add_dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.dialog_call_service);
        // This uses the same yes/no pattern as superWx, but the body text stays as the layout
        // defines it.
        dialog.findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    //登录提示dialog
    public static void loginPrompt(Context context, String msg) {
        final Dialog dialog = new Dialog(context, R.style.add_dialog);
        dialog.setCanceledOnTouchOutside(true);
        // This reuses the customer-service layout with its no button hidden, so yes, back or an
        // outside touch are the only ways out, and none of them reports anything to the caller.
        dialog.setContentView(R.layout.dialog_call_service);
        TextView bodyTv = dialog.findViewById(R.id.body);
        bodyTv.setText(msg);
        dialog.findViewById(R.id.no).setVisibility(View.GONE);
        dialog.findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    //分享
    public static void share(Context context, MyShareClickListener shareListener) {

        final Dialog dialog = new Dialog(context, R.style.add_dialog);
        // Window attributes are set before the content: removing the decor padding and using
        // MATCH_PARENT width makes the sheet span the whole screen width, while its height follows
        // the content.
        Window win = dialog.getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.dialog_share);


        dialog.findViewById(R.id.weixin_tv).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each share button calls the listener first and then dismisses. Here the listener
                // gets no image, unlike the bitmap overloads that shareImg uses.
                shareListener.wexin();
                dialog.dismiss();
            }
        });


        dialog.findViewById(R.id.weixin_quan_tv).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                shareListener.wexinCircle();
                dialog.dismiss();
            }
        });


        dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });

        dialog.show();
    }

    //分享图片
    public static void shareImg(Context context, FragmentManager fragmentManager, MyShareClickListener shareListener) {
        // One-element arrays give the anonymous listeners below a shared, mutable cell. last holds
        // the highlighted preview index and type holds the index that the share and save buttons
        // render, and both start at 0.
        final int[] last = {0};
        final int[] type = {0};
        final Dialog dialog = new Dialog(context, R.style.add_dialog);
        Window win = dialog.getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.dialog_share_sel_img);

        RecyclerView cateListview = (RecyclerView) dialog.findViewById(R.id.cate_listview);
        List<View> fragmentList = new ArrayList<View>();
        // The five previews are inflated with no parent. Their list position, 0 to 4, is the same
        // number later passed to getShareImg as the poster type, so the two orders must stay
        // matched or the saved poster will differ from the highlighted preview.
        View sub1 = LayoutInflater.from(context).inflate(R.layout.my_invite_new_sub_layout1, null);
        View sub2 = LayoutInflater.from(context).inflate(R.layout.my_invite_new_sub_layout2, null);
        View sub3 = LayoutInflater.from(context).inflate(R.layout.my_invite_new_sub_layout3, null);
        View sub4 = LayoutInflater.from(context).inflate(R.layout.my_invite_new_sub_layout4, null);
        View sub5 = LayoutInflater.from(context).inflate(R.layout.my_invite_new_sub_layout5, null);

        fragmentList.add(sub1);
        fragmentList.add(sub2);
        fragmentList.add(sub3);
        fragmentList.add(sub4);
        fragmentList.add(sub5);

        // The horizontal CenterLayoutManager is also used below to smooth-scroll the chosen
        // preview into place.
        final CenterLayoutManager centerLayoutManager = new CenterLayoutManager(context, RecyclerView.HORIZONTAL, false);
        cateListview.setLayoutManager(centerLayoutManager);
        DialogLabelAdapter cateAdapter = new DialogLabelAdapter(fragmentList, context);
        cateListview.setAdapter(cateAdapter);
        cateAdapter.setOnLabelClickListener(new DialogLabelAdapter.OnLabelClickListener() {
            @Override
            public void onClick(View v, int position) {
                // Tapping the preview that is already highlighted does nothing. Otherwise every
                // preview's select_img is reset to the unselected icon and the tapped one gets the
                // selected icon. The item is then refreshed with payload 101 and scrolled to, and
                // type follows the new index.
                if (position != last[0]) {
                    last[0] = position;

                    // These are the same View objects handed to DialogLabelAdapter, so changing
                    // their images here changes what the list displays.
                    for (View m : fragmentList) {
                        ImageView selImg = m.findViewById(R.id.select_img);
                        selImg.setImageResource(R.mipmap.yq_sel_n);
                    }

                    ImageView selImg = fragmentList.get(last[0]).findViewById(R.id.select_img);
                    selImg.setImageResource(R.mipmap.yq_sel);

                    cateAdapter.notifyItemChanged(last[0], 101);
                    centerLayoutManager.smoothScrollToPosition(cateListview,
                            new RecyclerView.State(), position);

                    cateAdapter.notifyItemChanged(position, 101);
                    type[0] = last[0];
                }
            }
        });

        // last[0] is still 0 here, so this block runs on every call and preselects index 2. The
        // middle preview gets the selected icon and is scrolled to, and it becomes the poster the
        // buttons produce until the user taps another.
        if (2 != last[0]) {
            last[0] = 2;

            for (View m : fragmentList) {
                ImageView selImg = m.findViewById(R.id.select_img);
                selImg.setImageResource(R.mipmap.yq_sel_n);
            }

            ImageView selImg = fragmentList.get(last[0]).findViewById(R.id.select_img);
            selImg.setImageResource(R.mipmap.yq_sel);

            cateAdapter.notifyItemChanged(last[0], 101);
            centerLayoutManager.smoothScrollToPosition(cateListview,
                    new RecyclerView.State(), 2);

            cateAdapter.notifyItemChanged(2, 101);
            type[0] = last[0];
        }

        dialog.findViewById(R.id.weixin_tv).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The poster is rebuilt from type at tap time rather than copied from the preview,
                // so its QR code encodes the poster_url held by UserData at that moment.
                shareListener.wexin(convertViewToBitmap(getShareImg(context, type[0])));
                dialog.dismiss();
            }
        });


        dialog.findViewById(R.id.weixin_quan_tv).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                shareListener.wexinCircle(convertViewToBitmap(getShareImg(context, type[0])));
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save renders the same bitmap as the share buttons, and saveImageToGallery
                // reports success or failure to the user by toast.
                saveImageToGallery(context, convertViewToBitmap(getShareImg(context, type[0])));
                dialog.dismiss();
            }
        });


        dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });

        dialog.show();
    }


    /**
     * Builds the poster in code as a RelativeLayout with a background image chosen by type and a
     * QR code of the user's poster_url placed by top and left margins. The five types differ only
     * in background, QR edge length and margins; for type 0 the QR is 324 by 324, 603 down and 219
     * in. Any other type returns the bare layout with no background and no QR.
     */
    public static View getShareImg(Context context, int type) {
        RelativeLayout iv = new RelativeLayout(context);
        iv.setLayoutParams(new RelativeLayout.LayoutParams(750, 1454));
        if (type == 0) {
            iv.setBackground(context.getResources().getDrawable(R.mipmap.yq_1));
            ImageView imageView = new ImageView(context);
            // The size passed to createQRCodeBitmap equals the LayoutParams size, so the code is
            // placed without scaling, and the two must change together. getMineBean() must already
            // return a loaded bean, since its poster_url is read directly.
            imageView.setImageBitmap(Utils.createQRCodeBitmap(UserData.getInstance().getMineBean().getPoster_url(), 324, 324, "UTF-8", "L", "1", Color.BLACK, Color.WHITE));
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(324, 324);
            layoutParams.topMargin = 603;
            layoutParams.leftMargin = 219;
            iv.addView(imageView, layoutParams);
        } else if (type == 1) {
            iv.setBackground(context.getResources().getDrawable(R.mipmap.yq_2));
            ImageView imageView = new ImageView(context);
            imageView.setImageBitmap(Utils.createQRCodeBitmap(UserData.getInstance().getMineBean().getPoster_url(), 300, 300, "UTF-8", "L", "1", Color.BLACK, Color.WHITE));
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(300, 300);
            layoutParams.topMargin = 999;
            layoutParams.leftMargin = 225;
            iv.addView(imageView, layoutParams);
        } else if (type == 2) {
            iv.setBackground(context.getResources().getDrawable(R.mipmap.yq_3));
            ImageView imageView = new ImageView(context);
            imageView.setImageBitmap(Utils.createQRCodeBitmap(UserData.getInstance().getMineBean().getPoster_url(), 290, 290, "UTF-8", "L", "1", Color.BLACK, Color.WHITE));
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(290, 290);
            layoutParams.topMargin = 837;
            layoutParams.leftMargin = 229;
            iv.addView(imageView, layoutParams);
        } else if (type == 3) {
            iv.setBackground(context.getResources().getDrawable(R.mipmap.yq_4));
            ImageView imageView = new ImageView(context);
            imageView.setImageBitmap(Utils.createQRCodeBitmap(UserData.getInstance().getMineBean().getPoster_url(), 230, 230, "UTF-8", "L", "1", Color.BLACK, Color.WHITE));
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(230, 230);
            layoutParams.topMargin = 888;
            layoutParams.leftMargin = 261;
            iv.addView(imageView, layoutParams);
        } else if (type == 4) {
            iv.setBackground(context.getResources().getDrawable(R.mipmap.yq_5));
            ImageView imageView = new ImageView(context);
            imageView.setImageBitmap(Utils.createQRCodeBitmap(UserData.getInstance().getMineBean().getPoster_url(), 300, 300, "UTF-8", "L", "1", Color.BLACK, Color.WHITE));
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(300, 300);
            layoutParams.topMargin = 926;
            layoutParams.leftMargin = 223;
            iv.addView(imageView, layoutParams);
        }


        return iv;
    }


    /**
     * Renders a view that is not attached to a window. It is measured with UNSPECIFIED specs, so
     * it takes whatever size its content and background ask for, then laid out at that size from
     * the origin and drawn into its drawing cache. The returned Bitmap is that cache.
     */
    public static Bitmap convertViewToBitmap(View view) {
        int w = View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        //利用layout函数传入大小
        view.layout(0,0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        return bitmap;
    }


    public static void saveImageToGallery(Context context, Bitmap bmp) {
        // 首先保存图片
        File appDir = new File(Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                .getAbsoluteFile(), "xcc");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        FileOutputStream fos = null;
        // Failures are logged and reported with a toast, and no scan broadcast is sent for them.
        boolean saved = false;
        try {
            fos = new FileOutputStream(file);
            // JPEG at quality 100 is the format's least lossy setting. JPEG holds no alpha
            // channel, so any transparent pixels are not kept.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            // saved turns true only after compress and flush both return, so an exception from
            // opening or flushing leaves it false.
            saved = true;
        } catch (FileNotFoundException e) {
            Log.i("下载地址", "@@"+e.getMessage());
            e.printStackTrace();
        } catch (IOException e) {
            Log.i("下载地址", "##"+e.getMessage());
            e.printStackTrace();
        } finally {
            // The stream is closed whether or not writing failed, and a failure to close is only
            // printed; it does not undo saved.
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (!saved) {
            Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // 最后通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(file.getPath()))));
        // The media-scan request and this toast run only for a successful write; the failure path
        // has already returned above.
        Toast.makeText(context, "已保存到相册", Toast.LENGTH_SHORT).show();
    }

    public static void getXFJ(Context context) {
        final Dialog dialog = new Dialog(context, R.style.add_dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.dialog_xfj);
        ImageView bgImg = dialog.findViewById(R.id.bg_img);
        // count starts at 1. The first tap on shou swaps the background to dialog_xfj_2 and raises
        // count to 2, and the second tap sets the same image and closes the dialog.
        int[] count = {1};
        dialog.findViewById(R.id.shou).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bgImg.setImageDrawable(context.getResources().getDrawable(R.drawable.dialog_xfj_2));
                if (count[0] >= 2) {
                    dialog.dismiss();
                } else {
                    count[0]++;
                }
            }
        });

        dialog.findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // This runs however the dialog closes (the no button, an outside touch, back or the second
        // shou tap), so SHOWDIALOG is stored as "0" in every case.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                SPUtils.put("SHOWDIALOG", "0");

            }
        });

        dialog.show();
    }

    //分享的商品
    public static void goGoods(Context context, ShareGoodBean bean) {
        final Dialog dialog = new Dialog(context, R.style.add_dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.dialog_goods);
        ImageView goodsImg = dialog.findViewById(R.id.home_shop_list_img);
        TextView goodsNameTv = dialog.findViewById(R.id.name_txt);
        TextView goodsPriceTv = dialog.findViewById(R.id.now_price);
        TextView quanTv = dialog.findViewById(R.id.quan_tv);
        TextView yongjinTv = dialog.findViewById(R.id.yongjin_tv);
        TextView goLookGoodsTv = dialog.findViewById(R.id.go);
        ImageView cancel = dialog.findViewById(R.id.no);
        TextView userName = dialog.findViewById(R.id.user_name_tv);
        ImageView avatarImg = dialog.findViewById(R.id.avatar);

        // bean, its json_data and its goods are read directly, so all three must be present; only
        // user is checked for null below.
        ShareGoodBean.ShareGood shareGood = bean.getJson_data();
        int type = bean.getType();
        final ShareGoodBean.ShareGood.GoodBean good = shareGood.getGoods();
        final ShareGoodBean.ShareGood.UserBean user = shareGood.getUser();

        goodsNameTv.setText(good.getName());
        goodsPriceTv.setText(good.getShop_price());
        // Only types 1 and 5 change the coupon label, and any other type keeps its layout
        // visibility and text. Type 5 shows cost_price followed by the coupon unit, so 10 gives
        // "10元券".
        if (type == 1) {
            quanTv.setVisibility(View.GONE);
        } else if (type == 5) {
            quanTv.setVisibility(View.VISIBLE);
            quanTv.setText(good.getCost_price() + "元券");
        }
        // A commission of zero or below shows the fixed "0.00" text. A positive value is appended
        // as string concatenation renders it, so no two-decimal padding is applied.
        if (good.getCommission() > 0) {
            yongjinTv.setText("佣金¥" + good.getCommission());
        } else {
            yongjinTv.setText("佣金¥0.00");
        }
        // A null username clears the label so it shows no leftover layout text, while a null user
        // leaves the label as inflated.
        if (user != null) {

            if (user.getUsername() != null) {
                userName.setText(user.getUsername());
            } else {
                userName.setText("");
            }

        }
        if (context != null) {
            CornerTransform transformation = new CornerTransform(context, 20);
            //只是绘制左上角和右上角圆角
            transformation.setExceptCorner(false, false, true, true);
            // Glide is bound to the application context rather than the dialog's context. The
            // goods image is center-cropped and then given 20-pixel rounded corners, and the same
            // placeholder image also shows on load errors.
            Glide.with(context.getApplicationContext())

                    .load(good.getThumbnail_image())
                    .error(R.mipmap.good_no_data)
                    .placeholder(R.mipmap.good_no_data)
                    .dontAnimate()
                    .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(20)))
                    .into(goodsImg);

            if (user != null) {
            // The avatar is loaded as a bitmap through the CornerTransform set up above. Without a
            // user, the avatar keeps its layout image.
            Glide.with(context.getApplicationContext()).asBitmap()

                    .load(user.getAvatar())
                    .apply(new RequestOptions()
                            .transforms(transformation))
                    .error(R.mipmap.user_default)
                    .placeholder(R.mipmap.user_default)
                    .into(avatarImg);
            }
        }

        goLookGoodsTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String goodsName = good.getName();
                String goodsId = String.valueOf(good.getId());
                // The page URL carries the goods id, the URI-encoded name, the session token and
                // both verification flags, and pid is added only when user exists. For id 42 named
                // "A B" it continues "around/goodsinfo?id=42&title=A%20B&terminal=android".
                // UserData must hold a token and a mine bean at tap time.
                String url = HttpKey.BASE_LOAD_URL + "around/goodsinfo?id=" + goodsId + "&title=" + Uri.encode(goodsName) + "&terminal=android&token=" + UserData.getInstance().getTokenId() + "&isAuth=" + UserData.getInstance().getMineBean().getIs_verified()
                        + "&isPayAuth=" + UserData.getInstance().getMineBean().getIs_verified_pay() + (user != null ? "&pid=" + user.getId() : "");

                Intent intent = new Intent();
                intent.setClass(context, WebviewActivity.class);
                intent.putExtra("title", "喜潮潮");
                intent.putExtra("url", url);
                context.startActivity(intent);
                dialog.dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    /**
     * Builds text with up to two clickable ranges, each at the last occurrence of msg1 or msg2 in
     * allMsg. It returns null for a null or empty allMsg, and also when msg1 is absent, even if
     * msg2 is present. For "read 《A》" with msg1 "《A》", start1 is 5 and the span covers 5 to 8.
     */
    public static SpannableString generateAreaClickString(View.OnClickListener listener1, View.OnClickListener listener2, int color,
                                                           String allMsg, String msg1, String msg2, Context context,
                                                           boolean underline) {

        if (allMsg == null || allMsg.equals("")) {
            return null;
        }
        SpannableString ss = new SpannableString(allMsg);
        int start1 = allMsg.lastIndexOf(msg1);
        int start2 = allMsg.lastIndexOf(msg2);

        if (start1 != -1) {
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps each span from growing to cover text later inserted
            // at its edges.
            ss.setSpan(new SpanAreaClick(listener1, color, context, underline), start1,
                    start1 + msg1.length(),
                    SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (start2 != -1) {
                ss.setSpan(new SpanAreaClick(listener2, color, context, underline), start2,
                        start2 + msg2.length(),
                        SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return ss;
        }

        return null;
    }

    //判断是否同意协议
    public static void xieyi(Activity context) {
        final Dialog dialog = new Dialog(context, R.style.add_dialog);
        // Neither back nor an outside touch closes this dialog, so only the yes or no buttons can
        // end it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_xieyi);

        TextView no = dialog.findViewById(R.id.no);
        TextView yes = dialog.findViewById(R.id.yes);
        final TextView agreenTv = dialog.findViewById(R.id.body_tv);

        // The two listeners open the registration agreement and privacy terms pages in
        // WebviewActivity, and each starts only when ActivityUtils.isFastClick() returns true. The
        // bracketed titles in the message must match msg1 and msg2 exactly, or the links are not
        // created.
        agreenTv.setText(generateAreaClickString(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ActivityUtils.isFastClick()) {
                            Intent intent = new Intent();
                            intent.setClass(context, WebviewActivity.class);
                            intent.putExtra("title", "注册协议");
                            String u = HttpKey.BASE_LOAD_URL + "article/info?id=24&title=注册协议";
                            intent.putExtra("url", u);
                            context.startActivity(intent);
                        }


                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ActivityUtils.isFastClick()) {
                            Intent intent = new Intent();
                            intent.setClass(context, WebviewActivity.class);
                            intent.putExtra("title", "隐私条款");
                            String u = HttpKey.BASE_LOAD_URL + "article/info?id=25&title=隐私条款";
                            intent.putExtra("url", u);

                            context.startActivity(intent);
                        }


                    }
                }, R.color.blue_text, "亲，感谢您对喜潮潮的信任！我们依据最新的监管要求更新了《注册协议》《隐私条款》（点击了解更新后的详细内容），您需要同意本隐私政策才能继续使用喜潮潮，若您不同意本隐私权政策，很遗憾我们将我无法为您提供服务。", "《注册协议》",
                "《隐私条款》", context, true)

        );

        // Without LinkMovementMethod the clickable spans are drawn, but taps on them never reach
        // their listeners.
        agreenTv.setMovementMethod(LinkMovementMethod.getInstance());

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accepting stores xieyi1_key as "YES"; the refusal path never writes that key.
                SPUtils.put("xieyi1_key", "YES");
                dialog.dismiss();
            }
        });


        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Refusing opens the second prompt. Its yes reopens this dialog and its no
                // finishes the activity, so the flow ends only by accepting here or by leaving the
                // activity.
                xieyi2(context);
            }
        });

        dialog.show();
    }


    //判断是否同意协议二次提示弹窗
    public static void xieyi2(Activity context) {
        final Dialog dialog = new Dialog(context, R.style.add_dialog);
        dialog.setCanceledOnTouchOutside(false);
        // Like xieyi, this dialog cannot be closed with back or an outside touch.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_xieyi2);
        TextView no = dialog.findViewById(R.id.no);
        TextView yes = dialog.findViewById(R.id.yes);

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                xieyi(context);

            }
        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Declining twice finishes the host activity, which is the only way out without
                // accepting.
                context.finish();
            }
        });

        dialog.show();
    }

    //  支付 弹窗
    public static void payOne(Context context, MyCallBackClickListener myCallBackClickListener) {
        final Dialog dialog = new Dialog(context, R.style.add_dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.dialog_pay_one);

        TextView yes = dialog.findViewById(R.id.yes);
        TextView no = dialog.findViewById(R.id.no);

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback always receives an empty string, so the tap itself is the whole
                // signal to the caller.
                myCallBackClickListener.callback("");
                dialog.dismiss();

            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    public static void dialog(Context context, String msg, String yes, MyCallBackClickListener myCallBackClickListener) {
        final Dialog dialog = new Dialog(context, R.style.add_dialog);
        dialog.setCanceledOnTouchOutside(true);
        // This is a generic confirm dialog: msg fills the content and yes labels the confirm
        // button. Confirm calls back with an empty string and then dismisses, while cancel and
        // outside touches only dismiss.
        dialog.setContentView(R.layout.dialog_msg);

        TextView yesTv = dialog.findViewById(R.id.yes);
        TextView noTv = dialog.findViewById(R.id.no);
        TextView msg_Tv = dialog.findViewById(R.id.tv_content);
        TextView tv_title = dialog.findViewById(R.id.tv_title);

        msg_Tv.setText(msg);
        yesTv.setText(yes);

        yesTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myCallBackClickListener.callback("");
                dialog.dismiss();

            }
        });
        noTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    //验证银行卡dialog
    public static void verificationCardDialog(Context context, MyCallBackClickListener myCallBackClickListener) {
        final Dialog dialog = new Dialog(context, R.style.add_dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.dialog_verification_card);

        TextView yes = dialog.findViewById(R.id.yes);
        TextView no = dialog.findViewById(R.id.no);
        EditText phoneEdt = dialog.findViewById(R.id.phone_edt);
        TextView banlCardEdt = dialog.findViewById(R.id.bank_card_edt);

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback receives an empty string, and the dialog closes as soon as it
                // returns.
                myCallBackClickListener.callback("");
                dialog.dismiss();

            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /*
    * 绑定银行卡输入验证码dialog
    * */
    public static void cardPhoneCodeDialog(Context context, BindingBankCardContract.Presenter mPresenter, final String phone, MyCallBackClickListener listener) {
        final Dialog dialog = new Dialog(context, R.style.add_dialog);

        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.dialog_veri_code);

        EditText phoneCode = dialog.findViewById(R.id.phone_code);
        TextView sendPhone_tv = dialog.findViewById(R.id.tv_send_phone);

        TextView send_code = dialog.findViewById(R.id.send_code);
        TextView submit = dialog.findViewById(R.id.submit);
        ImageView cancel = dialog.findViewById(R.id.cancel);

        if (phone != null && !phone.equals("")) {
            // The masked label keeps the first three and last four characters of an 11-character
            // number, so 13812345678 shows as 138****5678. A non-empty phone shorter than 11
            // characters makes substring throw, and null or empty leaves the label blank.
            sendPhone_tv.setText(phone.substring(0, 3) + "****" + phone.substring(7, 11));
        } else {
            sendPhone_tv.setText("");
        }


        send_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //发送验证码

                if (mPresenter != null) {
                    // Sending the code keeps the dialog open so the user can type the code. With
                    // no presenter, the tap does nothing.
                    mPresenter.sendCode(phone);
                }

            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed input is passed on even when empty and the dialog then closes, so
                // checking the code is left to the callback.
                listener.callback(phoneCode.getText().toString().trim());
                dialog.dismiss();

            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }


}
