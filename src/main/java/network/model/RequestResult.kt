package network.model

/**
 * A failed request: the answer's code (-1 when none came), its message, and its body.
 */
class RequestResult<T>(val code: Int, val message: String?, val data: T?)
