package json

/**
 * Json 池大小。
 * 可通过 JVM 系统属性 `-Dkotlinx.serialization.json.pool.size` 覆盖。
 * 属性缺失或无法读取、解析时为 2,097,152。
 */
public val JSON_POOL_SIZE: Int =
    runCatching {
        // runCatching is needed because getProperty can throw SecurityException, and a null result
        // fails in toIntOrNull.
        System
            .getProperty("kotlinx.serialization.json.pool.size")
            .toIntOrNull()
    }.getOrNull()
        ?: (1 shl 21)
