@file:JvmName("AdTargetModelKt")

package kg.beeline.data.models.special_offers

// Keeps only the offers of the selected category
fun AdTargetModel.sortedByCategory(selectedCategory: String) =
    this.copy(
        data = this.data.filter {
            // Exact, case-sensitive match; order is kept, and no match gives an empty list.
            it.content.body.category == selectedCategory }
    )
