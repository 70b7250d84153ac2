/*
 * Produces blurred bitmaps in one of two ways. The first renders a view to a bitmap and blurs it
 * with the Toolkit library at radius 25. The second shrinks a given bitmap to 40% and blurs it
 * with RenderScript at radius 12. The two ways share nothing but the context used to create
 * RenderScript.
 */
package kg.beeline.odp.ui.registration.custom

import android.content.Context
import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.view.View
import androidx.core.view.drawToBitmap
import com.google.android.renderscript.Toolkit
import kg.beeline.odp.common.ktx.ViewKtx
import kotlin.math.roundToInt

class BlurView(val context: Context) {
    private val BITMAP_SCALE = 0.4f
    private val BLUR_RADIUS = 12f
    private val BLUR_RADIUS2 = 25
    fun blur(v: View): Bitmap? {
        return blurKit(getScreenshot(v))
    }

    fun blur(image: Bitmap): Bitmap {
        // Scaling first makes the blur cheaper and stronger relative to the image; a 1000×500
        // image becomes 400×200, and that smaller bitmap is what gets returned.
        val width = (image.width * BITMAP_SCALE).roundToInt()
        val height = (image.height * BITMAP_SCALE).roundToInt()
        val inputBitmap = Bitmap.createScaledBitmap(image, width, height, false)
        val outputBitmap = Bitmap.createBitmap(inputBitmap)
        val rs = RenderScript.create(context)
        val theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
        val tmpIn = Allocation.createFromBitmap(rs, inputBitmap)
        val tmpOut = Allocation.createFromBitmap(rs, outputBitmap)
        theIntrinsic.setRadius(BLUR_RADIUS)
        theIntrinsic.setInput(tmpIn)
        theIntrinsic.forEach(tmpOut)
        tmpOut.copyTo(outputBitmap)
        // Pixels must be copied back into outputBitmap before the allocations and the RenderScript
        // context are destroyed.
        tmpIn.destroy()
        tmpOut.destroy()
        theIntrinsic.destroy()
        rs.destroy()

        return outputBitmap
    }


    fun blurKit(image: Bitmap): Bitmap? {
        return try {
            Toolkit.blur(image, BLUR_RADIUS2)
        } catch (ex: IllegalArgumentException) {
            ex.printStackTrace()

            null
        }
    }

    private fun getScreenshot(v: View): Bitmap {
        return try {
            v.drawToBitmap()
        } catch (e: IllegalStateException) {
            e.printStackTrace()

            ViewKtx.getBitmap(v)
        }
    }
}
