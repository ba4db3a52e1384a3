/*
 * Supplies two pages to a ViewPager2 owned by the given fragment: position 0 creates
 * InvestmentsFragment and any other position creates AutocopyFragment, each call making a new
 * instance.
 */
package app.invest

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.autocopy.AutocopyFragment
import app.investments.InvestmentsFragment

class InvestPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment {
        return if (position == 0) InvestmentsFragment() else AutocopyFragment()
    }


}
