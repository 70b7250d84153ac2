package json

import aa.c_2

/**
 * kotlin的json异常类
 */
public open class JsonException(
    message: String,
) : c_2(message)
