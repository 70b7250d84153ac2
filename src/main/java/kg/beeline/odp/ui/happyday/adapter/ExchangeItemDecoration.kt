/*
 * Styles rows of an exchange list by adapter position whenever RecyclerView asks for item offsets:
 * rows 1 to 3 form one card with rounded top, square middle and rounded bottom, row 5 stands alone
 * with all corners rounded, and row 4 gets a gap above it.
 */
package kg.beeline.odp.ui.happyday.adapter

import android.content.res.Resources
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kg.beeline.core.utils.visible
import kg.beeline.odp.R

class ExchangeItemDecoration : RecyclerView.ItemDecoration(){

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)

        val exchangeHolder = view.findViewById<View>(R.id.exchangeLayout)
        val divider = view.findViewById<View>(R.id.exchangeDivider)
        try {

            // Rows 1 and 2 show their divider, as each has another card row below it; row 3, the
            // card's last row, leaves its divider as it is.
            if (position == 1) {
                divider.visible()
                exchangeHolder.setBackgroundResource(R.drawable.bg_rounded_top_white_12dp)
            }

            if (position == 2){
                exchangeHolder.setBackgroundResource(R.drawable.bg_rounded_white_0dp)
                divider.visible()
            }

            if (position == 3){
                exchangeHolder.setBackgroundResource(R.drawable.bg_rounded_bottom_white_12dp)
            }

            if(position == 5){
                exchangeHolder.setBackgroundResource(R.drawable.bg_rounded_white_12dp)
            }

            // Only row 4 changes the offset: 16 dp becomes pixels using the system display
            // density, for example 32 px at density 2.
            if(position ==4){
                val padding = 16 // Set your padding value here in DP
                val paddingInPixels = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, padding.toFloat(), Resources.getSystem().displayMetrics
                ).toInt()
                outRect.top = paddingInPixels
            }

        }catch (e: Exception){

        }
    }
}
