/*
 * A lazy Kotlin Sequence that applies mapper to each source element as it is iterated. Each
 * iterator call opens a new iterator over source, so the mapping runs again on every pass and no
 * results are stored.
 */
package o;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.sequences.Sequence;

public final class MappingSequence<T, R> implements Sequence<R> {
	final Sequence<T> source;
	final Mapper<T, R> mapper;

	@Override
	public final Iterator<R> iterator() {
		class MappingIterator implements Iterator<R>, KMappedMarker {
			private final Iterator<T> iterator;
			private MappingSequence<T, R> group;

			MappingIterator(MappingSequence<T, R> sequence) {
				this.group = sequence;
				this.iterator = sequence.source.iterator();
			}

			@Override
			public final R next() {
				// Gets the next source element before mapping, so an exhausted source throws
				// before mapper runs.
				return this.group.mapper.map(this.iterator.next());
			}

			@Override
			public final boolean hasNext() {
				return this.iterator.hasNext();
			}

			@Override
			public final void remove() {
				throw new UnsupportedOperationException("Operation is not supported for read-only collection");
			}
		}
		return new MappingIterator(this);
	}

	public MappingSequence(Sequence<? extends T> source, Mapper<? super T, ? extends R> mapper) {
		NullChecks.requireNotNull(source, "");
		NullChecks.requireNotNull(mapper, "");
		// The casts drop the wildcard bounds. Reads stay type-correct because source yields
		// subtypes of T and mapper accepts supertypes of T.
		this.source = (Sequence<T>)source;
		this.mapper = (Mapper<T, R>)mapper;
	}
}
