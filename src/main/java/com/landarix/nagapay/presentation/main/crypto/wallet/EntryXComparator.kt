/*
 * Orders chart entries by ascending x, so updateChart can sort history points before building the
 * line.
 */
package com.landarix.nagapay.presentation.main.crypto.wallet

import com.github.mikephil.charting.data.Entry
import java.util.Comparator

class EntryXComparator : Comparator<Entry> {
    override fun compare(left: Entry, right: Entry): Int {
        return left.x.compareTo(right.x)
    }
}
