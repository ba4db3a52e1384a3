/*
 * Shows support help either as a list of categories or as the questions of one category, chosen by
 * the category navigation argument. With NONE, the observed questions are reduced to their
 * distinct categories, and tapping one navigates with that category. Otherwise the questions are
 * filtered to the category and diffed into the question adapter. Typing in the search box writes a
 * filtered list back into the view model's questionsResult, so search results pass through the
 * same observer and its category filter. The toolbar chat button opens a two-option dialog handled
 * by SupportOptionsListener.
 */
package com.landarix.nagapay.presentation.main.profile.support

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.navigation.ScreenClickListener
import com.landarix.nagapay.R
import naga.api.Resource
import com.landarix.nagapay.databinding.FragmentProfileSupportBinding
import com.landarix.nagapay.presentation.base.viewBinding
import com.landarix.nagapay.presentation.entity.SupportQuestion
import com.landarix.nagapay.presentation.entity.SupportQuestionCategory
import app.util.IntentUtils
import app.country.callback.CountryDiffCallback
import app.ui.util.addTextWatcher
import app.ui.util.applySharedAxisXTransition
import app.ui.util.getString
import app.ui.util.handleError
import app.ui.util.hideKeyboard
import app.ui.util.navigateSafely
import app.ui.util.setGone
import app.ui.util.setOnDoneAction
import app.ui.util.setVisible
import app.ui.util.setVisibleOrGone
import app.ui.support.IntercomClickListener
import app.data.repository.ListUtils
import app.ui.progress.ProgressFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.toolbar.ToolbarFragment
import search.SearchFocusListener
import app.support.NavigateToQuestions
import app.support.SupportCategoriesAdapter
import app.support.SupportQuestionsAdapter
import app.support.SupportQuestionsFragmentArgs
import app.support.SupportViewModel
import app.extensions.setupToolbarImageButton
import java.util.Comparator

class SupportQuestionsFragment : ToolbarFragment(R.layout.fragment_profile_support) {

    val binding by viewBinding(FragmentProfileSupportBinding::bind)
    private val viewModel by viewModel<SupportViewModel>()
    private val args by navArgs<SupportQuestionsFragmentArgs>()

    /**
     * Both adapters exist from the start, but initViews attaches only the one that matches
     * args.category, and the observer fills only that one.
     */
    private val questionAdapter = SupportQuestionsAdapter()
    private val categoryAdapter = SupportCategoriesAdapter()

    init {
        applySharedAxisXTransition()
    }

    /**
     * Adds the chat button, whose dialog entries must keep the order SupportOptionsListener
     * expects, and sets the title before returning the inner toolbar view.
     */
    override fun getToolbar(): Toolbar = binding.toolbar.apply {
        toolbar.setupToolbarImageButton(R.drawable.ic_chat) {
            IntentUtils.showOptions(
                requireActivity(),
                "",
                listOf(
                    getString(R.string.support_complaint_form),
                    getString(R.string.support_chat)
                ),
                SupportOptionsListener(this@SupportQuestionsFragment)
            )
        }
        // NONE shows the generic support title; any other category shows its own categoryName
        // resource.
        titleText.setText(
            if (args.category == SupportQuestionCategory.NONE) {
                R.string.support
            } else {
                args.category.categoryName
            }
        )
    }.toolbar

    override fun initViews() {
        // Search is offered only inside a single category, since the category list has no question
        // text to match.
        binding.searchGroup.setVisibleOrGone(args.category != SupportQuestionCategory.NONE)
        binding.questionList.layoutManager = LinearLayoutManager(activity)
        binding.questionList.adapter =
            if (args.category == SupportQuestionCategory.NONE) categoryAdapter else questionAdapter
    }

    override fun onDataBound() {
        binding.emptyListPlaceholder.contactSupportButton.setOnClickListener(IntercomClickListener.SUPPORT_QUESTIONS)
        binding.searchEditText.setOnFocusChangeListener(SearchFocusListener(this))
        binding.clearSearch.setOnClickListener(ScreenClickListener(this))

        // Keeps the questions whose text or one of whose keywords contains the search text
        binding.searchEditText.addTextWatcher { text ->
            viewModel.questionsResult.value =
                Resource.Success(ListUtils.copyList(viewModel.questions.filter {
                    // An empty search text matches every question, because contains("") is true,
                    // so clearing the field brings back the full list of the current category.
                    it.question.contains(text, ignoreCase = true) || it.keywords.any {
                        it.contains(
                            text,
                            ignoreCase = true
                        )
                    }
                }))
        }
        // The done key on the keyboard only hides the keyboard; filtering already happens on each
        // text change.
        binding.searchEditText.setOnDoneAction { hideKeyboard(binding.searchEditText) }

        // Tapping a category navigates with NavigateToQuestions for that category.
        categoryAdapter.onCategoryClick = { category ->
            navigateSafely(NavigateToQuestions(category))
        }
    }

