/*
 * Holds one application form in which every field is wrapped in an iv holder: middlename and
 * comment may be null, phone holds an Int, and the passport and document fields hold string lists.
 */
package kg.beeline.data.models.bilim

data class BilimForm(
    val serviceCode: BilimIv,
    val surname: BilimIv,
    val name: BilimIv,
    val middlename: BilimIv?,
    val phone: BilimIvInt,
    val region: BilimIv,
    val institution: BilimIv,
    val contact: BilimIv,
    val comment: BilimIv?,
    val passportFront: BilimIvList,
    val passportBack: BilimIvList,
    val documentFile: BilimIvList,
    val status: BilimIv
)
