/*
 * Loads the support questions from four string array resources during construction. It publishes
 * them at once as a successful Resource in questionsResult, which holds the same list instance as
 * questions.
 */
package app.support

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.entity.SupportQuestion
import com.landarix.nagapay.presentation.entity.SupportQuestionCategory
import naga.api.Resource

class SupportViewModel(context: Context): BaseViewModel() {
    val questions = arrayListOf<SupportQuestion>()
    val questionsResult: MutableLiveData<Resource<ArrayList<SupportQuestion>>>

    init{

        val questionArray = context.resources.getStringArray(R.array.support_question_names)
        val answerArray = context.resources.getStringArray(R.array.support_question_answers)
        val questionKeywords = context.resources.getStringArray(R.array.support_question_keywords)
        val categoryArray = context.resources.getStringArray(R.array.support_question_categories)
        // The four arrays are parallel: entry i of each belongs to question i. The answer, keyword
        // and category arrays must therefore be at least as long as the names array, or indexing
        // throws.
        for(i in questionArray.indices){
            questions += SupportQuestion(
                question = questionArray[i],
                answer = answerArray[i],
                keywords = ArrayList(questionKeywords[i]
                    .split(",")
                    .map({it.trim()})
                ),
                category = SupportQuestionCategory.from(categoryArray[i])
            )
        }

        questionsResult =
                MutableLiveData<Resource<java.util.ArrayList<SupportQuestion>>>()
                    .also { it.value = Resource.Success(questions) }
    }
}
