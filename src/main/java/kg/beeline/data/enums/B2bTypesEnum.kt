/*
 * Five B2B type constants: three hybrid variants, then postpaid and prepaid.
 */
package kg.beeline.data.enums

enum class B2bTypesEnum {
    B2BHYBRIDFULL,
    B2BHYBRIDPLAIN,
    B2BHYBRIDPOOR,
    B2BPOSTPAID,
    B2BPREPAID
}
