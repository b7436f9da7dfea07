package cn.jiguang.verifysdk.api;

import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for JVerification (not served): the look of the one-click login page, kept as named settings. */
public class JVerifyUIConfig {
    private final Map<String, Object> settings;
    private final List<View> customViews;

    private JVerifyUIConfig(Builder builder) {
        settings = new HashMap<>(builder.settings);
        customViews = new ArrayList<>(builder.customViews);
    }

    /** A setting by name, e.g. "logBtnText", or null when it was not set. */
    public Object get(String name) {
        return settings.get(name);
    }

    public List<View> getCustomViews() {
        return customViews;
    }

    /** Collects the settings of the login page. */
    public static class Builder {
        private final Map<String, Object> settings = new HashMap<>();
        private final List<View> customViews = new ArrayList<>();

        private Builder put(String name, Object value) {
            settings.put(name, value);
            return this;
        }

        public JVerifyUIConfig build() {
            return new JVerifyUIConfig(this);
        }

        public Builder setDialogTheme(int width, int height, int offsetX, int offsetY, boolean isBottom) {
            return put("dialogTheme", new Object[]{width, height, offsetX, offsetY, isBottom});
        }

        public Builder setAppPrivacyColor(int baseColor, int linkColor) {
            return put("appPrivacyColor", new int[]{baseColor, linkColor});
        }

        public Builder setPrivacyText(String before, String after) {
            return put("privacyText", new String[]{before, after});
        }

        public Builder enableHintToast(boolean enable, Toast toast) {
            // Only the flag is kept and the Toast argument is dropped, whereas the JVerification
            // SDK shows that toast when login is tapped before the agreement box is checked.
            return put("hintToast", enable);
        }

        public Builder enablePrivacyCheckDialog(boolean enable) {
            return put("privacyCheckDialog", enable);
        }

        public Builder setPrivacyNameAndUrlBeanList(List<PrivacyBean> list) {
            return put("privacyNameAndUrlBeanList", list);
        }

        public Builder addCustomView(View view, boolean finishFlag, JVerifyUIClickCallback callback) {
            // Only the view is kept and finishFlag and the callback are ignored, unlike
            // JVerification, which calls the callback when the view is clicked and closes the
            // login page when finishFlag is true.
            customViews.add(view);
            return this;
        }

        public Builder setNumFieldOffsetY(int value) {
            return put("numFieldOffsetY", value);
        }

        public Builder setNumberColor(int value) {
            return put("numberColor", value);
        }

        public Builder setNumberSize(int value) {
            return put("numberSize", value);
        }

        public Builder setSloganTextSize(int value) {
            return put("sloganTextSize", value);
        }

        public Builder setSloganOffsetY(int value) {
            return put("sloganOffsetY", value);
        }

        public Builder setSloganTextColor(int value) {
            return put("sloganTextColor", value);
        }

        public Builder setLogBtnOffsetY(int value) {
            return put("logBtnOffsetY", value);
        }

        public Builder setLogBtnTextSize(int value) {
            return put("logBtnTextSize", value);
        }

        public Builder setLogBtnHeight(int value) {
            return put("logBtnHeight", value);
        }

        public Builder setLogBtnWidth(int value) {
            return put("logBtnWidth", value);
        }

        public Builder setPrivacyCheckboxSize(int value) {
            return put("privacyCheckboxSize", value);
        }

        public Builder setPrivacyTextSize(int value) {
            return put("privacyTextSize", value);
        }

        public Builder setPrivacyMarginL(int value) {
            return put("privacyMarginL", value);
        }

        public Builder setPrivacyMarginR(int value) {
            return put("privacyMarginR", value);
        }

        public Builder setPrivacyMarginB(int value) {
            return put("privacyMarginB", value);
        }

        public Builder setPrivacyCheckDialogWidth(int value) {
            return put("privacyCheckDialogWidth", value);
        }

        public Builder setPrivacyCheckDialogContentTextPaddingL(int value) {
            return put("privacyCheckDialogContentTextPaddingL", value);
        }

        public Builder setPrivacyCheckDialogContentTextPaddingR(int value) {
            return put("privacyCheckDialogContentTextPaddingR", value);
        }

        public Builder setPrivacyCheckDialogTitleTextSize(int value) {
            return put("privacyCheckDialogTitleTextSize", value);
        }

        public Builder setPrivacyCheckDialogContentTextSize(int value) {
            return put("privacyCheckDialogContentTextSize", value);
        }

        public Builder setPrivacyCheckDialogContentTextGravity(int value) {
            return put("privacyCheckDialogContentTextGravity", value);
        }

        public Builder setPrivacyCheckDialogLogBtnWidth(int value) {
            return put("privacyCheckDialogLogBtnWidth", value);
        }

        public Builder setPrivacyCheckDialogLogBtnHeight(int value) {
            return put("privacyCheckDialogLogBtnHeight", value);
        }

        public Builder setPrivacyNavColor(int value) {
            return put("privacyNavColor", value);
        }

        public Builder setLogBtnImgPath(String value) {
            return put("logBtnImgPath", value);
        }

        public Builder setLogBtnText(String value) {
            return put("logBtnText", value);
        }

        public Builder setCheckedImgPath(String value) {
            return put("checkedImgPath", value);
        }

        public Builder setUncheckedImgPath(String value) {
            return put("uncheckedImgPath", value);
        }

        public Builder setPrivacyCheckDialogLogBtnImgPath(String value) {
            return put("privacyCheckDialogLogBtnImgPath", value);
        }

        public Builder setLogoHidden(boolean value) {
            return put("logoHidden", value);
        }

        public Builder setPrivacyWithBookTitleMark(boolean value) {
            return put("privacyWithBookTitleMark", value);
        }

        public Builder setPrivacyTextCenterGravity(boolean value) {
            return put("privacyTextCenterGravity", value);
        }

        public Builder setPrivacyStatusBarColorWithNav(boolean value) {
            return put("privacyStatusBarColorWithNav", value);
        }
    }
}
