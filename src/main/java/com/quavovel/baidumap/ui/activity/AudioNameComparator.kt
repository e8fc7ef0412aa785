/*
 * Sorts audio file names by the 14 characters after their last underscore, compared as plain
 * strings. A name with fewer than 14 characters there makes subSequence throw.
 */
package com.quavovel.baidumap.ui.activity

import kotlin.Comparator
import kotlin.comparisons.compareValues

// 音频文件名称比较器
class AudioNameComparator : Comparator<Any> {
    override fun compare(lhs: Any, rhs: Any): Int {
        val lhsStr = lhs as String
        val rhsStr = rhs as String 
        
        // The stamp is taken from the last underscore, so underscores earlier in the name do not
        // shift it.
        val lhsDate = lhsStr.subSequence(lhsStr.lastIndexOf("_") + 1, lhsStr.lastIndexOf("_") + 15).toString()
        val rhsDate = rhsStr.subSequence(rhsStr.lastIndexOf("_") + 1, rhsStr.lastIndexOf("_") + 15).toString()
        
        return compareValues(lhsDate, rhsDate)
    }
}
