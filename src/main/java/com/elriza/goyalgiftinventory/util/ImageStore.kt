package com.elriza.goyalgiftinventory.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.File
import java.util.UUID

/**
 * Copies user-picked images into app-private storage. Images are downsampled by
 * powers of two toward [MAX_DIMENSION] and re-encoded as JPEG.
 */
object ImageStore {

    private const val MAX_DIMENSION = 1280

    fun productImagesDir(context: Context): File =
        File(context.filesDir, "images/products").apply { mkdirs() }

    fun billImagesDir(context: Context): File =
        File(context.filesDir, "images/bills").apply { mkdirs() }

    fun newProductImageFile(context: Context): File =
        File(productImagesDir(context), "product_${UUID.randomUUID()}.jpg")

    fun newBillImageFile(context: Context): File =
        File(billImagesDir(context), "bill_${UUID.randomUUID()}.jpg")

    /**
     * Reads [uri], downscales, re-encodes as JPEG, and writes into [targetDir]
     * (defaults to a new product image file). Returns the saved absolute path,
     * or null if the image can't be decoded.
     */
    fun saveFromUri(context: Context, uri: Uri, targetDir: File? = null): String? {
        // Decoding comes first so that no output file is created for an image that cannot be read.
        val bitmap = decodeSampledBitmap(context, uri) ?: return null
        val outFile = if (targetDir != null) {
            // Files in a caller-given directory use the img_ prefix instead of product_ or bill_.
            File(targetDir, "img_${UUID.randomUUID()}.jpg")
        } else {
            newProductImageFile(context)
        }
        outFile.outputStream().use { out ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out)
        }
        bitmap.recycle()
        return outFile.absolutePath
    }

    /** Compresses an image already on disk in place. */
    fun compressInPlace(file: File) {
        val opts = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.absolutePath, opts)
        val sampleSize = calculateSampleSize(opts.outWidth, opts.outHeight)
        val decodeOpts = BitmapFactory.Options().apply { inSampleSize = sampleSize }
        // If the file cannot be decoded, this returns and leaves the file as it was.
        val bitmap = BitmapFactory.decodeFile(file.absolutePath, decodeOpts) ?: return
        // Opening the stream truncates the original, which is safe here because the bitmap is
        // already in memory.
        file.outputStream().use { out ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out)
        }
        bitmap.recycle()
    }

    private fun decodeSampledBitmap(context: Context, uri: Uri): Bitmap? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        val boundsStream = context.contentResolver.openInputStream(uri) ?: return null
        boundsStream.use { BitmapFactory.decodeStream(it, null, bounds) }
        // Bounds-only decoding yields no bitmap; an undecodable image leaves the size unset.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
        val sample = calculateSampleSize(bounds.outWidth, bounds.outHeight)
        val opts = BitmapFactory.Options().apply { inSampleSize = sample }
        // A second stream is opened because the bounds pass consumed the first one.
        return context.contentResolver.openInputStream(uri)?.use {
            BitmapFactory.decodeStream(it, null, opts)
        }
    }

    private fun calculateSampleSize(width: Int, height: Int): Int {
        var sample = 1
        var w = width
        var h = height
        // Halving stops once another halving would drop both sides below the limit. For 4000x3000
        // the sample is 2, giving about 2000x1500. The longest side can therefore stay above
        // MAX_DIMENSION. The sample is always a power of two.
        while (w / 2 >= MAX_DIMENSION || h / 2 >= MAX_DIMENSION) {
            w /= 2
            h /= 2
            sample *= 2
        }
        return sample
    }
}
