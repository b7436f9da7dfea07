package app.channel;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import f.h.a.a.b;
import f.h.a.a.c;

import java.io.File;

/**
 * 读取 APK 文件包固化的渠道信息 Utils.
 *
 */
public final  class ApkChannelUtils {
  /**
   * Get the source dir of {@code context}.
   *
   * @param context The context.
   * @return the source dir of the application, or {@code null} if it can not be read
   */
  @Nullable
  private static String getSourceDir(@NonNull Context context) {
    String sourceDir;
    // Any Throwable while reading the application info is treated as an unreadable source dir.
    try {
      ApplicationInfo applicationInfo = context.getApplicationInfo();
      if (applicationInfo == null) {
        return null;
      }
      sourceDir = applicationInfo.sourceDir;
    } catch (Throwable e) {
      return null;
    }
    return sourceDir;
  }

  /**
   * Get APK 文件包固化的渠道信息，如果没取到返回 {@code defaultValue}
   *
   * @param context      The context
   * @param defaultValue The default value for channel
   * @return return channel from {@link ApkChannelUtils#readChannelInfo(Context)}. If the return of {@link ApkChannelUtils#readChannelInfo(Context)} is {@code null},
   * this method will return {@code defaultValue}.
   */
  @Nullable
  public static String getChannel(@NonNull Context context, @NonNull String defaultValue) {

    // defaultValue is returned only when no channel info could be read at all.
    b channelInfo = readChannelInfo(context);

    if (channelInfo == null) {
      return defaultValue;
    }

    return channelInfo.a();

  }

  /**
   * Get channel info from the APK file of {@code context}, return {@link b}.
   *
   * @param context The context.
   * @return channel info object, or {@code null} if the source dir is empty.
   */
  @Nullable
  public static b readChannelInfo(@NonNull Context context) {

    String sourceDir = getSourceDir(context);

    // A null or empty source dir returns null without touching the file system.
    if (TextUtils.isEmpty(sourceDir)) {
      return null;
    }

    return c.a(new File(sourceDir));
  }
}
