package json

val DEFAULT_INSTANCE: JsonDefaults = JsonDefaults()

/**
 * kotlin的unwrapInlineDescriptor（内联描述符解包器）的扩展函数
 * @receiver ca.d_2 描述符
 * @param module O5.y_2 模块
 * @return ca.d_2 描述符
 */
internal fun ca.d_2.unwrapInlineDescriptor(module: O5.y_2): ca.d_2 = if (e() == ca.e_2.b) {
    // contextual kind: the descriptor itself is returned
    G5.L0_2.a(this)
    this
} else {
    // While h() holds, descent through element 0 repeats, so nested wrappers unwrap down to the
    // innermost descriptor.
    if (h()) this.j(0).unwrapInlineDescriptor(module) else this
}

/**
 * 字符转换为byte
 * @receiver Char 字符
 * @return Byte byte值
 */
internal fun Char.toTokenByte(): Byte =
    if (this < '~') {
        // The '~' guard keeps the index at most 125, so table needs at least 126 entries. For
        // example, '{' reads table[123].
        ByteLookup.table[this.code]
    } else {
        // Characters from '~' on map to 0
        0
    }

/**
 * 校验json的结构
 * @receiver ca.d_2 ca.d_2描述符
 * @param json fa.b_2 Json 对象
 */
internal fun ca.d_2.checkJsonKind(json: fa.b_2) {
    if (e() == ca.f_2.b) {
        json.a.javaClass
    }
}

/**
 * 选择输出的写入模式
 * @receiver fa.b_2 Json 对象
 * @param desc ca.d_2 描述符
 * @return WriteMode 写入枚举，默认为object的枚举
 */
internal fun fa.b_2.selectWriteMode(desc: ca.d_2): WriteMode {
    val overallKind = desc.e()
    return when {
        overallKind is ca.a_2 -> WriteMode.POLY_OBJ
        overallKind == ca.f_2.c -> WriteMode.LIST
        overallKind == ca.f_2.d -> {
            // The key's kind is judged after unwrapping, so a wrapper around an accepted key kind
            // is still a valid map key.
            val keyDescriptor = desc.j(0).unwrapInlineDescriptor(this.b)
            val keyKind = keyDescriptor.e()
            if ((keyKind is ca.c_2) || (keyKind == ca.e_2.c)) {
                WriteMode.MAP
            } else {
                a.javaClass
                throw JsonEncodingException(
                    "Value of type '${keyDescriptor.a()}' can't be used in JSON as a key in the map. " +
                        "It should have either primitive or enum kind, but its kind is '${keyDescriptor.e()}'.\n" +
                        "Use 'allowStructuredMapKeys = true' in 'Json {}' builder to convert such maps to [key1, value1, key2, value2,...] arrays.",
                )
            }
        }
        else -> WriteMode.OBJ
    }
}

/**
 * 尾部的，逗号字符抛出解析错误异常
 * @receiver F0.i_2
 * @param entity String 实体
 */
internal fun F0.i_2.throwTrailingComma(entity: String): Nothing {
    t(
        "Trailing comma before the end of JSON $entity",
        Y - 1,
        "Trailing commas are non-complaint JSON and not allowed by default. Use 'allowTrailingCommas = true' in 'Json {}' builder to support them.",
    )
}

/**
 * 写入json值
 * @param json fa.b_2 Json 对象
 * @param writer D2.g_2 writer
 * @param serializer aa.a_2<T> 序列化器
 * @param value T value
 */
internal fun <T> writeJsonValue(
    json: fa.b_2,
    writer: D2.g_2,
    serializer: aa.a_2<T>,
    value: T,
) {
    val initialWriteMode = WriteMode.OBJ
    // This holds one slot per WriteMode entry, and every slot starts as null.
    val modeReuseCache = arrayOfNulls<N8.e_2>(WriteMode.entries.size)
    json.a.javaClass
    // composer around the writer, starting at the first element
    val composer = G1.n_2(0)
    composer.Y = writer
    composer.X = true
    N8.e_2(composer, json, initialWriteMode, modeReuseCache).n(serializer, value)
}

/**
 * 优化字段的截取
 * @receiver CharSequence 字符串
 * @param excerptAround 坐标
 */

internal fun CharSequence.excerptAround(excerptAround: Int): CharSequence =
    when {
        // Only sources of 200 or more characters that have a position are cut. For example, length
        // 300 at position 100 keeps chars 70..129 between two "....." markers.
        this.length >= 200 && excerptAround != -1 -> {
            // ellipsis
            val eliStr = "....."
            val startIndex =
                if (excerptAround - 30 > 0) {
                    excerptAround - 30
                } else {
                    0
                }
            val endIndex =
                if (excerptAround + 30 < this.length) {
                    excerptAround + 30
                } else {
                    this.length
                }
            val prefix =
                if (excerptAround - 30 <= 0) {
                    ""
                } else {
                    eliStr
                }
            val postfix =
                if (excerptAround + 30 >= this.length) {
                    ""
                } else {
                    eliStr
                }
            val excerptedSource = this.subSequence(startIndex, endIndex)
            "$prefix${excerptedSource}$postfix"
        }
        // Sources shorter than 200 characters are returned unchanged, whatever the position.
        !(this.length >= 200) -> this
        else -> {
            // no position: keep the last 60 characters
            val tailStart = this.length - 60
            if (tailStart > 0) {
                "....." + this.subSequence(tailStart, this.length).toString()
            } else {
                this
            }
        }
    }
