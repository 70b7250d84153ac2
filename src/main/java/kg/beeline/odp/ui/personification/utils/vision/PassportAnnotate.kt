/*
 * Fills a PassportIdModel from the OCR text lines of one scanned passport side. The lines are
 * scanned twice: getPassportDetails guesses the passport type and side from the dates and
 * document-number or authority lines it finds, then resetDefault blanks only the fields of that
 * side, and processPassport fills fields from the same lines. Fields of the other side are not
 * blanked, so the same model object passed across front and back scans accumulates both sides.
 */
package kg.beeline.odp.ui.personification.utils.vision

import java.time.LocalDate

import kg.beeline.data.models.personification.DocSide
import kg.beeline.data.models.personification.PassportIdModel
import kg.beeline.odp.common.ktx.authorityRexEx
import kg.beeline.odp.common.ktx.docIdRegEx
import kg.beeline.odp.common.ktx.innRegEx

import timber.log.Timber

object PassportAnnotate {


    fun annotate(side: DocSide, passport: PassportIdModel, annotationResult: AnnotationResult): PassportIdModel {
        // Only the first annotation's lines are read, and first() throws if the annotations list
        // is empty.
        val lines = annotationResult.annotations.first().getLines()

        // Clearing runs before filling, so values left by an earlier scan of this side cannot
        // survive a scan that no longer finds them.
        resetDefault(side, passport, getPassportDetails(lines))

        return processPassport(passport, lines)
    }



    /**
     * A when takes the first branch that matches, so each line feeds at most one field. Label
     * lines take their value from the following line via nextText; pattern lines store their own
     * text.
     */
    private fun processPassport(passport: PassportIdModel, lines: List<VisionLine>) : PassportIdModel {
        val datesList = mutableListOf<LocalDate>()
        var docId: String? = null
        var docAuthority: String? = null

        lines.forEachIndexed { index, line ->
            when {
                // This label check ignores case while the name and patronymic checks below are
                // case-sensitive. A following line containing "/" is never stored as the value.
                line.contains("Фамилиясы", "Фамилия", "Surname", ignoreCase = true) -> {
                    val text = lines.nextText(index)
                    if (text != null && !text.contains("/")) {
                        passport.surname = text
                    }
                }

                line.contains("Аты", "Имя", "Name", ignoreCase = false) -> {
                    val text = lines.nextText(index)
                    if (text != null && !text.contains("/")) {
                        passport.name = text
                    }
                }

                line.contains("Атасынын аты", "Отчество", "Рatron", ignoreCase = false) -> {
                    val text = lines.nextText(index)
                    if (text != null && !text.contains("/")) {
                        passport.patronymic = text
                    }
                }

                // Order decides ties: a line matching both the personal-number and document-number
                // patterns is stored only as the personal number.
                line.matches(innRegEx) -> {
                    passport.personalNumber = line.text
                }

                line.matches(docIdRegEx) -> {
                    passport.documentNumber = line.text
                    docId = line.text
                }

                line.matches(authorityRexEx) -> {
                    passport.authority = line.text
                    docAuthority = line.text
                }

                // Dates are collected in line order; a line that passes isDate but yields null
                // from getAsDate adds nothing.
                line.isDate() -> {
                    line.getAsDate()?.let { datesList.add(it) }
                }

            }
        }

        // With exactly two dates, the earlier is taken as birth or issue and the later as expiry,
        // e.g. 1990-05-01 and 2030-05-01 give birth 1990-05-01 and expiry 2030-05-01. Equal dates
        // fall to the else branch and give both fields the same value; three or more dates assign
        // nothing.
        if (datesList.size == 2) {
            val docDate1 = datesList.first()
            val docDate2 = datesList.last()

            if (docId != null) {
                if (docDate1.isBefore(docDate2)) {
                    passport.dateOfBirth = docDate1.toString()
                    passport.dateOfExpiry = docDate2.toString()
                } else {
                    passport.dateOfBirth = docDate2.toString()
                    passport.dateOfExpiry = docDate1.toString()
                }
            } else if (docAuthority != null) {
                if (docDate1.isBefore(docDate2)) {
                    passport.dateOfIssue = docDate1.toString()
                    passport.dateOfExpiry = docDate2.toString()
                } else {
                    passport.dateOfIssue = docDate2.toString()
                    passport.dateOfExpiry = docDate1.toString()
                }
            }
        }

        // This checks docAuthority from this scan, not the model field. An authority kept from an
        // earlier back-side scan does not decide where the single date goes.
        if (datesList.size == 1) {
            // LocalDate.toString gives ISO form such as 1990-05-01, the same format as the
            // two-date branch.
            val docDate1 = datesList.first().toString()
            Timber.d("huzzydocDate1 $docDate1")
            if (docAuthority.isNullOrEmpty()) {
                passport.dateOfBirth = docDate1
            } else {
                passport.dateOfIssue = docDate1
            }

        }




        return passport
    }

