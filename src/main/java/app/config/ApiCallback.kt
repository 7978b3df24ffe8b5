package app.config

import network.model.RequestResult

/**
 * API回调
 * 定义API请求的回调方法，包括结果和失败的处理。
 */
abstract class ApiCallback {

    /**
     * 无参回调，默认不做处理。
     */
    open fun onStart() {}

    /**
     * 请求结果的回调方法。
     *
     * @param statusCode 状态码
     * @param message 消息
     * @param result 响应数据对象
     */
    abstract fun onResult(statusCode: Int, message: String, result: Any)

    /**
     * 请求失败时的回调方法。
     *
     * @param result 请求失败的结果
     */
    open fun onError(result: RequestResult<String?>?) {}
}
