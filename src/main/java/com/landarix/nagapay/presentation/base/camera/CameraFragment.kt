/*
 * Shows a live CameraX preview framed for one document type taken from the navigation arguments,
 * with a guide image, title and subtitle chosen per type. initViews configures the views and then
 * either starts the camera or asks for permission, whose callback starts it on grant. startCamera
 * obtains the camera provider asynchronously, enables the buttons by which lenses exist and calls
 * bindCamera, which binds preview and capture to this fragment for the lens in lensFacing.
 */
package com.landarix.nagapay.presentation.base.camera

import android.Manifest
import android.util.Log
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import camera.CameraArgs
import camera.CameraClickListener
import com.landarix.nagapay.R
import com.landarix.nagapay.databinding.FragmentCameraBinding
import com.landarix.nagapay.presentation.base.viewBinding
import app.ui.progress.ProgressFragment
import app.ui.util.isPermissionGranted
import app.ui.util.setGone
import app.ui.util.setVisible

class CameraFragment : ProgressFragment(R.layout.fragment_camera) {

    private val binding by viewBinding(FragmentCameraBinding::bind)
    /**
     * Despite the name, this holds the navigation arguments; only documentType is read, and it
     * drives every text and guide choice in initViews.
     */
    private val viewModel by navArgs<CameraArgs>()
    /**
     * Stays null until the first bind and is replaced with a new instance on each bindCamera call.
     */
    var imageCapture: ImageCapture? = null
    var lensFacing: Int = CameraSelector.LENS_FACING_BACK
    private var cameraProvider: ProcessCameraProvider? = null

    /**
     * Registered as a property initializer, which meets the AndroidX rule that launchers be
     * registered before the fragment is created; a denial does nothing, leaving the preview
     * unbound.
     */
    private val permissionLauncher =  registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (isGranted) startCamera()
        else Unit
    }

    override fun initViews() = with(binding) {
        infoTitle.setText(
            when (viewModel.documentType) {
                CameraDocumentType.ID_BACK -> R.string.camera_title_id_card_back
                CameraDocumentType.ID_FRONT -> R.string.camera_title_id_card_front
                CameraDocumentType.SELFIE_ID -> R.string.camera_title_selfie_id
                CameraDocumentType.SELFIE_PASSPORT -> R.string.camera_title_selfie_passport
                CameraDocumentType.ADDRESS -> R.string.camera_title_por
                CameraDocumentType.PASSPORT -> R.string.camera_title_passport
            }
        )

        infoSubTitle.setText(
            when (viewModel.documentType) {
                CameraDocumentType.ID_BACK -> R.string.camera_subtitle_id_card_back
                CameraDocumentType.ID_FRONT -> R.string.camera_subtitle_id_card_front
                CameraDocumentType.SELFIE_ID -> R.string.camera_subtitle_selfie_id
                CameraDocumentType.SELFIE_PASSPORT -> R.string.camera_subtitle_selfie_passport
                CameraDocumentType.ADDRESS -> R.string.camera_subtitle_por
                CameraDocumentType.PASSPORT -> R.string.camera_subtitle_passport
            }
        )

        // Every branch sets the visibility of guideId, sideLabel and guideSelfie, so those three
        // never depend on the layout's defaults.
        when (viewModel.documentType) {
            CameraDocumentType.ID_BACK,
            CameraDocumentType.ID_FRONT -> {
                guideId.setVisible()
                sideLabel.setVisible()
                guideSelfie.setGone()
                guideId.setImageResource(R.drawable.ic_photo_guide_id)
                (guideId.layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentHeight = 0.32F
                sideLabel.setText(
                    if (viewModel.documentType == CameraDocumentType.ID_BACK) R.string.camera_back_side
                    else R.string.camera_front_side
                )
            }

            CameraDocumentType.SELFIE_ID,
            CameraDocumentType.SELFIE_PASSPORT -> {
                guideId.setGone()
                sideLabel.setGone()
                // Only the selfie types hide the rotate control; lensFacing is not changed here,
                // so the bind uses its current value, the back lens by default.
                rotateCamera.setGone()
                guideSelfie.setVisible()
                guideSelfie.setImageResource(
                    if (viewModel.documentType == CameraDocumentType.SELFIE_ID) R.drawable.ic_photo_guide_selfie_id
                    else R.drawable.ic_photo_guide_selfie_pasport
                )
            }

            CameraDocumentType.ADDRESS -> {
                guideId.setVisible()
                sideLabel.setGone()
                guideSelfie.setGone()
                guideId.setImageResource(R.drawable.ic_photo_guide_id)
                (guideId.layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentHeight = 0.55F
            }

            CameraDocumentType.PASSPORT -> {
                guideId.setVisible()
                sideLabel.setGone()
                guideSelfie.setGone()
                guideId.setImageResource(R.drawable.ic_photo_guide_id)
                (guideId.layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentHeight = 0.51F
            }
        }

        // Runs last, after the views are configured; without the permission the camera starts only
        // from the launcher callback.
        if (isPermissionGranted(Manifest.permission.CAMERA)) startCamera()
        else permissionLauncher.launch(Manifest.permission.CAMERA)
    }

    override fun loadData() = Unit

    override fun onDataBound() = with(binding) {
        // All three buttons share CameraClickListener and are told apart by the integer codes 0, 1
        // and 2.
        takePhoto.setOnClickListener(CameraClickListener(this@CameraFragment, 0))
        close.setOnClickListener(CameraClickListener(this@CameraFragment, 1))
        rotateCamera.setOnClickListener(CameraClickListener(this@CameraFragment, 2))
    }

    fun bindCamera() {
        // Returns early until startCamera's listener has stored the provider; the lens checks
        // below likewise report false while it is null.
        val cameraProvider = cameraProvider ?: return
        val preview = Preview.Builder().build()
        imageCapture = ImageCapture.Builder().build()
        preview.setSurfaceProvider(
            binding.viewFinder.surfaceProvider
        )
        val cameraSelector = CameraSelector.Builder()
            .requireLensFacing(lensFacing)
            .build()

        try {
            // Releases whatever this provider had bound before, so only the new preview and
            // capture stay attached to the fragment's lifecycle.
            cameraProvider.unbindAll()
            cameraProvider.bindToLifecycle(
                this@CameraFragment,
                cameraSelector,
                preview,
                imageCapture
            )
        } catch (exc: Exception) {
            // Failures, such as no camera matching lensFacing, are only logged, and the preview
            // then stays empty.
            val message = "Use case binding failed " + exc
            Log.e("CameraFragment", message, exc)
        }

    }

    private fun hasFrontCamera(): Boolean =
        cameraProvider?.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA) ?: false

    private fun hasBackCamera(): Boolean =
        cameraProvider?.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA) ?: false

    fun startCamera() {
        // getInstance returns a future; the listener runs on the main executor once it completes,
        // which lets it touch views directly.
        val cameraProvider = ProcessCameraProvider.getInstance(requireContext())
        cameraProvider.addListener(
            {
                this@CameraFragment.cameraProvider = cameraProvider.get()
                // Capture is enabled only with a back camera and rotation only with a front
                // camera, both decided before the first bind.
                binding.takePhoto.setEnabled(hasBackCamera())
                binding.rotateCamera.setEnabled(hasFrontCamera())
                bindCamera()
            },
            ContextCompat.getMainExecutor(requireContext())
        )
    }

}
