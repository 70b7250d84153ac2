/*
 * Describes a device and its customer numbers, with Android defaults for os and deviceName.
 */
package kg.beeline.data.models

import java.util.UUID

class DeviceConfig (
                    val os: String = "ANDROID",
                    val deviceId: String = UUID.randomUUID().toString(),
                    val deviceName: String = "Android",
                    val pushToken: String,
                    val customerNumbers: List<ConfigUser>
)
