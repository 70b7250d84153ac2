/*
 * Lists the reminder kinds as Parcelable enum constants.
 */
package kg.beeline.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class RemindersEnum : Parcelable {
    YANDEX_PLUS_NOT_ACTIVATED_0,
    YANDEX_PLUS_NOT_ACTIVATED_1,
    YANDEX_PLUS_NOT_ACTIVATED_2,
    IS_NOT_DIGITAL_TARIFF,
    FETCH_CONTACTS,
    YANDEX_PLUS_PROMOTION,
    SPBTV_PROMOTION,
    CLAIM_POWERS,
    CLAIM_BONUS,
    BONUSKANA_CONNECTED,
    BONUSKANA_NOT_CONNECTED;
}
