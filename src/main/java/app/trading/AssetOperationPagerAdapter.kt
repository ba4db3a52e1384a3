/*
 * Supplies the two pages of a ViewPager2, and the kind given at construction picks which pair of
 * fragments is created. For KIND_CRYPTO, page 0 is a GarreRixStubFragment and page 1 a
 * TalveToFragment. Any other kind gets a sell page and then a buy page, both
 * AssetOperationFragment.
 */
package app.trading

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.talveto.TalveToFragment
import app.garrerix.GarreRixStubFragment
import app.invest.assetbuysell.AssetOperationFragment
import com.landarix.nagapay.presentation.entity.AssetOperationType

class AssetOperationPagerAdapter(
    fragment: Fragment,
    private val kind: Int
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = 2

    /**
     * Only KIND_CRYPTO is matched, so KIND_SIMPLE and any other value fall into the sell/buy
     * branch.
     */
    override fun createFragment(position: Int): Fragment = when (kind) {
        KIND_CRYPTO -> {
            if (position == 0) {
                GarreRixStubFragment()
            } else {
                TalveToFragment()
            }
        }

        else -> {
            if (position == 0) {
                createAssetOperationFragment(AssetOperationType.SELL)
            } else {
                createAssetOperationFragment(AssetOperationType.BUY)
            }
        }
    }

    private fun createAssetOperationFragment(type: AssetOperationType): AssetOperationFragment {
        return AssetOperationFragment().apply {
            // Each created fragment gets a fresh bundle whose only entry is the operation type
            // under "asset_operation_type".
            arguments = bundleOf(
                "asset_operation_type" to type
            )
        }
    }

    companion object {
        const val KIND_SIMPLE = 1
        const val KIND_CRYPTO = 0
    }
}
