/*
 * Loads an image from a URL into an image view with Picasso, showing a spinning placeholder at a
 * requested size until the image arrives. Before the request, the view's background is removed,
 * its layout params are swapped for a copy sized to the given width and height, and a rotate
 * animation is started; each step returns what it replaced. Those saved values go to the image
 * target, whose success callback stops the spinner and restores the original params and
 * background, so the view returns to its laid-out size once the real image shows.
 */
package ir.galnemex.daal.components.views.binding;

import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.crashlytics.android.Crashlytics;
import com.squareup.picasso.Picasso;

import ir.galratix.app.R;
import ir.galnemex.daal.components.log.LogManager;
import ir.galnemex.daal.components.views.animation.RotateAnimationFactory;
import ir.galnemex.daal.components.views.imageLoading.AnimatedImageTarget;
import ir.galnemex.daal.components.views.imageLoading.RoundedCornersTransformation;

public class ImageLoader {

	public void loadImage(ImageView imageView, String url, float width, float height) {
		// A null or empty URL only logs a warning; nothing about the view has been changed yet, so
		// it keeps its size, background and animation.
		if (url == null || url.isEmpty()) {
			LogManager.logWarning("ImageUrl is empty in setting in imageUrl set for " + imageView);
			return;
		}

		Picasso picasso = Picasso.with(imageView.getContext());
		// Turns off Picasso's debug corner markers that show whether an image came from memory,
		// disk or network.
		picasso.setIndicatorsEnabled(false);

		// These three steps must run before the request, because each captures the original state
		// that the success callback needs to restore.
		Drawable placeholderBackground = removeBackground(imageView);
		ViewGroup.LayoutParams originalLayoutParams = resizeLayoutParams(imageView, width, height);
		Animation currentAnimation = startLoadingAnimation(imageView);

		// The corner radius is a dimension resource already in pixels; the small progress drawable
		// shows while the request runs.
		picasso.load(url).placeholder(R.drawable.progress_view_small)
				.transform(new RoundedCornersTransformation(imageView.getContext().getResources().getDimensionPixelSize(R.dimen.ads_round_corner)))
				.into(imageView, new AnimatedImageTarget(currentAnimation, imageView, originalLayoutParams, placeholderBackground) {

					@Override
					public void animateIn(Animation currentAnimation, ImageView imageView, ViewGroup.LayoutParams originalLayoutParams, Drawable placeholderBackground) {
						// Errors while restoring the view are logged and reported instead of
						// escaping Picasso's callback.
						try {
							// The spinner is stopped first, so the view is not left rotating once
							// it is back at its laid-out size.
							cancelAnimation(currentAnimation);
							applyLoadedImage(imageView, originalLayoutParams, placeholderBackground);
						} catch (Throwable e) {
							LogManager.logErrorWithError("Can not run Picasso OnLoadingSuccess", e);
							Crashlytics.logException(e);
						}
					}

					@Override
					public void animateOut(Animation currentAnimation, ImageView imageView, ViewGroup.LayoutParams originalLayoutParams, Drawable placeholderBackground) {

					}
				});
	}

	/**
	 * Undoes the temporary sizing and background removal done before the load.
	 */
	private void applyLoadedImage(ImageView imageView, ViewGroup.LayoutParams layoutParams, Drawable background) {
		imageView.setLayoutParams(layoutParams);
		setBackgroundDrawable(imageView, background);
	}

	private void setBackgroundDrawable(ImageView imageView, Drawable background) {
		imageView.setBackground(background);
	}

	/**
	 * Tolerates null so the success callback still restores the view when no animation was passed.
	 */
	private void cancelAnimation(Animation animationToSet) {
		if (animationToSet != null)
			animationToSet.cancel();
	}

	// Applies the given size to the view and returns its original params so they can be restored after loading.
	private ViewGroup.LayoutParams resizeLayoutParams(ImageView imageView, float width, float height) {
		// The view must already have layout params: a null value fails every check below and is
		// then dereferenced.
		ViewGroup.LayoutParams originalParams = imageView.getLayoutParams();
		ViewGroup.LayoutParams newParams;
		// Linear params are built fresh rather than copied, so only weight and margins carry over,
		// and gravity is forced to center.
		if (originalParams instanceof LinearLayout.LayoutParams) {
			newParams = new LinearLayout.LayoutParams((int) width, (int) height);

			((LinearLayout.LayoutParams) newParams).gravity = Gravity.CENTER;
			((LinearLayout.LayoutParams) newParams).weight = ((LinearLayout.LayoutParams) originalParams).weight;

			// These casts hold because LinearLayout params extend margin params.
			copyMargins((ViewGroup.MarginLayoutParams) originalParams, (ViewGroup.MarginLayoutParams) newParams);
		} else if (originalParams instanceof ConstraintLayout.LayoutParams) {
			// Constraint, frame and relative params use copy constructors, so the original's other
			// settings stay and only width and height change.
			newParams = new ConstraintLayout.LayoutParams((ConstraintLayout.LayoutParams) originalParams);
			((ConstraintLayout.LayoutParams) newParams).width = (int) width;
			((ConstraintLayout.LayoutParams) newParams).height = (int) height;
		} else if (originalParams instanceof FrameLayout.LayoutParams) {
			newParams = new FrameLayout.LayoutParams((FrameLayout.LayoutParams) originalParams);
			// Sizes are truncated from float to int, so a width of 120.7 becomes 120 pixels.
			newParams.width = (int) width;
			newParams.height = (int) height;
		} else if (originalParams instanceof RelativeLayout.LayoutParams) {
			newParams = new RelativeLayout.LayoutParams((RelativeLayout.LayoutParams) originalParams);
			newParams.width = (int) width;
			newParams.height = (int) height;
		} else if (originalParams instanceof ViewGroup.MarginLayoutParams) {
			// Any other margin params keep only their margins.
			newParams = new ViewGroup.MarginLayoutParams((int) width, (int) height);
			copyMargins((ViewGroup.MarginLayoutParams) originalParams, (ViewGroup.MarginLayoutParams) newParams);
		} else
			newParams = new ViewGroup.LayoutParams((int) width, (int) height);

		// Only count and index are copied, into a new object, so the new params never share the
		// original's animation parameters instance.
		if (originalParams.layoutAnimationParameters != null) {
			newParams.layoutAnimationParameters = new LayoutAnimationController.AnimationParameters();
			newParams.layoutAnimationParameters.count = originalParams.layoutAnimationParameters.count;
			newParams.layoutAnimationParameters.index = originalParams.layoutAnimationParameters.index;
		}

		imageView.setLayoutParams(newParams);
		// Returns the untouched original instance, so setting it back restores exactly the earlier
		// params.
		return originalParams;
	}

	private void copyMargins(ViewGroup.MarginLayoutParams from, ViewGroup.MarginLayoutParams to) {
		to.bottomMargin = from.bottomMargin;
		to.leftMargin = from.leftMargin;
		to.rightMargin = from.rightMargin;
		to.topMargin = from.topMargin;
	}

	private Drawable removeBackground(ImageView imageView) {
		Drawable background = imageView.getBackground();
		// Resource id 0 clears the background; the removed drawable is returned so it can be put
		// back after loading.
		imageView.setBackgroundResource(0);
		return background;
	}

	private Animation startLoadingAnimation(ImageView imageView) {
		// A new animation per call, so loads into different views never share one instance.
		Animation animationToSet = RotateAnimationFactory.createRotateAnimation(imageView.getContext());
		// The whole view rotates, placeholder included, until the success callback cancels it.
		imageView.startAnimation(animationToSet);

		return animationToSet;
	}
}
