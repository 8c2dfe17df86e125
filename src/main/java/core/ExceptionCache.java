/*
 * Hands out one Mapper per Throwable class, built through ConverterFactory on first request and
 * shared afterwards. Lookups run under the read lock. A miss takes the write lock, checks again
 * and stores the new mapper, so concurrent misses for one class build it once. The WeakHashMap
 * keys let an entry go once its class is otherwise unreachable.
 */
package core;

import java.util.WeakHashMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import o.Mapper;
import o.ThrowableMapperFactory;

final class ExceptionCache extends ThrowableMapperFactory {

    private ExceptionCache() {
    }

    public static final ExceptionCache INSTANCE = new ExceptionCache();

    private static final ReentrantReadWriteLock LOCK = new ReentrantReadWriteLock();

    private static final WeakHashMap<Class<? extends Throwable>, Mapper<Throwable, Throwable>> CACHE = new WeakHashMap<Class<? extends Throwable>, Mapper<Throwable, Throwable>>();

    @Override
    public final Mapper<Throwable, Throwable> create(Class<? extends Throwable> exceptionClass) {
        final ReentrantReadWriteLock lock = LOCK;

        final ReentrantReadWriteLock.ReadLock read = lock.readLock();
        read.lock();
        Mapper<Throwable, Throwable> converter;
        try {
            converter = CACHE.get(exceptionClass);
        } finally {
            read.unlock();
        }

        if (converter == null) {
            // release read holds before upgrading to the write lock, restore them afterwards
            final ReentrantReadWriteLock.ReadLock readLock = lock.readLock();
            final int readCount;
            // A ReentrantReadWriteLock cannot upgrade a held read lock, so this thread's read
            // holds are counted and dropped; a thread already holding the write lock reenters it
            // and releases nothing.
            if (lock.getWriteHoldCount() == 0) {
                readCount = lock.getReadHoldCount();
            } else {
                readCount = 0;
            }
            for (int i = 0; i < readCount; i++) {
                readLock.unlock();
            }
            final ReentrantReadWriteLock.WriteLock writeLock = lock.writeLock();
            writeLock.lock();
            try {
                converter = CACHE.get(exceptionClass);
                if (converter != null) {
                    return converter;
                }
                converter = ConverterFactory.create(exceptionClass);
                CACHE.put(exceptionClass, converter);
            } finally {
                // Read holds are retaken before the write lock is released, a downgrade the lock
                // allows, and this also runs on the early return above.
                for (int i = 0; i < readCount; i++) {
                    readLock.lock();
                }
                writeLock.unlock();
            }
        }
        return converter;
    }

}
