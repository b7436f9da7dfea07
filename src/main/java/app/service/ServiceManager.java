/*
 * Holds app-wide services by name in one enum instance. get returns a stored entry, or on a miss
 * builds one for the three names initService knows, stores it and returns it; any other missing
 * name yields null. bindService adds an entry only when the name is absent, and unBindService
 * removes one.
 */
package app.service;

import android.app.Application;

import androidx.annotation.NonNull;

import app.keepalive.KeepAliveManager;

import com.briroria.draritra.coach.client.lib_img.impl.ProxyGlide;
import com.briroria.draritra.coach.client.lib_utils.lifecycle.LifeControl;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;

import java.util.HashMap;

/**
 * Application 全局的Service管理器，各种已经初始化好的service都能通过这个类来获取其实例
 * 默认为单例模式
 * <p>
 */
public enum ServiceManager {
    // 管理器的实例对象
    INSTANCE;

    // 存放所有实例化好的service
    private HashMap<String, Object> mAppServices;

    ServiceManager() {
        // The single map lives with the enum instance, so entries last until they are removed.
        mAppServices = new HashMap<>();
    }

    /**
     * 根据service名字初始化一个service
     */
    private Object initService(Application application, String serviceName) {
        if ("SERVICE_IMAGE_LOADER".equals(serviceName)) {
            // if need to init img loader service,call this method to init.
            initImageLoader(application, serviceName);
        } else if ("SERVICE_LIFT_CYCLE".equals(serviceName)) {
            // if need to add a life cycle listener,call this to add the listener to manager
            initLifeControl(application, serviceName);
        } else if ("SERVICE_KEEP_ALIVE".equals(serviceName)) {
            initKeepAlive(application, serviceName);
        }
        // Example: the first get of SERVICE_IMAGE_LOADER builds and stores a ProxyGlide, and later
        // gets return that same object. An unknown name stores nothing, so this returns null.
        return mAppServices.containsKey(serviceName) ? mAppServices.get(serviceName) : null;
    }

    /**
     * 初始化一个图片加载器
     */
    private void initImageLoader(Application application, String serviceName) {
        ProxyGlide imageLoader = new ProxyGlide(application);
        mAppServices.put(serviceName, imageLoader);
    }

    private void initKeepAlive(Application application, String serviceName) {
        // Stores the existing KeepAliveManager instance; application is not used for this service.
        mAppServices.put(serviceName, KeepAliveManager.INSTANCE);
    }

    private void initLifeControl(Application application, String serviceName) {
        LifeControl lifeControl = new LifeControl(application);
        mAppServices.put(serviceName, lifeControl);
    }

    /**
     * 增加一个service到Application中
     */
    public void bindService(String serviceName, Object service) {
        if (!NullPointUtils.isEmpty(serviceName, service)) {
            // An existing entry wins: binding a name that is already taken is ignored, so unbind
            // first to replace it.
            if (!mAppServices.containsKey(serviceName)) {
                mAppServices.put(serviceName, service);
            }
        }
    }

    /**
     * 获取Application中存在的子service实例
     */
    public Object get(@NonNull Application application, @NonNull String name) {
        // application is used only when the name is missing and initService builds the service.
        return mAppServices.containsKey(name) ? mAppServices.get(name) :
                initService(application, name);
    }

    /**
     * 移除Application中的某个存在的service实例
     */
    public void unBindService(String serviceName) {
        if (!NullPointUtils.isEmpty(serviceName)) {
            if (mAppServices.containsKey(serviceName)) {
                mAppServices.remove(serviceName);
            }
        }
    }
}
