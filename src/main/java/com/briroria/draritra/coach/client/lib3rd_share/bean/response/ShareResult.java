package com.briroria.draritra.coach.client.lib3rd_share.bean.response;

/**
 * 分享结果
 */
public enum ShareResult {
  /**
   * 成功
   */
  RESULT_OK,
  /**
   * 不支持此分享方式
   */
  RESULT_UN_SUPPORT,
  /**
   * 参数错误
   */
  RESULT_PARA_ERROR,
  /**
   * 重复
   */
  RESULT_REPEAT,
  /**
   * 取消
   */
  RESULT_CANCEL,
  /**
   * 失败
   */
  RESULT_FAIL
}
