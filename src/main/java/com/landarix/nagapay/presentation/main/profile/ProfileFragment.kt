/*
 * Profile screen that shows the signed-in user's name, nickname, photo and trading status, and
 * hosts a child menu fragment inside a MotionLayout that can be collapsed or extended. The
 * transition listener keeps menuState and isMenuMoving up to date, and initViews reads menuState
 * to restore an extended menu after the view is rebuilt. Photo changes run from the camera or
 * gallery launchers into uploadProfileImage, which shows the picked image at once and then uploads
 * it through the view model. Logout, user data, scanned QR values and complaint results each
 * arrive as LiveData observed in loadData.
 */
package com.landarix.nagapay.presentation.main.profile

import android.Manifest
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.content.FileProvider
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.landarix.nagapay.R
import naga.api.Resource
import com.landarix.nagapay.databinding.FragmentProfileBinding
import com.landarix.nagapay.presentation.base.viewBinding
import com.landarix.nagapay.presentation.entity.TradingStatus
import com.landarix.nagapay.presentation.ui.BottomNotificationView
import app.ui.ImagePickContract
import app.extensions.createTemporaryImageFile
import app.profile.ProfileViewModel
import app.mainnav.NavReadyCheck
import app.profile.NavigateToAuth
import app.profile.NavigateToOpenBanking
import app.profile.ProfileClickListener
import app.profile.ProfileLongClickListener
import app.profile.ProfileResultListener
import app.ui.util.dpToPx
import app.profile.UploadUserImageCoroutine
import profile.menu.ProfileMenuFragment
import app.ui.progress.ProgressFragment
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.ui.util.applySharedAxisXTransition
import app.ui.util.cancelAllNotifications
import app.ui.util.handleError
import app.ui.util.isPermissionGranted
import app.ui.util.navigateSafely
import app.ui.util.setInvisible
import app.ui.util.setVisible
import app.ui.util.setVisibleOrGone
import app.ui.util.showBottomMenu
import app.ui.util.showErrorResource

class ProfileFragment : ProgressFragment(R.layout.fragment_profile), NavReadyCheck {

    /**
     * Runs once per fragment instance, not on each view recreation.
     */
    init {
        applySharedAxisXTransition()
    }

    /**
     * ProfileFragment contains menu.
     *
     * To show child fragment when menu is already expanded, we synchronise constraints in initViews.
     */

    val binding: FragmentProfileBinding by viewBinding(FragmentProfileBinding::bind)

    /**
     * Last constraint set id reported by onTransitionCompleted; as a field it outlives the view,
     * which lets initViews re-extend the menu.
     */
    private var menuState = R.id.base_menu
    /**
     * Set when a transition starts from base_menu and cleared only when one completes at
     * base_menu, so it stays true while the menu is moving or extended.
     */
    var isMenuMoving = false

    /**
     * Resolved through Koin with no qualifier or parameters; createViewModel hands out this same
     * instance.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getViewModel(null, ProfileViewModel::class, null)
    }

    /**
     * Lazy, so one temporary file serves every camera capture of this fragment instance; the
     * authority must match a FileProvider declared with the package name plus ".provider".
     */
    val profilePhotoUri by lazy {
        createTemporaryImageFile(requireContext()).let { file ->
            val authority = "${requireContext().packageName}.provider"
            FileProvider.getUriForFile(requireContext(), authority, file)
        }
    }

