/*
 * Fills the driver's personal center screen and sends its taps to a presenter. provideView builds
 * a PersonalCenterPresenter over this view, and the view offers it showUser, showTagList and three
 * visibility setters. initView ties each menu entry to one presenter call. showUser sets most
 * entries' visibility from driverType, driverTypeList, isShowThermalMap and isTaxiOnlineDriver.
 * showTagList fills up to three fixed badge slots through bindBadge. No state is kept between
 * calls: each call rewrites only the views it touches and leaves the rest as they were.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.TagListByDriverResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.UserResponse
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyUserActivityPersonalCenterBinding
import com.draritra.taxi.ry_a_taxidriver_new.network.ImageHelper
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.DriverTagView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.UserProfileView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter.PersonalCenterPresenter
import com.briroria.draritra.coach.client.lib_img.impl.CenterCrop
import com.briroria.draritra.coach.client.lib_img.impl.GlideRoundTransform
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils
import com.briroria.ruyuetripdriver.R

import framework.mobile.app.core.listener.OnSingleClickListener
import app.mvp.view.HostContext

/**
 * Extends TitleView typed on UserProfileView and implements DriverTagView. binding must hold the
 * inflated personal center layout, because every method reads its views directly.
 */
public class PersonalCenterView(
    control: HostContext,
    private val binding: RyUserActivityPersonalCenterBinding
) : TitleView<UserProfileView>(control), DriverTagView {

    /**
     * 绑定徽章。
     *
     * @param item 徽章数据。
     * @param containerView 徽章容器。
     * @param textView 徽章文字。
     * @param iconView 徽章图标。
     * @param lockView 黑名单标记。
     */
    private fun bindBadge(
        item: TagListByDriverResponse,
        containerView: RelativeLayout,
        textView: TextView,
        iconView: ImageView,
        lockView: TextView
    ) {
        // The slot is shown first because an earlier, shorter list may have left it GONE in
        // showTagList.
        containerView.visibility = View.VISIBLE
        textView.text = item.tagName
        imageLoader.with()
            .load(item.photoUrl)
            .into(iconView)
        // The else branch is needed because the same slot views are reused across showTagList
        // calls. A slot that once held a blacklisted badge keeps its color filter and its lock
        // text until they are cleared here.
        if (item.inBlackList) {
            ImageHelper.grayscale(iconView)
            lockView.visibility = View.VISIBLE
        } else {
            iconView.clearColorFilter()
            lockView.visibility = View.GONE
        }
    }

    /**
     * 展示司机信息
     *
     * @param userResponse 司机信息。
     */
    override fun showUser(userResponse: UserResponse) {
        // Loads the small head portrait, center-cropped and rounded, with the default avatar set
        // as both the placeholder and the error image.
        imageLoader.with()
            .load(userResponse.headPortraitMin)
            .setPlaceHolder(R.drawable.ry_user_default_avatar)
            .setErrorHolder(R.drawable.ry_user_default_avatar)
            .setTransform(CenterCrop(), GlideRoundTransform())
            .into(binding.ryIvAvatar)
        binding.ryTvName.text = userResponse.name
        // driverType is only ever compared with 2. For example, driverType 2 shows the
        // taxi-exclusive block, the taxi order hint and face identification, and hides the
        // online-car wallet. Any other value, such as 1, gives the opposite.
        binding.ryLlTaxiExclusive.visibility = if (userResponse.driverType == 2) View.VISIBLE else View.GONE
        binding.ryTvOrder.text = if (userResponse.driverType == 2)
            getString(R.string.ry_user_taxi_order_hint)
        else
            getString(R.string.ry_user_order_hint)
        // If NullPointUtils.isEmpty reports the list as empty, the switch entry keeps whatever
        // visibility it had. With one type it is hidden; with two or more it is shown.
        if (!NullPointUtils.isEmpty(userResponse.driverTypeList)) {
            binding.ryLlChangeDriverType.visibility = if (userResponse.driverTypeList.size > 1) View.VISIBLE else View.GONE
        }
        binding.ryLlSmartTour.visibility = if (userResponse.driverType == 2) View.VISIBLE else View.GONE
        /// 热力图开关会覆盖上一行的设置
        binding.ryLlSmartTour.visibility = if (userResponse.isShowThermalMap) View.VISIBLE else View.GONE

        binding.ryLlFaceIdentification.visibility = if (userResponse.driverType == 2) View.VISIBLE else View.GONE

        // This uses the inverse of the face-identification test, so exactly one of the two entries
        // is visible for any driverType.
        binding.ryLlOnlineCarWallet.visibility =
            if (userResponse.driverType != 2) View.VISIBLE else View.GONE
        // isTaxiOnlineDriver hides four entries (palm treasure, wash car, repair point and
        // account), each together with its divider line. Any entry added to this group needs its
        // line toggled too, or a stray divider stays on screen.
        binding.ryTvPalmTreasure.visibility =
            if (userResponse.isTaxiOnlineDriver) View.GONE else View.VISIBLE
        binding.ryViewPalmTreasureLine.visibility =
            if (userResponse.isTaxiOnlineDriver) View.GONE else View.VISIBLE
        binding.ryTvWashCar.visibility =
            if (userResponse.isTaxiOnlineDriver) View.GONE else View.VISIBLE
        binding.ryViewWashCarLine.visibility =
            if (userResponse.isTaxiOnlineDriver) View.GONE else View.VISIBLE
        binding.ryTvRepairPoint.visibility =
            if (userResponse.isTaxiOnlineDriver) View.GONE else View.VISIBLE
        binding.ryViewRepairPointLine.visibility =
            if (userResponse.isTaxiOnlineDriver) View.GONE else View.VISIBLE
        binding.ryTvAccount.visibility =
            if (userResponse.isTaxiOnlineDriver) View.GONE else View.VISIBLE
        binding.ryViewAccountLine.visibility =
            if (userResponse.isTaxiOnlineDriver) View.GONE else View.VISIBLE
    }

    /**
     * Fills the three fixed slots in list order. A five-item list shows items 0 to 2 and ignores
     * the rest. An empty list hides the whole row and returns without touching the slots.
     */
    override fun showTagList(list: ArrayList<TagListByDriverResponse>) {
        if (list.isEmpty()) {
            binding.ryLlBadge.visibility = View.GONE
            return
        }
        val item1: TagListByDriverResponse = list[0]
        bindBadge(item1, binding.ryRlBadge1, binding.ryTvBadge1, binding.ryIvBadge1, binding.ryTvX1)
        // A two-item list fills slots 1 and 2 only; slot 3 is hidden.
        if (list.size > 1) {
            val item2: TagListByDriverResponse = list[1]
            bindBadge(item2, binding.ryRlBadge2, binding.ryTvBadge2, binding.ryIvBadge2, binding.ryTvX2)
        } else {
            binding.ryRlBadge2.visibility = View.GONE
        }
        if (list.size > 2) {
            val item3: TagListByDriverResponse = list[2]
            bindBadge(item3, binding.ryRlBadge3, binding.ryTvBadge3, binding.ryIvBadge3, binding.ryTvX3)
        } else {
            binding.ryRlBadge3.visibility = View.GONE
        }
        // The row is shown only after the slots are set, so any non-empty list makes it visible
        // again after an earlier empty list hid it.
        binding.ryLlBadge.visibility = View.VISIBLE
    }

    /**
     * Each of the three setters switches one entry between VISIBLE and GONE. showUser never
     * touches these entries, so they keep whatever was last set here.
     */
    override fun setRegisterOnlineDriverVisible(visible: Boolean) {
        binding.ryLlRegisterOnlineDriver.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setSettingVisible(visible: Boolean) {
        binding.ryTvSetting.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setAccountOpeningVisible(visible: Boolean) {
        binding.ryLlAccountOpening.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The base setup runs first, then one single-click listener is attached per entry. Every
     * handler only forwards to a presenter method, and several presenter calls differ from the
     * view names. For example, the coupon entry calls openPowerRecharge and the message entry
     * calls openListenTesting.
     */
    override fun initView(parent: View?) {
        super.initView(parent)
        // The reload icon and the reload text both trigger the same goBack.
        binding.ryIvReload.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                presenter.goBack()
            }
        })

        binding.ryTvReload.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                presenter.goBack()
            }
        })

        binding.ryIvAvatar.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View) {
                presenter.openMyAccount()
            }
        })

        binding.ryTvOrder.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View) {
                presenter.openOrderList()
            }
        })

        // ryTvPalmTreasure and ryTvPalmTreasureEntry are separate views with different targets.
        // This one calls openWxService and is hidden for taxi online drivers; the other calls
        // openChargeScan.
        binding.ryTvPalmTreasure.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View) {
                presenter.openWxService()
            }
        })

        binding.ryTvWallet.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View) {
                presenter.openWalletBills()
            }
        })

        binding.ryTvInvoice.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View) {
                presenter.openChargeBill()
            }
        })

        binding.ryTvOilStations.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View) {
                presenter.openOilStations()
            }
        })

        binding.ryTvCoupon.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View) {
                presenter.openPowerRecharge()
            }
        })

        binding.ryLlOnlineCarWallet.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View) {
                presenter.openOnlineCarBill()
            }
        })

        binding.ryTvPalmTreasureEntry.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View) {
                presenter.openChargeScan()
            }
        })

        binding.ryTvCustomerService.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View) {
                presenter.openCustomerService()
            }
        })

        binding.ryTvAboutUs.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View) {
                presenter.openAboutUs()
            }
        })

        binding.ryTvSystemSettings.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View) {
                presenter.openSecurityCenter()
            }
        })

        binding.ryTvMessage.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View) {
                presenter.openListenTesting()
            }
        })

        binding.ryTvAccount.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View) {
                presenter.openAccount()
            }
        })

        binding.ryTvInsurance.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View) {
                presenter.openLogisticsAddress()
            }
        })

        binding.ryTvWashCar.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View) {
                presenter.openWashCarList()
            }
        })

        binding.ryTvRepairPoint.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View) {
                presenter.showRepairPoints()
            }
        })

        // This entry can be tapped only when showUser saw more than one driver type. Otherwise it
        // is hidden, or left at its earlier visibility.
        binding.ryLlChangeDriverType.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View) {
                presenter.onSwitchBusiness()
            }
        })

        // After showUser, this entry is visible only when isShowThermalMap is true.
        binding.ryLlSmartTour.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View) {
                presenter.openSmartTour()
            }
        })

        // showUser shows this entry only for driverType 2.
        binding.ryLlFaceIdentification.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View) {
                presenter.openDetectionEntry()
            }
        })

        // This entry's visibility comes solely from setAccountOpeningVisible.
        binding.ryLlAccountOpening.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View) {
                presenter.requestIcbcRegister()
            }
        })

        binding.ryTvRegisterDetail.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View) {
                presenter.openBlackPoints()
            }
        })

        // A tap anywhere on the badge row goes to showBadges, not to a single badge.
        binding.ryLlBadge.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View) {
                presenter.showBadges()
            }
        })

        binding.ryLlRegisterOnlineDriver.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View) {
                presenter.onRegisterStatusClick()
            }
        })
    }

    /**
     * Builds a new PersonalCenterPresenter from hostControl and this view on each call.
     */
    override fun provideView(): PersonalCenterPresenter {
        return PersonalCenterPresenter(hostControl, this)
    }
}
