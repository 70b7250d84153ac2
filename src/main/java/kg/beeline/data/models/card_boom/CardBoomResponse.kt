/*
 * Is a list of strings in which every override just calls the ArrayList version, so it behaves
 * exactly like a plain ArrayList<String>. The named subclass only gives that string list a type of
 * its own.
 */
package kg.beeline.data.models.card_boom

class CardBoomResponse : ArrayList<String>(){
    override fun contains(element: String): Boolean {
        return super.contains(element)
    }

    override val size: Int
        get() = super.size

    override fun indexOf(element: String): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: String): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: String): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): String {
        return super.removeAt(index)
    }
}
