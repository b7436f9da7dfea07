/*
 * Session store for the logged-in user. The UserResponse is wrapped in a serializable holder, kept
 * both in a field and, serialized, in preferences, so a session survives restarts. The constructor
 * restores the wrapper from preferences. login replaces the wrapper, first clearing cached driver
 * info unless the new user's mobile matches the stored registration phone. logout wipes the
 * session, app config and driver info, posts an event to remove the floating window, and stops
 * location updates. Being logged in means only that the wrapper field is non-null.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.config;

import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event.RemoveFloatingWindowEvent;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.register.request.info.RegisterInfo;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.UserResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.LocationHelper;
import com.briroria.draritra.coach.client.lib_utils.io.SerializeUtils;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.draritra.lib_common.base.bean.BaseEntity;
import com.briroria.ruyuetripdriver.R;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;

/**
 * UserInfos 实例
 */
public class RyUserInfos {

	private UserResponseWrapper userWrapper = null;

	public RyUserInfos() {
		loadFromStorage();
	}

	/**
	 * Sets the field before writing, so the in-memory session changes even when serialization
	 * yields an empty string and nothing is stored.
	 */
	private void saveWrapper(UserResponseWrapper userWrapper) {
		this.userWrapper = userWrapper;
		String wrapperStr = SerializeUtils.serialize(userWrapper);
		if (!NullPointUtils.isEmpty(wrapperStr)) {
			AppRegistry.getPreferences().put(R.string.ry_sp_user_login_info, wrapperStr);
		}
	}

	/**
	 * Matches by phone. It is true only when a registration record exists with a non-empty phone
	 * equal to the response's mobile; a null response or a missing record gives false.
	 */
	private boolean isRegisteredUser(UserResponse userResponse) {
		if (null == userResponse) return false;
		RegisterInfo registerInfo = AppRegistry.getConfig().getDriverInfo();
		if (NullPointUtils.isEmpty(registerInfo)) return false;
		String registeredPhone = registerInfo.getPhone();
		String userRespPhone = userResponse.getMobile();
		return !NullPointUtils.isEmpty(registeredPhone) &&
				registeredPhone.equals(userRespPhone);
	}

	public UserResponse getUserResponse() {
		return userWrapper != null ? userWrapper.getUserResponse() : null;
	}

	/**
	 * Runs only while no wrapper is held. Restoring goes through saveWrapper, which writes the
	 * same string back to preferences. The decoded object is cast directly, so stored data of
	 * another type throws ClassCastException.
	 */
	protected void loadFromStorage() {
		if (userWrapper == null) {
			String loginInfoStr = AppRegistry.getPreferences().get(R.string.ry_sp_user_login_info, "");
			if (!NullPointUtils.isEmpty(loginInfoStr)) {
				UserResponseWrapper storedWrapper = (UserResponseWrapper) SerializeUtils.antiSerialize(loginInfoStr);
				if (!NullPointUtils.isEmpty(storedWrapper)) {
					saveWrapper(storedWrapper);
				}
			}
		}
	}

	/**
	 * Checks only the wrapper. For example, login(null) fails the registration match, clears
	 * driver info and saves a wrapper holding null, after which this returns true while
	 * getUserResponse returns null.
	 */
	public boolean isLoggedIn() {
		return userWrapper != null;
	}

	public void login(UserResponse userResponse) {
		if (!isRegisteredUser(userResponse)) {
			AppRegistry.getConfig().clearDriverInfo();
		}
		saveWrapper(new UserResponseWrapper(userResponse));
	}

	/** The names most callers read the session by: getCurrentUser/getUser/getUserResponse2, isLogin, saveUser. */
	public UserResponse getCurrentUser() { return getUserResponse(); }

	public UserResponse getUser() { return getUserResponse(); }

	public UserResponse getUserResponse2() { return getUserResponse(); }

	public boolean isLogin() { return isLoggedIn(); }

	public void saveUser(UserResponse userResponse) { login(userResponse); }

	/**
	 * Does nothing when no session is held, so the event is posted and location is stopped once
	 * per session even if logout is called repeatedly.
	 */
	public void logout() {
		if (this.userWrapper != null) {
			this.userWrapper = null;
			AppRegistry.getPreferences().remove(R.string.ry_sp_taxi_app_config);
			AppRegistry.getPreferences().remove(R.string.ry_sp_user_login_info);
			AppRegistry.getConfig().clearDriverInfo();
			EventBus.getDefault().post(new RemoveFloatingWindowEvent());
			LocationHelper.INSTANCE.stopLocate();
		}
	}

	public static class UserResponseWrapper extends BaseEntity implements Serializable {

		/**
		 * The fixed serialVersionUID lets Java serialization match previously stored data to this
		 * class across builds, as long as the fields stay compatible.
		 */
		private static final long serialVersionUID = 5998435678186487735L;

		private UserResponse mUserResponse;

		public UserResponseWrapper(UserResponse userResponse) {
			this.mUserResponse = userResponse;
		}

		/**
		 * get the userResponse
		 */
		public UserResponse getUserResponse() {
			return mUserResponse;
		}

		/**
		 * set the userResponse
		 */
		public void setUserResponse(UserResponse userResponse) {
			this.mUserResponse = userResponse;
		}
	}
}
