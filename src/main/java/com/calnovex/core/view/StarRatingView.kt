/*
 * Draws a row of max star images as a rating bar and animates between ratings. Tapping a star, or
 * setting progress directly, clamps the value, notifies onProgressChangedListener and starts a 200
 * ms integer animator from animatedProgress to the new value. Each frame reaches
 * onAnimationUpdate, which changes the image of the star for that value; on the final value it
 * plays a Lottie animation chosen by getAnimationForProgress, or uses a static drawable if there
 * is none. Stars are found by view id, which init sets to max - 1 - index, and every lookup uses
 * that same formula.
 */
package com.calnovex.core.view

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
class StarRatingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) :
    LinearLayout(context, attrs, defStyle, defStyleRes), ValueAnimator.AnimatorUpdateListener {
    /**
     * Defaults follow the names as given: selectedResId starts as the empty star and marks stars
     * not reached, while unselectedResId starts as the filled star and marks reached stars.
     */
    private var selectedResId: Int = R.drawable.star_empty
    private var unselectedResId: Int = R.drawable.star_filled
    /**
     * Raw resource ids of Lottie files, read from attributes; 0 means none, and the final star
     * then gets unselectedResId instead.
     */
    var poorAnimation: Int = 0
    var averageAnimation: Int = 0
    var goodAnimation: Int = 0
    /**
     * Read once in init to build the stars; the progress setter clamps by it and
     * getAnimationForProgress divides by it.
     */
    var max: Int = 5
    /**
     * The value the animator last delivered, which is the star the visible state has reached; the
     * next animation starts from here.
     */
    private var animatedProgress: Int = 0
    private var progressAnimator: ValueAnimator? = null
    var progress: Int = 0
        /**
         * Sets the user rating, clamped to [0, max - 1].
         *
         * @param progress user rating.
         */
        set(progress) {
            field = progress
            if (field >= this.max) {
                field = this.max - 1
            } else if (field <= 0) {
                field = 0
            } else if (field == animatedProgress) return
            onProgressChangedListener?.onProgressChanged(field)
            // Cancelling first stops two animators from writing animatedProgress and star images
            // at the same time.
            progressAnimator?.cancel()
            val animator = ValueAnimator.ofInt(this.animatedProgress, field)
            progressAnimator = animator
            animator.setDuration(200).addUpdateListener(this)
            animator.start()
        }
    var onProgressChangedListener: OnProgressChangedListener? = null


    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        val size: Int = this.resources.getDimensionPixelSize(R.dimen.star_size)
        // For max 5 this adds star, space, star, space, and so on up to the fifth star: five
        // ImageViews and four weighted Spaces that share the leftover width evenly.
        for (index in 0 until max) {
            val itemImageLayout = ImageView(context)
            val a: TypedArray =
                context.obtainStyledAttributes(attrs, R.styleable.StarRatingView, defStyle, 0)
            selectedResId = a.getResourceId(R.styleable.StarRatingView_starRatingViewStarEmpty, selectedResId)
            unselectedResId = a.getResourceId(R.styleable.StarRatingView_starRatingViewStarFilled, unselectedResId)
            poorAnimation = a.getResourceId(R.styleable.StarRatingView_starRatingViewPoorAnimation, 0)
            averageAnimation = a.getResourceId(R.styleable.StarRatingView_starRatingViewAverageAnimation, 0)
            goodAnimation = a.getResourceId(R.styleable.StarRatingView_starRatingViewGoodAnimation, 0)
            a.recycle()

            itemImageLayout.setImageResource(selectedResId)
            itemImageLayout.setLayoutParams(LayoutParams(size, size))
            itemImageLayout.id = max - 1 - index // Star ids run in reverse order of their index
            itemImageLayout.setOnClickListener { view: View -> onStarClicked(index, view) }
            addView(itemImageLayout)
            // No spacer is added after the last star, so the row starts and ends on a star.
            if (index == max - 1) continue
            val spaceLayout = Space(context)
            val spaceLayoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT)
            spaceLayoutParams.weight = 1.0f
            spaceLayout.setLayoutParams(spaceLayoutParams)
            addView(spaceLayout)
        }
    }


    /**
     * Sets the index of the clicked star as the progress.
     */
    private fun onStarClicked(index: Int, clickedView: View) {
        progress = index
    }

    /**
     * Runs on every animator frame. Example with max 5 going from 0 to 3: frames that land on 0, 1
     * and 2 get the filled drawable, and 3 gets the Lottie animation or the filled drawable. Going
     * back down from 3 to 1, the values 3 and 2 get the empty drawable and 1 is handled as the
     * final value.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        animatedProgress = (animation.animatedValue as Int)
        if (animatedProgress == progress) {
            val animation = getAnimationForProgress(animatedProgress)
            if (animation > 0) {
                LottieCompositionFactory.fromRawRes(getContext(), animation)
                    .addListener { composition: LottieComposition ->
                        applyLottieAnimation(this, composition)
                    }
            } else {
                val view: ImageView? = this.findViewById<ImageView>(max - 1 - animatedProgress)
                view?.setImageResource(unselectedResId)
            }
        } else if (animatedProgress < progress) {
            val view: ImageView? = this.findViewById<ImageView>(max - 1 - animatedProgress)
            view?.setImageResource(unselectedResId)
        } else {
            val view: ImageView? = this.findViewById<ImageView>(max - 1 - animatedProgress)
            view?.setImageResource(selectedResId)
        }
    }


    /**
     * Listener of the user's progress when clicking any star.
     */
    interface OnProgressChangedListener {
        /**
         * Notifies the progress of the user clicked star.
         *
         * @param newProgress index of the clicked star in `[0, max - 1]`.
         */
        fun onProgressChanged(newProgress: Int)
    }

    companion object {
        /**
         * Runs when the composition has loaded, which may be after more frames or after another
         * rating, so it targets the star for animatedProgress at that moment.
         */
        private fun applyLottieAnimation(
            starRatingView: StarRatingView,
            composition: LottieComposition
        ) {
            val view: ImageView? =
                starRatingView.findViewById(starRatingView.max - 1 - starRatingView.animatedProgress)
            if (view != null) {
                val animation = LottieDrawable()
                animation.composition = composition
                view.setImageDrawable(animation)
                animation.start()
            }
        }
    }

    /**
     * Picks by the fraction (progress + 1) / max. With max 5, progress 0 and 1 give 0.2 and 0.4
     * (poor), 2 gives 0.6 (average), and 3 and 4 give good.
     */
    private fun getAnimationForProgress(progress: Int): Int {
        if (((progress + 1).toFloat() / max <= 0.4f)) return poorAnimation
        else if (((progress + 1).toFloat() / max <= 0.6f)) return averageAnimation
        else return goodAnimation
    }
}
