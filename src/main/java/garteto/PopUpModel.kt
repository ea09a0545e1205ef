/*
 * One pop-up row: an image resource id and a title, which default to 0 and an empty string.
 */
package garteto

data class PopUpModel(
    val imgResource: Int = 0, val title: String = ""
)
