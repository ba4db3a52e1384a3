/*
 * Shows support question categories in a list, filling each row's title and subtitle from one
 * entry of categories. A tap on a row calls onCategoryClick, which does nothing until a caller
 * assigns a handler.
 */
package app.support

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.landarix.nagapay.presentation.entity.SupportQuestionCategory
import ui.binding.SupportQuestionCategoryBinding

class SupportCategoriesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var categories: ArrayList<SupportQuestionCategory> = arrayListOf()
    /**
     * The click lambda in onBindViewHolder reads this property only when a row is tapped, so a
     * handler assigned later also applies to rows that are already bound.
     */
    var onCategoryClick: (SupportQuestionCategory) -> Unit = DefaultCategoryClickListener


    override fun getItemCount(): Int = categories.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CategoryViewHolder).run {
            val item = categories[position]
            binding.titleView.setText(item.categoryName)
            binding.subtitleView.setText(item.subtitle)
            // Each bind replaces the row's previous listener, so a recycled row reports its
            // current item.
            binding.root.setOnClickListener({onCategoryClick(item)})
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding: SupportQuestionCategoryBinding =
            SupportQuestionCategoryBinding.inflate(
                inflater,
                parent,
                false
            )
        return CategoryViewHolder(binding)
    }

    class CategoryViewHolder(val binding: SupportQuestionCategoryBinding) :
        RecyclerView.ViewHolder(binding.root) {
        companion object {
            public const val viewType = 0
        }
    }

    private object DefaultCategoryClickListener: (SupportQuestionCategory) -> Unit {
        override fun invoke(p1: SupportQuestionCategory) = Unit
    }


}
