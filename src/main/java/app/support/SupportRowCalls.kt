package app.support

import androidx.appcompat.widget.AppCompatTextView
import ui.binding.SupportQuestionCategoryBinding

/** The row's title (a category, a complaint kind). */
val SupportQuestionCategoryBinding.titleView: AppCompatTextView
    get() = categoryName

/** The row's line under the title. */
val SupportQuestionCategoryBinding.subtitleView: AppCompatTextView
    get() = categorySubtitle
