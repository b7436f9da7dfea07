/*
 * Runs a QR scanning screen whose behaviour depends on the integer type read from the KEY_TYPE
 * extra that createIntent sets. Each decoded string passes through handleDecodedResult, which
 * picks the branch for that type. A branch either posts a ScanResultEvent and closes, opens a page
 * or activity, or starts a chain of server requests, such as checkNeedToBind, checkUnfinishedTasks
 * and bindVehicle for driver codes, or checkQrCode and handleScannedContent for unknown content.
 * Most outcomes are logged through saveScanLog. Failures call scheduleRestartScan, which resumes
 * scanning after a delay.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.camera.view.PreviewView
import androidx.lifecycle.lifecycleScope

import cn.jpush.android.api.JPushInterface

import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.king.mlkit.vision.camera.f_2
import com.king.view.viewfinderview.ViewfinderView
import com.king.wechat.qrcode.scanning.WeChatCameraScanActivity
import com.king.wechat.qrcode.scanning.a.a.a_2
import com.draritra.taxi.ry_a_taxidriver_new.network.AppNavigator
import com.draritra.taxi.ry_a_taxidriver_new.network.PointMapper
import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.car.request.PubDriverVehicleRefRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.car.response.BoolNeedToBindingCheckResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.CheckQrCodeRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.CheckQrCodeResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.TakingOrderQrcodeRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.report.request.SaveAppScanLogRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.CheckQRCodeSignInRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.CheckQRCodeSignInResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.GetDriverInfoResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.video.response.UnfinishedTaskListResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ErrorMsg
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ProtocolCallback
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.car.BoolNeedToBindingCheckProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.car.PubDriverVehicleRefProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge.CheckQrCodeProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order.TakingOrderQrcodeProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.report.SaveAppScanLogProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.CheckQRCodeSignInProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.video.UnfinishedTaskListProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.FaceAuthNavigator
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.LocationHelper
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.web.WebUrls
import com.draritra.taxi.ry_a_taxidriver_new.core.utils.ui.DialogUtils
import com.draritra.taxi.ry_a_taxidriver_new.show.common.CommonDialog
import com.draritra.taxi.ry_a_taxidriver_new.show.common.ToastDialog
import com.draritra.taxi.ry_a_taxidriver_new.show.common.TopView
import com.draritra.taxi.ry_a_taxidriver_new.show.common.UnfinishedTaskDialog
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.activity.ActivityDetailPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.event.ScanBindingCarSuccessEvent
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.carbinding.DriverHomePresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter.CarAppearancePresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.presenter.CheckInPrivateDriverPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.video.play.VideoListPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.web.event.ScanResultEvent
import com.briroria.draritra.coach.client.lib_log.RyLog
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils
import com.briroria.ruyuetripdriver.R

import framework.mobile.app.core.listener.OnSingleClickListener

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus

/**
 * @description 微信扫码界面
 */
class WeChatQRCodeActivity : WeChatCameraScanActivity() {

    private lateinit var mIvResult: ImageView
    private lateinit var mViewfinderView: ViewfinderView
    private lateinit var mTvLight: TextView
    private lateinit var mAlbum: TextView
    /**
     * Tracks the torch state this screen last asked for, so each tap on mTvLight flips it and
     * picks the matching icon.
     */
    private var isTorchOn: Boolean = false
    /**
     * Loaded from AppRegistry config in onCreate and may be null. When it is null, every
     * driverType == 2 check is false, so such scans fall through to the plate-number bind path.
     */
    private var driverInfo: GetDriverInfoResponse? = null
    /**
     * Scan mode from the KEY_TYPE extra, 0 by default. The branches in handleDecodedResult handle
     * 0 through 5. Type 1 changes the title and shows a hint, type 2 shows the album button, and
     * type 4 keeps bindVehicle from moving to the home screen.
     */
    private var type: Int = 0

    /**
     * Replaced with a new instance on each showLoadingDialog call, so dismissLoadingDialog only
     * reaches the most recent one.
     */
    private var loadingDialog: ToastDialog? = null
    /**
     * Created lazily in checkUnfinishedTasks and reused on later calls. UnfinishedTaskCallback
     * dismisses it through this field.
     */
    private var unfinishedTaskDialog: UnfinishedTaskDialog? = null

