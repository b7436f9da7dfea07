/*
 * Static helpers that build and show dialogs right away: AlertView action sheets that dial a
 * chosen phone number, one- and two-button AlertView alerts, and CommonDialog prompts for a
 * disabled location service or a missing permission that send the user to system settings. Each
 * call creates a new dialog, so the given Context must be able to host one. Blank titles and
 * labels fall back to string resources. The CommonDialog helpers use fixed Chinese text and pass
 * the caller's dismiss listener to the dialog.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.utils.ui;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.draritra.taxi.ry_a_taxidriver_new.network.DensityUtils;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.CommonDialog;
import com.briroria.draritra.android.ry_common.alert_view.AlertView;
import com.briroria.draritra.android.ry_common.alert_view.OnItemClickListener;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.ruyuetripdriver.R;

import java.util.ArrayList;
import java.util.List;

public class DialogUtils {

    /**
     * 打开一个System的拨打电话窗口
     *
     * @param context
     * @param buttonLabel 弹窗的标题
     * @param phoneNumber 拨打的目标
     */
    public static void showSingleDialSheet(Context context, String buttonLabel, String phoneNumber) {
        // The one number is used both as the visible row label and as the number to dial, so
        // tapping the only row dials it.
        List<String> strings = new ArrayList<>();
        strings.add(phoneNumber);
        showDialSheet(context, buttonLabel, strings.toArray(new String[]{}), strings.toArray(new String[]{}));
    }

    /**
     * 打开一个System的拨打电话窗口
     *
     * @param context
     * @param title
     * @param others
     * @param phoneNumbers
     */
    public static void showDialSheet(final Context context, String title, String[] others, final String[] phoneNumbers) {
        // When NullPointUtils reports the title empty, the default call-customer resource title is
        // used instead.
        if (NullPointUtils.isEmpty(title)) {
            title = context.getString(R.string.ry_dialog_call_customer_hint);
        }
        // others gives the row labels and phoneNumbers the numbers to dial, matched by index.
        // phoneNumbers must be at least as long as others, or tapping a later row throws
        // ArrayIndexOutOfBoundsException.
        new AlertView.Builder().setContext(context)
                .setStyle(AlertView.Style.ActionSheet)
                .setTitle(title)
                .setCancelText(context.getString(R.string.ry_dialog_cancel_hint))
                .setOthers(others)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        // -1 为取消按钮
                        if (position != -1) {
                            // position is the tapped row's index; for example, tapping the second
                            // row passes 1 and dials phoneNumbers[1].
                            DensityUtils.dialPhone(context, phoneNumbers[position]);
                        }
                    }
                }).build().setCancelable(true).show();
    }

    /**
     * 显示一个两个按钮的Alert
     *
     * @param title
     * @param message
     * @param cancelLabel
     * @param doLabel
     * @param context
     * @param onItemClickListener
     */
    public static void showTwoButtonAlert(String title, String message,
                                          String cancelLabel, String doLabel,
                                          Context context,
                                          OnItemClickListener onItemClickListener) {
        // TextUtils.isEmpty treats null and empty text alike, so either falls back to the default
        // cancel text; doLabel below follows the same rule.
        if (TextUtils.isEmpty(cancelLabel)) {
            cancelLabel = context.getString(R.string.ry_dialog_cancel_hint);
        }
        if (TextUtils.isEmpty(doLabel)) {
            doLabel = context.getString(R.string.ry_dialog_ensure_hint);
        }
        // doLabel is the only entry in others, so the listener receives position 0 for it, while
        // the cancel button follows the -1 convention checked in showDialSheet.
        new AlertView.Builder().setContext(context)
                .setStyle(AlertView.Style.Alert)
                .setTitle(title)
                .setMessage(message)
                .setCancelText(cancelLabel)
                .setOthers(new String[]{doLabel})
                .setOnItemClickListener(onItemClickListener).build().show();
    }

    /**
     * 显示一个单按钮的Alert
     *
     * @param title               标题
     * @param message             内容
     * @param context             上下文
     * @param onItemClickListener 点击事件
     */
    public static void showConfirmAlert(String title, String message, Context context, OnItemClickListener onItemClickListener) {
        // Delegates with the default confirm resource text as the button label.
        showSingleButtonAlert(title, message, context, context.getString(R.string.ry_dialog_ensure_hint), onItemClickListener);
    }

    /**
     * 显示一个单按钮的Alert
     *
     * @param title               标题
     * @param message             内容
     * @param context             上下文
     * @param doLabel             确认按钮文字
     * @param onItemClickListener 点击事件
     */
    public static void showSingleButtonAlert(String title, String message, Context context, String doLabel, OnItemClickListener onItemClickListener) {
        // Unlike the two-button alert, no cancel text is passed here, so the only label supplied
        // is doLabel, which reaches the listener as position 0.
        new AlertView.Builder().setContext(context)
                .setStyle(AlertView.Style.Alert)
                .setTitle(title)
                .setMessage(message)
                .setOthers(new String[]{doLabel})
                .setOnItemClickListener(onItemClickListener).build().show();
    }

    /**
     * 显示提示定位服务未开启的弹窗。
     *
     * @param context
     * @param listener 弹窗dismiss事件
     */
    @SuppressWarnings({"unused", "all"})
    public static void showLocationServiceDialog(final Context context, DialogInterface.OnDismissListener listener) {
        // Kept final so the anonymous listener can dismiss this same dialog after opening
        // settings; the caller's dismiss listener is attached before it is shown.
        final CommonDialog dialog = new CommonDialog(context);
        dialog.setOnDismissListener(listener);
        dialog.showWithButtons("定位服务未开启",
                "APP听单需要获取位置信息，请打开定位服务",
                "我知道了",
                "前往设置",
                false,
                new CommonDialog.CommonDialogListener() {
                    @Override
                    public void onConfirm() {
                        //打开定位服务页
                        DensityUtils.openLocationSettings(context);
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    @SuppressWarnings({"unused", "all"})
    public static void showPermissionDialog(final Context context, String permission, DialogInterface.OnDismissListener listener) {
        final CommonDialog dialog = new CommonDialog(context);
        dialog.setOnDismissListener(listener);
        // These defaults stay empty for any permission not listed, so an unknown permission still
        // shows the dialog with a blank title and message.
        String dialogTitle = "";
        String dialogMessage = "";
        // permission must not be null: a switch on a null String throws NullPointerException
        // before any dialog appears.
        switch (permission) {
            case Manifest.permission.ACCESS_FINE_LOCATION: {
                //前台定位
                dialogTitle = "定位权限未开启";
                dialogMessage = "APP听单需要获取位置信息，请打开定位权限";
                break;
            }
            case Manifest.permission.ACCESS_BACKGROUND_LOCATION: {
                //后台定位
                dialogTitle = "后台定位异常";
                dialogMessage = "APP听单需要在后台获取位置信息，请打开定位权限并选择始终允许";
                break;
            }
            case Manifest.permission.CAMERA: {
                //相机
                dialogTitle = "相机权限未开启";
                dialogMessage = "用于扫描、拍照等功能，请打开相机权限";
                break;
            }
            // Read and write storage fall through to the same title and message.
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE: {
                //存储
                dialogTitle = "存储权限未开启";
                dialogMessage = "用于问题反馈上报、图片浏览等读写图片、文件或缓存信息，请打开存储权限";
                break;
            }
            case Manifest.permission.READ_CONTACTS: {
                //联系人
                dialogTitle = "通讯录权限未开启";
                dialogMessage = "获取通讯录号码，用于设置添加紧急联系人，请打开通讯录权限";
                break;
            }
            default: {
                //其他不处理
                break;
            }
        }
        dialog.showWithButtons(dialogTitle,
                dialogMessage,
                "我知道了",
                "前往设置",
                false,
                new CommonDialog.CommonDialogListener() {
                    @Override
                    public void onConfirm() {
                        //打开应用设置页
                        DensityUtils.openAppSettings(context);
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }
}
