/*
 * Shows a full-screen order offer to a driver, built entirely in the constructor from one push
 * payload. The title, price, address rows and which action panel appears all depend on the
 * payload's string codes. The address rows live in tripList, which a route callback later updates
 * with the distance and duration from the driver's current position to the first address before it
 * refreshes the adapter. A grab offer starts a per-second countdown that closes the dialog at
 * zero, and the overridden dismiss stops that countdown. Button taps are reported through the
 * GrabOrderListener set with setOrderListener.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.common;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.LocationHelper;
import com.draritra.taxi.ry_a_taxidriver_new.location.task.RouteTask;
import com.draritra.taxi.ry_a_taxidriver_new.network.DateUtils;
import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.push.GrabsOrderInfo;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.push.GrabsOrderTripListInfo;
import com.draritra.taxi.ry_a_taxidriver_new.core.map.bean.PositionInfo;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.manager.RyLinearLayoutManager;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.draritra.lib_common.view.list.adapter.RyBaseAdapter;
import com.briroria.ruyuetripdriver.R;

import java.util.ArrayList;

import framework.mobile.app.core.listener.OnSingleClickListener;

public class GrabOrderDialog extends Dialog {
  @BindView(R.id.ry_iv_close)
  ImageView mRyIvClose;
  @BindView(R.id.ry_tv_title)
  TextView mRyTvTitle;
  @BindView(R.id.ry_tv_money)
  TextView mRyTvMoney;
  @BindView(R.id.ry_tv_grab_time)
  TextView mRyTvGrabTime;
  @BindView(R.id.ry_rv_address)
  RecyclerView mRyRvAddress;
  @BindView(R.id.ry_ll_grab_order)
  LinearLayout mRyLlGrabOrder;
  @BindView(R.id.ry_ll_start_order)
  LinearLayout mRyLlStartOrder;
  @BindView(R.id.ry_ll_estimate_price)
  LinearLayout mRyLlEstimatePrice;
  @BindView(R.id.ry_tv_time)
  TextView mRyTvTime;
  @BindView(R.id.ry_tv_start_order_hint)
  TextView mRyTvStartOrderHint;
  @BindView(R.id.ry_btn_cancel)
  Button mRyBtnCancel;
  /**
   * Created only for grab pushes whose sendOrderType is not "2"; it stays null otherwise, which
   * dismiss checks before cancelling.
   */
  private CountDownTimer countDownTimer;
  private GrabOrderListener listener;
  /**
   * The same list object is handed to addressAdapter and is updated in place by the route
   * callback, so rows and callback always see one shared list.
   */
  private ArrayList<GrabsOrderTripListInfo> tripList = new ArrayList<>();
  private RouteTask routeCalculator;
  private AddressAdapter addressAdapter;

  public GrabOrderDialog(Context context, GrabsOrderInfo grabsOrderInfo) {
    super(context, R.style.ry_dialog_style);
    requestWindowFeature(Window.FEATURE_NO_TITLE);

    View view = View.inflate(context, R.layout.ry_dialog_grab_order, null);
    setContentView(view);
    ButterKnife.bind(this, view);

    routeCalculator = RouteTask.getInstance(AppRegistry.getContext());
    // The callback writes the first entry's distance and duration and rebinds the list; it does
    // nothing while the dialog is not showing.
    routeCalculator.setCallback(new RouteTask.RouteListener() {
      @Override
      public void onRouteResult(DrivePath drivePath, LatLonPoint start, LatLonPoint end, float distance, int duration) {
        if (isShowing()) {
          // Multiplied by 1000 because formatDistance treats the stored value as meters, e.g. 2.5
          // becomes 2500, which prints as 2.5km.
          tripList.get(0).setDistance(distance * 1000);
          tripList.get(0).setDuration(duration);
          addressAdapter.setList(tripList);
        }
      }
    });

    // 创建提示内容
    String useTime = grabsOrderInfo.getRunType().equals("0") ? "-预约" : "-实时";
    String userType = grabsOrderInfo.getUserType().equals("0") ? "-个人" : "-公务";
    // 出租车标题显示预约/实时与个人/公务
    if (grabsOrderInfo.getVehicleType().equals("TAXI")) {
      mRyTvTitle.setText(grabsOrderInfo.getCarType() + useTime + userType);
    } else {
      if (grabsOrderInfo.getRunType().equals("0")) {
        mRyTvTitle.setText(grabsOrderInfo.getCarType() + "-预约订单");
        mRyTvTime.setVisibility(View.VISIBLE);
        mRyTvTime.setText(grabsOrderInfo.getUseTime() + " 载客出发");
      } else {
        if (grabsOrderInfo.getSendOrderType().equals("1")) {
          mRyTvTitle.setText(grabsOrderInfo.getCarType() + "-人工实时订单");
        } else {
          mRyTvTitle.setText(grabsOrderInfo.getCarType() + "-实时订单");
        }
      }
    }
    // 显示价格
    mRyTvMoney.setText(grabsOrderInfo.getSumAmount());

    // 创建地址 列表
    if (!NullPointUtils.isEmpty(grabsOrderInfo.getAddressList())) {
      tripList.clear();
      // 订单类型为3且为实时时只显示第一个地址
      if (grabsOrderInfo.getOrderType().equals("3") && grabsOrderInfo.getRunType().equals("1")) {
        tripList.add(grabsOrderInfo.getAddressList().get(0));
      } else {
        tripList.addAll(grabsOrderInfo.getAddressList());
      }
      // A single-entry list gets no order totals, since its only row is the first row, whose text
      // comes from the route result. A malformed distance or duration string throws
      // NumberFormatException here.
      if (tripList.size() > 1) {
        // 订单的距离与时间显示在最后一个地址上
        tripList.get(tripList.size() - 1).setDistance(Double.parseDouble(grabsOrderInfo.getDistance()));
        tripList.get(tripList.size() - 1).setDuration(Integer.parseInt(grabsOrderInfo.getDuration()));
      }
      // The route search runs only when a current position is known; otherwise the first row keeps
      // whatever distance its payload entry holds.
      PositionInfo positionInfo = LocationHelper.INSTANCE.getLocationInfo();
      if (!NullPointUtils.isEmpty(positionInfo)) {
        routeCalculator.searchDriveRoute(positionInfo.getLatitude(), positionInfo.getLongitude(),
            tripList.get(0).getAddrLat(), tripList.get(0).getAddrLng());
      }
    }
    mRyRvAddress.setLayoutManager(new RyLinearLayoutManager(context));
    addressAdapter = new AddressAdapter(tripList);
    mRyRvAddress.setAdapter(addressAdapter);

    // Grab pushes with sendOrderType "2" show the start panel and a cancel button in place of the
    // close icon, with no countdown. Other grab pushes show the grab panel with a countdown. Every
    // other push type shows the start panel without the close icon.
    if (grabsOrderInfo.getPushType().equals("grabsOrder")) {
      if (grabsOrderInfo.getSendOrderType().equals("2")) {
        // 点击发车
        mRyLlStartOrder.setVisibility(View.VISIBLE);
        mRyIvClose.setVisibility(View.GONE);
        mRyBtnCancel.setVisibility(View.VISIBLE);
        mRyTvStartOrderHint.setText(grabsOrderInfo.getPushDescription());
      } else {
        // 点击抢单
        mRyLlGrabOrder.setVisibility(View.VISIBLE);
        // 抢单倒计时
        int countDownTime = Integer.parseInt(grabsOrderInfo.getDriverGrabsOrderTime());
        // The payload time is in seconds, e.g. "15" gives a 15000 ms timer ticking every 1000 ms;
        // an unparseable value throws before the timer exists.
        countDownTimer = new CountDownTimer(countDownTime * 1000, 1000) {
          @Override
          public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 14999 ms left displays as 14.
            String costTime = String.valueOf(millisUntilFinished / 1000);
            mRyTvGrabTime.setText(costTime + "秒");
          }

          @Override
          public void onFinish() {
            mRyTvGrabTime.setText("0秒");
            if (isShowing()) {
              dismiss();
            }
          }
        };
        countDownTimer.start();
      }
    } else {
      // 其他推送显示发车
      mRyLlStartOrder.setVisibility(View.VISIBLE);
      mRyIvClose.setVisibility(View.GONE);
    }

    // 关闭按钮点击事件
    mRyIvClose.setOnClickListener(new OnSingleClickListener() {
      @Override
      public void onSingleClick(View v) {
        // Both close paths dismiss first, so the countdown is already cancelled when the listener
        // runs.
        dismiss();
        if (listener != null) {
          listener.onCancel();
        }
      }
    });

    // 取消按钮点击事件
    mRyBtnCancel.setOnClickListener(new OnSingleClickListener() {
      @Override
      public void onSingleClick(View v) {
        dismiss();
        if (listener != null) {
          listener.onCancel();
        }
      }
    });

    // Neither action panel dismisses the dialog; after onGrab the listener decides whether to
    // close it.
    mRyLlGrabOrder.setOnClickListener(new OnSingleClickListener() {
      @Override
      public void onSingleClick(View v) {
        if (listener != null) {
          listener.onGrab();
        }
      }
    });
    mRyLlStartOrder.setOnClickListener(new OnSingleClickListener() {
      @Override
      public void onSingleClick(View v) {
        if (listener != null) {
          listener.onGrab();
        }
      }
    });

    // 订单类型为3时不显示预估价格
    if (grabsOrderInfo.getOrderType().equals("3")) {
      mRyLlEstimatePrice.setVisibility(View.INVISIBLE);
    }
    setupWindow();
  }

  /**
   * 距离的转换
   *
   * @param distance 距离
   * @return String
   */
  private String formatDistance(int distance) {
    // Values below 1000 print as whole meters. From 1000 the value is cut to tens of meters (below
    // 10000) or hundreds (below 100000) before dividing, e.g. 1234 gives 1.23km and 23456 gives
    // 23.4km.
    if (distance == 0) {
      return "0m";
    } else if (distance < 100) {
      return distance + "m";
    } else if ((100 <= distance) && (distance < 1000)) {
      return distance + "m";
    } else if ((1000 <= distance) && (distance < 10000)) {
      //截取到十米
      return (distance / 10 * 10) / 1000.0 + "km";
    } else if ((10000 <= distance) && (distance < 100000)) {
      //截取到百米
      return (distance / 100 * 100) / 1000.0 + "km";
    } else {
      // Integer division drops the fraction, e.g. 123456 gives 123km.
      return distance / 1000 + "km";
    }
  }

  /**
   * Stretches the window to fill the screen at full opacity; getWindow's result is checked before
   * its attributes are used.
   */
  private void setupWindow() {
    Window window = getWindow();
    if (!NullPointUtils.isEmpty(window)) {
      WindowManager.LayoutParams layoutParams = window.getAttributes();
      layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
      layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
      layoutParams.alpha = 1f;
      layoutParams.gravity = Gravity.CENTER;
      window.setAttributes(layoutParams);
    }
    // With both flags off, the back key and outside taps no longer close the dialog, so it closes
    // through the buttons, the countdown or a caller's dismiss.
    setCanceledOnTouchOutside(false);
    setCancelable(false);
  }

  @Override
  public void dismiss() {
    // Cancelling here stops the countdown on every close path that goes through this method,
    // including the buttons and the timer's own finish.
    if (!NullPointUtils.isEmpty(countDownTimer)) {
      countDownTimer.cancel();
    }
    // The isShowing check makes any dismiss after the first one, such as a button tap racing the
    // countdown, do nothing.
    if (isShowing()) {
      super.dismiss();
    }
  }

  /**
   * 订单处理监听
   */
  public interface GrabOrderListener {
    /**
     * 点击抢单信息
     */
    void onGrab();

    /**
     * 关闭抢单信息
     */
    void onCancel();
  }

  /**
   * May be left unset; every handler checks for null, and then the close buttons only dismiss.
   */
  public void setOrderListener(GrabOrderListener listener) {
    this.listener = listener;
  }

  /**
   * The countdown keeps running across a reshow.
   */
  public void reshow() {
    // Calling super.dismiss skips the overridden dismiss, which is what leaves the timer
    // untouched.
    if (isShowing()) {
      super.dismiss();
    }
    show();
  }

  /**
   * An inner class, so convert can read the enclosing tripList and call formatDistance.
   */
  public class AddressAdapter extends RyBaseAdapter<GrabsOrderTripListInfo, BaseViewHolder> {
    public AddressAdapter(ArrayList<GrabsOrderTripListInfo> list) {
      super(R.layout.ry_dialog_item_address, list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, GrabsOrderTripListInfo tripListInfo) {
      // The connector line is hidden only on the row whose position equals the last index of
      // tripList.
      baseViewHolder.setGone(R.id.ry_iv_line, baseViewHolder.getAdapterPosition() == tripList.size() - 1);
      baseViewHolder.setText(R.id.ry_tv_address, tripListInfo.getAddress());
      // The first row gives the distance from the driver. Later rows show distance and duration
      // together and get no description text when either is empty.
      if (baseViewHolder.getAdapterPosition() == 0) {
        if (!NullPointUtils.isEmpty(tripListInfo.getDistance())) {
          baseViewHolder.setText(R.id.ry_tv_description, "距您约" + formatDistance((int) tripListInfo.getDistance()));
        }
      } else {
        // 如果距离与时间不为空将显示时间
        if (!NullPointUtils.isEmpty(tripListInfo.getDistance()) && !NullPointUtils.isEmpty(tripListInfo.getDuration())) {
          // The double distance is cast to int, dropping any fraction of a meter before
          // formatting.
          baseViewHolder.setText(R.id.ry_tv_description, "里程约" + formatDistance((int) tripListInfo.getDistance()) + ", 约需" + DateUtils.formatDuration(tripListInfo.getDuration()));
        }
      }
    }
  }
}
