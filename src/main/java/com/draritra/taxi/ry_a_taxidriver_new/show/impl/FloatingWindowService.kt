/*
 * Shows a draggable floating button over other apps while this service runs. onCreate registers
 * with EventBus and prepares layout params, and each onStartCommand inflates and adds the view
 * only if none is showing and overlay permission is granted. The touch listener moves the window
 * by finger deltas, and on release either snaps it to the nearer screen side or opens the app. The
 * view is removed on RemoveFloatingWindowEvent or onDestroy, and mIsAdded gates each layout update
 * and removal so a detached view is never touched.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Build
import android.os.IBinder
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event.RemoveFloatingWindowEvent
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.carbinding.DriverHomePresenter
import com.briroria.ruyuetripdriver.R
import kotlin.math.abs
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FloatingWindowService : Service() {

    private lateinit var mWindowManager: WindowManager
    private lateinit var mLayoutParams: WindowManager.LayoutParams
    private lateinit var mFloatView: View
    /**
     * Set by any move step over 1 px and reset on release; it decides between snapping and
     * launching.
     */
    private var mDragged = false
    /**
     * True only between addView and the matching removeView.
     */
    private var mIsAdded = false
    /**
     * Last raw screen position of the finger; each move measures from it and then overwrites it,
     * so deltas add up step by step.
     */
    private var lastX = 0
    private var lastY = 0

    override fun onCreate() {
        super.onCreate()
        // Paired with unregister in onDestroy; without it onMessage never receives the removal
        // event.
        EventBus.getDefault().register(this)

        mWindowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        //设置WindowManager浮窗属性
        val param = WindowManager.LayoutParams()
        param.type =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_PHONE
        param.format = PixelFormat.RGBA_8888
        param.gravity = Gravity.START or Gravity.TOP
        // The window takes no key focus, and touches outside it pass to the windows behind.
        param.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        param.width = 234
        param.height = 234
        val mDisplayMetrics = DisplayMetrics()
        mWindowManager.defaultDisplay.getMetrics(mDisplayMetrics)
        var screenWidth = mDisplayMetrics.widthPixels;
        var screenHeight = mDisplayMetrics.heightPixels;
        // With START|TOP gravity these offset the top-left corner; on a 1080x2340 display x = 1080
        // - 234 = 846 and y = 2340 - 800 = 1540.
        param.x = screenWidth - param.width
        param.y = screenHeight - 800
        mLayoutParams = param
    }

    /**
     * The service is only started, so binding returns no interface.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        // Skips removal when the view was never added or was already removed by onMessage.
        if (mIsAdded) {
            //在程序退出(Service death)的时候一定要移除悬浮窗口
            mWindowManager.removeView(mFloatView)

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(message: RemoveFloatingWindowEvent) {
        if (mIsAdded) {
            mWindowManager.removeView(mFloatView);
            mIsAdded = false;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Below API 23 this condition is false, so no window is added.
        if (!mIsAdded && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(this)) {
            //新建悬浮窗控件
            mFloatView = LayoutInflater.from(this).inflate(R.layout.dd, null)
            //设置监听浮动窗口的触摸移动
            mFloatView.findViewById<FrameLayout>(R.id.ki)!!
                .setOnTouchListener { v: View?, event: MotionEvent ->
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            lastX = event.rawX.toInt()
                            lastY = event.rawY.toInt()
                        }
                        MotionEvent.ACTION_MOVE -> {
                            // Example: last (500,1200) and now (510,1195) give moved (10,-5),
                            // shifting the window 10 right and 5 up.
                            val nowX = event.rawX.toInt()
                            val nowY = event.rawY.toInt()
                            val movedX = nowX - lastX
                            val movedY = nowY - lastY
                            lastX = nowX
                            lastY = nowY
                            mLayoutParams.x = mLayoutParams.x + movedX
                            mLayoutParams.y = mLayoutParams.y + movedY

                            // 更新悬浮窗控件布局
                            if (mIsAdded) {
                                mWindowManager.updateViewLayout(mFloatView, mLayoutParams)
                            }

                            // 移动超过1像素视为拖动，放开时不再当作点击
                            if (abs(movedX) > 1 || abs(movedY) > 1)
                            {
                                mDragged = true
                            }

                        }
                        MotionEvent.ACTION_UP -> {
                            // 手指放开时，拖动过则执行吸附动画，否则打开应用
                            if (mDragged) {
                                try {
                                    // 确定放开时悬浮窗的 X 坐标，吸附到屏幕左右两侧的动画出现。

                                    // mLayoutParams.x是悬浮窗的左上角点的x坐标
                                    var x = mLayoutParams.x

                                    var targetX = 0;
                                    // Compares the window centre with the screen middle; at width
                                    // 1080, x=300 gives 417 < 540 and snaps to 0, while x=500
                                    // gives 617 and snaps to 846.
                                    if (x + mLayoutParams.width / 2 < resources.displayMetrics.widthPixels / 2) {//靠左
                                        targetX =  0
                                    } else {//靠右
                                        targetX =  resources.displayMetrics.widthPixels - mLayoutParams.width
                                    }
                                    // Animates only x from its current value to the target over
                                    // 300 ms; y keeps the drop position.
                                    val aniX = ValueAnimator.ofInt(mLayoutParams.x, targetX)
                                    // 进行连续平滑更新X轴属性的动画。
                                    aniX.addUpdateListener {
                                        // Guards against the view being removed while the
                                        // animation runs.
                                        if (mIsAdded) {
                                            mLayoutParams.x = it.animatedValue as Int
                                            mWindowManager.updateViewLayout(mFloatView, mLayoutParams)
                                        }
                                    }
                                    // 设置插值器以启用平滑的动画移动效果。
                                    aniX.interpolator = AccelerateDecelerateInterpolator()
                                    aniX.duration = 300
                                    aniX.start()
                                } catch (e: Exception) {
                                }
                            } else {
                                // Uses the package's own launch intent first, and falls back to
                                // the presenter's main intent, flagged NEW_TASK because it is
                                // started from a Service context.
                                val intent =
                                    packageManager.getLaunchIntentForPackage(packageName)
                                if (intent != null) {
                                    startActivity(intent)
                                } else {
                                    val mainIntent = DriverHomePresenter.launcher.getMainIntent(this)
                                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    startActivity(mainIntent)
                                }
                            }
                            // Resets so the next gesture starts as a tap.
                            mDragged = false
                        }
                    }
                    // Consuming every event keeps later MOVE and UP events coming to this
                    // listener.
                    true
                }
            mWindowManager.addView(mFloatView, mLayoutParams)
            mIsAdded = true
        }
        return super.onStartCommand(intent, flags, startId)
    }
}
