/*
 * Turns text recognised from a passport image into a PassportRecognitionResult. processPassport
 * walks the first annotation's text line by line, taking names from the line after each label and
 * other fields by pattern, then decides what the collected dates mean from whether a document
 * number or authority was seen. Passing an earlier result fills it further, merging several scans.
 */
package kg.beeline.odp.ui.registration.util

import android.os.Build
import androidx.annotation.RequiresApi
import java.time.LocalDate

import kg.beeline.data.models.registration.PassportRecognitionResult
import kg.beeline.data.models.registration.ScanImageResponse
import kg.beeline.data.models.registration.TextAnnotationsDescription
import kg.beeline.odp.common.ktx.authorityRexEx
import kg.beeline.odp.common.ktx.docIdRegEx
import kg.beeline.odp.common.ktx.innRegEx

/**
 * java.time, used for the dates, requires API 26 on Android.
 */
@RequiresApi(Build.VERSION_CODES.O)
object PassportAnnotate {

    fun annotate(
        annotationResult: ScanImageResponse,
        passport: PassportRecognitionResult? = null,
    ): PassportRecognitionResult {
        // first() throws if the response list is empty.
        return processPassport(
            lines = annotationResult.responses.first().textAnnotations,
            result = passport,
        )
    }

    private fun processPassport(
        lines: List<TextAnnotationsDescription>,
        result: PassportRecognitionResult? = null,
    ): PassportRecognitionResult {

        val basePassportModel = result ?: PassportRecognitionResult()
        val dateList = mutableListOf<LocalDate>()

        var documentNumber: String? = null
        var authority: String? = null

        // The first annotation holds the whole text; lines are split on newlines, and in the when
        // only the first matching branch applies to each line.
        lines.firstOrNull()?.description?.split("\n")?.let { descriptionLines ->
            descriptionLines.forEachIndexed { index, line ->
                when {
                    // label lines: the value is on the following line
                    line.contains(arrayOf(
                        "Фамилиясы",
                        "Фамилия",
                        "Surname"
                    )) -> {
                        if (descriptionLines.isIndexValid(index + 1)) {
                            basePassportModel.surname = descriptionLines[index + 1]
                        }
                    }
                    // Case-sensitive, so the patronymic label "Атасынын аты", whose "аты" is
                    // lowercase, falls through to the patronymic branch instead of this one.
                    line.contains(arrayOf(
                        "Аты",
                        "Имя",
                        "Name"
                    ), false) -> {
                        if (descriptionLines.isIndexValid(index + 1)) {
                            basePassportModel.name = descriptionLines[index + 1]
                        }
                    }
                    line.contains(arrayOf(
                        "Атасынын аты",
                        "Отчество",
                        "Рatron"
                    ), false) -> {
                        if (descriptionLines.isIndexValid(index + 1)) {
                            basePassportModel.patronymic = descriptionLines[index + 1]
                        }
                    }
                    // Checked before the document-number pattern, so a line matching both is
                    // stored as the personal number.
                    innRegEx.matches(line) -> {
                        basePassportModel.personalNumber = line
                    }
                    docIdRegEx.matches(line) -> {
                        basePassportModel.documentNumber = line
                        documentNumber = line
                    }
                    line.isDate() -> {
                        line.asDate?.let {
                            dateList.add(it)
                        }
                    }
                    authorityRexEx.matches(line) -> {
                        basePassportModel.authority = line
                        authority = line
                    }
                }
            }
        }

        // With exactly two dates they are ordered by comparison: e.g. 01.02.1990 and 05.03.2030
        // with a document number give birth 1990-02-01 and expiry 2030-03-05 in ISO form. With
        // neither a number nor an authority, or any count other than one or two, no date is set.
        if (dateList.size == 2) {
            val firstDate = dateList.first()
            val secondDate = dateList.last()

            if (documentNumber != null) {
                // document number found: earlier date is birth, later is expiry
                if (firstDate.isBefore(secondDate)) {
                    basePassportModel.dateOfBirth = firstDate.toString()
                    basePassportModel.dateOfExpiry = secondDate.toString()
                } else {
                    basePassportModel.dateOfBirth = secondDate.toString()
                    basePassportModel.dateOfExpiry = firstDate.toString()
                }
            } else if (authority != null) {
                // authority found: earlier date is issue, later is expiry
                if (firstDate.isBefore(secondDate)) {
                    basePassportModel.dateOfIssue = firstDate.toString()
                    basePassportModel.dateOfExpiry = secondDate.toString()
                } else {
                    basePassportModel.dateOfIssue = secondDate.toString()
                    basePassportModel.dateOfExpiry = firstDate.toString()
                }
            }
        }

        // A single date is read as the issue date when an authority is present, which may come
        // from the passed-in result, and as the birth date otherwise.
        if (dateList.size == 1) {
            val firstDate = dateList.first().toString()
            if (basePassportModel.authority.isNullOrEmpty()) {
                basePassportModel.dateOfBirth = firstDate
            } else {
                basePassportModel.dateOfIssue = firstDate
            }
        }

        return basePassportModel
    }
}
