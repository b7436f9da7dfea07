/*
 * Screen for the front side of an identity card: photo, OCR error line, name, sex, card number,
 * address and nation fields, and a submit button. Typed fields report each text change to the
 * IdCardFrontPresenter built in provideView. Sex and nation open option pickers and report only
 * the chosen index. The ListFieldView methods only write values into the bound widgets, toggle the
 * button or show pickers. The two pickers are created on first use and kept in fields, and the
 * widget fields must be filled by IdCardFrontView_ViewBinding before initView attaches listeners.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.mvp.view2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.draritra.taxi.ry_a_taxidriver_new.core.helper.PickerHelper;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.RyInputView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.mvp.view.AddressView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.mvp.view.ListFieldView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.idcard.IdCardFrontPresenter;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.ruyuetripdriver.R;

import com.briroria.draritra.android.ry_common.picker_view.OptionPicker;
import app.mvp.view.HostContext;
import framework.mobile.app.core.listener.OnSingleClickListener;

import java.util.ArrayList;

public class IdCardFrontView extends CancelAccountView<AddressView> implements ListFieldView {

    /**
     * Package-private so IdCardFrontView_ViewBinding can assign these fields; each id must match
     * the one it looks up.
     */
    @BindView(R.id.ry_iv_photo)
    ImageView mRyIvPhoto;
    @BindView(R.id.ry_tv_change_photo)
    TextView mRyTvChangePhoto;
    @BindView(R.id.ry_input_name)
    RyInputView mRyInputName;
    @BindView(R.id.ry_input_sex)
    RyInputView mRyInputSex;
    @BindView(R.id.ry_input_id_card_num)
    RyInputView mRyInputIdCardNum;
    @BindView(R.id.ry_input_address)
    RyInputView mRyInputAddress;
    @BindView(R.id.ry_input_nation)
    RyInputView mRyInputNation;
    @BindView(R.id.ry_btn_next_step)
    Button mRyBtnNextStep;
    @BindView(R.id.ry_tv_err_msg)
    TextView mRyTvErrMsg;

    public IdCardFrontView(@NonNull HostContext baseContext) {
        super(baseContext);
    }

    @Override
    protected IdCardFrontPresenter provideView() {
        return new IdCardFrontPresenter(getDelegate(), this);
    }

    @Override
    public void initView(final View view) {
        // Base setup runs first, so the title and left-text settings below are applied on top of
        // it.
        super.initView(view);
        getTopView().setTitle(this.getString(R.string.ry_register_title_id_card_front_hint));
        getTopView().setLeftTvVisible(false);

        // Name, card number and address report every edit rather than only on submit, so the
        // presenter can hold the current text of each.
        mRyInputName.setOnTextChangeListener(new RyInputView.OnInputTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                getPresenter().onNameChanged(text);
            }
        });
        mRyInputIdCardNum.setOnTextChangeListener(new RyInputView.OnInputTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                getPresenter().onIdCardNumChanged(text);
            }
        });
        mRyInputAddress.setOnTextChangeListener(new RyInputView.OnInputTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                getPresenter().onAddressChanged(text);
            }
        });

        // Photo and change-photo label share one action, so tapping either starts the same photo
        // flow.
        mRyIvPhoto.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                getPresenter().onPhotoClick();
            }
        });
        mRyTvChangePhoto.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                getPresenter().onPhotoClick();
            }
        });
        // Sex and nation are not typed in. A tap asks the presenter, which answers through
        // showGenderOptions or showNationOptions.
        mRyInputSex.setOnInputClickListener(new RyInputView.OnInputClickListener() {
            @Override
            public void onClick() {
                getPresenter().onGenderClick();
            }
        });
        mRyInputNation.setOnInputClickListener(new RyInputView.OnInputClickListener() {
            @Override
            public void onClick() {
                getPresenter().onNationClick();
            }
        });
        // Whether this button can be pressed is set from outside through setSubmitEnabled.
        mRyBtnNextStep.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                getPresenter().submit();
            }
        });
    }

    @Override
    public void setLogoutVisible(boolean visible) {
        getTopView().setRightTvVisible(visible);
    }

    @Override
    public void showFrontImage(String path) {
        // The front-of-card template drawable serves as both placeholder and error image, so a
        // failed load still shows the template.
        getImageLoader().with()
                .setPlaceHolder(R.drawable.ry_register_img_id_card_front)
                .setErrorHolder(R.drawable.ry_register_img_id_card_front)
                .load(path)
                .into(mRyIvPhoto);
        // Nothing here hides this label again, so it stays visible once any photo has been shown.
        mRyTvChangePhoto.setVisibility(View.VISIBLE);
    }

    @Override
    public void showOcrMessage(String errMsg) {
        // A null or empty message hides the label with GONE; the text is set either way, so no
        // stale message remains.
        if (!NullPointUtils.isEmpty(errMsg)) {
            mRyTvErrMsg.setVisibility(View.VISIBLE);
        } else {
            mRyTvErrMsg.setVisibility(View.GONE);
        }
        mRyTvErrMsg.setText(errMsg);
    }

    @Override
    public void showName(String name) {
        // Each show method replaces the whole text of its input with the given value.
        mRyInputName.setText(name);
    }

    @Override
    public void showGender(String sex) {
        mRyInputSex.setText(sex);
    }

    @Override
    public void showIdCardNum(String idCardNum) {
        mRyInputIdCardNum.setText(idCardNum);
    }

    @Override
    public void showAddress(String address) {
        mRyInputAddress.setText(address);
    }

    @Override
    public void showNation(String nation) {
        mRyInputNation.setText(nation);
    }

    @Override
    public void setSubmitEnabled(boolean enabled) {
        mRyBtnNextStep.setEnabled(enabled);
    }

    private OptionPicker sexPicker;

    @Override
    public void showGenderOptions(ArrayList<String> sexOptions) {
        // The picker and its listener are created once, but the options are reset on every call,
        // so a changed list is shown, unlike the validity picker on the back-side screen.
        if (NullPointUtils.isEmpty(sexPicker)) {
            sexPicker = PickerHelper.createOptionsPicker(getContext(), "性别", new PickerHelper.OnItemClickListener2() {
                @Override
                public void onItemClick(int index) {
                    // Only the index is passed on, so the presenter must map it against the list
                    // it last supplied.
                    getPresenter().onGenderSelected(index);
                }
            });
        }
        sexPicker.setPicker(sexOptions);
        sexPicker.show();
    }

    private OptionPicker nationPicker;

    @Override
    public void showNationOptions(ArrayList<String> nationOptions) {
        // Same pattern as the sex picker: one picker kept for the screen's lifetime, with the
        // options reloaded before each show.
        if (NullPointUtils.isEmpty(nationPicker)) {
            nationPicker = PickerHelper.createOptionsPicker(getContext(), "民族", new PickerHelper.OnItemClickListener2() {
                @Override
                public void onItemClick(int index) {
                    getPresenter().onNationSelected(index);
                }
            });
        }
        nationPicker.setPicker(nationOptions);
        nationPicker.show();
    }
}
