/*
 * Declares a fold as a display feature that reports an orientation and whether it separates the
 * display. Orientation and FoldState each hold exactly two named constants, built in a static
 * initializer. Each constant's toString returns the name it was built with.
 */
package o;

import androidx.window.layout.DisplayFeature;

/**
 * Representation of a fold in the device.
 */
public interface FoldFeature extends DisplayFeature {
    /**
     * The constructor is private, so HORIZONTAL and VERTICAL are the only instances, and they can
     * be compared by identity.
     */
    final class Orientation {
        public static final Orientation HORIZONTAL;
        public static final Orientation VERTICAL;
        private final String name;

        private Orientation(String name) {
            this.name = name;
        }

        @Override
        public final String toString() {
            return this.name;
        }
        public static final class Marker {
            private Marker() {
            }

            public Marker(byte var1) {
                this();
            }
        }

        static {
            new Marker((byte)0);
            VERTICAL = new Orientation("VERTICAL");
            HORIZONTAL = new Orientation("HORIZONTAL");
        }
    }
    /**
     * The constructor is private, so FLAT and HALF_OPENED are the only instances, and toString
     * gives the matching name.
     */
    final class FoldState {
        public static final FoldState FLAT;
        public static final FoldState HALF_OPENED;
        private final String name;

        private FoldState(String name) {
            this.name = name;
        }

        @Override
        public final String toString() {
            return this.name;
        }
        public static final class Marker {
            private Marker() {
            }

            public Marker(byte var1) {
                this();
            }
        }

        static {
            new Marker((byte)0);
            FLAT = new FoldState("FLAT");
            HALF_OPENED = new FoldState("HALF_OPENED");
        }
    }
    Orientation getOrientation();

    boolean isSeparating();
}
