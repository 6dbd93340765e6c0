/*
 * Shrinks images so that neither side exceeds a limit. downscaleFile reads only the header to get
 * the dimensions, rewinds the stream, decodes with subsampling, rescales to the exact size and
 * overwrites the file as JPEG. scaleBitmap does the same fit in memory for an already decoded
 * bitmap and never upscales.
 */
package app.media

import timber.log.Timber
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import extensions.calculateInSampleSize
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import kotlin.math.min
import kotlin.math.roundToInt

class BitmapScaler {

    @Throws(IOException::class)
    fun downscaleFile(bitmapFile: File, maxSize: Int) {
        val imageStream = BufferedInputStream(FileInputStream(bitmapFile), IMAGE_MAX_SIZE)

        try {
            val justBoundsOpts = BitmapFactory.Options()
            justBoundsOpts.inJustDecodeBounds = true

            // Due to use of BufferedInputStream and reading header of image out and then
            // resetting stream we set higher readlimit to be safe about resetting
            imageStream.mark(IMAGE_MAX_SIZE)

            BitmapFactory.decodeStream(imageStream, null, justBoundsOpts)

            imageStream.reset()

            val imgWidth = justBoundsOpts.outWidth
            val imgHeight = justBoundsOpts.outHeight

            // The comparisons are strict, so a 1024x800 image with maxSize 1024 still goes through
            // rescaling.
            if (imgWidth < maxSize && imgHeight < maxSize) {
                return  // The image is smaller than the max, and does not need a resize
            }

            val targetWidth = maxSize.toFloat()
            val targetHeight = maxSize.toFloat()

            // diff width vs height to use the smaller of the ratios to keep same ratio
            val downscaleToFitRatio = min(
                targetWidth / imgWidth,
                targetHeight / imgHeight
            )

            // Reuses the bounds options, which still hold outWidth and outHeight for the subsample
            // calculation; turning inJustDecodeBounds off makes the second decode return pixels
            // from the reset stream.
            val finalScalingOpts = justBoundsOpts.apply {
                inSampleSize = calculateInSampleSize(justBoundsOpts, maxSize, maxSize)
                inJustDecodeBounds = false
            }

            val scaledBitmap = BitmapFactory.decodeStream(imageStream, null, finalScalingOpts)

            // If the decode returns null, nothing is written and the file is left as it was.
            scaledBitmap?.apply {
                imageStream.close()
                // The sizes come from the original dimensions, not from the subsampled bitmap:
                // 4000x3000 with maxSize 1000 gives a ratio of 0.25 and a result of 1000x750.
                val finalW = (downscaleToFitRatio * imgWidth).toInt()
                val finalH = (downscaleToFitRatio * imgHeight).toInt()
                val scaledDownBitmap = Bitmap.createScaledBitmap(
                    this,
                    finalW,
                    finalH,
                    false
                )

                // Overwrites the source file as JPEG at quality 100, whatever its original format.
                val out = FileOutputStream(bitmapFile)
                scaledDownBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                out.close()
            }

        } catch (e: IOException) {
            Timber.e(e, "Error trying to scale image down")
        } finally {
            imageStream.close()
        }
    }

    fun scaleBitmap(
        realImage: Bitmap,
        maxImageSize: Float,
        filter: Boolean
    ): Bitmap {
        // For 2000x1000 and maxImageSize 500, the ratio is min(0.25, 0.5) = 0.25, giving 500x250;
        // a ratio of 1 or more returns the same instance unscaled.
        val ratio = (maxImageSize / realImage.width).coerceAtMost(
            maxImageSize / realImage.height
        )
        val width = (ratio * realImage.width).roundToInt()
        val height = (ratio * realImage.height).roundToInt()
        return if (ratio.toDouble() >= 1) {
            realImage
        } else Bitmap.createScaledBitmap(realImage, width, height, filter)
    }

    companion object {
        /**
         * Used both as the buffer size and as the read limit for mark.
         */
        private const val IMAGE_MAX_SIZE = 32 * 1024
    }
}
