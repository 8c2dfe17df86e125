/*
 * A strict collection that writes identifier byte 49, the total length and then each element in
 * strict form. The summed element length is cached in cachedSize, where -1 means not yet computed.
 * With no cache and at most 16 elements, encode converts each element once and reuses it.
 * Otherwise it gets the length from getTotalSize and converts each element again while writing.
 */
package o;

public final class StrictValueCollection extends ValueCollection {
	private int cachedSize;

	public StrictValueCollection() {
		this.cachedSize = -1;
	}

	StrictValueCollection(EncodableSource[] elements) {
		super(true, elements);
		this.cachedSize = -1;
	}

	@Override
	final EncodedValue toLooseForm() {
		return this;
	}

	@Override
	final void encode(EncodingOutput output, boolean withTag) {
		try {
			if (withTag) {
				output.out.write(49);
			}

			StrictEncodingOutput strictOutput = output.strictOutput();
			int count = this.elements.length;
			// Above 16 elements no temporary array is built, at the cost of converting each
			// element twice.
			if (this.cachedSize >= 0 || count > 16) {
				output.writeLength(this.getTotalSize());

				for (int index = 0; index < count; ++index) {
					this.elements[index].toEncodedValue().toStrictForm().encode(strictOutput, true);
				}
			} else {
				// Converts each element once, reusing it for both the length and the output.
				EncodedValue[] values = new EncodedValue[count];
				int total = 0;

				for (int index = 0; index < count; ++index) {
					EncodedValue value = this.elements[index].toEncodedValue().toStrictForm();
					values[index] = value;
					total += value.encodedLength(true);
				}

				// Later encodedLength and encode calls reuse this total.
				this.cachedSize = total;
				output.writeLength(total);

				for (int index = 0; index < count; ++index) {
					values[index].encode(strictOutput, true);
				}
			}
		} catch (Throwable thrown) {
			// Checked exceptions from the output stream escape without a throws clause.
			throw sneakyThrow(thrown);
		}
	}

	@Override
	final EncodedValue toStrictForm() {
		// alreadyStrict comes from the superclass. When it is false, conversion is left to
		// ValueCollection.
		return this.alreadyStrict ? this : super.toStrictForm();
	}

	@Override
	final int encodedLength(boolean withTag) {
		return EncodingOutput.lengthWithHeader(withTag, this.getTotalSize());
	}

	/**
	 * Each element counts with its own tag. An empty collection caches 0, so the sum is never
	 * redone.
	 */
	private int getTotalSize() {
		if (this.cachedSize < 0) {
			int count = this.elements.length;
			int index = 0;
			int total = 0;

			while (index < count) {
				total += this.elements[index].toEncodedValue().toStrictForm().encodedLength(true);
				++index;
			}

			this.cachedSize = total;
		}

		return this.cachedSize;
	}

	// Rethrows checked exceptions from the stream without declaring them.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
