/*
 * Central holder for app-wide configuration, reached through the registry. The API config, device
 * config and user infos are built on first request and then reused. Driver info and the taxi app
 * config are cached in fields backed by serialized strings in preferences. Each getter for a
 * persisted value uses the field first and falls back to decoding the stored string. Each setter
 * writes the string before replacing the field, so the cache and preferences stay in step across
 * restarts. clearDriverInfo removes both copies; RyUserInfos calls it when a different user logs
 * in and on logout.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.config;

import com.briroria.draritra.lib_common.base.application.environment.AppEnvironment;
import com.briroria.draritra.lib_common.base.bean.info.ChannelInfo;
import com.briroria.draritra.lib_common.base.bean.info.DeviceInfo;
import android.content.Context;

import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.GetDriverInfoResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.TaxiGetAppConfigResponse;
import com.briroria.draritra.coach.client.lib_utils.io.SerializeUtils;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.draritra.lib_common.base.bean.config.BaseGlobalConfig;
import com.briroria.ruyuetripdriver.R;

/**
 * AppConfig 实例
 */
public class GlobalConfig extends BaseGlobalConfig {

	private ApiConfig apiConfig = null;
	private RyUserInfos userInfos = null;
	private GetDriverInfoResponse driverInfo = null;
	private DeviceConfig deviceConfig = null;
	private TaxiGetAppConfigResponse appConfig = null;

	public GlobalConfig(Context context) {
		super(context);

	}

	/**
	 * Removes the stored copy and then the field, so a later getDriverInfo finds neither and
	 * returns null.
	 */
	public void clearDriverInfo() {
		AppRegistry.getPreferences().remove(R.string.ry_sp_driver_info);
		this.driverInfo = null;
	}

	@Override
	public ApiConfig getApiConfig() {
		// Built once on first request and reused, so every caller shares one ApiConfig bound to
		// this GlobalConfig.
		if (apiConfig == null) {
			apiConfig = new ApiConfig(mContext, this);
		}

		return apiConfig;
	}

	@Override
	public DeviceConfig getDeviceConfig() {
		if (deviceConfig == null) {
			deviceConfig = new DeviceConfig(mContext, this);
		}
		return deviceConfig;
	}

	/**
	 * get the appConfig
	 */
	public TaxiGetAppConfigResponse getAppConfig() {
		// Preferences are read only while the cached field is empty. A stored string that does not
		// decode to this response type is ignored.
		if (NullPointUtils.isEmpty(this.appConfig)) {
			String appConfigStr = AppRegistry.getPreferences().get(R.string.ry_sp_taxi_app_config, "");
			if (!NullPointUtils.isEmpty(appConfigStr)) {
				Object storedConfig = SerializeUtils.antiSerialize(appConfigStr);
				if (storedConfig instanceof TaxiGetAppConfigResponse) {
					this.appConfig = (TaxiGetAppConfigResponse) storedConfig;
				}
			}
		}

		// Callers never get null here. With nothing cached or stored, a fresh default response is
		// returned but not cached, so changes made to it are not kept.
		return !NullPointUtils.isEmpty(this.appConfig) ? this.appConfig : new TaxiGetAppConfigResponse();
	}

	/** The package facts and the channel of the app. */
	public DeviceInfo getAppInfo() {
		return AppEnvironment.getInfo().getDeviceInfo();
	}

	public ChannelInfo getChannelInfo() {
		return AppEnvironment.getInfo().getChannelInfo();
	}

	/** getUserInfos under the name most callers use. */
	public RyUserInfos getUserManager() {
		return getUserInfos();
	}

	public RyUserInfos getUserInfos() {
		if (userInfos == null) {
			userInfos = new RyUserInfos();
		}

		return userInfos;
	}

	/**
	 * Unlike getAppConfig, this returns null when nothing is cached or stored, so callers must
	 * check the result.
	 */
	public GetDriverInfoResponse getDriverInfo() {
		if (NullPointUtils.isEmpty(this.driverInfo)) {
			String driverInfoStr = AppRegistry.getPreferences().get(R.string.ry_sp_driver_info, "");
			if (!NullPointUtils.isEmpty(driverInfoStr)) {
				Object storedDriverInfo = SerializeUtils.antiSerialize(driverInfoStr);
				if (storedDriverInfo instanceof GetDriverInfoResponse) {
					driverInfo = (GetDriverInfoResponse) storedDriverInfo;
				}
			}
		}
		return driverInfo;
	}


	/**
	 * set the driverInfo
	 */
	public void setDriverInfo(GetDriverInfoResponse driverInfo) {
		// The serialized form is stored only when the argument is non-empty and serialization
		// yields a non-empty string; the field is assigned either way.
		if (!NullPointUtils.isEmpty(driverInfo)) {
			String infoStr = SerializeUtils.serialize(driverInfo);
			if (!NullPointUtils.isEmpty(infoStr)) {
				AppRegistry.getPreferences().put(R.string.ry_sp_driver_info, infoStr);
			}
		}
		this.driverInfo = driverInfo;
	}

	/**
	 * set the appConfig
	 */
	public void setAppConfig(TaxiGetAppConfigResponse appConfig) {
		// Same order as setDriverInfo: the stored string is written first under the app-config
		// key, then the field is replaced in every case.
		if (!NullPointUtils.isEmpty(appConfig)) {
			String infoStr = SerializeUtils.serialize(appConfig);
			if (!NullPointUtils.isEmpty(infoStr)) {
				AppRegistry.getPreferences().put(R.string.ry_sp_taxi_app_config, infoStr);
			}
		}
		this.appConfig = appConfig;
	}
}