    /**
     * The observer is bound to viewLifecycleOwner, so it stops receiving updates when the view is
     * destroyed. This fragment serves as its progress, error and data target at once.
     */
    override fun loadData() {
        with(viewModel.questionsResult) {
            observe(
                viewLifecycleOwner, ResourceObserver(
                    data = this,
                    errorProgress = this@SupportQuestionsFragment,
                    progress = this@SupportQuestionsFragment,
                    postpone = false,
                    errorFragment = this@SupportQuestionsFragment,
                    dataFragment = this@SupportQuestionsFragment
                )
            )
        }
    }

    override fun createViewModel() = viewModel

    /**
     * Orders categories by their enum declaration order, so the list order follows the enum and
     * not the order the questions came in.
     */
    private class CategoryComparator : Comparator<SupportQuestionCategory> {

        override fun compare(category1: SupportQuestionCategory, category2: SupportQuestionCategory) =
            category1.ordinal.compareTo(category2.ordinal)
    }

    /**
     * Routes each Resource state of questionsResult to progress handling, error display or adapter
     * updates on the fragment it was given.
     */
    private class ResourceObserver(
        private val data: LiveData<Resource<ArrayList<SupportQuestion>>>,
        private val errorProgress: ProgressFragment,
        private val progress: ProgressFragment,
        postpone: Boolean,
        private val errorFragment: ProgressFragment,
        private val dataFragment: SupportQuestionsFragment,
    ) : Observer<Resource<ArrayList<SupportQuestion>>> {

        override fun onChanged(resource: Resource<ArrayList<SupportQuestion>>) {
            // Reads the LiveData's current value through data. A null value reaches the null
            // branch and changes nothing.
            val response = data.value
            when (response) {
                is Resource.Loading -> progress.setLoading(false)
                is Resource.Error -> {
                    errorProgress.dismissProgress()
                    errorFragment.handleError(response.exception)
                }
                is Resource.Success -> {
                    progress.dismissProgress()
                    val allQuestions = response.data
                    if (dataFragment.args.category == SupportQuestionCategory.NONE) {
                        with(dataFragment.categoryAdapter) {
                            // The hash set drops repeated categories. For example, questions in
                            // categories B, A, B give the set {A, B}, which is then sorted by
                            // ordinal.
                            val sortedCategories = allQuestions.map { it.category }.toHashSet().toMutableList()

                            if (sortedCategories.size > 1) {
                                sortedCategories.sortWith(CategoryComparator())
                            }

                            // The adapter's categories list is refilled in place rather than
                            // replaced with a new list.
                            categories.clear()
                            categories.addAll(sortedCategories)
                        }
                    } else {
                        val binding = dataFragment.binding
                        // This filtered list only decides between the empty placeholder and the
                        // list view.
                        with(allQuestions.filter { question -> question.category == dataFragment.args.category }
                            .toMutableList()) {
                            // With no matching questions, the placeholder and its contact support
                            // button (wired in onDataBound) take the place of the list.
                            if (isEmpty()) {
                                binding.questionList.setGone()
                                binding.emptyListPlaceholder.root.setVisible()
                            } else {
                                binding.questionList.setVisible()
                                binding.emptyListPlaceholder.root.setGone()
                                with(dataFragment.questionAdapter) {
                                    // The previous list is kept as the old side of the diff, and a
                                    // fresh list is assigned, so the old and new lists are
                                    // separate objects.
                                    val old = questions
                                    questions = ArrayList()
                                    questions.addAll(allQuestions.filter { question -> question.category == dataFragment.args.category })
                                    // The diff, with move detection on, is sent to the adapter
                                    // through AdapterListUpdateCallback, so only changed rows are
                                    // updated instead of the whole list.
                                    DiffUtil.calculateDiff(CountryDiffCallback(old, questions, 10), true)
                                        .dispatchUpdatesTo(AdapterListUpdateCallback(this))
                                }

                                // Each update scrolls back to the top, so new search results start
                                // at the first match.
                                binding.questionList.scrollToPosition(0)
                            }
                        }

                    }
                }
                null -> Unit
            }
        }
    }
}
