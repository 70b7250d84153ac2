/*
 * Drives a fixed grid of 12 flippable cards. Opened positions come from setData and revertBox. A
 * Handler loop bounces a few unopened cards at a time through rebinds. startSequentialAnimation
 * starts the loop, and detaching from the RecyclerView stops it.
 */
package kg.beeline.odp.ui.victorina.adapter

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.collection.ArraySet
import androidx.collection.arraySetOf
import androidx.recyclerview.widget.RecyclerView
import kg.beeline.core.utils.setOnClick
import java.util.Random

class VictorinaCardsRV(private val action: (position: Int) -> Unit) :
    RecyclerView.Adapter<VictorinaCardsVH>() {

    /**
     * Set only by setData and revertBox; a click flips the card but does not add its position
     * here.
     */
    private val alreadyOpenedBoxes: ArraySet<Int> = arraySetOf()
    private val animatedPositions = mutableSetOf<Int>()
    /**
     * Keyed by position, so a new bounce on a rebind replaces the entry for that card.
     */
    private val animationsMap = mutableMapOf<Int, ObjectAnimator>()
    /**
     * Keeps the Handler loop from starting twice; onDetachedFromRecyclerView resets it.
     */
    private var isListAnimationStarted = false
    private val batchHandler = Handler(Looper.getMainLooper())
    private val batchRunnable = Runnable { animateRandomBatch() }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VictorinaCardsVH {
        return VictorinaCardsVH.create(parent)
    }

    override fun onBindViewHolder(holder: VictorinaCardsVH, position: Int) {
        // A card in the current batch starts a new bounce each time it is bound; an opened card
        // stops at once, and so does a card outside the batch.
        if (position in animatedPositions) {
            animationsMap[position] = animateBounce(holder.itemView)
        }
        if (position !in animatedPositions || position in alreadyOpenedBoxes)
            animationsMap[position]?.cancel()
        if (position in alreadyOpenedBoxes) {
            holder.showBackSide()
        } else {
            holder.showFrontSide()
        }
        holder.itemView.setOnClick {
            // The click handler reads the position captured at bind time, so it relies on each
            // rebind setting a fresh listener.
            if (position !in alreadyOpenedBoxes) {
                animationsMap[position]?.cancel()
                holder.showBackSide()
                animateCardFlip(it)
                action(position)
            }
        }
    }

    private fun animateCardFlip(view: View) {
        // The rotation adds to the current angle, so a second flip of the same view turns it to
        // 360 degrees.
        view.animate().rotationYBy(180f).setDuration(300).start()
    }

    fun startSequentialAnimation() {
        if (!isListAnimationStarted) animateRandomBatch()
        isListAnimationStarted = true
    }

    // Bounces three random unopened cards, then picks a new batch every 9 seconds.
    private fun animateRandomBatch() {
        val randomPositions = generateRandomPositions()

        animatedPositions.clear()
        animatedPositions.addAll(randomPositions)

        for (position in randomPositions) {
            notifyItemChanged(position)
        }

        // Each run posts the next one, and a bounce lasts about 8 seconds. This gives a roughly
        // one-second gap before the next batch.
        batchHandler.postDelayed(batchRunnable, 9000)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        batchHandler.removeCallbacks(batchRunnable)
        isListAnimationStarted = false
    }

    private fun generateRandomPositions(): Set<Int> {
        val randomPositions = mutableSetOf<Int>()
        val random = Random()

        // Keeps drawing until it has up to three distinct unopened positions. The set absorbs
        // repeated draws.
        val target = minOf(3, itemCount - alreadyOpenedBoxes.count { it in 0 until itemCount })
        // With 10 of the 12 cards opened, the target is min(3, 2) = 2. With all 12 opened it is 0
        // and the loop never runs.
        while (randomPositions.size < target) {
            val randomIndex = random.nextInt(itemCount)
            if (!alreadyOpenedBoxes.contains(randomIndex)) {
                randomPositions.add(randomIndex)
            }
        }

        return randomPositions
    }

    private fun animateBounce(view: View): ObjectAnimator {
        val animation = ObjectAnimator.ofFloat(view, "translationY", 0f, -30f, 0f)
        // A repeatCount of 3 means four plays of 2000 ms, about 8 seconds of up-and-down movement
        // of 30 pixels.
        animation.duration = 2000
        animation.repeatCount = 3
        animation.repeatMode = ValueAnimator.REVERSE
        animation.start()

        return animation
    }

    fun setData(alreadyOpenedBoxes: List<Int>) {
        this.alreadyOpenedBoxes.clear()
        this.alreadyOpenedBoxes.addAll(alreadyOpenedBoxes)
        // Rebinds all 12 cards so each shows the side that matches the new set.
        this.notifyItemRangeChanged(0, itemCount)
    }

    fun revertBox(position: Int) {
        animationsMap[position]?.cancel()
        alreadyOpenedBoxes.remove(position)
        // The rebind shows the front again, because the position is no longer opened.
        notifyItemChanged(position)
    }

    override fun getItemCount(): Int = 12
}
