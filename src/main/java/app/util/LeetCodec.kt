package app.util

/**
 * Encodes and decodes digits and letters in leet-speak format
 * Maps numbers to similar-looking letters and vice versa
 */
object LeetCodec {
    // Converts numbers in the string to leet-speak letters
    @JvmStatic
    fun replaceDigitsWithLetters(input: String?): String {
        // Output is always uppercase, letters included; a null input becomes an empty string.
        return (input ?: "").uppercase()
            .replace("0", "O")
            .replace("1", "I")
            .replace("2", "Z")
            .replace("3", "E")
            .replace("4", "A")
            .replace("5", "S")
            .replace("6", "G")
            .replace("7", "T")
            .replace("8", "B")
            .replace("9", "P")
    }

    // Converts leet-speak letters in the string back to numbers
    @JvmStatic
    fun replaceLettersWithDigits(input: String?): String {
        return (input ?: "").uppercase()
            .replace("O", "0")
            .replace("I", "1")
            .replace("L", "1")
            .replace("Z", "2")
            .replace("E", "3")
            .replace("A", "4")
            .replace("S", "5")
            .replace("G", "6")
            .replace("T", "7")
            .replace("B", "8")
            .replace("P", "9")
    }
}
