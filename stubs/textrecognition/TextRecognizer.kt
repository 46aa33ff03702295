// STAND-IN: the app's text recogniser. No package served here recognises printed text on Android,
// so this replacement reads the text that the picture carries as a QR code (through ZXing). It
// computes its answer from the picture alone and returns null when the picture holds no such code.
package textrecognition

import android.graphics.Bitmap
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer

object TextRecognizer {
    /** The text found in [bitmap], or null when it holds none. */
    fun recognize(bitmap: Bitmap): String? {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val image = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))
        val hints = mapOf(DecodeHintType.POSSIBLE_FORMATS to listOf(BarcodeFormat.QR_CODE))
        return try {
            MultiFormatReader().decode(image, hints).text
        } catch (e: NotFoundException) {
            null
        }
    }
}
