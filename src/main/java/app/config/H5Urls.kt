package app.config

/**
 * H5页面URL配置类
 * 
 * 用于管理应用中H5静态页面的URL地址，包括：
 * - 隐私政策页面
 * - 服务协议页面
 */
object H5Urls {

    /**
     * 隐私政策页面URL
     */
    private var policyUrl: String = "https://h5-d.service.example/site/cs_policy.html"

    /**
     * 服务协议页面URL
     */
    private var serviceUrl: String = "https://h5-d.service.example/site/cs_service.html"

    /**
     * 获取隐私政策页面URL
     * 
     * @return 隐私政策页面的完整URL地址
     */
    fun getPolicyUrl(): String {
        // Returns the same fixed address whatever ApiConfig's current environment is.
        return policyUrl
    }

    /**
     * 获取服务协议页面URL
     * 
     * @return 服务协议页面的完整URL地址
     */
    fun getServiceUrl(): String {
        // Like the policy URL, this does not follow the selected environment.
        return serviceUrl
    }

}
