/*
 * Glide-based helpers that load URIs, drawable resources, URLs, country flag assets and GIFs into
 * an ImageView, with optional placeholders, rounded corners or circle cropping. loadImageUri also
 * hides a separate placeholder view once loading ends, whether it succeeds or fails.
 */
package app.ui.util

import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import util.ArrayUtils
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.landarix.nagapay.presentation.entity.Country
import java.io.IOException

fun ImageView.loadImageUri(
    uri: Uri,
    placeholderView: View? = null,
    placeholderId: Int = 0,
    radius: Int = 0,
) {
    val request = ArrayUtils.glideWith(context)
        .load(uri)
        .listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>?,
                isFirstResource: Boolean
            ): Boolean {
                // The external placeholder is hidden on failure too; returning false lets Glide
                // still show the error drawable.
                placeholderView?.setGone()
                return false
            }

            override fun onResourceReady(
                resource: Drawable?,
                model: Any?,
                target: Target<Drawable>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                // Returning false leaves Glide to set the loaded drawable on the target.
                placeholderView?.setGone()
                return false
            }

        })
        .placeholder(placeholderId)
        .error(placeholderId)
    // Rounded corners apply only for a positive radius; 0 keeps the image's own corners.
    if (radius > 0) request.transform(RoundedCorners(radius))
    request.into(this)
}

/**
 * Load resource image into ImageView.
 * @param resId raw image resource
 * @param radius: round corner setter
 */
fun ImageView.loadImageRes(
    resId: Int,
    radius: Int = 0,
) {
    val request = ArrayUtils.glideWith(context)
        .load(resId)
    if (radius > 0) request.transform(RoundedCorners(radius))
    request.into(this)
}

fun ImageView.loadImageUrl(
    url: String,
    size: Int = 0,
    placeholderId: Int = 0,
) {
    val request = ArrayUtils.glideWith(context)
        .load(url)
    // A positive size requests a square load of size by size, e.g. 48 gives 48x48; 0 keeps Glide's
    // own sizing.
    if (size > 0) request.override(size, size)
    request
        .placeholder(placeholderId)
        .error(placeholderId)
        .apply(RequestOptions.circleCropTransform())
        .into(this)
}

fun ImageView.loadFlag(
    country: Country,
    placeholder: Int = 0
) {
    // A missing or unreadable flag asset yields null instead of throwing.
    val inputStream = try {
        context.assets.open(country.flagAssetFilePath)
    } catch (e: IOException) {
        null
    }
    // The stream is decoded to a Drawable and closed by use before Glide receives it; the
    // placeholder covers both loading and error.
    ArrayUtils.glideWith(context)
        .load(inputStream.use { Drawable.createFromStream(it, null) })
        .placeholder(placeholder)
        .error(placeholder)
        .apply(RequestOptions.circleCropTransform())
        .into(this)
}

fun ImageView.loadGif(
    @DrawableRes resId: Int
) {
    // GIFs are decoded as animations and cached on disk both as source data and as decoded
    // results.
    ArrayUtils.glideWith(context)
        .asGif()
        .load(resId)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .into(this)
}

fun ImageView.loadGifWithOptions(
    @DrawableRes resId: Int
) {
    // Same as loadGif, plus a circle crop.
    ArrayUtils.glideWith(context)
        .asGif()
        .load(resId)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .apply(RequestOptions.circleCropTransform())
        .into(this)
}
