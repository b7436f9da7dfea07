/*
 * Payment outcomes; the WeChat channel reports every code except RESULT_PARA_ERROR.
 */
package app.pay.model.result;

/**
 * description：支付状态码
 */
public enum ResultCode {
    RESULT_OK,
    RESULT_UN_SUPPORT,
    RESULT_PARA_ERROR,
    RESULT_CANCEL,
    RESULT_FAIL
}
