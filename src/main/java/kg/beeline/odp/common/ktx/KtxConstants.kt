/*
 * Validation patterns; for example, innRegEx accepts exactly 14 digits and docIdRegEx accepts two
 * non-digits followed by seven digits.
 */
package kg.beeline.odp.common.ktx

val innRegEx = Regex("^\\d{14}$")
val docIdRegEx = Regex("(^([\\D]{2})(\\d{7})$)")
val authorityRexEx =
    Regex("^([А-ЯЁӨҮ]|[A-Z]){3}\\s(\\d{4,6}|\\d{2}-\\d{2})$") // latin + cyrilic
val beelineNumber = Regex("^(22[0-9]|77[0-9])\\d{0,6}$")
val allNationalNumbers = Regex("^(996)\\d{9}$")
val nameRexEx =
    Regex("^[А-ЯЁ]+$") // cyrillic only
