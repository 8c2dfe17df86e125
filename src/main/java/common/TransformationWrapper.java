package common;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import androidx.emoji2.text.EmojiCompat;

/**
 * Wraps another TransformationMethod, which may be null, and passes its output through
 * EmojiCompat once it has loaded.
 */
final class TransformationWrapper implements TransformationMethod {
    final TransformationMethod delegate;

    TransformationWrapper(TransformationMethod transformationMethod) {
        this.delegate = transformationMethod;
    }

    @Override
    public final void onFocusChanged(View view, CharSequence charSequence, boolean focused, int direction, Rect previouslyFocusedRect) {
        TransformationMethod transformationMethod = this.delegate;
        if (transformationMethod != null) {
            transformationMethod.onFocusChanged(view, charSequence, focused, direction, previouslyFocusedRect);
        }
    }

    @Override
    public final CharSequence getTransformation(CharSequence charSequence, View view) {
        // In the layout editor the text is shown untransformed, skipping both the delegate and
        // EmojiCompat.
        if (view.isInEditMode()) {
            return charSequence;
        }
        TransformationMethod transformationMethod = this.delegate;
        if (transformationMethod != null) {
            charSequence = transformationMethod.getTransformation(charSequence, view);
        }
        // A null result is returned as is and never reaches process.
        return (charSequence == null || EmojiCompat.get().getLoadState() != EmojiCompat.LOAD_STATE_SUCCEEDED) ? charSequence : EmojiCompat.get().process(charSequence);
    }
}
