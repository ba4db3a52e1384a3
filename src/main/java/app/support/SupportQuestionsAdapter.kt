/*
 * Shows support questions as rows whose answer expands and collapses with a height animation.
 * onCreateViewHolder binds the row views by id. onBindViewHolder fills the text, closes the row
 * and wires the clicks. toggleAnswer measures the answer text, animates its height and rotates the
 * arrow icon. The answer view's visibility is the only record of whether a row is open.
 */
package app.support

import android.text.StaticLayout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.util.CollapseAnimation
import app.ui.util.ExpandAnimation
import app.ui.util.NoOpAction
import app.ui.util.NoOpIntConsumer
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.entity.SupportQuestion
import com.landarix.nagapay.databinding.ItemSupportQuestionBinding

class SupportQuestionsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var questions: ArrayList<SupportQuestion> = arrayListOf()

    override fun getItemCount(): Int = questions.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as QuestionViewHolder).run {
            val item = questions[position]
            // Both the question and the arrow icon toggle the answer
            binding.questionText.setOnClickListener({
                // Expands when the answer is GONE or INVISIBLE and collapses only when it is
                // VISIBLE.
                var expanded = holder.binding.answerText.visibility != View.VISIBLE
                holder.toggleAnswer(expanded)
            })
            binding.icon.setOnClickListener({
                var expanded = holder.binding.answerText.visibility != View.VISIBLE
                holder.toggleAnswer(expanded)
            })

            binding.questionText.text = item.question
            binding.answerText.text = item.answer
            // A recycled row starts collapsed with the arrow at rest
            binding.answerText.clearAnimation()
            binding.answerText.visibility = View.GONE
            binding.icon.animate().cancel()
            binding.icon.rotationX = 0f

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_support_question, parent, false)
        // Binds the item views by id; a missing view fails with its resource name
        var missingId = R.id.answerText
        val answerText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.answerText)
        if (answerText != null) {
            val layout = view as ConstraintLayout
            missingId = R.id.icon
            val icon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.icon)
            if (icon != null) {
                missingId = R.id.questionText
                val questionText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.questionText)
                if (questionText != null) {
                    // The root ConstraintLayout is passed twice, as the binding root and as the
                    // layout that toggleAnswer uses for the available width.
                    val binding = ItemSupportQuestionBinding(layout, answerText, icon, layout, questionText)
                    return QuestionViewHolder(binding)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    class QuestionViewHolder(val binding: ItemSupportQuestionBinding) :
        RecyclerView.ViewHolder(binding.root) {


        /**
         * true opens the answer and turns the icon to 180 degrees about its X axis; false turns
         * the icon back to 0 and collapses the answer.
         */
        fun toggleAnswer(expanded: Boolean) {
            binding.icon.run {
                animate().rotationX(if (expanded) 180f else 0f)
            }
            binding.answerText.run {
                val textLength = text.length

                // The text is measured at the row width minus the answer's start and end margins;
                // without margin params, both margins count as zero.
                var linesWidth = binding.layout.width -
                    ((layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0)
                linesWidth -=
                    ((layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0)
                // Lays out the whole text at that width, so height is the full wrapped text height
                // before the view is shown.
                var layout = StaticLayout.Builder.obtain(text, 0, textLength, paint, linesWidth)
                    .build()
                var height = layout.height
                if(expanded) {
                    // The view starts one pixel tall before it becomes visible, so it does not
                    // flash at full size before the animation grows it.
                    layoutParams.height = 1
                    visibility = View.VISIBLE
                    val a = ExpandAnimation(this,height,NoOpAction)
                    // Integer division makes the duration step every 300 px: a height of 450 gives
                    // 450/300 = 1, so 1*500+100 = 600 ms, and anything under 300 px takes 100 ms.
                    a.duration = (height/300*500 +100).toLong()
                    startAnimation(a)
                } else {
                    // Collapsing starts from the currently measured height, not from the text
                    // measurement above.
                    val initialHeight = measuredHeight
                    val a = CollapseAnimation(this,NoOpIntConsumer,initialHeight)
                    a.duration = (initialHeight/300*500 +100).toLong()
                    startAnimation(a)
                }
            }

        }
    }


}
