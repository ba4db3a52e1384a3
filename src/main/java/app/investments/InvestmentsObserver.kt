/*
 * Applies each ordersState emission to InvestmentsFragment. On success it ends the progress, fades
 * out the skeleton once, stops the refresh spinner, picks an empty-state prompt and hands the
 * orders to the adapter. On error it ends the progress and passes the exception to handleError.
 */
package app.investments

import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.extensions.isNotPositive
import app.extensions.isPositive
import app.extensions.runWithTransition
import app.ui.progress.ProgressFragment
import app.ui.util.handleError
import app.ui.util.setVisibleOrGone
import naga.api.Resource
import com.landarix.nagapay.presentation.entity.Order
import com.google.android.material.transition.MaterialFadeThrough
internal class InvestmentsObserver<T>(
    private val liveData: LiveData<*>,
    private val errorProgress: ProgressFragment,
    progressOwner: ProgressFragment,
    private val loadingProgress: ProgressFragment,
    handleLoading: Boolean,
    private val errorHandler: ProgressFragment,
    private val fragment: InvestmentsFragment
): Observer<T> {
    override fun onChanged(value: T) {
        // The when reads liveData.value, not the emitted argument, so the two match only while
        // this observer is attached to that same LiveData. A null value falls to else and changes
        // nothing.
        when (liveData.value as Resource<*>?) {
            is Resource.Success<*> -> {
                val data = (liveData.value as Resource.Success<*>).data
                loadingProgress.dismissProgress()

                // The unchecked cast checks only for ArrayList at runtime, so success data of any
                // other collection type throws ClassCastException here.
                @Suppress("UNCHECKED_CAST")
                val orders = data as ArrayList<Order>

                fragment.apply {
                    // Fade out the skeleton on the first loaded result
                    if (binding.investmentsSkeleton.isVisible) {
                        // The skeleton stays visible only until the first success hides it, so
                        // later reloads skip this fade. A null secondary animator leaves
                        // MaterialFadeThrough a plain fade without its default scale.
                        val transition = MaterialFadeThrough().apply {
                            secondaryAnimatorProvider = null
                            setDuration(500L)
                        }
                        runWithTransition(binding.investmentsLayout, transition) {
                            binding.investmentsSkeleton.setVisibleOrGone(false)
                        }
                    }

                    binding.refreshLayout.isRefreshing = false

                    // With no orders, the balance check picks the prompt: isPositive shows the
                    // trade prompt and isNotPositive shows the deposit prompt. Any orders hide
                    // both.
                    binding.emptyInvestmentsPlaceholder.root.setVisibleOrGone(
                        orders.isEmpty() && viewModel.tradingAccount.balance.isPositive()
                    )

                    binding.emptyInvestmentsDepositPlaceholder.root.setVisibleOrGone(
                        orders.isEmpty() && viewModel.tradingAccount.balance.isNotPositive()
                    )

                    investmentsAdapter.updateOrders(orders)
                    onCountChanged(orders.size)
                }
            }
            is Resource.Loading -> {
                loadingProgress.setLoading(false)
            }
            is Resource.Error<*> -> {
                val t = (liveData.value as Resource.Error<*>).exception
                errorProgress.dismissProgress()
                errorHandler.handleError(t)
            }
            else -> Unit
        }
    }
}
