package kg.beeline.data.models.bilim

// This enum is used for pick a special type of bilim app
enum class BilimType(val type: String){
    /**
     * Compare against type, not name: the values carry a "2" suffix the constant names lack.
     */
    SCHOOL("school2"),
    STUDENT("student2"),
    TEACHER("teacher2")
}