    /**
     * Classifies the scan: two dates plus a document number is a new front, two dates plus an
     * authority but no document number is an old back, one date plus an authority is a new back,
     * one date without one is an old front. No dates, three or more dates, or two without either
     * marker give null.
     */
    private fun getPassportDetails(lines: List<VisionLine>) : PassportDetails? {
        val datesList = mutableListOf<LocalDate>()
        var docId: String? = null
        var docAuthority: String? = null

        lines.forEach { line ->
            when {
                line.matches(docIdRegEx) -> {
                    docId = line.text
                }

                line.matches(authorityRexEx) -> {
                    docAuthority = line.text
                }

                line.isDate() -> {
                    line.getAsDate()?.let { datesList.add(it) }
                }

            }
        }

        var type: PassportType? = null
        var side: PassportSide? = null

        if (datesList.size == 2) {

            if (docId != null) {
                type = PassportType.NEW
                side = PassportSide.FRONT
            } else if (docAuthority != null) {
                type = PassportType.OLD
                side = PassportSide.BACK
            }
        }

        if (datesList.size == 1) {

            if (docAuthority != null) {
                type = PassportType.NEW
                side = PassportSide.BACK
            } else {
                type = PassportType.OLD
                side = PassportSide.FRONT
            }

        }


        return if (type != null && side != null) PassportDetails(type, side)
        else null
    }

    /**
     * Each layout owns different fields: expiry sits on the new front but the old back, and the
     * personal number on the new back but the old front. When detection fails, the caller's
     * DocSide chooses a shorter list that leaves dates other than issue and the personal number
     * untouched; other DocSide values clear nothing.
     */
    private fun resetDefault(side: DocSide, passport: PassportIdModel, passportDetails: PassportDetails?) {
        if (passportDetails != null) {
            when (passportDetails.type) {
                PassportType.NEW -> when (passportDetails.side) {
                    PassportSide.FRONT -> {
                        passport.name = ""
                        passport.surname = ""
                        passport.patronymic = ""
                        passport.dateOfBirth = ""
                        passport.dateOfExpiry = ""
                        passport.documentNumber = ""
                    }

                    PassportSide.BACK -> {
                        passport.authority = ""
                        passport.dateOfIssue = ""
                        passport.personalNumber = ""
                    }
                }

                PassportType.OLD -> when (passportDetails.side) {
                    PassportSide.FRONT -> {
                        passport.name = ""
                        passport.surname = ""
                        passport.patronymic = ""
                        passport.dateOfBirth = ""
                        passport.personalNumber = ""
                        passport.documentNumber = ""
                    }

                    PassportSide.BACK -> {
                        passport.authority = ""
                        passport.dateOfIssue = ""
                        passport.dateOfExpiry = ""
                    }
                }
            }
        } else {
            when (side) {
                DocSide.FRONT -> {
                    passport.name = ""
                    passport.surname = ""
                    passport.patronymic = ""
                    passport.documentNumber = ""
                }
                DocSide.BACK -> {
                    passport.authority = ""
                    passport.dateOfIssue = ""
                }
                else -> {}
            }
        }
    }

    private enum class PassportSide {
        FRONT,
        BACK,
    }

    private enum class PassportType{
        NEW,
        OLD
    }

    /**
     * Pairs the detected type and side; built only when both were found.
     */
    private data class PassportDetails(
        val type: PassportType,
        val side: PassportSide,
    )

}
