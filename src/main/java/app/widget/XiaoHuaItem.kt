/*
 * Holds one text entry with its hash id and timestamps.
 */
package app.widget

data class XiaoHuaItem(
    val content  : String,
    val hashId   : String ,
    val unixtime : Int,
    val updatetime : String

)
