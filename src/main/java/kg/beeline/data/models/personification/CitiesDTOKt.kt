/*
 * Returns the ru name for code "ru"; any other code returns the ky name.
 */
@file:JvmName("CitiesDTOKt")

package kg.beeline.data.models.personification

fun CitiesDTO.name(translate:String):String{
    return when(translate){
        "ru"->ru
        "ky"->ky
        else->ky
    }
}
