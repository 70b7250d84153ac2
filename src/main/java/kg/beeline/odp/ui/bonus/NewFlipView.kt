/*
 * Draws a bonus card with three faces (front, back and success) and flips between them using one
 * pair of animators that is loaded once and retargeted before each flip. Setting isFlipGB,
 * isFlipBack or isSuccess to a non-null value chooses which face the front animator turns away and
 * which face the back animator brings in. A null value is only stored. Clearing isSelectedGB also
 * undoes a front-to-success flip, and the text properties copy their values into the matching
 * views.
 */
package kg.beeline.odp.ui.bonus

import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import kg.beeline.odp.R
import kg.beeline.odp.databinding.AdapterFlipViewBinding
import kg.beeline.odp.utils.Utils

import timber.log.Timber

class NewFlipView @JvmOverloads constructor(
        context : Context,
        attrs:AttributeSet? = null,
): ConstraintLayout(context,attrs) {
    private val binding = AdapterFlipViewBinding.inflate(LayoutInflater.from(context),this,true)
    /**
     * There is only one animator for each side, so every flip calls setTarget before start. If a
     * flip begins while another is still running, it retargets those same animator objects.
     */
    private val front_animation = AnimatorInflater.loadAnimator(context, R.animator.front_animator)
    private val back_animation = AnimatorInflater.loadAnimator(context, R.animator.back_animator)

    /**
     * When true, the front turns away and success comes in and is made visible. When false, the
     * turn runs in reverse and visibility is left unchanged.
     */
    var isFlipGB : Boolean? = null
        set(value) {
            field = value
            // In layout preview no animation runs, but the field is still updated.
            if (!isInEditMode){
                value?.let { flip ->
                    Timber.d("beebonus isSuccess ${flip}")
                    if (flip){
                        front_animation.setTarget(binding.front)
                        back_animation.setTarget(binding.success)
                        front_animation.start()
                        back_animation.start()
                        Utils.visible(binding.success,true)
                    }else{
                        front_animation.setTarget(binding.success)
                        back_animation.setTarget(binding.front)
                        front_animation.start()
                        back_animation.start()
                    }
                }
            }
        }

    var isFlipBack : Boolean? = null
        set(value) {
            field = value
            if (!isInEditMode){
                value?.let {
                    if (it){
                        front_animation.setTarget(binding.front)
                        back_animation.setTarget(binding.back)
                        front_animation.start()
                        back_animation.start()
                        Utils.visible(binding.back,true)
                    } else{
                        // If the success face was showing, the back is hidden first and the turn
                        // goes from success to front. Setting isSuccess to false after that only
                        // stores the flag, because that setter acts only on true.
                        if (isSuccess == true){
                            Utils.visible(binding.back,false)
                            front_animation.setTarget(binding.success)
                            back_animation.setTarget(binding.front)
                            front_animation.start()
                            back_animation.start()
                            isSuccess = false
                        } else{
                            front_animation.setTarget(binding.back)
                            back_animation.setTarget(binding.front)
                            back_animation.start()
                            front_animation.start()
                        }
                    }
                } }
        }

    /**
     * Only true has an effect. It uses the back face as the outgoing side, which matches the state
     * that isFlipBack = true leaves behind.
     */
    var isSuccess : Boolean? = false
        set(value) {
            field = value
            if (!isInEditMode){
                value?.let {
                    Timber.d("beebonus isSuccess ${it}")
                    if (it){
                        front_animation.setTarget(binding.back)
                        back_animation.setTarget(binding.success)
                        front_animation.start()
                        back_animation.start()
                        Utils.visible(binding.success,true)
                    }
                }
            }
        }

    var isSelectedGB : Boolean? = false
        set(value) {
            field = value
            if (!isInEditMode){
                value?.let {
                    if (it){
                        // A selected card gets a yellow front and dark bonus text. Clearing the
                        // selection restores white and grey.
                        binding.front.setCardBackgroundColor(context.resources.getColor(R.color.yellow))
                        binding.bonus.setTextColor(context.resources.getColor(R.color.primaryDark))
                    }else{
                        binding.front.setCardBackgroundColor(context.resources.getColor(R.color.white))
                        binding.bonus.setTextColor(context.resources.getColor(R.color.midGray))
                        // Deselecting a card that was flipped to success runs the reverse turn in
                        // isFlipGB. The check keeps a card that already shows its front from
                        // animating again.
                        if (isFlipGB == true) isFlipGB = false
                    }
                }
            }
        }

    var numberStr : String? = ""
        set(value) {
            field = value
            // In preview the view is found by id and the raw value is set, including null. At
            // runtime a null value is shown as empty text.
            if (isInEditMode) findViewById<TextView>(R.id.number).setText(value)
            else value?.let {  binding.number.setText(it) }?:binding.number.setText("")
        }

    var typeStr : String? = ""
        set(value) {
            field = value
            if (isInEditMode) findViewById<TextView>(R.id.type).setText(value)
            else value?.let {  binding.type.setText(it) }?:binding.type.setText("")
        }

    var bonusStr : String? = ""
        set(value) {
            field = value
            // The formatted amount is written to both bonus and backBonus, so the front and back
            // faces show the same figure. A null value clears both.
            if (isInEditMode) findViewById<TextView>(R.id.bonus).setText(context.getString(R.string.bonusamount,value))
            else value?.let {  binding.bonus.setText(context.getString(R.string.bonusamount,it))
            binding.backBonus.setText(context.getString(R.string.bonusamount,it)) }
                ?:let {
                    binding.bonus.setText("")
                    binding.backBonus.setText("")
                }
        }

    var insideStr : String? = ""
        set(value) {
            field = value
            if (isInEditMode) findViewById<TextView>(R.id.inside).setText(value)
            else value?.let {  binding.inside.setText(it) }?:binding.inside.setText("")
        }

    var outsideStr : String? = ""
        set(value) {
            field = value
            if (isInEditMode) findViewById<TextView>(R.id.outside).setText(value)
            else  value?.let {  binding.outside.setText(it) }?:binding.outside.setText("")
        }

    /**
     * This block runs after every property above has been initialized, so binding and the
     * animators exist when these setters fire. The initial values of "" are assigned without going
     * through the setters.
     */
    init {
        context.theme.obtainStyledAttributes(attrs,R.styleable.flipview,0,0).apply {
            // Indices into the R.styleable.flipview attribute array
            numberStr = getString(0) ?: ""
            typeStr = getString(5) ?: ""
            bonusStr = getString(1) ?: ""
            insideStr = getString(2) ?: ""
            outsideStr = getString(4) ?: ""

            // Only the front starts out visible. The flip setters make back or success visible
            // when they bring those faces in.
            Utils.visible(binding.front,true)
            Utils.visible(binding.back,false)
            Utils.visible(binding.success,false)

            // Recycling releases the TypedArray, so it must come after all the getString reads.
            recycle()
        }
    }

}
