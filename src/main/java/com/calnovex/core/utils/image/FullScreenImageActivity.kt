/*
 * Shows one image, loaded by Glide from the URL string passed in the launching intent under
 * "image_url_key", in the ImageView of the full_screen_image layout. The activity's enter
 * transition is held back at creation until Glide reports the load as ready or failed, so a
 * shared-element animation plays against the loaded result rather than an empty view.
 */
package com.calnovex.core.utils.image

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.calnovex.provider.R
class FullScreenImageActivity : AppCompatActivity() {

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.full_screen_image)
        // Released by either listener callback below, so the transition waits for success and
        // failure alike.
        supportPostponeEnterTransition()
        setTitle("")

        val imageView: ImageView = findViewById(R.id.image)

        intent?.let {
            val imageUrl = it.getStringExtra("image_url_key")
            if (imageUrl != null) {
                Glide.with(this)
                    .load(imageUrl)
                    .listener(object : RequestListener<Drawable> {

                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            supportStartPostponedEnterTransition()
                            // Returning false lets Glide go on and set the drawable into the image
                            // view itself.
                            return false
                        }

                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                            supportStartPostponedEnterTransition()
                            // Returning false keeps Glide's own failure handling for the target.
                            return false
                        }
                    })
                    .into(imageView)
            }
        }
    }
}
