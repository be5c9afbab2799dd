package util

/** The capital (financial) numerals that money amounts are written in. */
object ChineseNumerals {
    /** 零 to 玖, indexed by digit; 零 is also used as a pattern, so it holds no regex characters. */
    @JvmField
    val digits = arrayOf("零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖")

    /** Places within a four-digit section: ones, tens, hundreds, thousands. */
    @JvmField
    val units = arrayOf("", "拾", "佰", "仟")

    /** Units of the four-digit sections, lowest first. */
    @JvmField
    val sectionUnits = arrayOf("", "万", "亿", "万亿", "亿亿")
}
