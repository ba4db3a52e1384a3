/*
 * Shows a camera QR scanner that starts the preview once camera permission is granted, and hands
 * the decoded text back to the caller. initViews builds the CodeScanner, routes decodes to
 * onDecoded and starts or requests the camera. onDecoded frees the camera, then pops back to
 * QRReaderCallback.SCAN_RESULT, or calls complete with the text and the nav-arg type if that pop
 * fails. onPause also frees the camera whenever the screen leaves the foreground.
 */
package com.landarix.nagapay.presentation.base.qrreader

import android.Manifest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.qrreader.QRReaderCallback
import app.qrreader.QrResult
import app.qrreader.complete
import app.base.BaseFragment
import com.budiyev.android.codescanner.CodeScanner
import com.budiyev.android.codescanner.DecodeCallback
import com.google.zxing.Result
import com.landarix.nagapay.R
import com.landarix.nagapay.databinding.FragmentQrReaderBinding
import com.landarix.nagapay.presentation.base.viewBinding
import qrreader.QRReaderFragmentArgs
import app.ui.util.hideBottomMenu
import app.ui.util.isPermissionGranted
import app.ui.util.setVisibleOrGone

class QRReaderFragment : BaseFragment(R.layout.fragment_qr_reader) {

    private val binding by viewBinding(FragmentQrReaderBinding::bind)

    private val navArgs by navArgs<QRReaderFragmentArgs>()

    private lateinit var codeScanner: CodeScanner

    /**
     * Registered as a field initializer so the launcher exists before the fragment starts;
     * codeScanner is already set when this runs because the launch happens in initViews. If
     * permission is denied, the preview never starts.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { result: Boolean ->
        if (result) {
            codeScanner.startPreview()
        }
    }

    override fun initViews() {
        hideBottomMenu()
        codeScanner = CodeScanner(requireContext(), binding.scannerView)
        val decodeCallback = DecodeCallback { result -> onDecoded(result) }
        // Stores the callback under the scanner's lock and hands it to an already running decoder
        synchronized(codeScanner.initializeLock) {
            codeScanner.decodeCallback = decodeCallback
            // The decoder wrapper exists only after initialization, and it can still be null, so
            // both checks guard the assignment.
            if (codeScanner.initialized) {
                val decoderWrapper = codeScanner.decoderWrapper
                if (decoderWrapper != null) {
                    decoderWrapper.decoder.callback = decodeCallback
                }
            }
        }
        if (!isPermissionGranted(Manifest.permission.CAMERA))
            permissionLauncher.launch(Manifest.permission.CAMERA, null)
        else
            codeScanner.startPreview()

        // The open banking view shows only when the type argument is exactly "open_banking";
        // otherwise it is gone.
        binding.openBanking.setVisibleOrGone(navArgs.type == "open_banking")
    }

    override fun loadData() {
        // no-op
    }

    /**
     * The decode callback can arrive off the main thread. Launching in lifecycleScope runs the
     * work on the main thread, once the fragment is at least started. A null result only releases
     * the camera.
     */
    private fun onDecoded(result: Result?) = lifecycleScope.launchWhenStarted {
        codeScanner.releaseResources()
        if (result != null && !findNavController().popBackStack(QRReaderCallback.SCAN_RESULT, false))
            complete(QrResult(result.text, navArgs.type))
    }

    override fun onPause() {
        codeScanner.releaseResources()
        super.onPause()
    }
}
