/*
 * Shows complaint types as RecyclerView rows, each with a title and a description picked by the
 * type. The caller fills complaintTypes and sets onComplaintTypeClick. Rows are inflated from
 * SupportQuestionCategoryBinding, and a click on a row goes to an ItemClickListener made from this
 * adapter and that row's type.
 */
package app.complaint

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.country.callback.ItemClickListener
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.entity.ComplaintType
import ui.binding.SupportQuestionCategoryBinding
import app.support.subtitleView
import app.support.titleView

class ComplaintTypeAdapter : RecyclerView.Adapter<ComplaintTypeAdapter.ComplaintViewHolder>() {
    var onComplaintTypeClick: (ComplaintType) -> Unit = {}
    /**
     * getItemCount and binding read this list directly, and changing or replacing it sends no
     * change notification by itself, so the caller must notify the adapter.
     */
    var complaintTypes = ArrayList<ComplaintType>()

    /** The kinds shown, in display order (the same list as complaintTypes). */
    val items: ArrayList<ComplaintType>
        get() = complaintTypes

    override fun getItemCount() = complaintTypes.size

    override fun onBindViewHolder(holder: ComplaintViewHolder, position: Int) {
        val type = complaintTypes[position]

        // This when is a statement, so a type with no branch leaves both texts as a recycled
        // holder last had them.
        when (type) {

            ComplaintType.DOCUMENTATION -> {
                holder.binding.titleView.setText(R.string.complaint_documentation)
                holder.binding.subtitleView.setText(R.string.complaint_documentation_descr)
            }

            ComplaintType.NON_RECEIPT_CASH -> {
                holder.binding.titleView.setText(R.string.complaint_non_receipt_cash)
                holder.binding.subtitleView.setText(R.string.complaint_non_receipt_cash_descr)
            }

            ComplaintType.NON_RECEIPT_SERVICE -> {
                holder.binding.titleView.setText(R.string.complaint_non_receipt_service)
                holder.binding.subtitleView.setText(R.string.complaint_non_receipt_service_descr)
            }

            ComplaintType.TRADING -> {
                holder.binding.titleView.setText(R.string.complaint_trading)
                holder.binding.subtitleView.setText(R.string.complaint_trading_descr)
            }

            ComplaintType.GENERAL -> {
                holder.binding.titleView.setText(R.string.complaint_general)
                holder.binding.subtitleView.setText(R.string.complaint_general_descr)
            }
        }

        // This is set on every bind so that a recycled row's click carries its current type, not
        // the one it showed before.
        holder.binding.root.setOnClickListener(ItemClickListener(this, type))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ComplaintViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView adds the row to the list itself.
        val binding = SupportQuestionCategoryBinding.inflate(inflater, parent, false)
        return ComplaintViewHolder(binding)
    }

    inner class ComplaintViewHolder(val binding: SupportQuestionCategoryBinding) : RecyclerView.ViewHolder(binding.root)
}
