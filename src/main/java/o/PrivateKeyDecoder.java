/*
 * Turns a parsed private-key structure into a key object. It tests the algorithm identifier
 * against a fixed series of known identifiers in order, runs the first branch that matches, and
 * throws a RuntimeException when none match. Most branches take the key field from
 * keyInfo.cancelAll, parse it with registerForContextMenu.asInterface and unwrap it to raw bytes
 * through postponeEnterTransition.notify(...).asInterface(). Two branches also deserialise saved
 * state into a class and rethrow a ClassNotFoundException from that step as an IOException.
 */
package o;

import java.io.IOException;
import java.util.Map;

public final class PrivateKeyDecoder {
    public static SwitchPreferenceCompat decode(onActivityPrePaused keyInfo) throws IOException {
        // Every branch below checks this identifier; the branches that need extra parameters read
        // them from keyInfo.notify.cancel.
        performStart algorithm = keyInfo.notify.notify;
        if (algorithm.INotificationSideChannelDefault(ReflectiveGenericLifecycleObserver.notify)) {
            byte[] encoded = postponeEnterTransition.notify(registerForContextMenu.asInterface(keyInfo.cancelAll.asInterface())).asInterface();
            // An int is derived from the whole algorithm structure and paired with the unwrapped
            // key bytes.
            int parameterSet = findOnePartiallyOrCompletelyInvisibleChild.cancel(keyInfo.notify);
            return new createLayoutState(parameterSet, encoded);
        }
        if (algorithm.INotificationSideChannelDefault((registerForContextMenu) ReflectiveGenericLifecycleObserver.cancel)) {
            byte[] secretBytes = postponeEnterTransition.notify(registerForContextMenu.asInterface(keyInfo.cancelAll.asInterface())).asInterface();
            performDestroy parameters = keyInfo.notify.cancel;
            // A parameters object of the expected type is used as is, any other non-null value is
            // reparsed through requireActivity.cancelAll, and an absent one gives null, which is
            // passed on to the name lookup.
            fixLayoutEndGap keyParameters = parameters instanceof fixLayoutEndGap ? (fixLayoutEndGap) parameters : parameters != null ? new fixLayoutEndGap(requireActivity.cancelAll(parameters)) : null;
            String name = findOnePartiallyOrCompletelyInvisibleChild.cancelAll(keyParameters);
            return new NamedPrivateKeyParameters(secretBytes, name);
        }
        if (algorithm.INotificationSideChannelDefault((registerForContextMenu) ReflectiveGenericLifecycleObserver.cancelAll)) {
            // The raw bytes are read as two-byte values by toShortArray, so an odd trailing byte
            // is dropped.
            return new computeHorizontalScrollExtent(toShortArray(postponeEnterTransition.notify(registerForContextMenu.asInterface(keyInfo.cancelAll.asInterface())).asInterface()));
        }
        if (algorithm.INotificationSideChannelDefault((registerForContextMenu) onActivityPreStopped.INotificationSideChannelDefault)) {
            byte[] secretBytes = postponeEnterTransition.notify(registerForContextMenu.asInterface(keyInfo.cancelAll.asInterface())).asInterface();
            performCreate publicKey = keyInfo.cancel;
            // the first four bytes are skipped before the key data is parsed
            if (stopScrollersInternal.notify(secretBytes, 0) == 1) {
                if (publicKey == null) {
                    return updateAnchorFromChildren.cancel(resetScroll.INotificationSideChannelDefault(secretBytes, 4, secretBytes.length));
                }
                byte[] publicBytes = publicKey.INotificationSideChannelStubProxy();
                return updateAnchorFromChildren.cancel(resetScroll.INotificationSideChannelDefault(secretBytes, 4, secretBytes.length), resetScroll.INotificationSideChannelDefault(publicBytes, 4, publicBytes.length));
            } else if (publicKey == null) {
                return logChildren.INotificationSideChannelDefault(resetScroll.INotificationSideChannelDefault(secretBytes, 4, secretBytes.length));
            } else {
                byte[] publicBytes = publicKey.INotificationSideChannelStubProxy();
                logChildren privateKey = logChildren.INotificationSideChannelDefault(resetScroll.INotificationSideChannelDefault(secretBytes, 4, secretBytes.length));
                // In this form the public part is set on the created key's field, not passed to
                // the factory.
                privateKey.INotificationSideChannel = recycleViewsFromStart.INotificationSideChannelDefault(publicBytes);
                return privateKey;
            }
        }
        if (algorithm.INotificationSideChannelDefault((registerForContextMenu) ReflectiveGenericLifecycleObserver.asInterface)) {
            performDestroy parameters = keyInfo.notify.cancel;
            findReferenceChildClosestToStart keyParameters = parameters instanceof findReferenceChildClosestToStart ? (findReferenceChildClosestToStart) parameters : parameters != null ? new findReferenceChildClosestToStart(requireActivity.cancelAll(parameters)) : null;
            performStart identifier = keyParameters.notify.notify;
            registerForContextMenu keyObject = registerForContextMenu.asInterface(keyInfo.cancelAll.asInterface());
            recycleByLayoutState keyState = null;
            if (keyObject != null) {
                keyState = new recycleByLayoutState(requireActivity.cancelAll(keyObject));
            }
            try {
                // The builder starts from keyParameters.cancel and an int derived from the
                // identifier, then takes each further field from the decoded key state.
                setRecycleChildrenOnDetach detachParameters = new setRecycleChildrenOnDetach(keyParameters.cancel, findOnePartiallyOrCompletelyInvisibleChild.cancel(identifier));
                setInitialPrefetchItemCount.INotificationSideChannel builder = new setInitialPrefetchItemCount.INotificationSideChannel(detachParameters);
                builder.INotificationSideChannelDefault = keyState.INotificationSideChannelDefault;
                builder.asInterface = setSmoothScrollbarEnabled.cancel(keyState.asInterface());
                builder.asBinder = setSmoothScrollbarEnabled.cancel(keyState.cancelAll());
                builder.cancel = setSmoothScrollbarEnabled.cancel(keyState.INotificationSideChannel());
                builder.onTransact = setSmoothScrollbarEnabled.cancel(keyState.cancel());
                // keyState.cancel is copied only when keyState.INotificationSideChannel is
                // nonzero, so a zero leaves the builder's own value in place.
                if (keyState.INotificationSideChannel != 0) {
                    builder.INotificationSideChannel = keyState.cancel;
                }
                if (keyState.INotificationSideChannelDefault() != null) {
                    // Saved state, when present, is deserialised into findOneVisibleChild, a step
                    // that can throw ClassNotFoundException, and is rebuilt with the identifier
                    // before it goes into the builder.
                    findOneVisibleChild savedState = (findOneVisibleChild) setSmoothScrollbarEnabled.cancel(keyState.INotificationSideChannelDefault(), findOneVisibleChild.class);
                    builder.cancelAll = new findOneVisibleChild(savedState, identifier);
                }
                return new setInitialPrefetchItemCount(builder, (byte) 0);
            } catch (ClassNotFoundException exception) {
                // The class lookup failure is reported as an IOException carrying the original
                // message, which fits the method's declared exception.
                throw new IOException("ClassNotFoundException processing BDS state: " + exception.getMessage());
            }
        }
        if (algorithm.INotificationSideChannelDefault((registerForContextMenu) findReferenceChildClosestToEnd.asBinder)) {
            performDestroy parameters = keyInfo.notify.cancel;
            fixLayoutStartGap keyParameters;
            // The parameters are resolved the same way as in the branches above.
            if (parameters instanceof fixLayoutStartGap) {
                keyParameters = (fixLayoutStartGap) parameters;
            } else if (parameters != null) {
                keyParameters = new fixLayoutStartGap(requireActivity.cancelAll(parameters));
            } else {
                keyParameters = null;
            }
            performStart identifier = keyParameters.cancelAll.notify;
            try {
                registerForContextMenu keyObject = registerForContextMenu.asInterface(keyInfo.cancelAll.asInterface());
                getChildClosestToEnd keyState = keyObject != null ? new getChildClosestToEnd(requireActivity.cancelAll(keyObject)) : null;
                // The offset parameters combine the two values from the key parameters with an int
                // derived from the identifier.
                scrollToPositionWithOffset offsetParameters = new scrollToPositionWithOffset(keyParameters.INotificationSideChannelDefault, keyParameters.INotificationSideChannel, findOnePartiallyOrCompletelyInvisibleChild.cancel(identifier));
                resolveIsInfinite.INotificationSideChannelDefault builder = new resolveIsInfinite.INotificationSideChannelDefault(offsetParameters);
                builder.INotificationSideChannel = keyState.notify;
                builder.asBinder = setSmoothScrollbarEnabled.cancel(keyState.asInterface());
                builder.INotificationSideChannelStub = setSmoothScrollbarEnabled.cancel(keyState.cancel());
                builder.cancel = setSmoothScrollbarEnabled.cancel(keyState.INotificationSideChannel());
                builder.onTransact = setSmoothScrollbarEnabled.cancel(keyState.cancelAll());
                // keyState.INotificationSideChannel goes into builder.notify only when
                // keyState.cancelAll is nonzero.
                if (keyState.cancelAll != 0) {
                    builder.notify = keyState.INotificationSideChannel;
                }
                if (keyState.INotificationSideChannelDefault() != null) {
                    findReferenceChild savedState = (findReferenceChild) setSmoothScrollbarEnabled.cancel(keyState.INotificationSideChannelDefault(), findReferenceChild.class);
                    findReferenceChild restoredState = new findReferenceChild(savedState.INotificationSideChannelDefault);
                    // Each saved entry is rebuilt with the identifier under the same Integer key,
                    // so the restored map has exactly the saved keys.
                    for (Integer key : savedState.INotificationSideChannel.keySet()) {
                        Map<Integer, findOneVisibleChild> map = restoredState.INotificationSideChannel;
                        findOneVisibleChild entry = savedState.INotificationSideChannel.get(key);
                        map.put(key, new findOneVisibleChild(entry, identifier));
                    }
                    // When restoredState holds 0 here, a value is computed from the builder
                    // instead. With builder.cancelAll.cancel equal to 10 it is 2^10 - 1 = 1023,
                    // and the state is rebuilt with it; a nonzero value keeps restoredState as it
                    // is.
                    if (restoredState.INotificationSideChannelDefault == 0L) {
                        long maxIndex = (1L << builder.cancelAll.cancel) - 1L;
                        builder.INotificationSideChannelDefault = new findReferenceChild(restoredState, maxIndex);
                    } else {
                        builder.INotificationSideChannelDefault = restoredState;
                    }
                }
                return new resolveIsInfinite(builder, (byte) 0);
            } catch (ClassNotFoundException exception) {
                throw new IOException("ClassNotFoundException processing BDS state: " + exception.getMessage());
            }
        }
        // This is the last recognised identifier; anything else reaching this point is rejected.
        if (!algorithm.INotificationSideChannelDefault((registerForContextMenu) findReferenceChildClosestToEnd.notify)) {
            throw new RuntimeException("algorithm identifier in private key not recognised");
        }
        registerForContextMenu keyObject = registerForContextMenu.asInterface(keyInfo.cancelAll.asInterface());
        computeScrollRange keyData = null;
        if (keyObject != null) {
            keyData = new computeScrollRange(requireActivity.cancelAll(keyObject));
        }
        // Both handleMissingPreInfoForChangeError objects are built from keyData.notify; the
        // second one is wrapped in onPointerUp together with keyData.cancelAll.
        return new collectPrefetchPositionsForLayoutState(keyData.INotificationSideChannelStubProxy, keyData.INotificationSideChannelDefault, new handleMissingPreInfoForChangeError(keyData.notify), new onPointerUp(new handleMissingPreInfoForChangeError(keyData.notify), keyData.cancelAll), new recoverFocusFromState(keyData.INotificationSideChannel), findOnePartiallyOrCompletelyInvisibleChild.INotificationSideChannel(keyData.cancel.notify));
    }

    // reads consecutive two-byte values
    private static short[] toShortArray(byte[] bytes) {
        // Integer division floors the count: 5 bytes give 2 values, read at offsets 0 and 2, and
        // the last byte is never read.
        short[] values = new short[(bytes.length / 2)];
        for (int index = 0; index != values.length; index++) {
            values[index] = stopScrollersInternal.cancelAll(bytes, index * 2);
        }
        return values;
    }
}