    override fun m() {
        o.a.a.a(this)
        f.g.a.a.a.f(this)
        // The bitmap shown in mIvResult after a multi-result decode is read from this preview view
        // in e().
        a_5 = findViewById<View>(k()) as PreviewView
        l()

        i().f(true)
        i().g(true)

        val topView = findViewById<TopView>(R.id.ry_top_title)!!
        // Type 1 is the binding-by-scan mode: it gets its own title and the extra hint view. Every
        // other type uses the generic scan title.
        if (type == 1) {
            topView.setTitle(getString(R.string.ry_main_title_scan_binding_hint))
            findViewById<View>(R.id.ry_tv_hint)!!.visibility = View.VISIBLE
        } else {
            topView.setTitle(getString(R.string.ry_main_title_scan_code))
        }
        topView.setleftIvResource(R.drawable.ry_ic_back)
        topView.setLeftIvListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                finish()
            }
        })
        mIvResult = findViewById<ImageView>(R.id.ry_iv_result)!!
        mViewfinderView = findViewById<ViewfinderView>(R.id.ry_viewfinder_view)!!
        mTvLight = findViewById<TextView>(R.id.ry_tv_light)!!
        mTvLight.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                isTorchOn = !isTorchOn
                i().enableTorch(isTorchOn)
                val drawable = if (isTorchOn)
                    resources.getDrawable(R.drawable.ry_scan_ic_light_open)
                else resources.getDrawable(R.drawable.ry_scan_ic_light_close)
                // setCompoundDrawables draws nothing unless the drawable has bounds, so bounds are
                // set to its minimum size before the call.
                drawable.setBounds(
                    0,
                    0,
                    drawable.minimumWidth,
                    drawable.minimumHeight
                )
                mTvLight.setCompoundDrawables(null, drawable, null, null)
            }
        })
        mAlbum = findViewById<TextView>(R.id.ry_tv_album)!!
        // The gallery button appears only in type 2. Its click first asks for storage permission,
        // and openGallery runs only once that permission is granted.
        mAlbum.visibility = if (type == 2) View.VISIBLE else View.GONE
        mAlbum.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                requestPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
        })
        // Nothing starts the camera directly here. The CAMERA branch of requestPermissions'
        // onGranted handles that after the user grants access.
        requestPermissions(Manifest.permission.CAMERA)
    }

    override fun onBackPressed() {
        // When several codes are shown as tappable points, Back hides them and returns to scanning
        // instead of closing the screen.
        if (mViewfinderView.isShowPoints) {
            mViewfinderView.showScanner()
            i().c(true)
        } else
            super.onBackPressed()
    }

    override fun e(result: f_2<List<String>>) {
        //取消分析图片
        i().c(false)
        val results = result.b()
        RyLog.d("WeChatQRCodeActivity", "扫码结果：$results")
        // Only a result of type a_2 carries corner data. Any other result skips the point overlay
        // and handles the first decoded string directly.
        if (result is a_2<*>) {
            mIvResult.setImageBitmap(a_5.bitmap)
            val qrPoints = mutableListOf<Point>()
            val mats = (result as a_2<List<String>>).c()
            if (mats != null) {
                // Each mat is read as four rows of (x, y): column 0 holds x and column 1 holds y.
                for (mat in mats) {
                    RyLog.d("WeChatQRCodeActivity", "point0: ${mat.get(0, 0)[0]}, ${mat.get(0, 1)[0]}")
                    RyLog.d("WeChatQRCodeActivity", "point1: ${mat.get(1, 0)[0]}, ${mat.get(1, 1)[0]}")
                    RyLog.d("WeChatQRCodeActivity", "point2: ${mat.get(2, 0)[0]}, ${mat.get(2, 1)[0]}")
                    RyLog.d("WeChatQRCodeActivity", "point3: ${mat.get(3, 0)[0]}, ${mat.get(3, 1)[0]}")

                    val point0 = Point(mat.get(0, 0)[0].toInt(), mat.get(0, 1)[0].toInt())
                    val point1 = Point(mat.get(1, 0)[0].toInt(), mat.get(1, 1)[0].toInt())
                    val point2 = Point(mat.get(2, 0)[0].toInt(), mat.get(2, 1)[0].toInt())
                    val point3 = Point(mat.get(3, 0)[0].toInt(), mat.get(3, 1)[0].toInt())

                    // The code's centre is the integer mean of its four corners. For example,
                    // corners (100,100), (200,100), (200,200) and (100,200) give (150,150).
                    // Integer division truncates, so x values summing to 601 still give 150.
                    val x = (point0.x + point1.x + point2.x + point3.x) / 4
                    val y = (point0.y + point1.y + point2.y + point3.y) / 4
                    val imageWidth = result.a().width
                    val imageHeight = result.a().height
                    val viewWidth = mViewfinderView.width
                    val viewHeight = mViewfinderView.height

                    // The centre is in image pixels. PointMapper.mapPoint gets both the image size
                    // and the viewfinder size, and the point it returns is what the overlay draws.
                    val viewPoint = PointMapper.mapPoint(x, y, imageWidth, imageHeight, viewWidth, viewHeight)
                    qrPoints.add(viewPoint)
                }
            }
            // Tapping the overlay point at index it handles the string at the same index. This
            // relies on the mats and the decoded strings being in the same order.
            mViewfinderView.setOnItemClickListener {
                handleDecodedResult((result as a_2<List<String>>).b()[it])
            }
            mViewfinderView.showResultPoints(qrPoints)
            // With exactly one code, the result is handled at once. With more, the screen waits
            // for a tap on one of the shown points.
            if (result.b().size == 1)
                handleDecodedResult(result.b()[0])
        } else
            handleDecodedResult(result.b()[0])
    }

    /**
     * 处理解码结果
     */
    private fun handleDecodedResult(result: String) {
        // Removes leading U+FEFF byte-order marks so the prefix and contains checks below see the
        // real text. A mark elsewhere in the string is left in place.
        var rawResult = if (result.contains('\uFEFF')) result.trimStart('\uFEFF') else result
        // In type 0 the checks run in order and the first match wins, so the marketing URL test
        // comes before the looser tag and host tests. Content that matches nothing is sent to the
        // server check in checkQrCode.
        when (type) {
            0 -> {
                if (rawResult.contains(WebUrls.marketingActivityInfoUrl)) {
                    saveScanLog(3, rawResult)
                    startActivity(ActivityDetailPresenter.createIntent(this@WeChatQRCodeActivity, rawResult))
                    finish()
                } else if (rawResult.contains("#GZTAXI_RY_DRIVER#")) {
                    checkNeedToBind(rawResult)
                } else if (rawResult.contains("scan.example/mpc?")) {
                    checkNeedToBind(rawResult)
                } else if (rawResult.contains("#RY_ONLINE_ORDER_PUSH#")) {
                    handleOnlineOrderPush(rawResult)
                } else if (rawResult.contains("signin.example")) {
                    checkQrCodeSignIn(rawResult)
				} else {
					checkQrCode(rawResult)
				}
            }

            1, 4 -> {
                // For driverType 2, only the two driver-code formats are accepted. Any other
                // driver, including one with null driverInfo, treats the raw text as a full plate
                // number and binds it with no QR code.
                if (driverInfo?.driverType == 2)
                    if (rawResult.contains("#GZTAXI_RY_DRIVER#") || rawResult.contains("scan.example/mpc?"))
                        checkNeedToBind(rawResult)
                    else {
                        ToastUtils.toastInCenter("二维码有误")
                        scheduleRestartScan(1000)
                    }
                else
                    bindVehicle(rawResult,"")
            }

            // Types 2 and 3 only pass the text back to the caller through EventBus and close. Type
            // 3 also logs the scan, with a fixed error message, under content type 2.
            2, 3 -> {
				if (type == 3)
					saveScanLog(2,rawResult, errorMsg = "这是H5扫码充电，获取不到结果")
                EventBus.getDefault().post(ScanResultEvent(rawResult))
                finish()
            }
            // Type 5 also posts the text and closes, but it writes no scan log.
            5 -> {
				EventBus.getDefault().post(ScanResultEvent(rawResult))
				finish()
            }
        }
    }

    /**
     * 校验二维码
     */
    private fun checkQrCode(rawResult: String) {
        // The server decides here whether the unmatched content is a recognised code. The reply is
        // handled in CheckQrCodeCallback.
        val request = CheckQrCodeRequest()
        request.qrCodeContent = rawResult
        val checkQrCodeProtocol = CheckQrCodeProtocol()
        checkQrCodeProtocol.request(request, CheckQrCodeCallback(rawResult, this@WeChatQRCodeActivity))
    }

    /**
     * An inner class that also holds an explicit reference to the activity. finish() goes through
     * the outer instance, while handleScannedContent goes through aty.
     */
    private inner class CheckQrCodeCallback(
		private val rawResult: String,
		private val aty: WeChatQRCodeActivity
	) : ProtocolCallback<BaseJsonResponse<CheckQrCodeResponse>>() {
        override fun onSuccess(data: BaseJsonResponse<CheckQrCodeResponse>) {
            // CheckResult 1 means the content is returned to the caller like a type 2 scan. Any
            // other value, or a request error, falls back to handleScannedContent.
            if (data.result.CheckResult == 1) {
                EventBus.getDefault().post(ScanResultEvent(rawResult))
                finish()
            } else
                aty.handleScannedContent(rawResult)
        }

        override fun onError(msg: ErrorMsg?) {
            super.onError(msg)
            // Passes the server's error text on, so a driverType 2 failure log records why the
            // check failed.
            aty.handleScannedContent(rawResult,msg?.errMsg)
        }

        override fun isSilent(): Boolean = true
    }


    /**
     * Fallback for content that no earlier rule accepted. An http or https link is logged as
     * content type 3 and opened as a web page. Otherwise driverType 2 gets an error toast and a
     * rescan after 1000 ms, and every other driver tries the text as a plate number.
     */
    private fun handleScannedContent(rawResult: String, errorMsg: String?="") {
        if (rawResult.startsWith("https://") || rawResult.startsWith("http://")) {
            saveScanLog(3, rawResult)
            openOrderFromQrCode(rawResult)
        } else
            if (driverInfo?.driverType == 2) {
                saveScanLog(3, rawResult,false,errorMsg)
                ToastUtils.toastInCenter("二维码有误")
                scheduleRestartScan(1000)
            } else
                bindVehicle(rawResult,"")
    }

    private fun openOrderFromQrCode(rawResult: String) {
        AppNavigator.openWebPage(this@WeChatQRCodeActivity, rawResult)
        finish()
    }

    /**
     * 处理在线订单推送二维码
     */
    private fun handleOnlineOrderPush(rawResult: String) {
        val ctrl = TakingOrderQrcodeRequest()
        // The push registration id comes from preferences first. If it is empty there, it is
        // fetched from JPushInterface.
        var rid = AppRegistry.getPreferences().get(R.string.ry_sp_jpush_rid, "")
        if (NullPointUtils.isEmpty(rid))
            rid = JPushInterface.getRegistrationID(AppRegistry.getContext())
        // The server receives the scanned text and the registration id joined by a pipe. For
        // example, content ABC and id r1 give ABC|r1.
        ctrl.qrcode = "$rawResult|$rid"
        val takingOrderQrcodeProtocol = TakingOrderQrcodeProtocol()
        takingOrderQrcodeProtocol.request(ctrl, object : ProtocolCallback<BaseJsonResponse<*>>() {
            override fun onSuccess(data: BaseJsonResponse<*>) {
                saveScanLog(4, rawResult)
                finish()
            }

            // Failure logs the scan as unsuccessful under content type 4. It shows the server's
            // message, and closing that alert resumes scanning after the default 500 ms.
            override fun onError(msg: ErrorMsg) {
                super.onError(msg)
                saveScanLog(4, rawResult, false, msg.errMsg)
                DialogUtils.showSingleButtonAlert(
                    null,
                    msg.errMsg,
                    this@WeChatQRCodeActivity,
                    "我知道了"
                ) { dialog, which -> scheduleRestartScan() }
            }

            override fun isSilent(): Boolean = true
        })
    }

    /**
     * 检查二维码签到
     */
    private fun checkQrCodeSignIn(url: String) {
        val ctrl = CheckQRCodeSignInRequest()
        // Sends the driver's certificate with the URL. With null driverInfo the certificate is
        // null.
        ctrl.driverCertificate = driverInfo?.certificate
        ctrl.url = url
        CheckQRCodeSignInProtocol().request(
            ctrl, object : ProtocolCallback<BaseJsonResponse<CheckQRCodeSignInResponse>>() {
                override fun onError(msg: ErrorMsg?) {
                    super.onError(msg)
                    // A failed sign-in check is not final. The URL goes on to
                    // handleScannedContent, which may open it as a web page if it is an http or
                    // https link.
                    handleScannedContent(url,msg?.errMsg)
                }

                override fun onSuccess(data: BaseJsonResponse<CheckQRCodeSignInResponse>) {
                    // Only a non-null result opens the sign-in screen and closes this one. With a
                    // null result nothing more happens here.
                    data.result?.let {
                        saveScanLog(5, url)
                        startActivity(
                            CheckInPrivateDriverPresenter.createIntent(
                                this@WeChatQRCodeActivity, it
                            )
                        )
                        finish()
                    }
                }

                override fun isSilent(): Boolean = true
            })
    }

    /**
     * Each call in this class passes a single permission, so permissions[0] identifies which
     * request was granted or denied.
     */
    private fun requestPermissions(vararg permissions: String) {
        XXPermissions.with(this)
            .permission(*permissions)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, all: Boolean) {
                    // A partial grant does nothing. Only a full grant starts the matching action.
                    if (!all)
                        return
                    when (permissions[0]) {
                        Manifest.permission.CAMERA -> i().a()
                        Manifest.permission.READ_EXTERNAL_STORAGE -> openGallery()
                    }
                }

                // Any denial shows the permission dialog for the first permission, and closing
                // that dialog finishes the screen.
                override fun onDenied(permissions: List<String>, never: Boolean) {
                    DialogUtils.showPermissionDialog(
                        this@WeChatQRCodeActivity,
                        permissions[0]
                    ) { _ -> finish() }
                }
            })
    }

    /**
     * Used in two ways. bindVehicle(plate, "") binds by plate number. bindVehicle("", qr) binds by
     * QR code, which also sets paramType 2 and qrcode.
     */
    private fun bindVehicle(fullPlateNo: String, qrCode: String) {
        val request = PubDriverVehicleRefRequest()
        if (!NullPointUtils.isEmpty(driverInfo))
            // bindState is 0 when boundState is 0 and 2 for any other boundState. It is left at
            // the request's default when driverInfo is empty.
            request.bindState = if (driverInfo!!.boundState == 0) 0 else 2
        request.fullPlateNo = fullPlateNo
        if (!NullPointUtils.isEmpty(qrCode)) {
            request.paramType = 2
            request.qrcode = qrCode
        }
        val protocol = PubDriverVehicleRefProtocol()
        protocol.request(
            request,
            object : ProtocolCallback<BaseJsonResponse<*>>() {

                override fun onSuccess(info: BaseJsonResponse<*>) {
                    // Logs under content type 1 with the QR code, which is an empty string on the
                    // plate path.
                    saveScanLog(1, qrCode)
                    // A QR bind shows an alert first, and its button does the home navigation and
                    // posts ScanBindingCarSuccessEvent. A plate bind toasts the server message and
                    // navigates at once.
                    if (!NullPointUtils.isEmpty(qrCode)) {
                        DialogUtils.showSingleButtonAlert(
                            null,
                            "绑车成功，如果终端未解锁，请尝试点击终端的“出车检测”按钮。如有疑问请致电00000。",
                            this@WeChatQRCodeActivity,
                            "我知道了"
                        ) { dialog, which ->
                            if (type != 4) {
                                startActivity(DriverHomePresenter.launcher.getMainIntent
                                    (this@WeChatQRCodeActivity))
                                finish()
                                EventBus.getDefault().post(ScanBindingCarSuccessEvent())
                            }
                        }
                    } else {
                        ToastUtils.toastInCenter(info.message)
                        if (type != 4) {
                            startActivity(DriverHomePresenter.launcher.getMainIntent
                                (this@WeChatQRCodeActivity))
                            finish()
                        }
                    }
                }

                // Logs a failed bind with the server message. Closing the alert resumes scanning.
                override fun onError(msg: ErrorMsg) {
                    super.onError(msg)
                    saveScanLog(1, qrCode,false,msg.errMsg)
                    DialogUtils.showSingleButtonAlert(
                        null, msg.errMsg,
                        this@WeChatQRCodeActivity, "我知道了"
                    ) { dialog, which -> scheduleRestartScan() }
                }

                override fun isSilent(): Boolean = true
            })
    }

    /**
     * 检查是否需要人脸识别和车容车貌核验
     */
    private fun checkNeedToBind(rawResult: String) {
        // If location permission is not available, this returns at once. The callback passed in
        // resumes scanning after 1000 ms.
        if (!LocationHelper.requestLocationPermission(this, true) { _ ->
                scheduleRestartScan(1000)
            }) return
        // Location updates are started before the server check, so they are already running during
        // the binding flow that follows.
        LocationHelper.INSTANCE.startLocation()

        BoolNeedToBindingCheckProtocol().request(object :
            ProtocolCallback<BaseJsonResponse<BoolNeedToBindingCheckResponse>>() {

            override fun onSuccess(data: BaseJsonResponse<BoolNeedToBindingCheckResponse>) {
                data.result?.let {
                    // If face identification or an appearance check is required, the user is sent
                    // to do that instead of binding. Only when neither is required does the flow
                    // go on to the unfinished-task check.
                    if (it.needFaceIdentification || it.vehicleAppearanceCheck)
                        showBindingCheckDialog(it)
                    else
                        checkUnfinishedTasks(rawResult)
                }
            }

            override fun onError(msg: ErrorMsg?) {
                super.onError(msg)
                // A failed requirement check does not bind. It resumes scanning after 1000 ms.
                scheduleRestartScan(1000)
            }
        })
    }

    /**
     * 检查是否存在未完成视频任务
     */
    private fun checkUnfinishedTasks(rawResult: String) {
        val requestPayload = BaseJsonRequest()
        UnfinishedTaskListProtocol().request(requestPayload,
            object : ProtocolCallback<BaseJsonResponse<ArrayList<UnfinishedTaskListResponse>>>() {
                override fun onError(msg: ErrorMsg) {
                    super.onError(msg)
                    // An error fetching unfinished tasks does not block binding. The QR bind goes
                    // ahead as if the list were empty.
                    bindVehicle("",rawResult)
                }
                override fun onSuccess(data: BaseJsonResponse<ArrayList<UnfinishedTaskListResponse>>) {
                    if (data.result.isNotEmpty()) {
                        if (unfinishedTaskDialog == null) {
                            unfinishedTaskDialog = UnfinishedTaskDialog(this@WeChatQRCodeActivity)
                        }
                        unfinishedTaskDialog?.showTasks(data.result,
                            UnfinishedTaskCallback(this@WeChatQRCodeActivity, rawResult))
                    } else {
                        bindVehicle("",rawResult)
                    }
                }

                override fun isSilent(): Boolean = true
            })
    }

    /**
     * A plain nested class, not an inner one, so it holds the activity explicitly and uses it to
     * reach the private dialog field and bindVehicle.
     */
    private class UnfinishedTaskCallback(
        private val activity: WeChatQRCodeActivity,
        private val rawResult: String
    ) : UnfinishedTaskDialog.UnfinishedTaskCallback {
        override fun onTaskClick(task: UnfinishedTaskListResponse) {
            activity.unfinishedTaskDialog?.dismiss()
            val intent = VideoListPresenter.createIntent(activity, task.taskProgressId)
            activity.startActivity(intent)
            activity.finish()
        }

        /**
         * A forced confirm binds anyway with the scanned QR code. Otherwise the user is sent to
         * the task's video list and this screen closes.
         */
        override fun onConfirm(isForced: Boolean, task: UnfinishedTaskListResponse) {
            activity.unfinishedTaskDialog?.dismiss()
            if (isForced) {
                activity.bindVehicle("",rawResult)
            } else {
                val intent = VideoListPresenter.createIntent(activity, task.taskProgressId)
                activity.startActivity(intent)
                activity.finish()
            }
        }

        override fun onCancel() {
            activity.finish()
        }
    }

    private fun showBindingCheckDialog(response: BoolNeedToBindingCheckResponse) {
        val commonDialog = CommonDialog(this)
        commonDialog.showWithButtons(
            "提示", response.remark, "取消",
            "去验证", false, object : CommonDialog.CommonDialogListener {
                override fun onConfirm() {
                    commonDialog.dismiss()
                    // Face verification takes priority. The appearance screen is opened only when
                    // face identification is not needed. Cancelling the dialog closes this screen.
                    if (response.needFaceIdentification)
                        FaceAuthNavigator(this@WeChatQRCodeActivity, this@WeChatQRCodeActivity)
                            .startFaceVerification(
                                response.verifyType,
                                response.faceRecognizeProvider,
                                "扫码绑车",
                                4,
                                2
                            )
                    else  if (response.vehicleAppearanceCheck) {
                        startActivity(
                            CarAppearancePresenter.newIntent(
                                this@WeChatQRCodeActivity, 2
                            )
                        )
                        finish()

                    }
                }

                override fun onCancel() {
                    finish()
                }
            })
    }

    override fun j(): Int = R.layout.ry_main_acitvity_qrcode_scan

    override fun g(): com.king.mlkit.vision.camera.o.a<List<String>> =
        com.king.wechat.qrcode.scanning.a.a(true)

    override fun onCreate(savedInstanceState: Bundle?) {
        // type is read before super.onCreate runs, so any code run during that call already sees
        // the requested mode instead of the default 0.
        type = intent.getIntExtra("KEY_TYPE", 0)
        super.onCreate(savedInstanceState)
        // Read after super.onCreate. Until this line runs, driverInfo is null.
        driverInfo = AppRegistry.getConfig().getDriverInfo()
        ImmersionBar.with(this)
            .statusBarView(R.id.ry_view_status_bar)
            .init()
    }

    private fun openGallery() {
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        // Request code 2 is the one onActivityResult checks before decoding the picked image.
        startActivityForResult(intent, 2)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // A cancelled pick or any other request code is ignored.
        if (resultCode == RESULT_OK && requestCode == 2)
            processPickPhotoResult(intent)
    }

    private fun processPickPhotoResult(intent: Intent?) {
        intent?.let {
            lifecycleScope.launch {
                try {
                    i().c(false)
                    // Runs on the main thread inside lifecycleScope. The image is loaded here, and
                    // only the decode call below moves to Dispatchers.IO.
                    val bitmap = MediaStore.Images.Media.getBitmap(contentResolver, intent.data)
                    showLoadingDialog("图像识别中，请稍候...")
                    // 识别放到后台线程中执行
                    val analyzeResult =
                        withContext(Dispatchers.IO) { f.g.a.a.a.a(bitmap) }
                    dismissLoadingDialog()
                    if (analyzeResult.isNotEmpty()) {
                        for ((index, value) in analyzeResult.withIndex()) {
                            RyLog.d("result$index:$value")
                        }
                        // If the photo has several codes, all are logged but only the first is
                        // returned, and returning it closes the screen.
                        EventBus.getDefault().post(ScanResultEvent(analyzeResult[0]))
                        finish()
                    } else
                        ToastUtils.toastInCenter("二维码识别失败")
                } catch (e: Exception) {
                    // Any failure while loading or decoding dismisses the loading dialog and
                    // schedules a rescan.
                    dismissLoadingDialog()
                    scheduleRestartScan()
                    RyLog.e(e.toString())
                }
            }
        }
    }

    private fun showLoadingDialog(msg: String) {
        loadingDialog = ToastDialog(this)
        loadingDialog?.apply {
            // Dismissing this dialog, whether by the user cancelling it or through
            // dismissLoadingDialog, runs scheduleRestartScan through this listener.
            setOnDismissListener { scheduleRestartScan() }
            setCancelable(true)
            showToast(msg)
        }
    }

    private fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
    }

    /**
     * Posts to the current thread's Handler. After the delay it clears the result image, shows the
     * scanner again and resumes scanning. The default is 500 ms, and callers that first show a
     * toast pass 1000.
     */
    private fun scheduleRestartScan(delay: Long = 500) {
        Handler().postDelayed({
            mIvResult.setImageResource(0)
            mViewfinderView.showScanner()
            i().c(true)
        }, delay)
    }

    /**
     * Sends the scan log without waiting. Only onSuccess is overridden, and it is empty, so the
     * result of the call never changes the screen's flow. contentType is the value the call site
     * chooses: 1 for binds, 2 for type 3 scans, 3 for opened links, 4 for order push, 5 for
     * sign-in.
     */
    private fun saveScanLog(contentType: Int, content: String, scanResult: Boolean = true, errorMsg: String?="") {
        val request = SaveAppScanLogRequest()
        request.contentType = contentType
        request.content = content
        request.scanResult = scanResult
        request.errorMsg = errorMsg
        val protocol = SaveAppScanLogProtocol()
        protocol.request(request,object : ProtocolCallback<BaseJsonResponse<*>>() {
            override fun isSilent(): Boolean {
                return true
            }
            override fun onSuccess(data: BaseJsonResponse<*>) {}
        })
    }

    companion object {

        /**
         * 创建Intent实例
         * @param context 上下文
         * @param scanType 扫描类型
         * @return 配置好的Intent实例
         */
        fun createIntent(context: Context, scanType:Int): Intent {
            // The type passed here is stored under KEY_TYPE, the key onCreate reads. Without this
            // extra the screen runs as type 0.
            val intent = Intent(context, WeChatQRCodeActivity::class.java)
            intent.putExtra("KEY_TYPE", scanType)
            return intent
        }

    }
}
