package kg.beeline.odp.utils.balance

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.view.View
import androidx.core.content.FileProvider
import java.io.File

object ShareUtil {

    fun shareBitmap(context: Context, bitmap: Bitmap, title: String) {
        val intent = Intent(Intent.ACTION_SEND)
            .setType("image/jpeg")
            .putExtra(Intent.EXTRA_STREAM, bitmap.toImage(context))
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(Intent.createChooser(intent, title))
    }
}

/** Draws the view, measured to its content when it has no size yet, on a white bitmap. */
fun View.viewToBitmap(): Bitmap {
    if (width == 0 || height == 0) {
        measure(
            View.MeasureSpec.makeMeasureSpec(resources.displayMetrics.widthPixels, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        layout(0, 0, measuredWidth, measuredHeight)
    }
    val bitmap = Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    canvas.drawColor(Color.WHITE)
    draw(canvas)
    return bitmap
}

/** Saves the bitmap as a JPEG in the shared cache folder and returns its content Uri. */
fun Bitmap.toImage(context: Context): Uri {
    val file = File(context.cacheDir, "doc_cache/share.jpg")
    file.parentFile?.mkdirs()
    file.outputStream().use { compress(Bitmap.CompressFormat.JPEG, 95, it) }
    return FileProvider.getUriForFile(context, "kg.beeline.odp.fileProvider", file)
}
