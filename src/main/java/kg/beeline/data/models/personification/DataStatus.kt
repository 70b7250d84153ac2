/*
 * Three status values, declared in the order FILL, NOTCORRECT, TRUE.
 */
package kg.beeline.data.models.personification

enum class DataStatus {
    FILL,NOTCORRECT,TRUE
}
