package app.config

/**
 * API配置类
 * 
 * 用于管理不同环境下的API地址，支持以下四种环境配置：
 * - DEV: 开发环境
 * - TEST: 测试环境
 * - UAT: 预上线环境
 * - PRO: 正式线上环境
 * 
 * 每个环境可配置三个主要的接口地址：
 * - 主业务接口 (MAIN)
 * - 微信接口 (WECHAT)
 * - 网关接口 (GATEWAY)
 */
class ApiConfig {

    /**
     * 环境枚举定义
     */
    enum class Environment {
        DEV,      // 开发环境
        TEST,     // 测试环境
        UAT,      // 预上线环境
        PRO       // 正式线上环境
    }

    /**
     * API主机类型枚举
     */
    enum class ApiHost {
        MAIN,     // 主业务接口
        WECHAT,   // 微信接口
        GATEWAY   // 网关接口
    }

    /**
     * UAT and TEST share the same MAIN host, so buildUrl returns identical URLs in those two
     * environments.
     */
    companion object {

        /**
         * 当前运行环境配置
         * 
         * 修改此值可以切换不同的运行环境
         * 默认设置为正式线上环境(PRO)
         */
        private val currentEnvironment: Environment = Environment.PRO

        /**
         * 各环境下的API地址配置
         * 
         * Map结构说明：
         * - 外层Key: 环境类型 (Environment)
         * - 内层Map: API主机类型 -> URL地址的映射
         */
        private val urlsByEnvironment = mapOf(
            // 开发环境配置
            Environment.DEV to mapOf(
                ApiHost.MAIN to "https://app-d.service.example",       // 主业务接口
                ApiHost.WECHAT to "https://wx-dev.service.example",    // 微信接口
                ApiHost.GATEWAY to "https://gateway-d.service.example" // 网关接口
            ),
            // 测试环境配置
            Environment.TEST to mapOf(
                ApiHost.MAIN to "https://app-t.service.example",       // 主业务接口
                ApiHost.WECHAT to "https://wechat-test.service.example", // 微信接口
                ApiHost.GATEWAY to "https://gateway-t.service.example"  // 网关接口
            ),
            // 预上线环境配置
            Environment.UAT to mapOf(
                ApiHost.MAIN to "https://app-t.service.example",       // 主业务接口（与测试环境共用）
                ApiHost.WECHAT to "https://wx-uat.service.example",    // 微信接口
                ApiHost.GATEWAY to "https://gateway-uat.service.example" // 网关接口
            ),
            // 正式线上环境配置
            Environment.PRO to mapOf(
                ApiHost.MAIN to "https://app.service.example",         // 主业务接口
                ApiHost.WECHAT to "https://wechat.service.example",    // 微信接口
                ApiHost.GATEWAY to "https://gateway.service.example"   // 网关接口
            )
        )

        /**
         * 构建完整的API请求地址
         * 
         * @param uri API接口路径
         * @return 完整的请求URL
         * 
         * 使用示例：
         * ```
         * val url = ApiConfig.buildUrl("/api/login")
         * ```
         */
        fun buildUrl(uri: String): String {
            // 使用main host; the system property api.host, when set, replaces it
            val baseUrl = System.getProperty("api.host") ?: urlsByEnvironment[getEnvironment()]?.get(ApiHost.MAIN)
            return baseUrl + uri
        }

        /**
         * 获取当前运行环境
         * 
         * @return 当前环境类型
         */
        @JvmStatic
        fun getEnvironment(): Environment {
            // The environment is fixed by a private val, so changing it means editing the source;
            // every caller sees the same value for the whole process.
            return currentEnvironment
        }

        /**
         * 判断当前是否为正式线上环境
         * 
         * @return 如果是正式线上环境返回true，否则返回false
         * 
         * 使用示例：
         * ```
         * if (ApiConfig.isPro()) {
         *     // 执行正式环境特定的逻辑
         * }
         * ```
         */
        @JvmStatic
        fun isPro(): Boolean {
            // Compares against the same private value getEnvironment() returns, so both always
            // agree.
            return currentEnvironment == Environment.PRO
        }
    }
}
