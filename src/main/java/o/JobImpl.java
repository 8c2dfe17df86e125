/*
 * A job object that passes true to its superclass. On construction it calls cancelAll with null,
 * then caches in keylineFound whether any ancestor in its parent chain reports isKeylineFound() as
 * true. isStable always returns true.
 */
package o;

import kotlin.jvm.internal.Intrinsics;

public final class JobImpl extends getScrimOpacity implements setInsetOffsetY {
    private final boolean keylineFound;

    public JobImpl() {
        super(true);
        cancelAll((blocksInteractionBelow) null);
        // The answer is computed once here and never refreshed, so a later change in the parent
        // chain is not seen.
        this.keylineFound = checkKeylineFound();
    }

    @Override
    public final boolean isKeylineFound() {
        return this.keylineFound;
    }

    // Walks up the parent chain and reports whether any parent returns true from isKeylineFound().
    private final boolean checkKeylineFound() {
        resolveKeylineGravity resolvekeylinegravity;
        // A parent is reached only through a _parentHandle that is a resolveKeylineGravity. Any
        // other handle, null included, ends the search with false.
        if (!(this._parentHandle instanceof resolveKeylineGravity)) {
            resolvekeylinegravity = null;
        } else {
            resolvekeylinegravity = (resolveKeylineGravity) this._parentHandle;
        }
        getScrimOpacity parent;
        if (resolvekeylinegravity != null) {
            parent = resolvekeylinegravity.cancelAll;
            if (parent == null) {
                // A null cancelAll on the handle throws instead of counting as no parent.
                Intrinsics.throwUninitializedPropertyAccessException("");
                parent = null;
            }
        } else {
            parent = null;
        }
        if (parent == null) {
            return false;
        }
        do {
            // Stops at the first ancestor that reports true. Otherwise it moves one level up
            // through that ancestor's handle in the same way.
            if (parent.isKeylineFound()) {
                return true;
            }
            if (!(parent._parentHandle instanceof resolveKeylineGravity)) {
                resolvekeylinegravity = null;
            } else {
                resolvekeylinegravity = (resolveKeylineGravity) parent._parentHandle;
            }
            if (resolvekeylinegravity != null) {
                parent = resolvekeylinegravity.cancelAll;
                if (parent != null) {
                    continue;
                }
                Intrinsics.throwUninitializedPropertyAccessException("");
            }
            parent = null;
        } while (parent != null);
        return false;
    }

    @Override
    public final boolean isStable() {
        return true;
    }
}