    /**
     * All three launchers are fields because the Activity Result API needs them registered before
     * the fragment is started; each forwards its result to a ProfileResultListener built with a
     * different number.
     */
    private val cameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission(),
            ProfileResultListener(this, 0)
        )

    val galleryLauncher =
        registerForActivityResult(ImagePickContract().apply {
            // A picked file of a type the contract rejects shows the image upload error.
            onInvalidType = { showErrorResource(R.string.error_image_upload) }
        }, ProfileResultListener(this, 1))

    private val cameraLauncher =
        registerForActivityResult(ActivityResultContracts.TakePicture(),
            ProfileResultListener(this, 2))

    /**
     * Lazy, so the same menu fragment instance is put back into menuContainer each time initViews
     * runs.
     */
    private val menuFragment by lazy {
        ProfileMenuFragment().apply {
            onAction = ProfileMenuMotionAction(this@ProfileFragment)
        }
    }

    override fun createViewModel(): ProfileViewModel {
        return viewModel
    }

    /**
     * Resets the layout to the start of menuMotion and always reports ready; menuState is not
     * changed here.
     */
    override fun isReady(): Boolean {
        binding.motionLayout.run {
            setTransition(R.id.menuMotion)
            progress = 0.0F
        }
        return true
    }

    override fun initViews() {
        showBottomMenu()
        val notification: BottomNotificationView =
            binding.root.findViewById(R.id.bottomNotification)
        // Invisible rather than gone, so the notification keeps its space; it is hidden again
        // whenever it reports being hidden.
        notification.setInvisible()
        notification.setOnHiddenListener {
            notification.setInvisible()
        }
        binding.motionLayout.setTouchableViews(binding.menuContainer)
        childFragmentManager.beginTransaction()
            .replace(R.id.menuContainer, menuFragment, null)
            .commit()
        // If the menu was extended before the view was rebuilt, jump to the transition end and
        // force progress to 1 so the constraints match the shown child fragment.
        if (menuState == R.id.menu_extended) {
            /**
             * Have to synchronize state of constraints as transition is applied.
             */
            binding.motionLayout.run {
                transitionToEnd()
                progress = 1.0F
            }
        }
    }

    /**
     * A screen opened while this one was still coming back (the open banking request of a scanned
     * code) can leave its view in place, so initViews does not run again on return.
     */
    override fun onResume() {
        super.onResume()
        showBottomMenu()
    }

    override fun onDataBound() {
        binding.userImage.setOnClickListener(ProfileClickListener(this, 0))
        binding.addPhoto.setOnClickListener(ProfileClickListener(this, 1))
        binding.motionLayout.setTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionStarted(
                motionLayout: MotionLayout?,
                startId: Int,
                endId: Int,
            ) {
                // Only transitions that leave base_menu mark the menu as moving.
                if (startId == R.id.base_menu)
                    isMenuMoving = true
            }

            override fun onTransitionChange(
                motionLayout: MotionLayout?,
                startId: Int,
                endId: Int,
                progress: Float,
            ) = Unit

            override fun onTransitionCompleted(motionLayout: MotionLayout?, completedId: Int) {
                if (completedId == R.id.base_menu)
                    isMenuMoving = false
                // Any completed state is stored, not just base_menu or menu_extended.
                menuState = completedId
            }

            override fun onTransitionTrigger(
                motionLayout: MotionLayout?,
                triggerId: Int,
                positive: Boolean,
                progress: Float,
            ) = Unit
        })
        binding.logout.setOnClickListener(ProfileClickListener(this, 2))
        binding.upgradeArrow.setOnClickListener(ProfileClickListener(this, 3))
        binding.userNickname.setOnLongClickListener(ProfileLongClickListener(this))
    }

    override fun loadData() {

        // Loading passes false to setLoading, unlike logout; on error the stored session image is
        // reloaded so the local preview set by uploadProfileImage is replaced.
        viewModel.uploadState.observe(viewLifecycleOwner) {
            when (val resource = viewModel.uploadState.value) {
                is Resource.Loading -> setLoading(false)
                is Resource.Success -> {
                    dismissProgress()
                }
                is Resource.Error -> {
                    dismissProgress()
                    handleError(resource.exception)
                    val user = viewModel.userSession.currentUser()
                    loadUserImage(this, user.getUserImageUrl(viewModel.imageKey))
                }
                else -> Unit
            }
        }

        viewModel.logoutState.observe(viewLifecycleOwner) {
            when (val resource = viewModel.logoutState.value) {
                is Resource.Loading -> setLoading(true)
                is Resource.Success -> {
                    // On success, notifications are cancelled and the auth screen is opened before
                    // the hosting activity is finished.
                    dismissProgress()
                    cancelAllNotifications()
                    navigateSafely(NavigateToAuth(false, false, true, false))
                    activity?.finish()
                }
                is Resource.Error -> {
                    dismissProgress()
                    handleError(resource.exception)
                }
                else -> Unit
            }
        }

        viewModel.userState.observe(viewLifecycleOwner) {
            when (val resource = viewModel.userState.value) {
                is Resource.Loading -> Unit
                is Resource.Success -> {
                    val user = resource.data
                    binding.userName.setText(user.fullname)
                    binding.userNickname.setText(user.nickname)
                    loadUserImage(this, user.getUserImageUrl(requireContext()))
                    // End padding is 0 dp for APPROVED and 42 dp otherwise, the same condition
                    // that shows liteLabel; a non-approved user gets dpToPx(42).
                    binding.userName.setPadding(
                        binding.userName.paddingStart,
                        binding.userName.paddingTop,
                        requireActivity().dpToPx(
                            when (user.tradingStatus) {
                                TradingStatus.APPROVED -> 0
                                else -> 42
                            }
                        ),
                        binding.userName.paddingBottom
                    )
                    binding.liteLabel.setVisibleOrGone(user.tradingStatus != TradingStatus.APPROVED)
                    binding.upgradeLayout.setVisibleOrGone(user.tradingStatus != TradingStatus.APPROVED)
                }
                is Resource.Error -> handleError(resource.exception)
                else -> Unit
            }
        }

        // A scanned value is accepted only if its host equals the branch_main_applink string and
        // bank_id, request_id and request_token are all non-empty; a missing request_token becomes
        // "" through orEmpty and leads to the invalid QR error.
        findNavController().currentBackStackEntry?.savedStateHandle?.run {

            getLiveData<String?>("qr_code_value").observe(viewLifecycleOwner) {
                it?.let { qrCodeValue ->
                    val uri = Uri.parse(qrCodeValue)
                    val host = uri.host
                    val bankId = uri.getQueryParameter("bank_id").orEmpty()
                    val requestId = uri.getQueryParameter("request_id").orEmpty()
                    val requestToken = uri.getQueryParameter("request_token").orEmpty()
                    if (host == getString(R.string.branch_main_applink) && bankId.isNotEmpty() && requestId.isNotEmpty() && requestToken.isNotEmpty())
                        navigateSafely(NavigateToOpenBanking(bankId, requestId, requestToken))
                    else
                        showErrorResource(R.string.open_banking_invalid_qr)
                    // Cleared after handling because LiveData replays its latest value to new
                    // observers, which would otherwise handle the same code again.
                    getLiveData<String?>("qr_code_value").value = null
                }
            }
        }

        // добавляем нотиф после отправки жалобы
        findNavController().currentBackStackEntry?.savedStateHandle?.run {
            // A non-null value flags a submitted complaint; it is shown once and then reset to
            // null so it is not shown again on the next observation.
            getLiveData<Unit?>("request_submit_complaint").observe(viewLifecycleOwner) {
                it?.let {
                    val notification: BottomNotificationView =
                        binding.root.findViewById(R.id.bottomNotification)
                    notification.showSuccess(R.string.complaint_submitted)
                    notification.setVisible()
                    getLiveData<Unit?>("request_submit_complaint").value = null
                }
            }
        }
    }

    /**
     * Without camera permission only the permission request is launched; the capture itself is not
     * started here.
     */
    fun launchCamera() {
        if (!isPermissionGranted(Manifest.permission.CAMERA))
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        else
            cameraLauncher.launch(profilePhotoUri)
    }

    /**
     * The picked image is shown straight away, circle-cropped, with no placeholder or error
     * drawable and bypassing the memory cache, before the upload runs.
     */
    fun uploadProfileImage(uri: Uri) {
        binding.userImage.run {
            Glide.with(context)
                .asDrawable()
                .load(uri)
                .placeholder(0)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .skipMemoryCache(true)
                .error(0)
                .apply(RequestOptions.circleCropTransform())
                .into(this)
        }
        // The upload coroutine's progress and result are published through uploadState, which
        // loadData observes.
        viewModel.executeFlow(
            viewModel.uploadState,
            block = UploadUserImageCoroutine(viewModel, uri)
        )
    }

    /**
     * The session cacheKey is the Glide signature, so a new key makes Glide load the image again
     * instead of reusing a cached copy under the same URL.
     */
    private fun loadUserImage(fragment: ProfileFragment, url: String) {
        fragment.binding.userImage.run {
            Glide.with(context)
                .asDrawable()
                .load(url)
                .signature(ObjectKey(fragment.viewModel.userSession.cacheKey()))
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(R.drawable.bg_placeholder_light_blue)
                .error(android.R.color.transparent)
                .apply(RequestOptions.circleCropTransform())
                .into(this)
        }
    }

}
