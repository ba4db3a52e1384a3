/*
 * Bottom sheet that shows a crypto wallet's receive address as text and as a QR bitmap, with
 * XRP-only tag views and a buy-directly offer shown or hidden per wallet. The wallet comes from
 * navigation args, while the view model supplies the user whose trading status, together with the
 * currency, decides isBuyDirectlyAvailable. setupViews builds the QR code synchronously with ZXing
 * and hands the bitmap to Glide. setupListeners routes each clickable view to
 * ReceiveCryptoClickListener, told apart by an integer code.
 */
package com.landarix.nagapay.presentation.main.crypto.receive

import android.graphics.Bitmap
import android.graphics.Color
import androidx.navigation.fragment.navArgs
import app.bottomsheet.BaseBottomSheetFragment
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.landarix.nagapay.R
import com.landarix.nagapay.databinding.DialogReceiveCryptoBinding
import com.landarix.nagapay.presentation.entity.CryptoCurrency
import com.landarix.nagapay.presentation.entity.TradingStatus
import app.extensions.setHtmlText
import org.koin.androidx.viewmodel.ext.android.viewModel
import qrcode.QrCodeEncoder
import navigation.crypto.ReceiveCryptoDialogArgs
import navigation.crypto.ReceiveCryptoDialogViewModel
import app.crypto.wallets.ReceiveCryptoClickListener
import app.ui.util.setVisibleOrGone
import app.ui.util.setVisibleOrInvisible
import app.extensions.asAccentText
import com.bumptech.glide.Glide
import app.extensions.toSpannableString
import java.util.EnumMap

class ReceiveCryptoDialog : BaseBottomSheetFragment() {

    override val isFitToContent: Boolean = false
    override val binding: DialogReceiveCryptoBinding by lazy(LazyThreadSafetyMode.NONE) {
        DialogReceiveCryptoBinding.inflate(layoutInflater)
    }
    val args by navArgs<ReceiveCryptoDialogArgs>()
    private val viewModel: ReceiveCryptoDialogViewModel by viewModel()

    override fun setupViews() {
        // scanCode and buyDirectly are mutually exclusive, and continueButton follows buyDirectly.
        binding.scanCode.setVisibleOrGone(!isBuyDirectlyAvailable())
        binding.buyDirectly.setVisibleOrGone(isBuyDirectlyAvailable())
        binding.continueButton.setVisibleOrGone(isBuyDirectlyAvailable())
        binding.title.text = getString(
            R.string.crypto_receive_f, args.cryptoWallet.currency.currencyName
        )
        binding.note.setHtmlText(R.string.erc_token_info_note)
        binding.address.text = args.cryptoWallet.address
        val qrCode = binding.qrCode
        val address = args.cryptoWallet.address
        // getDimension returns pixels as a float, and toInt truncates it to the QR side length
        // passed to the encoder.
        val size = qrCode.context.resources.getDimension(R.dimen.qr_code_size).toInt()
        var bitmap: Bitmap? = null
        // When encoded is false, bitmap stays null and no QR image is drawn.
        val encoder = QrCodeEncoder(address, null, "TEXT_TYPE", size)
        if (encoder.encoded) {
            try {
                val contents = encoder.contents
                // A charset hint is only needed for characters outside Latin-1
                var charset: String? = null
                // Scanning stops at the first char above U+00FF; an all-ASCII address leaves
                // charset null, so hints is null too.
                for (char in contents) {
                    if (char > '\u00ff') {
                        charset = "UTF-8"
                        break
                    }
                }
                val hints = if (charset != null) {
                    EnumMap<EncodeHintType, Any>(EncodeHintType::class.java).also {
                        it[EncodeHintType.CHARACTER_SET] = charset
                    }
                } else {
                    null
                }
                // A square of encoder.dimension is requested, but width and height are read back
                // from the matrix for the pixel loop.
                val matrix = MultiFormatWriter().encode(
                    contents, encoder.format, encoder.dimension, encoder.dimension, hints
                )
                val width = matrix.width
                val height = matrix.height
                // Pixels are stored row-major at y*width+x, so with width 200 the module at x=3,
                // y=2 lands at index 403.
                val pixels = IntArray(width * height)
                for (y in 0 until height) {
                    val offset = y * width
                    for (x in 0 until width) {
                        pixels[offset + x] = if (matrix.get(x, y)) Color.BLACK else Color.WHITE
                    }
                }
                // setPixels copies the whole array in one call, with width as the row stride.
                val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                result.setPixels(pixels, 0, width, 0, 0, width, height)
                bitmap = result
            } catch (e: Exception) {
                // The QR code stays empty when encoding fails
            }
        }
        // Glide is called even when bitmap is null, which happens after a failed or skipped
        // encoding.
        Glide.with(qrCode.context).asBitmap().load(bitmap).diskCacheStrategy(DiskCacheStrategy.ALL).into(qrCode)
        // For non-XRP wallets addressLabel keeps its space as invisible, while the tag views and
        // note are removed as gone.
        binding.addressLabel.setVisibleOrInvisible(
            args.cryptoWallet.currency == CryptoCurrency.XRP
        )
        binding.tagLabel.setVisibleOrGone(args.cryptoWallet.currency == CryptoCurrency.XRP)
        binding.tagValue.setVisibleOrGone(args.cryptoWallet.currency == CryptoCurrency.XRP)
        binding.note.setVisibleOrGone(args.cryptoWallet.currency == CryptoCurrency.XRP)
        // destinationTag is assigned for every currency, but tagValue is visible only for XRP.
        binding.tagValue.text = args.cryptoWallet.destinationTag
        // Each call re-reads the user from userManager, so the visibility checks above and this
        // branch evaluate it separately.
        if (isBuyDirectlyAvailable()) {
            val currency = args.cryptoWallet.currency
            val currencyName = currency.currencyName
            val string = getString(R.string.crypto_receive_buy_directly_f, currencyName)
            val spannable = string.toSpannableString()
            // Only the currency name inside the formatted string gets the accent style.
            spannable.asAccentText(currencyName)
            binding.buyDirectly.text = spannable
        }
    }

    override fun setupListeners() {
        // One listener class serves all five views; the code argument distinguishes them, so each
        // view keeps its own code.
        binding.close.setOnClickListener(ReceiveCryptoClickListener(this, code = 0))
        binding.share.setOnClickListener(ReceiveCryptoClickListener(this, code = 1))
        binding.address.setOnClickListener(ReceiveCryptoClickListener(this, code = 2))
        binding.tagValue.setOnClickListener(ReceiveCryptoClickListener(this, code = 3))
        binding.continueButton.setOnClickListener(ReceiveCryptoClickListener(this, code = 4))
    }

    // Buying directly is offered for BTC and NGC while trading is not approved
    fun isBuyDirectlyAvailable() =
        viewModel.userManager.getUser().tradingStatus != TradingStatus.APPROVED
                && (args.cryptoWallet.currency == CryptoCurrency.BTC
                || args.cryptoWallet.currency == CryptoCurrency.NGC)
}
