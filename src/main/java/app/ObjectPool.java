/*
 * Groups a small pooling interface with a fixed-capacity, last-in-first-out implementation whose
 * acquire returns the most recently released object.
 */
package app;

final class ObjectPool {

    /** Fixed-size stack of reusable objects; extra releases are dropped. */
    static final class SimplePool<T> implements Pool<T> {
        private int size;
        private final Object[] pool = new Object[256];

        @Override
        public final T acquire() {
            // Returns null when the pool is empty. Otherwise it pops the top slot and clears it,
            // so the pool keeps no reference to the object it hands out.
            int i = this.size;
            if (i <= 0) {
                return null;
            }
            int i2 = i - 1;
            T t = (T) this.pool[i2];
            this.pool[i2] = null;
            this.size = i2;
            return t;
        }

        @Override
        public final boolean release(T t) {
            // Returns false once 256 objects are held. The object is not checked for null or for
            // already being pooled, so releasing it twice stores it twice.
            int i = this.size;
            Object[] objArr = this.pool;
            if (i >= objArr.length) {
                return false;
            }
            objArr[i] = t;
            this.size = i + 1;
            return true;
        }

        @Override
        public final void releaseAll(T[] tArr, int i) {
            // A count beyond the array length is clamped to that length, and a negative count
            // releases nothing.
            if (i > tArr.length) {
                i = tArr.length;
            }
            for (int i2 = 0; i2 < i; i2++) {
                T t = tArr[i2];
                int i3 = this.size;
                Object[] objArr = this.pool;
                if (i3 < objArr.length) {
                    objArr[i3] = t;
                    this.size = i3 + 1;
                }
            }
        }
    }

    interface Pool<T> {
        T acquire();

        boolean release(T t);

        void releaseAll(T[] tArr, int i);
    }
}
