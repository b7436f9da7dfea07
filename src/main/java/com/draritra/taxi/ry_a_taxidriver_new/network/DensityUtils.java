/*
 * Static Android helpers: dp/px/sp conversion, BigDecimal-based decimal arithmetic, masking and
 * two-decimal formatting, and intents for dialling, settings pages, URIs and the browser. The URI
 * and browser helpers check for a null context or empty string and a resolvable activity before
 * starting anything. The other helpers assume non-null arguments.
 */
package com.draritra.taxi.ry_a_taxidriver_new.network;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class DensityUtils {

    public static boolean canResolveUri(Context context, String uri) {
        if (context == null || TextUtils.isEmpty(uri)) {
            return false;
        }
        // Builds an ACTION_VIEW intent for the URI and asks the package manager whether any
        // activity can handle it.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(uri));
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    public static void copyToClipboard(Context context, String text) {
        // 获取剪贴板管理器
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("text", text);
        clipboardManager.setPrimaryClip(clip);
        ToastUtils.toast("复制成功");
    }

    public static int dpToPx(Context context, float dpValue) {
        if (context != null) {
            float density = context.getResources().getDisplayMetrics().density;
            // Adding 0.5 rounds non-negative values to the nearest pixel. For example, 10 dp at
            // density 2.75 is 27.5, which becomes 28.
            return (int) (dpValue * density + 0.5f);
        } else {
            return 0;
        }
    }

    public static Double add(double num1, double num2) {
        // Double.toString keeps the shortest decimal form, so add(0.1, 0.2) gives 0.3 and not
        // 0.30000000000000004.
        BigDecimal b1 = new BigDecimal(Double.toString(num1));
        BigDecimal b2 = new BigDecimal(Double.toString(num2));
        BigDecimal result = b1.add(b2);
        return result.doubleValue();
    }

    public static String addFormatted(double num1, double num2) {
        return formatTwoDecimals(add(num1, num2));
    }

    public static Double divide(double num1, double num2) {
        BigDecimal b1 = new BigDecimal(Double.toString(num1));
        BigDecimal b2 = new BigDecimal(Double.toString(num2));
        // The quotient is kept to one decimal, HALF_UP. For example, 10/3 gives 3.3 and 5/4 gives
        // 1.3. A zero divisor makes BigDecimal throw ArithmeticException.
        BigDecimal result = b1.divide(b2, 1, RoundingMode.HALF_UP);
        return result.doubleValue();
    }

    public static Double subtract(double num1, double num2) {
        BigDecimal b1 = new BigDecimal(Double.toString(num1));
        BigDecimal b2 = new BigDecimal(Double.toString(num2));
        BigDecimal result = b1.subtract(b2);
        return result.doubleValue();
    }

    public static String maskPhone(String phone) {
        // Keeps the first 3 and last 4 characters with ten stars between, whatever the length. An
        // 11-digit number becomes 17 characters. Input needs at least 4 characters.
        return phone.substring(0, 3) + "**********" + phone.substring(phone.length() - 4);
    }

    public static String maskIdNumber(String idNumber) {
        return idNumber.substring(0, 3) + "****" + idNumber.substring(idNumber.length() - 4);
    }

    public static void dialPhone(Context context, String phone) {
        // ACTION_DIAL opens the dialler prefilled with the number; it does not place the call.
        if (!phone.startsWith("tel")) {
            phone = "tel:" + phone;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse(phone));
        context.startActivity(intent);
    }

    public static boolean isPhoneNumber(String phoneNumber) {
        if (phoneNumber == null) {
            return false;
        }
        // Only the length is checked, so any 11-character string passes.
        return phoneNumber.length() == 11;
    }

    public static double round6(double value) {
        double result = value;
        try {
            // new BigDecimal(double) uses the exact binary value, rounded HALF_DOWN at six places.
            // NaN or infinity throws inside, and the catch returns the value unchanged.
            BigDecimal bigDecimal = new BigDecimal(value).setScale(6, RoundingMode.HALF_DOWN);
            result = bigDecimal.doubleValue();
        } catch (Exception ignore) {
        }
        return result;
    }

    public static float round2(float value) {
        // For example, 3.14159 becomes 314.159, rounds to 314, and gives 3.14, subject to float
        // precision.
        return Math.round(value * 100f) / 100f;
    }

    public static String formatTwoDecimals(double value) {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        return decimalFormat.format(value);
    }

    public static String parseAndFormat(String value) {
        if (NullPointUtils.isEmpty(value)) {
            return "0.00";
        }
        // A non-numeric string throws NumberFormatException here. "7" gives "7.00".
        double dValue = Double.parseDouble(value);
        return new DecimalFormat("0.00").format(dValue);
    }


    public static int pxToDp(Context context, float pxValue) {
        // Inverse of dpToPx, but this method needs a non-null context.
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / density + 0.5f);
    }

    public static int spToPx(Context context, float spValue) {
        // scaledDensity includes the user's font-size setting, so sp values follow it.
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * 打开应用设置详情页
     *
     * @param context 上下文
     */
    public static void openAppSettings(Context context) {
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        context.startActivity(intent);
    }

    /**
     * 打开系统定位服务设置界面
     *
     * @param context 上下文
     */
    public static void openLocationSettings(Context context) {
        Intent settingsIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        context.startActivity(settingsIntent);
    }

    public static boolean tryOpenUri(Context context, String uri) {
        if (context == null || TextUtils.isEmpty(uri)) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(uri));
            // NEW_TASK lets a non-Activity context start the intent. The result is false when no
            // handler exists or startActivity throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (canResolveUri(context, uri)) {
                context.startActivity(intent);
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 使用浏览器打开链接
     *
     * @param context 上下文
     * @param url     要打开的URL
     */
    public static void openBrowser(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setData(Uri.parse(url));

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The browser starts only if a BROWSABLE handler resolves; otherwise the user gets a
            // toast. Any exception is caught and toasted as well.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                if (!(context instanceof Application)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            } else {
                ToastUtils.toast("未找到可用的浏览器");
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.toast("打开浏览器失败");
        }
    }
}
