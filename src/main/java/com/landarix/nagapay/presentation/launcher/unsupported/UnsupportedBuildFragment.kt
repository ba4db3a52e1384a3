/*
 * Explains why the app will not run on this build: the type navigation argument picks which title
 * and description strings fill the layout, shown under one shared GIF.
 */
package com.landarix.nagapay.presentation.launcher.unsupported

import androidx.navigation.fragment.navArgs
import app.base.BaseFragment
import app.ui.util.loadGifWithOptions
import com.landarix.nagapay.R
import com.landarix.nagapay.databinding.FragmentUnsupportedBuildBinding
import com.landarix.nagapay.presentation.base.viewBinding

class UnsupportedBuildFragment : BaseFragment(
    R.layout.fragment_unsupported_build
) {

    private val navArgs by navArgs<UnsupportedBuildFragmentArgs>()

    private val binding by viewBinding(FragmentUnsupportedBuildBinding::bind)

    override fun initViews() {
        binding.image.loadGifWithOptions(R.drawable.anim_couldnt_create_account)

        // Only these two type values replace the text; any other value leaves the title and
        // description exactly as the layout defines them.
        when (navArgs.type) {
            "type_root_device" -> {
                binding.title.setText(R.string.rooted_device_title)
                binding.description.setText(R.string.rooted_device_description)
            }

            "type_modified_binary" -> {
                binding.title.setText(R.string.modified_binary_title)
                binding.description.setText(R.string.modified_binary_description)
            }
        }
    }

    override fun loadData() {
    }
}
